package app.di;

import app.ui.me.MeViewModel;

import com.sydatix.norlavo.ui.me.application.ApplicationFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r.b.c.p.a;

public final class ApplicationFragmentFactory extends Lambda implements Function2<a, r.b.c.m.a, ApplicationFragment> {
    public static final ApplicationFragmentFactory INSTANCE = new ApplicationFragmentFactory();

    public ApplicationFragmentFactory() {
        super(2);
    }

    @Override
    public ApplicationFragment invoke(a scope, r.b.c.m.a parameters) {
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parameters, "it");
        return new ApplicationFragment((MeViewModel) scope.a(g.x.c.t_2.a(MeViewModel.class), null, null));
    }
}
