/*
 * Supplies the application DAO to Koin. invoke casts its two raw arguments, rejects nulls,
 * resolves the AppRoomDatabase from the scope and returns that database's DAO as a plain Object.
 */
package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

/**
 * Koin definition of arity 2, matching invoke's scope and parameters arguments. It holds no state,
 * so one INSTANCE serves every call.
 */
public final class ApplicationDaoFactory extends Lambda implements Function2 {
    public static final ApplicationDaoFactory INSTANCE = new ApplicationDaoFactory();

    public ApplicationDaoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope receiver = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        // checkNotNullParameter throws NullPointerException naming the argument, so a null scope
        // or null parameters fail here before any lookup.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A null qualifier and null parameters ask the scope for the plain AppRoomDatabase
        // definition.
        Object obj = receiver.get(Reflection.getOrCreateKotlinClass(AppRoomDatabase.class), null, null);

        // Returns applicationDao() from the AppRoomDatabase the scope yields; nothing new is
        // built.
        Object object = ((AppRoomDatabase) obj).applicationDao();
        return object;
    }
}
