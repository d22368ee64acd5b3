package app.di;

import app.ui.me.MeReviewsFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TabFragmentDefinition extends Lambda implements Function2 {
    public static final TabFragmentDefinition INSTANCE = new TabFragmentDefinition();

    public TabFragmentDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object it) {
        // Ignores both arguments and creates a fresh MeReviewsFragment on each resolution.
        return new MeReviewsFragment();
    }
}
