/*
 * Holds the navigation arguments for the vacancy screen: one required non-null string. fromBundle
 * turns a Bundle into an instance and rejects both a missing key and a null value. Equality,
 * hashing and printing go by that string.
 */
package app.vacancy.nav;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavArgs;

public final class VacancyFragmentArgs implements NavArgs {
  public final String vacancy;

  public static final VacancyFragmentArgs fromBundle(
      final Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // Sets the bundle's class loader to this class's loader before any read.
    bundle.setClassLoader(VacancyFragmentArgs.class.getClassLoader());
    String vacancy;
    // Two separate failures are possible: the key is present but holds null, or the key is absent.
    // Both throw IllegalArgumentException, because there is no default to fall back to.
    if (bundle.containsKey("vacancy")) {
      vacancy = bundle.getString("vacancy");
      if (vacancy == null) {
        throw new IllegalArgumentException(
            "Argument \"vacancy\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"vacancy\" is missing and does "
          + "not have an android:defaultValue");
    }
    return new VacancyFragmentArgs(vacancy);
  }

  public VacancyFragmentArgs(final String vacancy) {
    // Direct construction enforces the same non-null rule as fromBundle.
    Intrinsics.checkNotNullParameter(vacancy, "vacancy");
    this.vacancy = vacancy;
  }

  @Override
  public boolean equals(final Object o) {
    if (this != o) {
      if (o instanceof VacancyFragmentArgs) {
        VacancyFragmentArgs other = (VacancyFragmentArgs) o;
        if (Intrinsics.areEqual(vacancy, other.vacancy)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the string's hash, consistent with equals comparing only vacancy.
    return vacancy != null ? vacancy.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "VacancyFragmentArgs(vacancy=" + vacancy + ")";
  }
}
