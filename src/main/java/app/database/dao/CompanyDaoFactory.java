/*
 * Stateless Koin definition lambda that resolves the AppRoomDatabase from the scope on each call
 * and returns its company DAO. Because it holds no state, INSTANCE can be shared by every
 * resolution.
 */
package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

// Koin definition: takes the company dao from the injected database.
public final class CompanyDaoFactory extends Lambda implements Function2 {
    public static final CompanyDaoFactory INSTANCE = new CompanyDaoFactory();

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // A receiver that is not a Scope fails this cast.
        Scope scope = (Scope) receiver;
        // Returns companyDao() from the resolved AppRoomDatabase. The parameters argument is never
        // read.
        return ((AppRoomDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppRoomDatabase.class), null, null)).companyDao();
    }

    public CompanyDaoFactory() {
        // Arity 2 matches invoke's receiver and parameters arguments.
        super(2);
    }
}
