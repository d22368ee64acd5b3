/*
 * Koin factory that builds a MeEditViewModel by resolving six types from the scope and passing
 * them positionally to the constructor.
 */
package app.di;

import app.database.dao.ApplicationRepository;
import app.database.dao.EnglishAutofillFieldDaoHolder;
import app.database.dao.FleetAutofillFieldHolder;
import app.database.dao.PositionAutofillFieldRepository;
import app.database.dao.NorlavoStore;
import app.network.auth.NorlavoApiClient;
import app.ui.me.MeEditViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;


/**
 * Stateless singleton; super(2) records the arity of Function2, whose arguments are the resolving
 * scope and the definition parameters.
 */
public final class MeEditViewModelFactory extends Lambda<MeEditViewModel> implements Function2<Scope, DefinitionParameters, MeEditViewModel> {
    public static final MeEditViewModelFactory INSTANCE = new MeEditViewModelFactory();

    public MeEditViewModelFactory() {
        super(2);
    }

    @Override
    public MeEditViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Lookups run in argument order, from NorlavoApiClient to ApplicationRepository, each with
        // no qualifier. The order must match the constructor, and it differs from
        // MeViewModelFactory's order for the three autofill holders. The first missing definition
        // throws before the view model is built.
        return new MeEditViewModel((NorlavoApiClient) scope.get(Reflection.getOrCreateKotlinClass(NorlavoApiClient.class), null, null), (NorlavoStore) scope.get(Reflection.getOrCreateKotlinClass(NorlavoStore.class), null, null), (EnglishAutofillFieldDaoHolder) scope.get(Reflection.getOrCreateKotlinClass(EnglishAutofillFieldDaoHolder.class), null, null), (PositionAutofillFieldRepository) scope.get(Reflection.getOrCreateKotlinClass(PositionAutofillFieldRepository.class), null, null), (FleetAutofillFieldHolder) scope.get(Reflection.getOrCreateKotlinClass(FleetAutofillFieldHolder.class), null, null), (ApplicationRepository) scope.get(Reflection.getOrCreateKotlinClass(ApplicationRepository.class), null, null));
    }
}
