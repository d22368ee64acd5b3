package app.database.dao;

/**
 * Holds the checked PremiumDao and defines no operations of its own.
 */
public final class PremiumRepository {

    public final PremiumDao premiumDao;

    public PremiumRepository(PremiumDao premiumDao) {
        g.x.c.i.e(premiumDao, "premiumDao");
        this.premiumDao = premiumDao;
    }
}
