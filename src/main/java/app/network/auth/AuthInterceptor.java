package app.network.auth;

import app.ui.common.TokenStorage;

import g.x.c.i;

import java.io.IOException;

import p.c0;
import p.h0;
import p.w;

/**
 * Auth http interceptor.
 */
public final class AuthInterceptor implements w {

    /**
     * TokenManager instance.
     */
    public final TokenStorage tokenManager = (TokenStorage) r.b.e.a.a(TokenStorage.class,
            null, null, 6);

    /**
     * Adds the bearer token and the user agent to outgoing requests.
     */
    @Override
    public h0 a(final w.a chain) throws IOException {
        i.e(chain, "chain");
        final p.m0.h.f realChain = (p.m0.h.f) chain;
        final c0 request = realChain.e_4;
        c0 updatedRequest;
        // Requests carrying a No-Authentication header get no token, only the User-Agent. The
        // marker header itself stays on the request.
        if (request.c_3.c("No-Authentication") == null) {
            final var token = this.tokenManager.getAccessToken();
            t.a.a.a("token: " + token);
            final String tokenValue = token == null ? null : token.getToken();
            // A missing or empty token leaves the request untouched, so it goes out without
            // Authorization and without the User-Agent value.
            if (tokenValue != null && tokenValue.length() != 0) {
                final c0.a builder = new c0.a(request);
                builder.c_3.a(
                        "Authorization",
                        "Bearer " + token.getToken());
                builder.b("User-Agent", "okhttp/3.14.7");
                updatedRequest = builder.a();
            } else {
                updatedRequest = request;
            }
        } else {
            final c0.a builder = new c0.a(request);
            builder.b("User-Agent", "okhttp/3.14.7");
            updatedRequest = builder.a();
        }

        var response = realChain.b(
                updatedRequest, realChain.b, realChain.c);
        i.d(response, "chain.proceed(request)");
        return response;
    }
}
