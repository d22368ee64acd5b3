/*
 * Koin definition that gives each new NotificationsViewModel the API client looked up by type in
 * the receiving scope. The scope is not null-checked, so a null one fails with
 * NullPointerException at the lookup.
 */
package app.di;

import app.network.auth.NorlavoApiClient;

import app.notification.list.NotificationsViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition that builds a NotificationsViewModel from the NorlavoApiClient resolved in the
 * calling scope.
 */
public final class NotificationsViewModelFactory extends Lambda<NotificationsViewModel> implements Function2<Scope, DefinitionParameters, NotificationsViewModel> {
    /**
     * Shared stateless instance; each call performs its own lookup.
     */
    public static final NotificationsViewModelFactory INSTANCE = new NotificationsViewModelFactory();

    @Override
    public NotificationsViewModel invoke(Scope scope, DefinitionParameters parametersHolder) {
        // Definition parameters are ignored. The null qualifier selects the default
        // NorlavoApiClient binding, and Koin throws if none is registered.
        return new NotificationsViewModel((NorlavoApiClient) scope.get(Reflection.getOrCreateKotlinClass(NorlavoApiClient.class), null, null));
    }

    public NotificationsViewModelFactory() {
        // Arity 2 covers the scope receiver and the definition parameters.
        super(2);
    }
}
