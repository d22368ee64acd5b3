/*
 * Holds the one required "example" navigation argument for the certificates example screen and
 * rebuilds it from a Bundle. fromBundle throws IllegalArgumentException when the key is missing or
 * maps to null, and the constructor rejects null, so every instance carries a non-null string.
 * Equality, hash and toString depend only on that string.
 */
package app.certificate.edit;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class CertificatesExampleFragmentArgs implements NavArgs {
    public final String example;

    public static final CertificatesExampleFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader first means any parcelled values in the bundle are unmarshalled
        // with this class's loader.
        bundle.setClassLoader(CertificatesExampleFragmentArgs.class.getClassLoader());
        // containsKey tells a missing key apart from a key stored with a null value, and each case
        // throws with its own message.
        if (bundle.containsKey("example")) {
            String example = bundle.getString("example");
            if (example == null) {
                throw new IllegalArgumentException("Argument \"example\" is marked as non-null but was passed a null value.");
            } else {
                return new CertificatesExampleFragmentArgs(example);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"example\" is missing and does not have an android:defaultValue");
        }
    }

    public CertificatesExampleFragmentArgs(String example) {
        Intrinsics.checkNotNullParameter(example, "example");
        this.example = example;
    }

    @Override
    public String toString() {
        return "CertificatesExampleFragmentArgs(example=" + this.example + ")";
    }

    @Override
    public int hashCode() {
        String example = this.example;
        // The null branch is never taken for instances built through the constructor, because it
        // rejects null.
        return example != null ? example.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference counts as equal at once; otherwise only another instance with an
        // equal example string matches.
        if (this != o) {
            if (o instanceof CertificatesExampleFragmentArgs) {
                CertificatesExampleFragmentArgs before = (CertificatesExampleFragmentArgs)o;
                if (Intrinsics.areEqual(this.example, before.example)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
