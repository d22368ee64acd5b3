/*
 * Carries the one required navigation argument, the e-mail address, into the confirmation screen.
 * fromBundle rebuilds it from the Bundle that navigation hands over, and the constructor rejects a
 * null address.
 */
package app.password.nav;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.Intrinsics;

/**
 * Arguments of the e-mail confirmation screen: the address the reset code was sent to, under the
 * key "email" that PasswordForgotToEmailConfirmAction writes.
 */
public final class EmailArgs implements NavArgs {
  public final String email;

  public EmailArgs(String email) {
    Intrinsics.checkNotNullParameter(email, "email");
    this.email = email;
  }

  /**
   * Called by navArgs(). A missing or null "email" throws IllegalArgumentException.
   */
  public static EmailArgs fromBundle(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Setting the class loader first lets the Bundle unmarshal its contents with this app's
    // classes when it is read after being restored.
    bundle.setClassLoader(EmailArgs.class.getClassLoader());
    String email = bundle.getString("email");
    if (email == null) {
      throw new IllegalArgumentException("Required argument \"email\" is missing or null.");
    }
    return new EmailArgs(email);
  }
}
