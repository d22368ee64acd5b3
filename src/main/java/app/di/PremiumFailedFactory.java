package app.di;

import app.ui.me.MeViewModel;

import com.sydatix.norlavo.ui.me.premium.PremiumFailedFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r.b.c.p.a;

public final class PremiumFailedFactory extends Lambda implements Function2<a, r.b.c.m.a, PremiumFailedFragment> {
    public static final PremiumFailedFactory INSTANCE = new PremiumFailedFactory();

    public PremiumFailedFactory() {
        super(2);
    }

    @Override
    public PremiumFailedFragment invoke(a scope, r.b.c.m.a parameters) {
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parameters, "it");
        return new PremiumFailedFragment((MeViewModel) scope.a(g.x.c.t_2.a(MeViewModel.class), null, null));
    }
}
