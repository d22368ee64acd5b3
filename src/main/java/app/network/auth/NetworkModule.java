package app.network.auth;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

/**
 * Network dependencies module.
 */
public final class NetworkModule {

    /**
     * Network dependencies module instance.
     */
    public static final Module networkModule = ModuleKt.module(false,
            false, NetworkModuleDefinition.instance);
}
