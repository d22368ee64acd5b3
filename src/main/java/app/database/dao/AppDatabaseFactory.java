/*
 * Builds the app's Room database each time invoke runs as a Koin definition. The Android
 * application is taken from the Koin scope, and its app_name string is lower-cased into a database
 * file name. A DatabaseConfiguration is then assembled with no migrations and with a journal mode
 * picked from the device's RAM state. The generated implementation class is found by name through
 * reflection, initialised with that configuration and returned as an AppRoomDatabase. No state is
 * kept between calls, so each invoke yields a new database object.
 */
package app.database.dao;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.sydatix.norlavo.database.AppRoomDatabase;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

// Koin definition that builds the app's Room database
public final class AppDatabaseFactory extends Lambda implements Function2 {
  /**
   * Shared instance; invoke reads no fields, so one object can serve every call.
   */
  public static final AppDatabaseFactory INSTANCE = new AppDatabaseFactory();
  
  public AppDatabaseFactory() {
    // The 2 is the arity, matching the two arguments Function2.invoke receives.
    super(2);
  }
  
  @Override
  public Object invoke(Object o, Object o1) {
    // Koin passes the scope and the definition parameters; any other argument types fail these
    // casts with ClassCastException.
    Scope scope = (Scope) o;
    DefinitionParameters it = (DefinitionParameters) o1;
    Intrinsics.checkNotNullParameter(scope, "$receiver");
    Intrinsics.checkNotNullParameter(it, "it");
    Intrinsics.checkNotNullParameter(scope, "$this$androidApplication");
    Context context;
    context = ModuleExtKt.androidApplication(scope);
    Intrinsics.checkNotNullParameter(context, "context");
    String appName = context.getString(com.sydatix.norlavo.R.string.app_name);
    Intrinsics.checkNotNullExpressionValue(appName, "context.getString(R.string.app_name)");
    Locale locale = Locale.ENGLISH;
    Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
    // Locale.ENGLISH keeps the lower-casing the same on every device, whatever its default locale.
    String name = appName.toLowerCase(locale);
    Intrinsics.checkNotNullExpressionValue(name, "(this as java.lang.String).toLowerCase(locale)");
    // For example, an app name of "My Norlavo" gives the file name "my norlavo.db".
    String database = name + ".db";
    if (database == null || database.trim().length() == 0) {
      throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }
    RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
    RoomDatabase.JournalMode writeAheadLogging = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
    // ArchTaskExecutor's IO executor, handed to the configuration in both of its executor slots.
    Executor executor = ArchTaskExecutor.getIOThreadExecutor();
    FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
    // A null system service also falls back to TRUNCATE, the same as a low-RAM device.
    ActivityManager activityManager;
    // Write-ahead logging unless the device reports low RAM
    DatabaseConfiguration configuration = new DatabaseConfiguration(context, database, openHelperFactory, migrations, null, false,
        (activityManager = (ActivityManager) context.getSystemService("activity")) != null
        && !activityManager.isLowRamDevice() ? writeAheadLogging : RoomDatabase.JournalMode.TRUNCATE, executor, executor, false, false, true,
        null, null, null);
    // Builds the simple name of the generated class by cutting off the package prefix and its dot,
    // turning remaining dots into underscores and appending _Impl. For a.b.AppRoomDatabase that
    // gives AppRoomDatabase_Impl, which is then loaded as a.b.AppRoomDatabase_Impl. A nested
    // a.b.Outer.Inner would give Outer_Inner_Impl.
    String fullPackage = AppRoomDatabase.class.getPackage().getName();
    String canonicalName = AppRoomDatabase.class.getCanonicalName();
    boolean empty = fullPackage.isEmpty();
    boolean writeAheadLoggingEnabled = true;
    String postPackageName = (!empty ? canonicalName.substring(fullPackage.length() + 1) : canonicalName).replace('.', '_')
        + "_Impl";
    Object instance;
    try {
      // Loads the generated class and calls its no-argument constructor; each of the three
      // failures becomes an unchecked RuntimeException naming the database class.
      instance = Class.forName(fullPackage.isEmpty() ? postPackageName : fullPackage + "." + postPackageName).newInstance();
    } catch (ClassNotFoundException e) {
      throw new RuntimeException(new StringBuilder("cannot find implementation for ")
          .append(AppRoomDatabase.class.getCanonicalName()).append(". ").append(postPackageName)
          .append(" does not exist").toString());
    } catch (IllegalAccessException e) {
      throw new RuntimeException(new StringBuilder("Cannot access the constructor")
          .append(AppRoomDatabase.class.getCanonicalName()).toString());
    } catch (InstantiationException e) {
      throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
          .append(AppRoomDatabase.class.getCanonicalName()).toString());
    }
    // The loaded object is a RoomDatabase, so init can be called on it before it is returned as
    // AppRoomDatabase.
    RoomDatabase roomDatabase = (RoomDatabase) instance;
    // init() creates the open helper and takes the executors, the journal mode and the
    // main-thread setting from the configuration.
    roomDatabase.init(configuration);
    // The flag turns false whenever configuration.journalMode is not WRITE_AHEAD_LOGGING, for example on a
    // low-RAM device. init() gives the same value to the open helper and to roomDatabase.
    if (configuration.journalMode != writeAheadLogging) {
      writeAheadLoggingEnabled = false;
    }
    new ArrayDeque<>();
    Intrinsics.checkNotNullExpressionValue(roomDatabase, "Room.databaseBuilder(\n  \u2026on()\n            .build()");
    return (AppRoomDatabase) roomDatabase;
  }
}
