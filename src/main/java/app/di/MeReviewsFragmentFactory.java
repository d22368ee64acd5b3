/*
 * Koin definition for MeReviewsFragment that performs no casts, null checks or scope lookups, so
 * null arguments are accepted too.
 */
package app.di;

import app.ui.me.MeReviewsFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MeReviewsFragmentFactory extends Lambda implements Function2 {
    public static final MeReviewsFragmentFactory INSTANCE = new MeReviewsFragmentFactory();

    public MeReviewsFragmentFactory() {
        // Arity 2 matches the receiver and parameters slots.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        // Ignores both arguments and creates a fresh MeReviewsFragment on each resolution.
        return new MeReviewsFragment();
    }
}
