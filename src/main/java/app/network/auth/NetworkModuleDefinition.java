package app.network.auth;

import app.ui.common.TokenStorage;

import g.s_2;
import g.u.p_2;
import g.x.b.l_2;
import g.x.c.i;
import g.x.c.j_2;
import g.x.c.t_2;

/**
 * Definition of network dependencies module.
 */
public final class NetworkModuleDefinition extends j_2 implements l_2 {
    public static final NetworkModuleDefinition instance = new NetworkModuleDefinition();

    /**
     * Registers the token storage and the api client as singletons.
     */
    @Override
    public Object x(final Object receiver) {
        final r.b.c.l.a module = (r.b.c.l.a) receiver;
        i.e(module, "$receiver");
        final TokenManagerDefinition tokenDefinition = TokenManagerDefinition.instance;
        final r.b.c.p.b tokenScope = module.a;
        final r.b.c.h.d tokenOptions = module.a(false, false);
        final p_2 emptyList = p_2.f;
        final r.b.c.h.c kind;
        // TokenStorage is registered with kind Single, no qualifier and no secondary types. The
        // kind is captured here and reused below.
        r.b.c.p.b.a(tokenScope, new r.b.c.h.a<>(tokenScope, t_2.a(TokenStorage.class), null, tokenDefinition,
                kind = r.b.c.h.c.Single, emptyList, tokenOptions, null, null, 384), false, 2);
        final ApiClientDefinition clientDefinition = ApiClientDefinition.instance;
        final r.b.c.p.b clientScope = module.a;
        final r.b.c.h.d clientOptions = module.a(false, false);
        // NorlavoApiClient gets the same Single kind and its own fresh options, so both bindings
        // are registered in the same way.
        r.b.c.p.b.a(clientScope, new r.b.c.h.a<>(clientScope, t_2.a(NorlavoApiClient.class), null, clientDefinition,
                kind, emptyList, clientOptions, null, null, 384), false, 2);
        return s_2.a;
    }

    /**
     * Default initializer.
     */
    public NetworkModuleDefinition() {
        super(1);
    }
}
