/*
 * Koin definition that layers a PositionAutofillFieldRepository over the PositionAutofillFieldDao
 * binding; the single INSTANCE holds no state, so one object serves every resolution.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

// Koin definition: builds the repository from the injected dao.
public final class PositionAutofillFieldRepositoryFactory extends Lambda implements Function2 {
    public static final PositionAutofillFieldRepositoryFactory INSTANCE = new PositionAutofillFieldRepositoryFactory();

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // No null checks run here: a receiver that is not a Scope throws ClassCastException, and a
        // null one passes the cast but then fails with NullPointerException at the scope.get call.
        Scope scope = (Scope) receiver;
        // Resolves PositionAutofillFieldDao from the scope and wraps it in
        // PositionAutofillFieldRepository. The parameters argument is unused.
        return new PositionAutofillFieldRepository((PositionAutofillFieldDao) scope.get(Reflection.getOrCreateKotlinClass(PositionAutofillFieldDao.class), null, null));
    }

    public PositionAutofillFieldRepositoryFactory() {
        super(2);
    }
}
