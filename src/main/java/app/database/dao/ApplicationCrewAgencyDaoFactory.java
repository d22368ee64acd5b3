/*
 * Koin definition lambda that resolves the shared AppRoomDatabase from the given scope and hands
 * back one of its DAOs instead of building one. It keeps no fields, so the single INSTANCE can
 * serve every resolution.
 */
package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

// Koin definition: takes the dao from the injected database.
public final class ApplicationCrewAgencyDaoFactory extends Lambda implements Function2 {
    public static final ApplicationCrewAgencyDaoFactory INSTANCE = new ApplicationCrewAgencyDaoFactory();

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // Returns AppRoomDatabase.applicationCrewAgencyDao() from the resolved database. The parameters argument is
        // ignored.
        return ((AppRoomDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppRoomDatabase.class), null, null)).applicationCrewAgencyDao();
    }

    public ApplicationCrewAgencyDaoFactory() {
        // Arity 2 covers the scope and parameters arguments of invoke.
        super(2);
    }
}
