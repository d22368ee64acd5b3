package app.database.dao;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.sydatix.norlavo.database.AppRoomDatabase;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.concurrent.Executor;

// Koin definition that builds the app's Room database
public final class AppDatabaseFactory extends g.x.c.j_2 implements g.x.b.p_2 {
  public static final AppDatabaseFactory INSTANCE = new AppDatabaseFactory();
  
  public AppDatabaseFactory() {
    super(2);
  }
  
  /**
   * Resolves the Application, derives the file name and picks the journal mode. It then creates
   * the generated AppRoomDatabase implementation by reflection.
   */
  @Override
  public Object s(Object o, Object o1) {
    r.b.c.p.a $receiver = (r.b.c.p.a) o;
    r.b.c.m.a it = (r.b.c.m.a) o1;
    g.x.c.i.e($receiver, "$receiver");
    g.x.c.i.e(it, "it");
    g.x.c.i.f($receiver, "$this$androidApplication");
    Context context;
    try {
      context = (Application) $receiver.a(g.x.c.t_2.a(Application.class), null, null);
    } catch (Exception e) {
      // Any exception from the Application lookup ends here with this setup message.
      throw new r.b.a.a.a("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.");
    }
    g.x.c.i.e(context, "context");
    String str = context.getString(com.sydatix.norlavo.R.string.app_name);
    g.x.c.i.d(str, "context.getString(R.string.app_name)");
    // Locale.ENGLISH keeps the lowercased file name the same on every device locale. Under a
    // Turkish locale, "I" would otherwise become a dotless i.
    Locale locale = Locale.ENGLISH;
    g.x.c.i.d(locale, "Locale.ENGLISH");
    String name = str.toLowerCase(locale);
    g.x.c.i.d(name, "(this as java.lang.String).toLowerCase(locale)");
    // For example, an app name of "My Norlavo" gives the file name "my norlavo.db".
    String database = name + ".db";
    if (database == null || database.trim().length() == 0) {
      throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }
    m.u.f.c migrations = new m.u.f.c();
    m.u.f.b writeAheadLogging = m.u.f.b.WRITE_AHEAD_LOGGING;
    Executor executor = m.c.a.a.a.d;
    m.w.a.f.d openHelperFactory = new m.w.a.f.d();
    ActivityManager activityManager;
    // Write-ahead logging unless the device reports low RAM
    m.u.a configuration = new m.u.a(context, database, openHelperFactory, migrations, null, false,
        (activityManager = (ActivityManager) context.getSystemService("activity")) != null
        && !activityManager.isLowRamDevice() ? writeAheadLogging : m.u.f.b.TRUNCATE, executor, executor, false, false, true,
        null, null, null);
    String fullPackage = AppRoomDatabase.class.getPackage().getName();
    String name2 = AppRoomDatabase.class.getCanonicalName();
    boolean empty = fullPackage.isEmpty();
    boolean writeAheadLoggingEnabled = true;
    // Builds the implementation class name: the package is stripped, remaining dots become
    // underscores, then "_Impl" is appended. A nested Outer.Db maps to "Outer_Db_Impl".
    String postPackageName = (!empty ? name2.substring(fullPackage.length() + 1) : name2).replace('.', '_')
        + "_Impl";
    Object instance;
    try {
      // The class needs an accessible no-argument constructor. Each reflective failure below is
      // rethrown as a RuntimeException naming AppRoomDatabase.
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
    m.u.f roomDatabase = (m.u.f) instance;
    m.w.a.c openHelper = roomDatabase.f(configuration);
    roomDatabase.c_3 = openHelper;
    if (openHelper instanceof m.u.i) {
      ((m.u.i) openHelper).f = configuration;
    }
    // The flag turns false whenever configuration.e is not WRITE_AHEAD_LOGGING, for example on a
    // low-RAM device. The same value then goes to openHelper.a and roomDatabase.f.
    if (configuration.e != writeAheadLogging) {
      writeAheadLoggingEnabled = false;
    }
    openHelper.a(writeAheadLoggingEnabled);
    roomDatabase.g = null;
    roomDatabase.b = configuration.f;
    new ArrayDeque<>();
    roomDatabase.e_4 = false;
    roomDatabase.f = writeAheadLoggingEnabled;
    g.x.c.i.d(roomDatabase, "Room.databaseBuilder(\n  \u2026on()\n            .build()");
    return (AppRoomDatabase) roomDatabase;
  }
}
