/*
 * Koin definition that leaves DAO creation to the database object: resolving it first resolves
 * AppRoomDatabase from the receiving scope, then calls vesselTypeDao().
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
 * Stateless Koin factory shared through INSTANCE. Each call looks up the AppRoomDatabase in the
 * given scope and returns its vesselTypeDao(); both arguments must be non-null.
 */
public final class VesselTypeDaoFactory extends Lambda<Object> implements Function2<Scope, DefinitionParameters, Object> {
    /**
     * Single shared instance with no fields; every call does its own lookup.
     */
    public static final VesselTypeDaoFactory INSTANCE = new VesselTypeDaoFactory();

    public VesselTypeDaoFactory() {
        super(2);
    }

    /**
     * Calls through Function2 reach this method by a compiler-made bridge that casts both
     * arguments, so wrong types throw ClassCastException before the null checks.
     */
    @Override
    public final Object invoke(Scope scope, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return ((AppRoomDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppRoomDatabase.class), null, null)).vesselTypeDao();
    }
}
