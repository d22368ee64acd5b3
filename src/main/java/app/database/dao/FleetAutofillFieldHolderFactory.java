/*
 * Koin definition that wraps the fleet autofill DAO in a FleetAutofillFieldHolder. invoke casts
 * and null-checks both arguments, resolves the DAO from the scope with no qualifier or parameters,
 * and passes it to the holder.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Stateless factory shared through INSTANCE. Each call to invoke builds a new FleetAutofillFieldHolder;
 * nothing is cached here.
 */
public final class FleetAutofillFieldHolderFactory extends Lambda implements Function2 {
    public static final FleetAutofillFieldHolderFactory INSTANCE = new FleetAutofillFieldHolderFactory();

    public FleetAutofillFieldHolderFactory() {
        // Arity 2 matches invoke's two arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters params = (DefinitionParameters) parameters;
        // A null argument throws NullPointerException here, so no holder is built.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(params, "it");
        return new FleetAutofillFieldHolder((FleetAutofillFieldDao) scope.get(Reflection.getOrCreateKotlinClass(FleetAutofillFieldDao.class), null, null));
    }
}
