package app.database.dao;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the DAO for callers and exposes no operations of its own.
 */
public final class InstitutionFacultyRepository {
    public final InstitutionSpecialityDao dao;

    public InstitutionFacultyRepository(InstitutionSpecialityDao institutionFacultyDao) {
        Intrinsics.checkNotNullParameter(institutionFacultyDao,"institutionFacultyDao");
        this.dao = institutionFacultyDao;
    }
}
