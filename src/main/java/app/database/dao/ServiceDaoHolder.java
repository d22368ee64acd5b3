/*
 * Holds a company DAO in a public final field, with no wrapping methods.
 */
package app.database.dao;

public final class ServiceDaoHolder {
    public final CompanyDao serviceDao;

    public ServiceDaoHolder(CompanyDao serviceDao) {
        this.serviceDao = serviceDao;
    }
}
