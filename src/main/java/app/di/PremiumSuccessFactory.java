package app.di;

import app.ui.me.MeViewModel;

import com.sydatix.norlavo.ui.me.premium.PremiumSuccessFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r.b.c.p.a;

public final class PremiumSuccessFactory extends Lambda implements Function2<a, r.b.c.m.a, PremiumSuccessFragment> {
    public static final PremiumSuccessFactory INSTANCE = new PremiumSuccessFactory();

    public PremiumSuccessFactory() {
        super(2);
    }

    @Override
    public PremiumSuccessFragment invoke(a scope, r.b.c.m.a parameters) {
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parameters, "it");
        return new PremiumSuccessFragment((MeViewModel) scope.a(g.x.c.t_2.a(MeViewModel.class), null, null));
    }
}
