/*
 * Koin definition that builds a CertificateCategoryHolder each time it is invoked. It feeds the
 * holder the category autofill DAO resolved from the same scope, so that DAO's own definition has
 * to be resolvable there.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

/**
 * Stateless Koin factory shared through INSTANCE. Every call wraps the
 * CertificateCategoryAutofillFieldDao found in the scope in a new CertificateCategoryHolder,
 * passing no qualifier or parameters.
 */
public final class CertificateCategoryHolderFactory extends Lambda<CertificateCategoryHolder> implements Function2<Scope, DefinitionParameters, CertificateCategoryHolder> {
    public static final CertificateCategoryHolderFactory INSTANCE = new CertificateCategoryHolderFactory();

    public CertificateCategoryHolderFactory() {
        // Arity 2 matches the Scope and DefinitionParameters arguments.
        super(2);
    }

    @Override
    public final CertificateCategoryHolder invoke(Scope scope, DefinitionParameters it) {
        // Null arguments throw NullPointerException here, before any lookup or construction.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new CertificateCategoryHolder(scope.get(Reflection.getOrCreateKotlinClass(CertificateCategoryAutofillFieldDao.class), null, null));
    }
}
