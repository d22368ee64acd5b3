package app.di;

import app.database.dao.ApplicationEducationRepository;
import app.database.dao.ApplicationRepository;
import app.database.dao.EnglishAutofillFieldDaoHolder;
import app.database.dao.FleetAutofillFieldHolder;
import app.database.dao.PositionAutofillFieldRepository;
import app.database.dao.PositionCertificatesRepository;
import app.database.dao.PremiumRepository;
import app.database.dao.NorlavoStore;
import app.database.dao.ServiceDaoHolder;
import app.network.auth.NorlavoApiClient;
import app.ui.me.MeViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import r.b.c.p.a;

public final class MeViewModelFactory extends Lambda implements Function2<a, r.b.c.m.a, MeViewModel> {
    public static final MeViewModelFactory INSTANCE = new MeViewModelFactory();

    public MeViewModelFactory() {
        super(2);
    }

    @Override
    public MeViewModel invoke(a scope, r.b.c.m.a parameters) {
        g.x.c.i.e(scope, "$receiver");
        g.x.c.i.e(parameters, "it");
        return new MeViewModel((NorlavoApiClient) scope.a(g.x.c.t_2.a(NorlavoApiClient.class), null, null), (NorlavoStore) scope.a(g.x.c.t_2.a(NorlavoStore.class), null, null), (PositionAutofillFieldRepository) scope.a(g.x.c.t_2.a(PositionAutofillFieldRepository.class), null, null), (FleetAutofillFieldHolder) scope.a(g.x.c.t_2.a(FleetAutofillFieldHolder.class), null, null), (EnglishAutofillFieldDaoHolder) scope.a(g.x.c.t_2.a(EnglishAutofillFieldDaoHolder.class), null, null), (PositionCertificatesRepository) scope.a(g.x.c.t_2.a(PositionCertificatesRepository.class), null, null), (ApplicationRepository) scope.a(g.x.c.t_2.a(ApplicationRepository.class), null, null), (ApplicationEducationRepository) scope.a(g.x.c.t_2.a(ApplicationEducationRepository.class), null, null), (PremiumRepository) scope.a(g.x.c.t_2.a(PremiumRepository.class), null, null), (ServiceDaoHolder) scope.a(g.x.c.t_2.a(ServiceDaoHolder.class), null, null));
    }
}
