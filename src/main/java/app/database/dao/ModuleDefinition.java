/*
 * Fills a Koin module with the data layer's registrations. invoke checks the module it receives,
 * then for each entry reads the module's root scope and fresh Options and saves a BeanDefinition
 * that pairs a Kotlin class key with a stateless factory singleton. Entries are only stored, never
 * built, so each instance appears later, when some code first asks Koin for that key. Every entry
 * has a null qualifier, so the class alone identifies it, and each of the 43 key classes occurs
 * once. The lambda keeps no state, so each call repeats the same saves on whatever module it is
 * given.
 */
package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.scope.ScopeDefinition;

/**
 * Body for databaseModule. invoke takes the module being built and adds 43 definitions to its scope,
 * all of kind Kind.Single.
 */
public final class ModuleDefinition extends Lambda implements Function1 {
    /**
     * One shared instance, which DatabaseModule passes to ModuleKt.module; the class holds no
     * fields, so the same object serves every call.
     */
    public static final ModuleDefinition INSTANCE = new ModuleDefinition();

    public ModuleDefinition() {
        // The arity passed up is 1 because invoke takes exactly one argument, the module.
        super(1);
    }

    /**
     * The Object parameter and return type come from the erased Function1 signature; Koin's module
     * builder calls this with the Module that is being filled.
     */
    @Override
    public Object invoke(Object module) {
        // The cast runs before the null check: a null argument passes the cast and is then
        // rejected by checkNotNullParameter, while a non-Module argument fails here with
        // ClassCastException.
        Module receiver = (Module) module;
        // This throws before any entry is saved, so a null module cannot leave a partly filled
        // scope.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Definitions hand back Object, so nothing here checks that a definition builds an
        // instance of its key. A mismatch shows up only as a ClassCastException where a caller
        // casts the result, as InstitutionRepositoryFactory does.
        AppDatabaseFactory definition = AppDatabaseFactory.INSTANCE;
        // receiver.getRootScope() is read again before each registration, so all entries go into whatever scope
        // that field holds at call time.
        ScopeDefinition scope = receiver.getRootScope();
        // makeOptions is called again for every entry instead of being shared, so each
        // BeanDefinition owns its Options; with both flags false, an entry takes override and
        // eager creation from the module's own settings, and DatabaseModule turns both off.
        Options options = receiver.makeOptions(false, false);
        // The same emptyList value is the sixth constructor argument of every BeanDefinition below. No
        // registration supplies its own.
        List emptyList = Collections.emptyList();
        // The remaining arguments are fixed: null third, a new Properties and Callbacks last, then
        // false for save. They are identical in all 43 entries, so copy them
        // unchanged for a new binding.
        scope.save(new BeanDefinition<>(scope, Reflection.getOrCreateKotlinClass(AppRoomDatabase.class), null, definition, Kind.Single, emptyList, options, new Properties(), new Callbacks<>()), false);
        // invoke does not call any factory; it only stores definitions, so VesselFlagDao here at
        // entry 2 and VesselFlagRepository at entry 39 can sit far apart, and the order of entries
        // does not set the order in which instances are built.
        VesselFlagDaoFactory definition2 = VesselFlagDaoFactory.INSTANCE;
        ScopeDefinition scope2 = receiver.getRootScope();
        Options options2 = receiver.makeOptions(false, false);
        // The sixth argument is an empty list of secondary types, so each entry answers only to
        // the exact class given as its key; asking Koin for a supertype or an implementing class
        // of VesselFlagDao would not find this entry.
        scope2.save(new BeanDefinition<>(scope2, Reflection.getOrCreateKotlinClass(VesselFlagDao.class), null, definition2, Kind.Single, emptyList, options2, new Properties(), new Callbacks<>()), false);
        EnglishAutofillFieldDaoHolderFactory definition3 = EnglishAutofillFieldDaoHolderFactory.INSTANCE;
        ScopeDefinition scope3 = receiver.getRootScope();
        Options options3 = receiver.makeOptions(false, false);
        // EnglishAutofillFieldDaoHolder gets its own key and definition, separate from the
        // EnglishAutofillFieldDao entry below. Lookups by each class use their own entry.
        scope3.save(new BeanDefinition<>(scope3, Reflection.getOrCreateKotlinClass(EnglishAutofillFieldDaoHolder.class), null, definition3, Kind.Single, emptyList, options3, new Properties(), new Callbacks<>()), false);
        // With Kind.Single, Koin builds a key's instance on its first request and returns that
        // same object afterwards, so NorlavoDao and NorlavoStore are each created at most once per
        // started container, independently of each other.
        NorlavoDaoFactory definition4 = NorlavoDaoFactory.INSTANCE;
        ScopeDefinition scope4 = receiver.getRootScope();
        Options options4 = receiver.makeOptions(false, false);
        scope4.save(new BeanDefinition<>(scope4, Reflection.getOrCreateKotlinClass(NorlavoDao.class), null, definition4, Kind.Single, emptyList, options4, new Properties(), new Callbacks<>()), false);
        NorlavoStoreFactory definition5 = NorlavoStoreFactory.INSTANCE;
        ScopeDefinition scope5 = receiver.getRootScope();
        Options options5 = receiver.makeOptions(false, false);
        scope5.save(new BeanDefinition<>(scope5, Reflection.getOrCreateKotlinClass(NorlavoStore.class), null, definition5, Kind.Single, emptyList, options5, new Properties(), new Callbacks<>()), false);
        // Since every entry is a single, any parameters passed to a request after the first one
        // cannot change the FleetAutofillFieldDao instance already made.
        FleetAutofillFieldDaoFactory definition6 = FleetAutofillFieldDaoFactory.INSTANCE;
        ScopeDefinition scope6 = receiver.getRootScope();
        Options options6 = receiver.makeOptions(false, false);
        scope6.save(new BeanDefinition<>(scope6, Reflection.getOrCreateKotlinClass(FleetAutofillFieldDao.class), null, definition6, Kind.Single, emptyList, options6, new Properties(), new Callbacks<>()), false);
        // FleetAutofillFieldHolder is its own key with its own factory, so resolving the holder
        // and resolving FleetAutofillFieldDao yield two separately cached instances.
        FleetAutofillFieldHolderFactory definition7 = FleetAutofillFieldHolderFactory.INSTANCE;
        ScopeDefinition scope7 = receiver.getRootScope();
        Options options7 = receiver.makeOptions(false, false);
        scope7.save(new BeanDefinition<>(scope7, Reflection.getOrCreateKotlinClass(FleetAutofillFieldHolder.class), null, definition7, Kind.Single, emptyList, options7, new Properties(), new Callbacks<>()), false);
        PositionAutofillFieldDaoFactory definition8 = PositionAutofillFieldDaoFactory.INSTANCE;
        ScopeDefinition scope8 = receiver.getRootScope();
        Options options8 = receiver.makeOptions(false, false);
        scope8.save(new BeanDefinition<>(scope8, Reflection.getOrCreateKotlinClass(PositionAutofillFieldDao.class), null, definition8, Kind.Single, emptyList, options8, new Properties(), new Callbacks<>()), false);
        // The null third argument is the qualifier; because no entry sets one, a second definition
        // for PositionAutofillFieldRepository could not be told apart from this one by name.
        PositionAutofillFieldRepositoryFactory definition9 = PositionAutofillFieldRepositoryFactory.INSTANCE;
        ScopeDefinition scope9 = receiver.getRootScope();
        Options options9 = receiver.makeOptions(false, false);
        scope9.save(new BeanDefinition<>(scope9, Reflection.getOrCreateKotlinClass(PositionAutofillFieldRepository.class), null, definition9, Kind.Single, emptyList, options9, new Properties(), new Callbacks<>()), false);
        // save gets forceOverride false and the options carry no override, so saving a second
        // entry under a key already present in this scope makes Koin throw instead of replacing
        // the first entry.
        VesselEngineAutofillFieldDaoFactory definition10 = VesselEngineAutofillFieldDaoFactory.INSTANCE;
        ScopeDefinition scope10 = receiver.getRootScope();
        Options options10 = receiver.makeOptions(false, false);
        // The four certificate keys are distinct: CertificateAutofillFieldDao,
        // CertificateDaoHolder, CertificateCategoryAutofillFieldDao and CertificateCategoryHolder.
        scope10.save(new BeanDefinition<>(scope10, Reflection.getOrCreateKotlinClass(VesselEngineAutofillFieldDao.class), null, definition10, Kind.Single, emptyList, options10, new Properties(), new Callbacks<>()), false);
        CertificateDaoHolderFactory definition11 = CertificateDaoHolderFactory.INSTANCE;
        ScopeDefinition scope11 = receiver.getRootScope();
        Options options11 = receiver.makeOptions(false, false);
        scope11.save(new BeanDefinition<>(scope11, Reflection.getOrCreateKotlinClass(CertificateDaoHolder.class), null, definition11, Kind.Single, emptyList, options11, new Properties(), new Callbacks<>()), false);
        CertificateCategoryAutofillFieldDaoFactory definition12 = CertificateCategoryAutofillFieldDaoFactory.INSTANCE;
        ScopeDefinition scope12 = receiver.getRootScope();
        Options options12 = receiver.makeOptions(false, false);
        scope12.save(new BeanDefinition<>(scope12, Reflection.getOrCreateKotlinClass(CertificateCategoryAutofillFieldDao.class), null, definition12, Kind.Single, emptyList, options12, new Properties(), new Callbacks<>()), false);
        CertificateCategoryHolderFactory definition13 = CertificateCategoryHolderFactory.INSTANCE;
        ScopeDefinition scope13 = receiver.getRootScope();
        Options options13 = receiver.makeOptions(false, false);
        scope13.save(new BeanDefinition<>(scope13, Reflection.getOrCreateKotlinClass(CertificateCategoryHolder.class), null, definition13, Kind.Single, emptyList, options13, new Properties(), new Callbacks<>()), false);
        // CitizenshipAutofillFieldDao and CitizenshipDaoHolder, like the EyeColor keys below, are
        // independent entries; removing one leaves the other resolvable only if its own factory
        // does not ask for the removed key.
        CitizenshipAutofillFieldDaoFactory definition14 = CitizenshipAutofillFieldDaoFactory.INSTANCE;
        ScopeDefinition scope14 = receiver.getRootScope();
        Options options14 = receiver.makeOptions(false, false);
        scope14.save(new BeanDefinition<>(scope14, Reflection.getOrCreateKotlinClass(CitizenshipAutofillFieldDao.class), null, definition14, Kind.Single, emptyList, options14, new Properties(), new Callbacks<>()), false);
        CitizenshipDaoHolderFactory definition15 = CitizenshipDaoHolderFactory.INSTANCE;
        ScopeDefinition scope15 = receiver.getRootScope();
        Options options15 = receiver.makeOptions(false, false);
        scope15.save(new BeanDefinition<>(scope15, Reflection.getOrCreateKotlinClass(CitizenshipDaoHolder.class), null, definition15, Kind.Single, emptyList, options15, new Properties(), new Callbacks<>()), false);
        EyeColorAutofillFieldDaoFactory definition16 = EyeColorAutofillFieldDaoFactory.INSTANCE;
        ScopeDefinition scope16 = receiver.getRootScope();
        Options options16 = receiver.makeOptions(false, false);
        scope16.save(new BeanDefinition<>(scope16, Reflection.getOrCreateKotlinClass(EyeColorAutofillFieldDao.class), null, definition16, Kind.Single, emptyList, options16, new Properties(), new Callbacks<>()), false);
        EyeColorDaoHolderFactory definition17 = EyeColorDaoHolderFactory.INSTANCE;
        ScopeDefinition scope17 = receiver.getRootScope();
        Options options17 = receiver.makeOptions(false, false);
        scope17.save(new BeanDefinition<>(scope17, Reflection.getOrCreateKotlinClass(EyeColorDaoHolder.class), null, definition17, Kind.Single, emptyList, options17, new Properties(), new Callbacks<>()), false);
        // Any factory that resolves another key, as InstitutionRepositoryFactory does, needs that
        // key to be registered here, or in another module loaded alongside this one, at the moment
        // of the request.
        HairColorDaoFactory definition18 = HairColorDaoFactory.INSTANCE;
        ScopeDefinition scope18 = receiver.getRootScope();
        Options options18 = receiver.makeOptions(false, false);
        scope18.save(new BeanDefinition<>(scope18, Reflection.getOrCreateKotlinClass(HairColorDao.class), null, definition18, Kind.Single, emptyList, options18, new Properties(), new Callbacks<>()), false);
        HairColorRepositoryFactory definition19 = HairColorRepositoryFactory.INSTANCE;
        ScopeDefinition scope19 = receiver.getRootScope();
        Options options19 = receiver.makeOptions(false, false);
        scope19.save(new BeanDefinition<>(scope19, Reflection.getOrCreateKotlinClass(HairColorRepository.class), null, definition19, Kind.Single, emptyList, options19, new Properties(), new Callbacks<>()), false);
        // CertificateDaoImpl in this package implements the NorlavoCertificateDao interface that
        // is used as this key.
        NorlavoCertificateDaoFactory definition20 = NorlavoCertificateDaoFactory.INSTANCE;
        ScopeDefinition scope20 = receiver.getRootScope();
        Options options20 = receiver.makeOptions(false, false);
        // NorlavoCertificateDao is the type PositionCertificatesRepository's constructor takes. It
        // is registered here under NorlavoCertificateDaoFactory.
        scope20.save(new BeanDefinition<>(scope20, Reflection.getOrCreateKotlinClass(NorlavoCertificateDao.class), null, definition20, Kind.Single, emptyList, options20, new Properties(), new Callbacks<>()), false);
        PositionCertificatesRepositoryFactory definition21 = PositionCertificatesRepositoryFactory.INSTANCE;
        ScopeDefinition scope21 = receiver.getRootScope();
        Options options21 = receiver.makeOptions(false, false);
        // PositionCertificatesRepository needs the NorlavoCertificateDao entry just above to be
        // constructible.
        scope21.save(new BeanDefinition<>(scope21, Reflection.getOrCreateKotlinClass(PositionCertificatesRepository.class), null, definition21, Kind.Single, emptyList, options21, new Properties(), new Callbacks<>()), false);
        // The Application keys are spread out: ApplicationVesselDao is entry 22 but
        // ApplicationVesselRepository is entry 31, and ApplicationDao is second to last, which has
        // no effect because lookups use the finished scope.
        ApplicationVesselDaoFactory definition22 = ApplicationVesselDaoFactory.INSTANCE;
        ScopeDefinition scope22 = receiver.getRootScope();
        Options options22 = receiver.makeOptions(false, false);
        scope22.save(new BeanDefinition<>(scope22, Reflection.getOrCreateKotlinClass(ApplicationVesselDao.class), null, definition22, Kind.Single, emptyList, options22, new Properties(), new Callbacks<>()), false);
        ApplicationRepositoryFactory definition23 = ApplicationRepositoryFactory.INSTANCE;
        ScopeDefinition scope23 = receiver.getRootScope();
        Options options23 = receiver.makeOptions(false, false);
        scope23.save(new BeanDefinition<>(scope23, Reflection.getOrCreateKotlinClass(ApplicationRepository.class), null, definition23, Kind.Single, emptyList, options23, new Properties(), new Callbacks<>()), false);
        ApplicationEducationDaoFactory definition24 = ApplicationEducationDaoFactory.INSTANCE;
        ScopeDefinition scope24 = receiver.getRootScope();
        Options options24 = receiver.makeOptions(false, false);
        scope24.save(new BeanDefinition<>(scope24, Reflection.getOrCreateKotlinClass(ApplicationEducationDao.class), null, definition24, Kind.Single, emptyList, options24, new Properties(), new Callbacks<>()), false);
        ApplicationEducationRepositoryFactory definition25 = ApplicationEducationRepositoryFactory.INSTANCE;
        ScopeDefinition scope25 = receiver.getRootScope();
        Options options25 = receiver.makeOptions(false, false);
        scope25.save(new BeanDefinition<>(scope25, Reflection.getOrCreateKotlinClass(ApplicationEducationRepository.class), null, definition25, Kind.Single, emptyList, options25, new Properties(), new Callbacks<>()), false);
        InstitutionAutofillFieldDaoFactory definition26 = InstitutionAutofillFieldDaoFactory.INSTANCE;
        ScopeDefinition scope26 = receiver.getRootScope();
        Options options26 = receiver.makeOptions(false, false);
        // Keep this key registered. InstitutionRepositoryFactory, the definition for InstitutionRepository
        // just below, resolves InstitutionAutofillFieldDao from the scope and casts it.
        scope26.save(new BeanDefinition<>(scope26, Reflection.getOrCreateKotlinClass(InstitutionAutofillFieldDao.class), null, definition26, Kind.Single, emptyList, options26, new Properties(), new Callbacks<>()), false);
        InstitutionRepositoryFactory definition27 = InstitutionRepositoryFactory.INSTANCE;
        ScopeDefinition scope27 = receiver.getRootScope();
        Options options27 = receiver.makeOptions(false, false);
        // InstitutionRepository is built from the InstitutionAutofillFieldDao entry above. Removing or
        // retyping that entry breaks this one at resolution.
        scope27.save(new BeanDefinition<>(scope27, Reflection.getOrCreateKotlinClass(InstitutionRepository.class), null, definition27, Kind.Single, emptyList, options27, new Properties(), new Callbacks<>()), false);
        // CertificateAutofillFieldDao is a different interface from the NorlavoCertificateDao key
        // at entry 20 and works with a different entity, so neither lookup returns the other's
        // instance.
        CertificateAutofillFieldDaoFactory definition28 = CertificateAutofillFieldDaoFactory.INSTANCE;
        ScopeDefinition scope28 = receiver.getRootScope();
        Options options28 = receiver.makeOptions(false, false);
        scope28.save(new BeanDefinition<>(scope28, Reflection.getOrCreateKotlinClass(CertificateAutofillFieldDao.class), null, definition28, Kind.Single, emptyList, options28, new Properties(), new Callbacks<>()), false);
        InstitutionSpecialityRepositoryFactory definition29 = InstitutionSpecialityRepositoryFactory.INSTANCE;
        ScopeDefinition scope29 = receiver.getRootScope();
        Options options29 = receiver.makeOptions(false, false);
        scope29.save(new BeanDefinition<>(scope29, Reflection.getOrCreateKotlinClass(InstitutionSpecialityRepository.class), null, definition29, Kind.Single, emptyList, options29, new Properties(), new Callbacks<>()), false);
        EnglishAutofillFieldDaoFactory definition30 = EnglishAutofillFieldDaoFactory.INSTANCE;
        ScopeDefinition scope30 = receiver.getRootScope();
        Options options30 = receiver.makeOptions(false, false);
        scope30.save(new BeanDefinition<>(scope30, Reflection.getOrCreateKotlinClass(EnglishAutofillFieldDao.class), null, definition30, Kind.Single, emptyList, options30, new Properties(), new Callbacks<>()), false);
        ApplicationVesselRepositoryFactory definition31 = ApplicationVesselRepositoryFactory.INSTANCE;
        ScopeDefinition scope31 = receiver.getRootScope();
        Options options31 = receiver.makeOptions(false, false);
        scope31.save(new BeanDefinition<>(scope31, Reflection.getOrCreateKotlinClass(ApplicationVesselRepository.class), null, definition31, Kind.Single, emptyList, options31, new Properties(), new Callbacks<>()), false);
        ApplicationCrewAgencyDaoFactory definition32 = ApplicationCrewAgencyDaoFactory.INSTANCE;
        ScopeDefinition scope32 = receiver.getRootScope();
        Options options32 = receiver.makeOptions(false, false);
        scope32.save(new BeanDefinition<>(scope32, Reflection.getOrCreateKotlinClass(ApplicationCrewAgencyDao.class), null, definition32, Kind.Single, emptyList, options32, new Properties(), new Callbacks<>()), false);
        ApplicationCrewAgencyRepositoryFactory definition33 = ApplicationCrewAgencyRepositoryFactory.INSTANCE;
        ScopeDefinition scope33 = receiver.getRootScope();
        Options options33 = receiver.makeOptions(false, false);
        scope33.save(new BeanDefinition<>(scope33, Reflection.getOrCreateKotlinClass(ApplicationCrewAgencyRepository.class), null, definition33, Kind.Single, emptyList, options33, new Properties(), new Callbacks<>()), false);
        CompanyDaoFactory definition34 = CompanyDaoFactory.INSTANCE;
        ScopeDefinition scope34 = receiver.getRootScope();
        Options options34 = receiver.makeOptions(false, false);
        scope34.save(new BeanDefinition<>(scope34, Reflection.getOrCreateKotlinClass(CompanyDao.class), null, definition34, Kind.Single, emptyList, options34, new Properties(), new Callbacks<>()), false);
        VesselEngineRepositoryFactory definition35 = VesselEngineRepositoryFactory.INSTANCE;
        ScopeDefinition scope35 = receiver.getRootScope();
        Options options35 = receiver.makeOptions(false, false);
        scope35.save(new BeanDefinition<>(scope35, Reflection.getOrCreateKotlinClass(VesselEngineRepository.class), null, definition35, Kind.Single, emptyList, options35, new Properties(), new Callbacks<>()), false);
        VesselTypeDaoFactory definition36 = VesselTypeDaoFactory.INSTANCE;
        ScopeDefinition scope36 = receiver.getRootScope();
        Options options36 = receiver.makeOptions(false, false);
        scope36.save(new BeanDefinition<>(scope36, Reflection.getOrCreateKotlinClass(VesselTypeDao.class), null, definition36, Kind.Single, emptyList, options36, new Properties(), new Callbacks<>()), false);
        VesselTypeRepositoryFactory definition37 = VesselTypeRepositoryFactory.INSTANCE;
        ScopeDefinition scope37 = receiver.getRootScope();
        Options options37 = receiver.makeOptions(false, false);
        scope37.save(new BeanDefinition<>(scope37, Reflection.getOrCreateKotlinClass(VesselTypeRepository.class), null, definition37, Kind.Single, emptyList, options37, new Properties(), new Callbacks<>()), false);
        InstitutionSpecialityDaoFactory definition38 = InstitutionSpecialityDaoFactory.INSTANCE;
        ScopeDefinition scope38 = receiver.getRootScope();
        Options options38 = receiver.makeOptions(false, false);
        scope38.save(new BeanDefinition<>(scope38, Reflection.getOrCreateKotlinClass(InstitutionSpecialityDao.class), null, definition38, Kind.Single, emptyList, options38, new Properties(), new Callbacks<>()), false);
        VesselFlagRepositoryFactory definition39 = VesselFlagRepositoryFactory.INSTANCE;
        ScopeDefinition scope39 = receiver.getRootScope();
        Options options39 = receiver.makeOptions(false, false);
        scope39.save(new BeanDefinition<>(scope39, Reflection.getOrCreateKotlinClass(VesselFlagRepository.class), null, definition39, Kind.Single, emptyList, options39, new Properties(), new Callbacks<>()), false);
        // Properties and Callbacks are created fresh and empty for each entry, so no extra
        // properties are attached and no close callback runs for PremiumDao or any other entry.
        PremiumDaoFactory definition40 = PremiumDaoFactory.INSTANCE;
        ScopeDefinition scope40 = receiver.getRootScope();
        Options options40 = receiver.makeOptions(false, false);
        scope40.save(new BeanDefinition<>(scope40, Reflection.getOrCreateKotlinClass(PremiumDao.class), null, definition40, Kind.Single, emptyList, options40, new Properties(), new Callbacks<>()), false);
        PremiumRepositoryFactory definition41 = PremiumRepositoryFactory.INSTANCE;
        ScopeDefinition scope41 = receiver.getRootScope();
        Options options41 = receiver.makeOptions(false, false);
        scope41.save(new BeanDefinition<>(scope41, Reflection.getOrCreateKotlinClass(PremiumRepository.class), null, definition41, Kind.Single, emptyList, options41, new Properties(), new Callbacks<>()), false);
        ApplicationDaoFactory definition42 = ApplicationDaoFactory.INSTANCE;
        ScopeDefinition scope42 = receiver.getRootScope();
        Options options42 = receiver.makeOptions(false, false);
        scope42.save(new BeanDefinition<>(scope42, Reflection.getOrCreateKotlinClass(ApplicationDao.class), null, definition42, Kind.Single, emptyList, options42, new Properties(), new Callbacks<>()), false);
        ServiceDaoHolderFactory definition43 = ServiceDaoHolderFactory.INSTANCE;
        ScopeDefinition scope43 = receiver.getRootScope();
        Options options43 = receiver.makeOptions(false, false);
        // Last registration: ServiceDaoHolder, backed by ServiceDaoHolderFactory.
        scope43.save(new BeanDefinition<>(scope43, Reflection.getOrCreateKotlinClass(ServiceDaoHolder.class), null, definition43, Kind.Single, emptyList, options43, new Properties(), new Callbacks<>()), false);
        // invoke always returns Unit.INSTANCE. Nothing about the registrations is reported back to the
        // caller.
        return Unit.INSTANCE;
    }
}
