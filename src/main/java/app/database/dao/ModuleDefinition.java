package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;

/**
 * Body for databaseModule. x takes the module being built and adds 43 definitions to its scope,
 * all of kind r.b.c.h.c.Single.
 */
public final class ModuleDefinition extends g.x.c.j_2 implements g.x.b.l_2 {
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    public ModuleDefinition() {
        // The arity passed up is 1 because x takes exactly one argument, the module.
        super(1);
    }

    @Override
    public Object x(Object module) {
        // A module argument of any other type fails here with ClassCastException before anything
        // is registered.
        r.b.c.l.a receiver = (r.b.c.l.a) module;
        g.x.c.i.e(receiver, "$receiver");
        // Definitions hand back Object, so nothing here checks that a definition builds an
        // instance of its key. A mismatch shows up only as a ClassCastException where a caller
        // casts the result, as PositionDaoFactory does.
        AppDatabaseFactory definition = AppDatabaseFactory.INSTANCE;
        // receiver.a is read again before each registration, so all entries go into whatever scope
        // that field holds at call time.
        r.b.c.p.b scope = receiver.a;
        r.b.c.h.d options = receiver.a(false, false);
        // The same g.u.p_2.f value is the sixth constructor argument of every r.b.c.h.a below. No
        // registration supplies its own.
        g.u.p_2 emptyList = g.u.p_2.f;
        // The remaining arguments are fixed: null third, null eighth and ninth, 384 last, then
        // false and 2 for r.b.c.p.b.a. They are identical in all 43 entries, so copy them
        // unchanged for a new binding.
        r.b.c.p.b.a(scope, new r.b.c.h.a<>(scope, g.x.c.t_2.a(AppRoomDatabase.class), null, definition, r.b.c.h.c.Single, emptyList, options, null, null, 384), false, 2);
        // Definition class names do not follow the type they register. For example,
        // AppDatabaseWriter backs EnglishAutofillFieldDao. Find a binding's factory by the class
        // key given to g.x.c.t_2.a, not by its name.
        AppDatabaseWriter definition2 = AppDatabaseWriter.INSTANCE;
        r.b.c.p.b scope2 = receiver.a;
        r.b.c.h.d options2 = receiver.a(false, false);
        r.b.c.p.b.a(scope2, new r.b.c.h.a<>(scope2, g.x.c.t_2.a(EnglishAutofillFieldDao.class), null, definition2, r.b.c.h.c.Single, emptyList, options2, null, null, 384), false, 2);
        ApplicationServiceDefinition definition3 = ApplicationServiceDefinition.INSTANCE;
        r.b.c.p.b scope3 = receiver.a;
        r.b.c.h.d options3 = receiver.a(false, false);
        // EnglishAutofillFieldDaoHolder gets its own key and definition, separate from the
        // EnglishAutofillFieldDao entry above. Lookups by each class use their own entry.
        r.b.c.p.b.a(scope3, new r.b.c.h.a<>(scope3, g.x.c.t_2.a(EnglishAutofillFieldDaoHolder.class), null, definition3, r.b.c.h.c.Single, emptyList, options3, null, null, 384), false, 2);
        NorlavoDaoAccessor definition4 = NorlavoDaoAccessor.INSTANCE;
        r.b.c.p.b scope4 = receiver.a;
        r.b.c.h.d options4 = receiver.a(false, false);
        r.b.c.p.b.a(scope4, new r.b.c.h.a<>(scope4, g.x.c.t_2.a(NorlavoDao.class), null, definition4, r.b.c.h.c.Single, emptyList, options4, null, null, 384), false, 2);
        OwnerRepositoryFactory definition5 = OwnerRepositoryFactory.INSTANCE;
        r.b.c.p.b scope5 = receiver.a;
        r.b.c.h.d options5 = receiver.a(false, false);
        r.b.c.p.b.a(scope5, new r.b.c.h.a<>(scope5, g.x.c.t_2.a(NorlavoStore.class), null, definition5, r.b.c.h.c.Single, emptyList, options5, null, null, 384), false, 2);
        // From here on, most entities come as a pair: a DAO key, then a holder or repository key.
        // Each has its own definition object.
        FleetDaoAccessor definition6 = FleetDaoAccessor.INSTANCE;
        r.b.c.p.b scope6 = receiver.a;
        r.b.c.h.d options6 = receiver.a(false, false);
        r.b.c.p.b.a(scope6, new r.b.c.h.a<>(scope6, g.x.c.t_2.a(FleetAutofillFieldDao.class), null, definition6, r.b.c.h.c.Single, emptyList, options6, null, null, 384), false, 2);
        TertiaryRepositoryFactory definition7 = TertiaryRepositoryFactory.INSTANCE;
        r.b.c.p.b scope7 = receiver.a;
        r.b.c.h.d options7 = receiver.a(false, false);
        r.b.c.p.b.a(scope7, new r.b.c.h.a<>(scope7, g.x.c.t_2.a(FleetAutofillFieldHolder.class), null, definition7, r.b.c.h.c.Single, emptyList, options7, null, null, 384), false, 2);
        PositionDaoAccessor definition8 = PositionDaoAccessor.INSTANCE;
        r.b.c.p.b scope8 = receiver.a;
        r.b.c.h.d options8 = receiver.a(false, false);
        r.b.c.p.b.a(scope8, new r.b.c.h.a<>(scope8, g.x.c.t_2.a(PositionAutofillFieldDao.class), null, definition8, r.b.c.h.c.Single, emptyList, options8, null, null, 384), false, 2);
        ServiceDefinition definition9 = ServiceDefinition.INSTANCE;
        r.b.c.p.b scope9 = receiver.a;
        r.b.c.h.d options9 = receiver.a(false, false);
        r.b.c.p.b.a(scope9, new r.b.c.h.a<>(scope9, g.x.c.t_2.a(PositionAutofillFieldRepository.class), null, definition9, r.b.c.h.c.Single, emptyList, options9, null, null, 384), false, 2);
        PrimaryDatabaseProvider definition10 = PrimaryDatabaseProvider.INSTANCE;
        r.b.c.p.b scope10 = receiver.a;
        r.b.c.h.d options10 = receiver.a(false, false);
        // The four certificate keys are distinct: CertificateAutofillFieldDao,
        // CertificateDaoHolder, CertificateCategoryAutofillFieldDao and CertificateCategoryHolder.
        // The provider names do not tell which one backs which key.
        r.b.c.p.b.a(scope10, new r.b.c.h.a<>(scope10, g.x.c.t_2.a(CertificateAutofillFieldDao.class), null, definition10, r.b.c.h.c.Single, emptyList, options10, null, null, 384), false, 2);
        SecondaryDaoProvider definition11 = SecondaryDaoProvider.INSTANCE;
        r.b.c.p.b scope11 = receiver.a;
        r.b.c.h.d options11 = receiver.a(false, false);
        r.b.c.p.b.a(scope11, new r.b.c.h.a<>(scope11, g.x.c.t_2.a(CertificateDaoHolder.class), null, definition11, r.b.c.h.c.Single, emptyList, options11, null, null, 384), false, 2);
        TertiaryDatabaseProvider definition12 = TertiaryDatabaseProvider.INSTANCE;
        r.b.c.p.b scope12 = receiver.a;
        r.b.c.h.d options12 = receiver.a(false, false);
        r.b.c.p.b.a(scope12, new r.b.c.h.a<>(scope12, g.x.c.t_2.a(CertificateCategoryAutofillFieldDao.class), null, definition12, r.b.c.h.c.Single, emptyList, options12, null, null, 384), false, 2);
        FourthDaoProvider definition13 = FourthDaoProvider.INSTANCE;
        r.b.c.p.b scope13 = receiver.a;
        r.b.c.h.d options13 = receiver.a(false, false);
        r.b.c.p.b.a(scope13, new r.b.c.h.a<>(scope13, g.x.c.t_2.a(CertificateCategoryHolder.class), null, definition13, r.b.c.h.c.Single, emptyList, options13, null, null, 384), false, 2);
        AppDatabaseReader definition14 = AppDatabaseReader.INSTANCE;
        r.b.c.p.b scope14 = receiver.a;
        r.b.c.h.d options14 = receiver.a(false, false);
        r.b.c.p.b.a(scope14, new r.b.c.h.a<>(scope14, g.x.c.t_2.a(CitizenshipAutofillFieldDao.class), null, definition14, r.b.c.h.c.Single, emptyList, options14, null, null, 384), false, 2);
        SettingsRepositoryFactory definition15 = SettingsRepositoryFactory.INSTANCE;
        r.b.c.p.b scope15 = receiver.a;
        r.b.c.h.d options15 = receiver.a(false, false);
        r.b.c.p.b.a(scope15, new r.b.c.h.a<>(scope15, g.x.c.t_2.a(SettingsRepository.class), null, definition15, r.b.c.h.c.Single, emptyList, options15, null, null, 384), false, 2);
        AppDatabaseCloser definition16 = AppDatabaseCloser.INSTANCE;
        r.b.c.p.b scope16 = receiver.a;
        r.b.c.h.d options16 = receiver.a(false, false);
        r.b.c.p.b.a(scope16, new r.b.c.h.a<>(scope16, g.x.c.t_2.a(EyeColorAutofillFieldDao.class), null, definition16, r.b.c.h.c.Single, emptyList, options16, null, null, 384), false, 2);
        ApplicationRepositoryFactory definition17 = ApplicationRepositoryFactory.INSTANCE;
        r.b.c.p.b scope17 = receiver.a;
        r.b.c.h.d options17 = receiver.a(false, false);
        r.b.c.p.b.a(scope17, new r.b.c.h.a<>(scope17, g.x.c.t_2.a(EyeColorDaoHolder.class), null, definition17, r.b.c.h.c.Single, emptyList, options17, null, null, 384), false, 2);
        InstitutionFacultyDaoDefinition definition18 = InstitutionFacultyDaoDefinition.INSTANCE;
        r.b.c.p.b scope18 = receiver.a;
        r.b.c.h.d options18 = receiver.a(false, false);
        // HairColorDao is backed by InstitutionFacultyDaoDefinition despite that name. This is
        // another case where the key, not the definition name, identifies the binding.
        r.b.c.p.b.a(scope18, new r.b.c.h.a<>(scope18, g.x.c.t_2.a(HairColorDao.class), null, definition18, r.b.c.h.c.Single, emptyList, options18, null, null, 384), false, 2);
        FacultyServiceDefinition definition19 = FacultyServiceDefinition.INSTANCE;
        r.b.c.p.b scope19 = receiver.a;
        r.b.c.h.d options19 = receiver.a(false, false);
        r.b.c.p.b.a(scope19, new r.b.c.h.a<>(scope19, g.x.c.t_2.a(HairColorRepository.class), null, definition19, r.b.c.h.c.Single, emptyList, options19, null, null, 384), false, 2);
        InstitutionSpecialityDaoDefinition definition20 = InstitutionSpecialityDaoDefinition.INSTANCE;
        r.b.c.p.b scope20 = receiver.a;
        r.b.c.h.d options20 = receiver.a(false, false);
        // NorlavoCertificateDao is the type PositionCertificatesRepository's constructor takes. It
        // is registered here under InstitutionSpecialityDaoDefinition.
        r.b.c.p.b.a(scope20, new r.b.c.h.a<>(scope20, g.x.c.t_2.a(NorlavoCertificateDao.class), null, definition20, r.b.c.h.c.Single, emptyList, options20, null, null, 384), false, 2);
        CertificateRepositoryFactory definition21 = CertificateRepositoryFactory.INSTANCE;
        r.b.c.p.b scope21 = receiver.a;
        r.b.c.h.d options21 = receiver.a(false, false);
        // PositionCertificatesRepository needs the NorlavoCertificateDao entry just above to be
        // constructible.
        r.b.c.p.b.a(scope21, new r.b.c.h.a<>(scope21, g.x.c.t_2.a(PositionCertificatesRepository.class), null, definition21, r.b.c.h.c.Single, emptyList, options21, null, null, 384), false, 2);
        ApplicationDaoAccessor definition22 = ApplicationDaoAccessor.INSTANCE;
        r.b.c.p.b scope22 = receiver.a;
        r.b.c.h.d options22 = receiver.a(false, false);
        r.b.c.p.b.a(scope22, new r.b.c.h.a<>(scope22, g.x.c.t_2.a(ApplicationDao.class), null, definition22, r.b.c.h.c.Single, emptyList, options22, null, null, 384), false, 2);
        ApplicationRepositoryFactory2 definition23 = ApplicationRepositoryFactory2.INSTANCE;
        r.b.c.p.b scope23 = receiver.a;
        r.b.c.h.d options23 = receiver.a(false, false);
        r.b.c.p.b.a(scope23, new r.b.c.h.a<>(scope23, g.x.c.t_2.a(ApplicationRepository.class), null, definition23, r.b.c.h.c.Single, emptyList, options23, null, null, 384), false, 2);
        EducationDaoAccessor definition24 = EducationDaoAccessor.INSTANCE;
        r.b.c.p.b scope24 = receiver.a;
        r.b.c.h.d options24 = receiver.a(false, false);
        r.b.c.p.b.a(scope24, new r.b.c.h.a<>(scope24, g.x.c.t_2.a(ApplicationEducationDao.class), null, definition24, r.b.c.h.c.Single, emptyList, options24, null, null, 384), false, 2);
        ObjectRepositoryFactory definition25 = ObjectRepositoryFactory.INSTANCE;
        r.b.c.p.b scope25 = receiver.a;
        r.b.c.h.d options25 = receiver.a(false, false);
        r.b.c.p.b.a(scope25, new r.b.c.h.a<>(scope25, g.x.c.t_2.a(ApplicationEducationRepository.class), null, definition25, r.b.c.h.c.Single, emptyList, options25, null, null, 384), false, 2);
        InstitutionDaoAccessor definition26 = InstitutionDaoAccessor.INSTANCE;
        r.b.c.p.b scope26 = receiver.a;
        r.b.c.h.d options26 = receiver.a(false, false);
        // Keep this key registered. PositionDaoFactory, the definition for InstitutionRepository
        // just below, resolves InstitutionAutofillDao from the scope and casts it.
        r.b.c.p.b.a(scope26, new r.b.c.h.a<>(scope26, g.x.c.t_2.a(InstitutionAutofillDao.class), null, definition26, r.b.c.h.c.Single, emptyList, options26, null, null, 384), false, 2);
        PositionDaoFactory definition27 = PositionDaoFactory.INSTANCE;
        r.b.c.p.b scope27 = receiver.a;
        r.b.c.h.d options27 = receiver.a(false, false);
        // InstitutionRepository is built from the InstitutionAutofillDao entry above. Removing or
        // retyping that entry breaks this one at resolution.
        r.b.c.p.b.a(scope27, new r.b.c.h.a<>(scope27, g.x.c.t_2.a(InstitutionRepository.class), null, definition27, r.b.c.h.c.Single, emptyList, options27, null, null, 384), false, 2);
        CertificateDaoProvider definition28 = CertificateDaoProvider.INSTANCE;
        r.b.c.p.b scope28 = receiver.a;
        r.b.c.h.d options28 = receiver.a(false, false);
        r.b.c.p.b.a(scope28, new r.b.c.h.a<>(scope28, g.x.c.t_2.a(InstitutionSpecialityDao.class), null, definition28, r.b.c.h.c.Single, emptyList, options28, null, null, 384), false, 2);
        NorlavoPresenterFactory definition29 = NorlavoPresenterFactory.INSTANCE;
        r.b.c.p.b scope29 = receiver.a;
        r.b.c.h.d options29 = receiver.a(false, false);
        r.b.c.p.b.a(scope29, new r.b.c.h.a<>(scope29, g.x.c.t_2.a(InstitutionFacultyRepository.class), null, definition29, r.b.c.h.c.Single, emptyList, options29, null, null, 384), false, 2);
        EnglishDaoProvider definition30 = EnglishDaoProvider.INSTANCE;
        r.b.c.p.b scope30 = receiver.a;
        r.b.c.h.d options30 = receiver.a(false, false);
        r.b.c.p.b.a(scope30, new r.b.c.h.a<>(scope30, g.x.c.t_2.a(ApplicationVesselDao.class), null, definition30, r.b.c.h.c.Single, emptyList, options30, null, null, 384), false, 2);
        CategoryRepositoryFactory definition31 = CategoryRepositoryFactory.INSTANCE;
        r.b.c.p.b scope31 = receiver.a;
        r.b.c.h.d options31 = receiver.a(false, false);
        r.b.c.p.b.a(scope31, new r.b.c.h.a<>(scope31, g.x.c.t_2.a(ApplicationVesselRepository.class), null, definition31, r.b.c.h.c.Single, emptyList, options31, null, null, 384), false, 2);
        DatabaseDaoDefinition definition32 = DatabaseDaoDefinition.INSTANCE;
        r.b.c.p.b scope32 = receiver.a;
        r.b.c.h.d options32 = receiver.a(false, false);
        r.b.c.p.b.a(scope32, new r.b.c.h.a<>(scope32, g.x.c.t_2.a(ApplicationCrewAgencyDao.class), null, definition32, r.b.c.h.c.Single, emptyList, options32, null, null, 384), false, 2);
        AutofillRepositoryFactory definition33 = AutofillRepositoryFactory.INSTANCE;
        r.b.c.p.b scope33 = receiver.a;
        r.b.c.h.d options33 = receiver.a(false, false);
        r.b.c.p.b.a(scope33, new r.b.c.h.a<>(scope33, g.x.c.t_2.a(ApplicationCrewAgencyRepository.class), null, definition33, r.b.c.h.c.Single, emptyList, options33, null, null, 384), false, 2);
        AppDatabaseDaoDefinition definition34 = AppDatabaseDaoDefinition.INSTANCE;
        r.b.c.p.b scope34 = receiver.a;
        r.b.c.h.d options34 = receiver.a(false, false);
        r.b.c.p.b.a(scope34, new r.b.c.h.a<>(scope34, g.x.c.t_2.a(VesselEngineAutofillFieldDao.class), null, definition34, r.b.c.h.c.Single, emptyList, options34, null, null, 384), false, 2);
        VesselEngineDaoProvider definition35 = VesselEngineDaoProvider.INSTANCE;
        r.b.c.p.b scope35 = receiver.a;
        r.b.c.h.d options35 = receiver.a(false, false);
        r.b.c.p.b.a(scope35, new r.b.c.h.a<>(scope35, g.x.c.t_2.a(VesselEngineRepository.class), null, definition35, r.b.c.h.c.Single, emptyList, options35, null, null, 384), false, 2);
        SecondaryDatabaseProvider definition36 = SecondaryDatabaseProvider.INSTANCE;
        r.b.c.p.b scope36 = receiver.a;
        r.b.c.h.d options36 = receiver.a(false, false);
        r.b.c.p.b.a(scope36, new r.b.c.h.a<>(scope36, g.x.c.t_2.a(VesselTypeDao.class), null, definition36, r.b.c.h.c.Single, emptyList, options36, null, null, 384), false, 2);
        ThirdDaoProvider definition37 = ThirdDaoProvider.INSTANCE;
        r.b.c.p.b scope37 = receiver.a;
        r.b.c.h.d options37 = receiver.a(false, false);
        r.b.c.p.b.a(scope37, new r.b.c.h.a<>(scope37, g.x.c.t_2.a(VesselTypeRepository.class), null, definition37, r.b.c.h.c.Single, emptyList, options37, null, null, 384), false, 2);
        QuaternaryDatabaseProvider definition38 = QuaternaryDatabaseProvider.INSTANCE;
        r.b.c.p.b scope38 = receiver.a;
        r.b.c.h.d options38 = receiver.a(false, false);
        r.b.c.p.b.a(scope38, new r.b.c.h.a<>(scope38, g.x.c.t_2.a(VesselFlagDao.class), null, definition38, r.b.c.h.c.Single, emptyList, options38, null, null, 384), false, 2);
        ProfileRepositoryFactory definition39 = ProfileRepositoryFactory.INSTANCE;
        r.b.c.p.b scope39 = receiver.a;
        r.b.c.h.d options39 = receiver.a(false, false);
        r.b.c.p.b.a(scope39, new r.b.c.h.a<>(scope39, g.x.c.t_2.a(VesselFlagRepository.class), null, definition39, r.b.c.h.c.Single, emptyList, options39, null, null, 384), false, 2);
        AppDatabaseOpener definition40 = AppDatabaseOpener.INSTANCE;
        r.b.c.p.b scope40 = receiver.a;
        r.b.c.h.d options40 = receiver.a(false, false);
        r.b.c.p.b.a(scope40, new r.b.c.h.a<>(scope40, g.x.c.t_2.a(PremiumDao.class), null, definition40, r.b.c.h.c.Single, emptyList, options40, null, null, 384), false, 2);
        CrewDocumentRepositoryFactory definition41 = CrewDocumentRepositoryFactory.INSTANCE;
        r.b.c.p.b scope41 = receiver.a;
        r.b.c.h.d options41 = receiver.a(false, false);
        r.b.c.p.b.a(scope41, new r.b.c.h.a<>(scope41, g.x.c.t_2.a(PremiumRepository.class), null, definition41, r.b.c.h.c.Single, emptyList, options41, null, null, 384), false, 2);
        ApplicationDaoDefinition definition42 = ApplicationDaoDefinition.INSTANCE;
        r.b.c.p.b scope42 = receiver.a;
        r.b.c.h.d options42 = receiver.a(false, false);
        r.b.c.p.b.a(scope42, new r.b.c.h.a<>(scope42, g.x.c.t_2.a(CompanyDao.class), null, definition42, r.b.c.h.c.Single, emptyList, options42, null, null, 384), false, 2);
        PositionServiceDefinition definition43 = PositionServiceDefinition.INSTANCE;
        r.b.c.p.b scope43 = receiver.a;
        r.b.c.h.d options43 = receiver.a(false, false);
        // Last registration: ServiceDaoHolder, backed by PositionServiceDefinition.
        r.b.c.p.b.a(scope43, new r.b.c.h.a<>(scope43, g.x.c.t_2.a(ServiceDaoHolder.class), null, definition43, r.b.c.h.c.Single, emptyList, options43, null, null, 384), false, 2);
        // x always returns g.s_2.a. Nothing about the registrations is reported back to the
        // caller.
        return g.s_2.a;
    }
}
