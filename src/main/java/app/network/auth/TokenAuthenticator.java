package app.network.auth;

import com.sydatix.norlavo.network.data.ApiError;
import com.sydatix.norlavo.network.data.Refresh;
import com.sydatix.norlavo.network.response.LoginResponse;

import app.ui.common.DefaultInstance;
import app.ui.common.TokenRefreshEvent;
import app.ui.common.TokenStorage;

import g.x.c.i;

import java.io.IOException;

import p.c0;
import p.h0;
import p.k0;

import s.e0;

/**
 * Token authenticator.
 */
public final class TokenAuthenticator implements p.f {

    /**
     * TokenManager instance.
     */
    public final TokenStorage tokenManager = (TokenStorage) r.b.e.a.a(TokenStorage.class,
            null, null, 6);

    /**
     * Refreshes the tokens when a request fails with 401.
     */
    @Override
    public c0 a(final k0 route, final h0 response) throws IOException {
        i.e(response, "response");
        t.a.a.a("authenticate here get resp: " + response.f);
        final int respCode = response.h;
        // Only 401 responses are handled. Any other status returns null, and no retry request is
        // built.
        if (respCode != 401) {
            return null;
        }
        final var restError =
                e.b.a.a.a.r(response.l, "response.body()!!.string()", "errorBody");
        final e.d.c.k gson = e.b.a.a.a.m();
        t.a.a.c("ApiErrorUtil")
                .b("error body: %s", restError);
        final var error = gson.b(restError, ApiError.class);
        final var errorMessage = error.getMessage();
        t.a.a.c.b(e.b.a.a.a.h("access token exp err: ", errorMessage), new Object[0]);
        // Only a token_expired message starts a refresh. Any other 401 falls through, posts
        // DefaultInstance and returns null.
        if (i.a("token_expired", errorMessage)) {
            r.a.a.c.b().f(new TokenRefreshEvent(true));
            t.a.a.c.b("going reset tokens");
            final var refreshToken =
                    this.tokenManager.getRefreshToken().getToken();
            final var refresh = new Refresh(refreshToken);
            // The refresh goes through a newly built NorlavoApiClient. That client also carries a
            // TokenAuthenticator.
            final var newClient = new NorlavoApiClient();
            final e0 refreshResponse = newClient.apiService
                    .refresh(refresh).h();
            final var respCode2 = refreshResponse.a.h;
            // Both the 200 status and refreshResponse.a() must hold before the body is read as
            // LoginResponse. Otherwise the false event is posted and DefaultInstance follows.
            if ((respCode2 == 200) && (refreshResponse.a())) {
                final LoginResponse authResponse = (LoginResponse) refreshResponse.b;
                // Store the new token pair before retrying the request.
                this.tokenManager.saveAccessToken(authResponse.getAccessToken());
                this.tokenManager.saveRefreshToken(authResponse.getRefreshToken(),
                        authResponse.getRefreshTokenExpireAt());
                t.a.a.a("tokens reset");
                final var accessToken = authResponse.getAccessToken();
                r.a.a.c.b().f(new TokenRefreshEvent(false));
                // An empty new access token returns null. The tokens are still saved and the false
                // event is still posted.
                if (accessToken.length() > 0) {
                    final var newAccessToken =
                            e.b.a.a.a.h("Bearer ", accessToken);
                    // The retry copies the failed request and sets Authorization to the new Bearer
                    // value. A successful retry returns before DefaultInstance is posted.
                    final c0.a builder = new c0.a(response.f);
                    builder.b("Authorization", newAccessToken);
                    final var request = builder.a();
                    return request;
                }
                return null;
            } else {
                r.a.a.c.b().f(new TokenRefreshEvent(false));
            }
        }
        r.a.a.c.b().f(DefaultInstance.instance);
        return null;
    }
}
