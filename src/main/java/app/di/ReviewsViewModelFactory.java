package app.di;

import app.ui.me.ApplicationFragment2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r.b.c.p.a;

public final class ReviewsViewModelFactory extends Lambda implements Function2<a, r.b.c.m.a, ApplicationFragment2> {
    public static final ReviewsViewModelFactory INSTANCE = new ReviewsViewModelFactory();

    public ReviewsViewModelFactory() {
        super(2);
    }

    @Override
    public ApplicationFragment2 invoke(a scope, r.b.c.m.a parameters) {
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parameters, "it");
        return new ApplicationFragment2();
    }
}
