package app.di;

import com.sydatix.norlavo.ui.me.reviews.ReviewsImageFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r.b.c.p.a;

public final class ReviewsImageFactory extends Lambda implements Function2<a, r.b.c.m.a, ReviewsImageFragment> {
    public static final ReviewsImageFactory INSTANCE = new ReviewsImageFactory();

    public ReviewsImageFactory() {
        super(2);
    }

    @Override
    public ReviewsImageFragment invoke(a scope, r.b.c.m.a parameters) {
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parameters, "it");
        return new ReviewsImageFragment();
    }
}
