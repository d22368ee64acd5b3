/*
 * Navigation direction tied to action_passwordEmailConfirmFragment_to_passwordResetFragment,
 * carrying an email and a code. The navigation component uses getActionId to choose the graph
 * action and getArguments for the destination's arguments. equals and hashCode compare both
 * strings.
 */
package app.password.nav;

import android.os.Bundle;

import com.sydatix.norlavo.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDirections;

public final class PasswordEmailConfirmToResetAction implements NavDirections {
  public final String email;
  public final String code;

  public PasswordEmailConfirmToResetAction(String email,
      String code) {
    // Both values must be non-null. They are stored as given, with no trimming or format check.
    Intrinsics.checkNotNullParameter(email, "email");
    Intrinsics.checkNotNullParameter(code, "code");
    this.email = email;
    this.code = code;
  }

  @Override
  public Bundle getArguments() {
    // Builds a fresh Bundle on every call under the keys email and code. The destination must read
    // these same key names.
    Bundle result = new Bundle();
    result.putString("email", this.email);
    result.putString("code", this.code);
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.action_passwordEmailConfirmFragment_to_passwordResetFragment;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof PasswordEmailConfirmToResetAction) {
        PasswordEmailConfirmToResetAction other = (PasswordEmailConfirmToResetAction) o;
        if (Intrinsics.areEqual(this.email, other.email) && Intrinsics.areEqual(this.code, other.code)) {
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
    // The hash is email.hashCode() * 31 + code.hashCode(), so swapping the two values usually
    // changes the result.
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.code;
    return result + (value != null ? value.hashCode() : 0);
  }

  @Override
  public String toString() {
    // The label uses the graph action's name rather than this class's name.
    return "ActionPasswordEmailConfirmFragmentToPasswordResetFragment" + "(email="
        + this.email + ", code=" + this.code + ")";
  }
}
