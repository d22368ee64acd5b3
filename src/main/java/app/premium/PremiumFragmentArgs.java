/*
 * Holds the single non-null "premium" string argument for a navigation destination. It is built
 * either directly or from a Bundle through fromBundle, which checks that the key exists and that
 * its value is not null before constructing, and throws IllegalArgumentException otherwise. equals
 * and hashCode look only at that string, so two instances carrying the same value compare equal.
 */
package app.premium;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.ApiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumFragmentArgs implements NavArgs {
    public final String premium;

    public PremiumFragmentArgs(String premium) {
        Intrinsics.checkNotNullParameter(premium, "premium");
        this.premium = premium;
    }

    /**
     * The key is checked before the value, so the two failures give different messages. A bundle
     * with no "premium" key throws the missing-argument message, and a bundle mapping "premium" to
     * null throws the non-null message.
     */
    public static final PremiumFragmentArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        bundle.setClassLoader(PremiumFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("premium")) {
            String premium = bundle.getString("premium");
            if (premium != null) {
                return new PremiumFragmentArgs(premium);
            }
            throw new IllegalArgumentException("Argument \"premium\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"premium\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PremiumFragmentArgs) && Intrinsics.areEqual(this.premium, ((PremiumFragmentArgs) obj).premium);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String premium = this.premium;
        if (premium != null) {
            return premium.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return ApiUtils.appendAndBuild(ApiUtils.newBuilder("PremiumFragmentArgs(premium="), this.premium, ")");
    }
}
