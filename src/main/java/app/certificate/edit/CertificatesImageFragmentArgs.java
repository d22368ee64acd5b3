/*
 * Holds the one required "certificate" navigation argument for the certificates image screen and
 * rebuilds it from a Bundle. fromBundle throws IllegalArgumentException when the key is missing or
 * maps to null, and the constructor rejects null, so every instance carries a non-null string.
 * This key matches the one ActionMeFragmentToCertificatesImageFragment writes, and equality and
 * hash depend only on the string.
 */
package app.certificate.edit;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import kotlin.jvm.internal.Intrinsics;

public final class CertificatesImageFragmentArgs implements NavArgs {
    public final String certificate;

    public static final CertificatesImageFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Setting the class loader first means any parcelled values in the bundle are unmarshalled
        // with this class's loader.
        bundle.setClassLoader(CertificatesImageFragmentArgs.class.getClassLoader());
        // A missing key and a key stored with a null value are rejected separately, each with its
        // own message.
        if (bundle.containsKey("certificate")) {
            String certificate = bundle.getString("certificate");
            if (certificate == null) {
                throw new IllegalArgumentException("Argument \"certificate\" is marked as non-null but was passed a null value.");
            } else {
                return new CertificatesImageFragmentArgs(certificate);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"certificate\" is missing and does not have an android:defaultValue");
        }
    }

    public CertificatesImageFragmentArgs(String certificate) {
        Intrinsics.checkNotNullParameter(certificate, "certificate");
        this.certificate = certificate;
    }

    @Override
    public String toString() {
        return "CertificatesImageFragmentArgs(certificate=" + this.certificate + ")";
    }

    @Override
    public int hashCode() {
        String certificate = this.certificate;
        // The 0 branch is never reached through the constructor, which rejects null.
        return certificate != null ? certificate.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal; otherwise only another instance with an equal certificate
        // string matches.
        if (this != o) {
            if (o instanceof CertificatesImageFragmentArgs) {
                CertificatesImageFragmentArgs before = (CertificatesImageFragmentArgs)o;
                if (Intrinsics.areEqual(this.certificate, before.certificate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
