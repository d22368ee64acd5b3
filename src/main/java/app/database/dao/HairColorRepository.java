package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps the hair color dao; a null dao fails at construction.
 */
public final class HairColorRepository {
    public final HairColorDao hairColorDao;

    public HairColorRepository(HairColorDao hairColorDao) {
        Intrinsics.checkNotNullParameter(hairColorDao, "hairColorDao");
        this.hairColorDao = hairColorDao;
    }
}
