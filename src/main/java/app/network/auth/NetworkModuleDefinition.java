/*
 * Supplies the body of the Koin module declared in NetworkModule. When invoked on that Module, it
 * saves two bean definitions into the module's root scope. One is TokenStorage, built by
 * TokenManagerDefinition, and the other is NorlavoApiClient, built by ApiClientDefinition. Both
 * use the Single kind, no qualifier, no secondary types and options that are not created at start.
 */
package app.network.auth;

import app.ui.common.TokenStorage;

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
 * Definition of network dependencies module.
 */
public final class NetworkModuleDefinition extends Lambda implements Function1 {
    /**
     * Shared lambda that NetworkModule passes to ModuleKt.module as the module body.
     */
    public static final NetworkModuleDefinition instance = new NetworkModuleDefinition();

    /**
     * Registers the token storage and the api client as singletons.
     */
    @Override
    public Object invoke(final Object receiver) {
        final Module module = (Module) receiver;
        Intrinsics.checkNotNullParameter(module, "$receiver");
        final TokenManagerDefinition tokenDefinition = TokenManagerDefinition.instance;
        final ScopeDefinition tokenScope = module.getRootScope();
        // The first flag false means the bean is not created at start, so Koin builds it only when
        // it is first asked for.
        final Options tokenOptions = module.makeOptions(false, false);
        final List emptyList = Collections.emptyList();
        final Kind kind;
        // The kind variable is assigned inside this argument list, so the client definition below
        // reuses the same Single value.
        tokenScope.save(new BeanDefinition<>(tokenScope, Reflection.getOrCreateKotlinClass(TokenStorage.class), null, tokenDefinition,
                kind = Kind.Single, emptyList, tokenOptions, new Properties(), new Callbacks<>()), false);
        final ApiClientDefinition clientDefinition = ApiClientDefinition.instance;
        final ScopeDefinition clientScope = module.getRootScope();
        final Options clientOptions = module.makeOptions(false, false);
        // NorlavoApiClient gets the same Single kind and its own fresh options, so both bindings
        // are registered in the same way.
        clientScope.save(new BeanDefinition<>(clientScope, Reflection.getOrCreateKotlinClass(NorlavoApiClient.class), null, clientDefinition,
                kind, emptyList, clientOptions, new Properties(), new Callbacks<>()), false);
        // Unit is returned because the module body is a Kotlin Function1 that yields Unit.
        return Unit.INSTANCE;
    }

    /**
     * Default initializer.
     */
    public NetworkModuleDefinition() {
        // Arity 1 matches Function1, whose only argument is the Module receiver.
        super(1);
    }
}
