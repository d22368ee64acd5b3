/*
 * Koin factory that builds a MeViewModel from ten scope lookups, one per constructor argument.
 * ApplicationFragmentFactory, PremiumFailedFactory and PremiumSuccessFactory each ask the scope
 * for a MeViewModel when they run, which invokes this factory.
 */
package app.di;

import app.database.dao.ApplicationEducationRepository;
import app.database.dao.ApplicationRepository;
import app.database.dao.EnglishAutofillFieldDaoHolder;
import app.database.dao.FleetAutofillFieldHolder;
import app.database.dao.PositionAutofillFieldRepository;
import app.database.dao.PositionCertificatesRepository;
import app.database.dao.PremiumRepository;
import app.database.dao.NorlavoStore;
import app.database.dao.ServiceDaoHolder;
import app.network.auth.NorlavoApiClient;
import app.ui.me.MeViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


public final class MeViewModelFactory extends Lambda<MeViewModel> implements Function2<Scope, DefinitionParameters, MeViewModel> {
    public static final MeViewModelFactory INSTANCE = new MeViewModelFactory();

    public MeViewModelFactory() {
        super(2);
    }

    @Override
    public MeViewModel invoke(Scope scope, DefinitionParameters parameters) {
        // A null scope or parameters object is rejected up front with a NullPointerException
        // naming the parameter, so no lookup runs.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // All ten lookups use a null qualifier and no parameters and run left to right, from
        // NorlavoApiClient to ServiceDaoHolder. Because the definition is a factory, every
        // fragment that asks for a MeViewModel gets one newly built from these ten. A missing
        // definition for any of them makes all such lookups fail.
        return new MeViewModel((NorlavoApiClient) scope.get(Reflection.getOrCreateKotlinClass(NorlavoApiClient.class), null, null), (NorlavoStore) scope.get(Reflection.getOrCreateKotlinClass(NorlavoStore.class), null, null), (PositionAutofillFieldRepository) scope.get(Reflection.getOrCreateKotlinClass(PositionAutofillFieldRepository.class), null, null), (FleetAutofillFieldHolder) scope.get(Reflection.getOrCreateKotlinClass(FleetAutofillFieldHolder.class), null, null), (EnglishAutofillFieldDaoHolder) scope.get(Reflection.getOrCreateKotlinClass(EnglishAutofillFieldDaoHolder.class), null, null), (PositionCertificatesRepository) scope.get(Reflection.getOrCreateKotlinClass(PositionCertificatesRepository.class), null, null), (ApplicationRepository) scope.get(Reflection.getOrCreateKotlinClass(ApplicationRepository.class), null, null), (ApplicationEducationRepository) scope.get(Reflection.getOrCreateKotlinClass(ApplicationEducationRepository.class), null, null), (PremiumRepository) scope.get(Reflection.getOrCreateKotlinClass(PremiumRepository.class), null, null), (ServiceDaoHolder) scope.get(Reflection.getOrCreateKotlinClass(ServiceDaoHolder.class), null, null));
    }
}
