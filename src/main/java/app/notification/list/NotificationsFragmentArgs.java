/*
 * Holds the navigation arguments for the notifications screen: one long named notification.
 * fromBundle reads it from a Bundle, and equals, hashCode and toString work on that single number.
 */
package app.notification.list;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class NotificationsFragmentArgs implements NavArgs {
  public final long notification;

  public static final NotificationsFragmentArgs fromBundle(
      Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Sets the bundle's class loader to this class's loader before any value is read.
    bundle.setClassLoader(NotificationsFragmentArgs.class.getClassLoader());
    long notification;
    // The argument is optional. A missing key yields 0L, the same value the no-argument
    // constructor uses.
    if (bundle.containsKey("notification")) {
      notification = bundle.getLong("notification");
    } else {
      notification = 0L;
    }

    return new NotificationsFragmentArgs(notification);
  }

  public NotificationsFragmentArgs() {
    this(0L);
  }

  public NotificationsFragmentArgs(long notification) {
    this.notification = notification;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof NotificationsFragmentArgs) {
        NotificationsFragmentArgs other = (NotificationsFragmentArgs) o;
        if (this.notification == other.notification) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Long.hashCode XORs the high and low 32 bits; for example, 5 hashes to 5. This matches
    // equals, which compares only this field.
    return Long.hashCode(this.notification);
  }

  @Override
  public String toString() {
    return "NotificationsFragmentArgs(notification="
        + this.notification + ')';
  }
}
