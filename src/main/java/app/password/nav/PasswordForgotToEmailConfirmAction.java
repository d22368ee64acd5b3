/*
 * Navigation direction tied to action_passwordForgotFragment_to_passwordEmailConfirmFragment,
 * carrying one email string. getActionId selects the graph action and getArguments packs the
 * email. Equality and hashing depend only on that string.
 */
package app.password.nav;

import android.os.Bundle;

import com.sydatix.norlavo.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDirections;

public final class PasswordForgotToEmailConfirmAction implements NavDirections {
  public final String email;

  public PasswordForgotToEmailConfirmAction(String email) {
    // email must be non-null and is kept exactly as passed.
    Intrinsics.checkNotNullParameter(email, "email");
    this.email = email;
  }

  @Override
  public Bundle getArguments() {
    // Builds a new Bundle on each call under the key email, which the destination must read by
    // that name.
    Bundle result = new Bundle();
    result.putString("email", this.email);
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.action_passwordForgotFragment_to_passwordEmailConfirmFragment;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof PasswordForgotToEmailConfirmAction) {
        PasswordForgotToEmailConfirmAction other = (PasswordForgotToEmailConfirmAction) o;
        if (Intrinsics.areEqual(this.email, other.email)) {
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
    String value = this.email;
    // Returns the email's own hash, which agrees with equals comparing only email.
    return value != null ? value.hashCode() : 0;
  }

  @Override
  public String toString() {
    // The label names the graph action, not this class.
    return "ActionPasswordForgotFragmentToPasswordEmailConfirmFragment" + "(email="
        + this.email + ")";
  }
}
