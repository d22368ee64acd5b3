/*
 * Supplies Koin with the institution speciality DAO. invoke casts its raw arguments, throws on
 * null, resolves the AppRoomDatabase from the scope and returns the DAO it holds.
 * InstitutionSpecialityRepositoryFactory asks for this DAO type when it builds its repository.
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
 * Koin definition of arity 2, matching the scope and parameters arguments. It is stateless, so the
 * single INSTANCE is reused for every resolution.
 */
public final class InstitutionSpecialityDaoFactory extends Lambda implements Function2 {
    public static final InstitutionSpecialityDaoFactory INSTANCE = new InstitutionSpecialityDaoFactory();

    public InstitutionSpecialityDaoFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope receiver = (Scope) o;
        DefinitionParameters parameters = (DefinitionParameters) o1;
        // checkNotNullParameter throws NullPointerException naming the argument, so a null
        // argument stops resolution here.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // A null qualifier and null parameters request the plain database definition.
        Object obj = receiver.get(Reflection.getOrCreateKotlinClass(AppRoomDatabase.class), null, null);

        // Returns institutionSpecialityDao() from the AppRoomDatabase the scope yields; no DAO is
        // created here.
        Object object = ((AppRoomDatabase) obj).institutionSpecialityDao();
        return object;
    }
}
