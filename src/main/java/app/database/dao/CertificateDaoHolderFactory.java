/*
 * Koin definition that creates a new CertificateDaoHolder on every call from the certificate
 * autofill DAO the scope resolves. The holder never receives the parameters argument.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;

/**
 * Stateless Koin factory shared through INSTANCE. Every call wraps the CertificateAutofillFieldDao
 * found in the scope in a new CertificateDaoHolder, passing no qualifier or parameters.
 */
public final class CertificateDaoHolderFactory extends Lambda<CertificateDaoHolder> implements Function2<Scope, DefinitionParameters, CertificateDaoHolder> {
    public static final CertificateDaoHolderFactory INSTANCE = new CertificateDaoHolderFactory();

    public CertificateDaoHolderFactory() {
        // Arity 2 matches invoke's Scope and DefinitionParameters arguments.
        super(2);
    }

    @Override
    public final CertificateDaoHolder invoke(Scope scope, DefinitionParameters it) {
        // Null arguments throw NullPointerException here, so no DAO is looked up and no holder is
        // built.
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new CertificateDaoHolder(scope.get(Reflection.getOrCreateKotlinClass(CertificateAutofillFieldDao.class), null, null));
    }
}
