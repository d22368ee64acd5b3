/*
 * Holds the premium DAO given to it, throwing on null through the Kotlin parameter check.
 */
package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumRepository {

    public final PremiumDao premiumDao;

    public PremiumRepository(PremiumDao premiumDao) {
        Intrinsics.checkNotNullParameter(premiumDao, "premiumDao");
        this.premiumDao = premiumDao;
    }
}
