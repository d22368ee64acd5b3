/*
 * Koin definition lambda that builds a new InstitutionRepository on each call from the
 * InstitutionAutofillFieldDao resolved out of the same scope. It holds no fields, so its one
 * INSTANCE can be used for every resolution.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class InstitutionRepositoryFactory extends Lambda implements Function2 {
    public static final InstitutionRepositoryFactory INSTANCE = new InstitutionRepositoryFactory();

    public InstitutionRepositoryFactory() {
        // The arity is 2 because invoke takes the scope and a parameters holder.
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object parameters) {
        // A receiver that is not a Scope fails this cast with ClassCastException.
        Scope receiver = (Scope) scope;
        DefinitionParameters parametersHolder = (DefinitionParameters) parameters;
        // Null arguments throw NullPointerException here, before any lookup or construction.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The parameters holder is only null-checked. Only InstitutionAutofillFieldDao is resolved, and
        // a definition returning another type fails this cast.
        return new InstitutionRepository((InstitutionAutofillFieldDao) receiver.get(Reflection.getOrCreateKotlinClass(InstitutionAutofillFieldDao.class), null, null));
    }
}
