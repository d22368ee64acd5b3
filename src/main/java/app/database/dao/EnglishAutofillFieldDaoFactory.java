/*
 * Stateless Koin definition lambda, shared through INSTANCE, that returns the English autofill DAO
 * held by the AppRoomDatabase the scope resolves. It never creates a DAO itself.
 */
package app.database.dao;

import com.sydatix.norlavo.database.AppRoomDatabase;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Definition that takes a DAO from the app database.
 * */
public final class EnglishAutofillFieldDaoFactory extends Lambda implements Function2 {
  public final static EnglishAutofillFieldDaoFactory INSTANCE = new EnglishAutofillFieldDaoFactory();
  
  public EnglishAutofillFieldDaoFactory() {
    // Arity 2 matches invoke's receiver and parameters arguments.
    super(2);
  }
  
  /**
   * Looks up the AppRoomDatabase through the receiver and returns its English autofill DAO.
   * Arguments of other types fail the casts.
   */
  @Override
  public Object invoke(Object o, Object o1) {
    Scope scope = (Scope) o;
    DefinitionParameters it = (DefinitionParameters) o1;
    // If either argument is null, NullPointerException is thrown here. The parameters are used for
    // nothing else.
    Intrinsics.checkNotNullParameter(scope, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    // A null qualifier and null parameters request the unqualified database definition.
    return ((AppRoomDatabase) scope.get(Reflection.getOrCreateKotlinClass(AppRoomDatabase.class), null, null)).englishAutofillFieldDao();
  }
}
