package app.di;

import app.ui.application.education.ApplicationPhysicalStateFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r.b.c.p.a;

public final class OrderViewModelFactory extends Lambda implements Function2<a, r.b.c.m.a, ApplicationPhysicalStateFragment> {
    public static final OrderViewModelFactory INSTANCE = new OrderViewModelFactory();

    public OrderViewModelFactory() {
        super(2);
    }

    @Override
    public ApplicationPhysicalStateFragment invoke(a scope, r.b.c.m.a parameters) {
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parameters, "it");
        return new ApplicationPhysicalStateFragment();
    }
}
