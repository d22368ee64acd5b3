/*
 * Koin definition that assembles VacanciesViewModel from one scope: the API client and store, plus
 * the sources for English, position, fleet, certificate, certificate category, citizenship, hair
 * and eye colour, institution, speciality, and vessel type, flag and engine data. Several of these
 * repository types have factories alongside, such as VesselTypeRepositoryFactory,
 * VesselFlagRepositoryFactory, VesselEngineRepositoryFactory and
 * PositionAutofillFieldRepositoryFactory, and each of those looks up a DAO in turn.
 */
package app.di;

import app.database.dao.CertificateCategoryHolder;
import app.database.dao.CertificateDaoHolder;
import app.database.dao.CitizenshipDaoHolder;
import app.database.dao.EyeColorDaoHolder;
import app.database.dao.EnglishAutofillFieldDaoHolder;
import app.database.dao.FleetAutofillFieldHolder;
import app.database.dao.HairColorRepository;
import app.database.dao.InstitutionSpecialityRepository;
import app.database.dao.InstitutionRepository;
import app.database.dao.PositionAutofillFieldRepository;
import app.database.dao.NorlavoStore;
import app.database.dao.VesselEngineRepository;
import app.database.dao.VesselFlagRepository;
import app.database.dao.VesselTypeRepository;

import app.network.auth.NorlavoApiClient;

import app.vacancies.VacanciesViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition that builds the VacanciesViewModel from the API client, the NorlavoStore and
 * thirteen autofill and lookup holders. All fifteen come from the calling scope.
 */
public final class VacanciesViewModelFactory extends Lambda<VacanciesViewModel> implements Function2<Scope, DefinitionParameters, VacanciesViewModel> {
    /**
     * The factory keeps nothing between calls; whether the fifteen looked-up objects are shared
     * across view models depends on how each one is defined.
     */
    public static final VacanciesViewModelFactory INSTANCE = new VacanciesViewModelFactory();

    /**
     * Neither argument is null-checked, so a null scope fails at the first lookup. For example,
     * with no CitizenshipDaoHolder binding, the eighth lookup throws after the first seven
     * dependencies have already been resolved, and the view model is never built.
     */
    @Override
    public VacanciesViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        // The fifteen arguments follow the constructor's parameter order. Lookups run left to
        // right, so the first missing binding makes Koin throw and later ones are never resolved.
        // No qualifiers or definition parameters are used, so each type needs a default binding.
        return new VacanciesViewModel((NorlavoApiClient) scope.get(Reflection.getOrCreateKotlinClass(NorlavoApiClient.class), null, null), (NorlavoStore) scope.get(Reflection.getOrCreateKotlinClass(NorlavoStore.class), null, null), (EnglishAutofillFieldDaoHolder) scope.get(Reflection.getOrCreateKotlinClass(EnglishAutofillFieldDaoHolder.class), null, null), (PositionAutofillFieldRepository) scope.get(Reflection.getOrCreateKotlinClass(PositionAutofillFieldRepository.class), null, null), (FleetAutofillFieldHolder) scope.get(Reflection.getOrCreateKotlinClass(FleetAutofillFieldHolder.class), null, null), (CertificateDaoHolder) scope.get(Reflection.getOrCreateKotlinClass(CertificateDaoHolder.class), null, null), (CertificateCategoryHolder) scope.get(Reflection.getOrCreateKotlinClass(CertificateCategoryHolder.class), null, null), (CitizenshipDaoHolder) scope.get(Reflection.getOrCreateKotlinClass(CitizenshipDaoHolder.class), null, null), (HairColorRepository) scope.get(Reflection.getOrCreateKotlinClass(HairColorRepository.class), null, null), (EyeColorDaoHolder) scope.get(Reflection.getOrCreateKotlinClass(EyeColorDaoHolder.class), null, null), (InstitutionRepository) scope.get(Reflection.getOrCreateKotlinClass(InstitutionRepository.class), null, null), (InstitutionSpecialityRepository) scope.get(Reflection.getOrCreateKotlinClass(InstitutionSpecialityRepository.class), null, null), (VesselTypeRepository) scope.get(Reflection.getOrCreateKotlinClass(VesselTypeRepository.class), null, null), (VesselFlagRepository) scope.get(Reflection.getOrCreateKotlinClass(VesselFlagRepository.class), null, null), (VesselEngineRepository) scope.get(Reflection.getOrCreateKotlinClass(VesselEngineRepository.class), null, null));
    }

    public VacanciesViewModelFactory() {
        // Arity 2 covers the scope receiver and the definition parameters.
        super(2);
    }
}
