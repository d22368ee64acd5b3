/*
 * Exposes one Koin module whose entries are all added by ModuleDefinition.INSTANCE.
 */
package app.database.dao;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DatabaseModule {
    public static final Module databaseModule = ModuleKt.module(false, false, ModuleDefinition.INSTANCE);
}
