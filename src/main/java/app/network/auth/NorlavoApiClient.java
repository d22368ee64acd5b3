package app.network.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.sydatix.norlavo.network.NorlavoApiService;
import com.sydatix.norlavo.network.data.Token;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Class for create retrofit api service.
 */
public final class NorlavoApiClient {

    /**
     * Moshi instance moshi.
     */
    public final Moshi moshi;

    /**
     * HttpLoggingInterceptor instance.
     */
    public final HttpLoggingInterceptor loggingInterceptor;

    /**
     * OkHttp client.
     */
    public OkHttpClient client;

    /**
     * Retrofit instance.
     */
    public final Retrofit retrofit;

    /**
     * NorlavoApiService instance for build retrofit.
     */
    public final NorlavoApiService apiService;

    /**
     * Default constructor.
     */
    public NorlavoApiClient() {
        final Moshi.Builder moshiBuilder = new Moshi.Builder();
        final KotlinJsonAdapterFactory adapterFactory = new KotlinJsonAdapterFactory();
        moshiBuilder.add(adapterFactory);
        moshi = moshiBuilder.build();
        loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        Intrinsics.checkNotNullExpressionValue(loggingInterceptor, "HttpLoggingInterceptor()\u2026ngInterceptor.Level.BODY)");
        if (Intrinsics.areEqual("release", "debug")) {
            final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.authenticator(new TokenAuthenticator());
            clientBuilder.addInterceptor(new AuthInterceptor());
            clientBuilder.addInterceptor(loggingInterceptor);
            final TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(45L, unit);
            clientBuilder.readTimeout(45L, unit);
            client = clientBuilder.build();
        } else {
            final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.authenticator(new TokenAuthenticator());
            clientBuilder.addInterceptor(new AuthInterceptor());
            final TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(30L, unit);
            clientBuilder.readTimeout(30L, unit);
            client = clientBuilder.build();
        }

        final ArrayList converterFactories = new ArrayList<>();
        final ArrayList callAdapterFactories = new ArrayList<>();
        converterFactories.add(MoshiConverterFactory.create(moshi).asLenient());
        callAdapterFactories.add(CoroutineCallAdapterFactory.create());
        // A set system property norlavo.api.url replaces the hard-coded base URL.
        final HttpUrl baseUrl = HttpUrl.get(System.getProperty("norlavo.api.url", "https://api.backend.example/v1/"));
        final List<String> pathSegments = baseUrl.pathSegments();
        // The last path segment must be empty, meaning the URL ends in "/". For ".../v1/" the
        // segments are [v1, ""], so relative endpoint paths resolve under v1/.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        final OkHttpClient callFactory = client;
        Objects.requireNonNull(callFactory, "client == null");
        // Callbacks are posted to the main thread, as Retrofit does on a device.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Executor callbackExecutor = mainHandler::post;
        final ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        // Adapter order matters. Caller-supplied adapters come first, then CompletableFutureCallAdapterFactory when platform.hasJava8Types
        // holds, and the default adapter comes last.
        // The capacity is the caller converters, plus the built-in one, plus one when platform.hasJava8Types
        // holds. With the single Moshi converter that is 2 or 3.
        final ArrayList allConverterFactories =
                new ArrayList<>(converterFactories.size());
        // The built-in converter is placed ahead of Moshi so it is consulted first. OptionalConverterFactory is
        // appended last, and only when platform.hasJava8Types holds.
        allConverterFactories.addAll(converterFactories);
        // Retrofit.Builder adds the built-in converters and the platform adapters itself.
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(callFactory)
                .callbackExecutor(callbackExecutor);
        for (final Object factory : allConverterFactories) {
            retrofitBuilder.addConverterFactory((Converter.Factory) factory);
        }
        for (final Object factory : adapterFactories) {
            retrofitBuilder.addCallAdapterFactory((CallAdapter.Factory) factory);
        }
        retrofit = retrofitBuilder.build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Retrofit.Builder()\n     \u2026(client)\n        .build()");

        // The service is implemented with a dynamic Proxy, which only accepts interfaces.
        if (!NorlavoApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // This is a breadth-first walk over NorlavoApiService and all its superinterfaces. Any
        // generic interface found anywhere in that hierarchy is rejected.
        final ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(NorlavoApiService.class);
        while (!deque.isEmpty()) {
            final Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                final StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != NorlavoApiService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(NorlavoApiService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // When retrofit.validateEagerly is set, every non-static declared method is passed to retrofit.loadServiceMethod in the
        // constructor. Default methods are skipped when platform.hasJava8Types holds.
        // Every call on apiService is dispatched through the InvocationHandler bound to this retrofit
        // instance.
        final Object service = retrofit.create(NorlavoApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(NorlavoApiService::class.java)");
        apiService = (NorlavoApiService) service;
    }

    /**
     * Builds a Glide url that carries the stored access token.
     */
    public static final GlideUrl createAuthUrl(final String url,
                                          final Context context) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(context, "context");

        // This reads the default preferences file, named after the package plus "_preferences".
        // Mode 0 opens it as private.
        final SharedPreferences prefs = context
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        final LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
        final StringBuilder authorization = new StringBuilder("Bearer ");
        // An absent key reads as an empty string.
        final String storedToken = prefs.getString("access_token_key", "");
        final Token token;
        if (storedToken == null || StringsKt.isBlank(storedToken)) {
            token = null;
        } else {
            token = new Token(storedToken, 0);
        }
        headersBuilder.addHeader("Authorization",
                authorization.append(token != null ? token.getToken() : null).toString());
        // This is the same User-Agent value that AuthInterceptor sends, so these URLs match API
        // calls.
        headersBuilder.addHeader("User-Agent", "okhttp/3.14.7");
        return new GlideUrl(url, headersBuilder.build());
    }
}
