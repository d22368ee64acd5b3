/*
 * Koin definition lambda supplying the position autofill DAO. invoke rejects a null scope or null
 * parameters, then pulls the database from the scope and returns its DAO, so the result depends on
 * what that scope binds.
 */
package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Stateless factory shared through INSTANCE. invoke returns the position autofill DAO taken from the
 * AppRoomDatabase obtained through scope.
 */
public final class PositionAutofillFieldDaoFactory extends Lambda implements Function2 {

    public static final PositionAutofillFieldDaoFactory INSTANCE = new PositionAutofillFieldDaoFactory();

    public PositionAutofillFieldDaoFactory() {
        // The value 2 is the arity the Kotlin Lambda base reports, matching invoke.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        // Resolved by class with no qualifier or parameters; the cast throws if the bound instance
        // is not an AppRoomDatabase.
        return ((AppRoomDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppRoomDatabase.class), null, null)).positionAutofillFieldDao();
    }
}
