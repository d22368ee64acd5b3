/*
 * Navigation action from the me screen to the certificates image screen, carrying one non-null
 * certificate string. getArguments packs the string into a Bundle under the "certificate" key,
 * which is the key CertificatesImageFragmentArgs.fromBundle reads, and getActionId names the
 * navigation action to run. Equality and hash depend only on the string.
 */
package app.ui.me;

import android.os.Bundle;

import com.sydatix.norlavo.R;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionMeFragmentToCertificatesImageFragment implements NavDirections {
    public final String certificate;

    public ActionMeFragmentToCertificatesImageFragment(String certificate) {
        // Null is rejected here, so the bundle never carries a null certificate, which fromBundle
        // would refuse.
        Intrinsics.checkNotNullParameter(certificate, "certificate");
        this.certificate = certificate;
    }

    @Override
    public Bundle getArguments() {
        // Each call builds a new Bundle, so changing one result never affects a later call.
        Bundle bundle = new Bundle();
        bundle.putString("certificate", this.certificate);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_meFragment_to_certificatesImageFragment;
    }

    @Override
    public String toString() {
        return "ActionMeFragmentToCertificatesImageFragment(certificate=" + this.certificate + ")";
    }

    @Override
    public int hashCode() {
        String certificate = this.certificate;
        // The 0 branch is never reached, because the constructor rejects null.
        return certificate != null ? certificate.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal; otherwise only another action with an equal certificate
        // string matches.
        if (this != o) {
            if (o instanceof ActionMeFragmentToCertificatesImageFragment) {
                ActionMeFragmentToCertificatesImageFragment
                        other = (ActionMeFragmentToCertificatesImageFragment)o;
                if (Intrinsics.areEqual(this.certificate, other.certificate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
