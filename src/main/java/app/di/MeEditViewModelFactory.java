package app.di;

import app.database.dao.ApplicationRepository;
import app.database.dao.EnglishAutofillFieldDaoHolder;
import app.database.dao.FleetAutofillFieldHolder;
import app.database.dao.PositionAutofillFieldRepository;
import app.database.dao.NorlavoStore;
import app.network.auth.NorlavoApiClient;
import app.norlavo.client.ui.me.MeEditViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r.b.c.p.a;

public final class MeEditViewModelFactory extends Lambda implements Function2<a, r.b.c.m.a, MeEditViewModel> {
    public static final MeEditViewModelFactory INSTANCE = new MeEditViewModelFactory();

    public MeEditViewModelFactory() {
        super(2);
    }

    @Override
    public MeEditViewModel invoke(a scope, r.b.c.m.a parameters) {
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parameters, "it");
        return new MeEditViewModel((NorlavoApiClient) scope.a(g.x.c.t_2.a(NorlavoApiClient.class), null, null), (NorlavoStore) scope.a(g.x.c.t_2.a(NorlavoStore.class), null, null), (EnglishAutofillFieldDaoHolder) scope.a(g.x.c.t_2.a(EnglishAutofillFieldDaoHolder.class), null, null), (PositionAutofillFieldRepository) scope.a(g.x.c.t_2.a(PositionAutofillFieldRepository.class), null, null), (FleetAutofillFieldHolder) scope.a(g.x.c.t_2.a(FleetAutofillFieldHolder.class), null, null), (ApplicationRepository) scope.a(g.x.c.t_2.a(ApplicationRepository.class), null, null));
    }
}
