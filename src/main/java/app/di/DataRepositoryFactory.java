package app.di;

import app.ui.AppViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r.b.c.p.a;

public final class DataRepositoryFactory extends Lambda implements Function2<a, r.b.c.m.a, AppViewModel> {
    public static final DataRepositoryFactory INSTANCE = new DataRepositoryFactory();

    public DataRepositoryFactory() {
        super(2);
    }

    @Override
    public AppViewModel invoke(a scope, r.b.c.m.a parameters) {
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parameters, "it");
        return new AppViewModel();
    }
}
