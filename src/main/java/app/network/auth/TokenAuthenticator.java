package app.network.auth;

import com.sydatix.norlavo.network.data.ApiError;
import com.sydatix.norlavo.network.data.Refresh;
import com.sydatix.norlavo.network.response.LoginResponse;

import app.ui.common.UnauthorizedEvent;
import app.ui.common.TokenRefreshEvent;
import app.ui.common.TokenStorage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Token authenticator.
 */
public final class TokenAuthenticator implements Authenticator {

    /**
     * TokenStorage instance.
     */
    public final TokenStorage tokenStorage = (TokenStorage) KoinJavaComponent.get(TokenStorage.class,
            null, null);

    /**
     * Refreshes the tokens when a request fails with 401.
     */
    @Override
    public Request authenticate(final Route route, final Response response) throws IOException {
        Intrinsics.checkNotNullParameter(response, "response");
        Timber.d("authenticate here get resp: " + response.request());
        final int respCode = response.code();
        // Only 401 responses are handled, and not the refresh's own (its caller below handles a
        // refused refresh). Any other status returns null, and no retry request is built.
        if (respCode != 401 || response.request().url().encodedPath().endsWith("/auth/refresh")) {
            return null;
        }
        // peekBody leaves the 401 body unread, so the caller can still parse it when no retry
        // follows.
        final var restError =
                response.peekBody(Long.MAX_VALUE).string();
        final Gson gson = new Gson();
        Timber.tag("ApiErrorUtil")
                .d("error body: %s", restError);
        ApiError error = null;
        try {
            error = gson.fromJson(restError, ApiError.class);
        } catch (JsonParseException e) {
            // A body that isn't JSON (a gateway's page) counts, as an empty one, as any other 401.
        }
        final var errorMessage = error == null ? null : error.getMessage();
        Timber.d("access token exp err: " + errorMessage, new Object[0]);
        // Only a token_expired message, with a refresh token stored, starts a refresh. Any other 401
        // falls through, posts UnauthorizedEvent and returns null.
        if (Intrinsics.areEqual("token_expired", errorMessage) && this.tokenStorage.getRefreshToken() != null) {
            EventBus.getDefault().post(new TokenRefreshEvent(true));
            Timber.d("going reset tokens");
            final var refreshToken =
                    this.tokenStorage.getRefreshToken().getToken();
            final var refresh = new Refresh(refreshToken);
            // The refresh goes through a newly built NorlavoApiClient. That client also carries a
            // TokenAuthenticator.
            final var newClient = new NorlavoApiClient();
            final retrofit2.Response refreshResponse = newClient.apiService
                    .refresh(refresh).execute();
            final var refreshCode = refreshResponse.code();
            // Both the 200 status and refreshResponse.isSuccessful() must hold before the body is read as
            // LoginResponse. Otherwise the false event is posted and UnauthorizedEvent follows.
            if ((refreshCode == 200) && (refreshResponse.isSuccessful())) {
                final LoginResponse authResponse = (LoginResponse) refreshResponse.body();
                // Store the new token pair before retrying the request.
                this.tokenStorage.saveAccessToken(authResponse.getAccessToken());
                this.tokenStorage.saveRefreshToken(authResponse.getRefreshToken(),
                        authResponse.getRefreshTokenExpireAt());
                Timber.d("tokens reset");
                final var accessToken = authResponse.getAccessToken();
                EventBus.getDefault().post(new TokenRefreshEvent(false));
                // An empty new access token returns null. The tokens are still saved and the false
                // event is still posted.
                if (accessToken.length() > 0) {
                    final var newAccessToken =
                            "Bearer " + accessToken;
                    // The retry copies the failed request and sets Authorization to the new Bearer
                    // value. A successful retry returns before UnauthorizedEvent is posted.
                    final Request.Builder builder = response.request().newBuilder();
                    builder.header("Authorization", newAccessToken);
                    return builder.build();
                }
                return null;
            } else {
                EventBus.getDefault().post(new TokenRefreshEvent(false));
            }
        }
        EventBus.getDefault().post(UnauthorizedEvent.instance);
        return null;
    }
}
