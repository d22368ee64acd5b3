/*
 * Holds the app's Koin module, built from AppModuleDefinition when first loaded.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;


public final class AppModule {
    public static final Module appModule = ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);
}
