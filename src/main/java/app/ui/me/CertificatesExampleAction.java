/*
 * Navigation action from the me screen to the certificates example screen that carries one string
 * argument. getArguments packs the example string under the key "example", and getActionId
 * supplies the action resource the navigator follows. equals, hashCode and toString all derive
 * from that single field, so two actions with the same example compare equal.
 */
package app.ui.me;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.sydatix.norlavo.R;

import kotlin.jvm.internal.Intrinsics;

public final class CertificatesExampleAction implements NavDirections {
    public final String example;

    public CertificatesExampleAction(String example) {
        this.example = example;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A null example is still put under the key as a null entry rather than left out.
        bundle.putString("example", this.example);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_meFragment_to_certificatesExampleFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CertificatesExampleAction) {
                // areEqual is null-safe, so two actions whose examples are both null count as
                // equal.
                if (Intrinsics.areEqual(this.example, ((CertificatesExampleAction) obj).example)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String example = this.example;
        // A null example hashes to 0, which stays consistent with equals treating two nulls as
        // equal.
        if (example != null) {
            return example.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionMeFragmentToCertificatesExampleFragment(example=");
        sb.append(this.example);
        sb.append(")");
        return sb.toString();
    }
}
