/*
 * Koin definition lambda with no fields, shared through INSTANCE. Each time it is invoked, it
 * checks both arguments for null and wraps the institution speciality DAO in a new repository.
 */
package app.database.dao;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class InstitutionSpecialityRepositoryFactory extends Lambda implements Function2 {
  public final static InstitutionSpecialityRepositoryFactory INSTANCE = new InstitutionSpecialityRepositoryFactory();
  
  public InstitutionSpecialityRepositoryFactory() {
    // Arity 2 matches invoke's receiver and parameters arguments.
    super(2);
  }
  
  /**
   * Builds an InstitutionSpecialityRepository from the InstitutionSpecialityDao resolved through the
   * receiver.
   */
  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope) o;
    DefinitionParameters it = (DefinitionParameters) o1;
    // A null argument throws NullPointerException here, so no repository is built.
    Intrinsics.checkNotNullParameter(scope, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    return new InstitutionSpecialityRepository((InstitutionSpecialityDao) scope.get(Reflection.getOrCreateKotlinClass(InstitutionSpecialityDao.class), null, null));
  }
}
