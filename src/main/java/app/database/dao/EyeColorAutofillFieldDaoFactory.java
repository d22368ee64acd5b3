/*
 * Koin definition lambda that hands out the eye color autofill DAO. invoke casts and null-checks
 * both arguments, then resolves the AppRoomDatabase from the scope and returns the DAO it
 * provides. Having no fields, the lambda is shared through one INSTANCE.
 */
package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

// Resolves the database from the scope and hands out one of its DAOs
public final class EyeColorAutofillFieldDaoFactory extends Lambda implements Function2 {
    public static final EyeColorAutofillFieldDaoFactory INSTANCE = new EyeColorAutofillFieldDaoFactory();

    public EyeColorAutofillFieldDaoFactory() {
        // Arity 2 matches the receiver and parameters arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // These casts throw ClassCastException if invoke is called with any other receiver or parameter
        // types.
        Scope scope = (Scope) receiver;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        // A null argument throws NullPointerException here. The parameters are never used after
        // this check.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The result is the eyeColorAutofillFieldDao of the AppRoomDatabase taken from the scope, so callers
        // get that DAO type.
        return ((AppRoomDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppRoomDatabase.class), null, null)).eyeColorAutofillFieldDao();
    }
}
