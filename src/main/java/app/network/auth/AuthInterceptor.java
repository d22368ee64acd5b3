/*
 * Adds headers to every request before it goes down the OkHttp chain. A request marked with a
 * No-Authentication header gets only the User-Agent. Any other request gets a Bearer Authorization
 * header built from the access token in TokenStorage, plus the User-Agent, when that token is
 * present. With no token it goes on unchanged.
 */
package app.network.auth;

import app.ui.common.TokenStorage;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

/**
 * Auth http interceptor.
 */
public final class AuthInterceptor implements Interceptor {

    /**
     * TokenStorage instance.
     */
    public final TokenStorage tokenStorage = (TokenStorage) KoinJavaComponent.get(TokenStorage.class,
            null, null);

    /**
     * Adds the bearer token and the user agent to outgoing requests.
     */
    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        final Request request = chain.request();
        Request updatedRequest;
        // The marker header is only read, never removed, so it is still sent to the server.
        if (request.header("No-Authentication") == null) {
            final var token = this.tokenStorage.getAccessToken();
            Timber.d("token: " + token);
            final String tokenValue = token == null ? null : token.getToken();
            // A null token and an empty string both skip this branch, so such a request gets no
            // User-Agent either.
            if (tokenValue != null && tokenValue.length() != 0) {
                final Request.Builder builder = request.newBuilder();
                builder.addHeader(
                        "Authorization",
                        "Bearer " + token.getToken());
                builder.header("User-Agent", "okhttp/3.14.7");
                updatedRequest = builder.build();
            } else {
                updatedRequest = request;
            }
        } else {
            final Request.Builder builder = request.newBuilder();
            builder.header("User-Agent", "okhttp/3.14.7");
            updatedRequest = builder.build();
        }

        // Whatever request was chosen above is sent, and its response is returned as is.
        var response = chain.proceed(
                updatedRequest);
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request)");
        return response;
    }
}
