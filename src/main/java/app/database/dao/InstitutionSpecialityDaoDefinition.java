package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Koin definition of arity 2, matching the scope and parameters arguments. It is stateless, so the
 * single INSTANCE is reused for every resolution.
 */
public final class InstitutionSpecialityDaoDefinition extends Lambda implements Function2 {
    public static final InstitutionSpecialityDaoDefinition INSTANCE = new InstitutionSpecialityDaoDefinition();

    public InstitutionSpecialityDaoDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope receiver = (Scope) o;
        r.b.c.m.a parameters = (r.b.c.m.a) o1;
        Intrinsics.e(receiver, "$receiver");
        Intrinsics.e(parameters, "it");
        Object obj = receiver.a(Reflection.a(AppRoomDatabase.class), null, null);

        // Returns institutionSpecialityDao() from the AppRoomDatabase the scope yields; no DAO is
        // created here.
        Object object = ((AppRoomDatabase) obj).institutionSpecialityDao();
        return object;
    }
}
