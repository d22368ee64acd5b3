/*
 * Typed holder for the two string arguments of the password reset destination: fromBundle reads
 * them from a navigation Bundle, and the constructor rejects nulls, so both final fields are
 * always non-null once an instance exists.
 */
package app.feature.password;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Arguments of the reset screen, under the keys "email" and "code" that
 * PasswordEmailConfirmToResetAction writes.
 */
public final class PasswordResetArgs implements NavArgs {
  public final String email;
  public final String code;

  public PasswordResetArgs(String email, String code) {
    Intrinsics.checkNotNullParameter(email, "email");
    Intrinsics.checkNotNullParameter(code, "code");
    this.email = email;
    this.code = code;
  }

  /**
   * Called by navArgs(). A missing or null "email" or "code" throws IllegalArgumentException.
   */
  public static PasswordResetArgs fromBundle(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Sets this class's loader on the bundle before reading, so any parcelled values in it are
    // unpacked with the app's classes.
    bundle.setClassLoader(PasswordResetArgs.class.getClassLoader());
    String email = bundle.getString("email");
    String code = bundle.getString("code");
    // For example, a bundle holding only "email" throws here, before the constructor's own checks
    // run.
    if (email == null || code == null) {
      throw new IllegalArgumentException("Required arguments \"email\" and \"code\" are missing or null.");
    }
    return new PasswordResetArgs(email, code);
  }
}
