/*
 * Supplies Koin with an EnglishAutofillFieldDaoHolder. invoke casts and null-checks its arguments,
 * resolves the English autofill DAO from the scope and wraps it in a new holder. It keeps nothing
 * between calls, so one INSTANCE is enough.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

/**
 * Koin definition of arity 2. Each invoke builds a new EnglishAutofillFieldDaoHolder around the
 * EnglishAutofillFieldDao obtained from the scope.
 */
public final class EnglishAutofillFieldDaoHolderFactory extends Lambda implements Function2 {
    public static final EnglishAutofillFieldDaoHolderFactory INSTANCE = new EnglishAutofillFieldDaoHolderFactory();

    public EnglishAutofillFieldDaoHolderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope receiver = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        // A null argument throws NullPointerException here, before the lookup.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // The DAO must be resolvable in this scope; otherwise the lookup fails before any holder
        // exists.
        Object object = new EnglishAutofillFieldDaoHolder((EnglishAutofillFieldDao) receiver.get(Reflection.getOrCreateKotlinClass(EnglishAutofillFieldDao.class), null, null));
        return object;
    }
}
