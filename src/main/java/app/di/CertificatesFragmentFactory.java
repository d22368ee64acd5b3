/*
 * Koin definition that returns a new CertificatesFragment from its no-argument constructor; unlike
 * the checked factories, it casts and checks neither argument, so null arguments are accepted.
 */
package app.di;

import app.ui.me.CertificatesFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CertificatesFragmentFactory extends Lambda implements Function2 {
    public static final CertificatesFragmentFactory INSTANCE = new CertificatesFragmentFactory();

    public CertificatesFragmentFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        // Takes nothing from the scope, so every resolution yields a new fragment.
        return new CertificatesFragment();
    }
}
