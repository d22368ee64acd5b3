package app.di;

import app.ui.application.education.ApplicationPhotoFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r.b.c.p.a;

public final class ApplicationViewModelFactory extends Lambda implements Function2<a, r.b.c.m.a, ApplicationPhotoFragment> {
    public static final ApplicationViewModelFactory INSTANCE = new ApplicationViewModelFactory();

    public ApplicationViewModelFactory() {
        super(2);
    }

    @Override
    public ApplicationPhotoFragment invoke(a scope, r.b.c.m.a parameters) {
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parameters, "it");
        return new ApplicationPhotoFragment();
    }
}
