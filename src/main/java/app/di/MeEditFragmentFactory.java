package app.di;

import app.norlavo.client.ui.me.MeEditViewModel;

import com.sydatix.norlavo.ui.me.MeEditFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r.b.c.p.a;

public final class MeEditFragmentFactory extends Lambda implements Function2<a, r.b.c.m.a, MeEditFragment> {
    public static final MeEditFragmentFactory INSTANCE = new MeEditFragmentFactory();

    public MeEditFragmentFactory() {
        super(2);
    }

    @Override
    public MeEditFragment invoke(a scope, r.b.c.m.a parameters) {
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parameters, "it");
        return new MeEditFragment((MeEditViewModel) scope.a(g.x.c.t_2.a(MeEditViewModel.class), null, null));
    }
}
