package app.network.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydatix.norlavo.network.NorlavoApiService;
import com.sydatix.norlavo.network.data.Token;

import e.c.a.l.w.g_2;
import e.c.a.l.w.j_2;
import e.f.a.a0;

import g.x.c.i;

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

import p.v;
import p.z;

import s.b0;
import s.f0;
import s.g0;
import s.m_2;
import s.x;

/**
 * Class for create retrofit api service.
 */
public final class NorlavoApiClient {

    /**
     * Moshi instance moshi.
     */
    public final a0 moshi;

    /**
     * HttpLoggingInterceptor instance.
     */
    public final p.n0.a loggingInterceptor;

    /**
     * OkHttp client.
     */
    public z client;

    /**
     * Retrofit instance.
     */
    public final g0 retrofit;

    /**
     * NorlavoApiService instance for build retrofit.
     */
    public final NorlavoApiService apiService;

    /**
     * Default constructor.
     */
    public NorlavoApiClient() {
        final a0.a moshiBuilder = new a0.a();
        final e.f.a.d0.a.b adapterFactory = new e.f.a.d0.a.b();
        moshiBuilder.a.add(adapterFactory);
        moshi = new a0(moshiBuilder);
        loggingInterceptor = new p.n0.a();
        loggingInterceptor.a_4 = p.n0.a.a_2.BODY;
        i.d(loggingInterceptor, "HttpLoggingInterceptor()\u2026ngInterceptor.Level.BODY)");
        if (i.a("release", "debug")) {
            final z.b clientBuilder = new z.b();
            clientBuilder.m = new TokenAuthenticator();
            clientBuilder.a(new AuthInterceptor());
            clientBuilder.a(loggingInterceptor);
            final TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.t = p.m0.e_2.b("timeout", 45L, unit);
            clientBuilder.u = p.m0.e_2.b("timeout", 45L, unit);
            client = new z(clientBuilder);
        } else {
            final z.b clientBuilder = new z.b();
            clientBuilder.m = new TokenAuthenticator();
            clientBuilder.a(new AuthInterceptor());
            final TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.t = p.m0.e_2.b("timeout", 30L, unit);
            clientBuilder.u = p.m0.e_2.b("timeout", 30L, unit);
            client = new z(clientBuilder);
        }

        final b0 platform = b0.b;
        final ArrayList converterFactories = new ArrayList<>();
        final ArrayList callAdapterFactories = new ArrayList<>();
        converterFactories.add(new s.l0.a.a(moshi, true, false, false));
        callAdapterFactories.add(new e.e.a.a.a.a.c(null));
        final v.a urlBuilder = new v.a();
        urlBuilder.c(null, "https://api.backend.example/v1/");
        final v baseUrl = urlBuilder.a();
        final List<String> pathSegments = baseUrl.f;
        // The last path segment must be empty, meaning the URL ends in "/". For ".../v1/" the
        // segments are [v1, ""], so relative endpoint paths resolve under v1/.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        final z callFactory = client;
        Objects.requireNonNull(callFactory, "client == null");
        final Executor callbackExecutor = platform.a();
        final ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        final m_2 defaultAdapterFactory = new m_2(callbackExecutor);
        // Adapter order matters. Caller-supplied adapters come first, then s.i.a when platform.a
        // holds, and the default adapter comes last.
        adapterFactories.addAll(platform.a
                ? Arrays.asList(new s.e_2.a[]{s.i.a, defaultAdapterFactory})
                : Collections.singletonList(defaultAdapterFactory));
        // The capacity is the caller converters, plus the built-in one, plus one when platform.a
        // holds. With the single Moshi converter that is 2 or 3.
        final ArrayList allConverterFactories =
                new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // The built-in converter is placed ahead of Moshi so it is consulted first. x.a is
        // appended last, and only when platform.a holds.
        allConverterFactories.add(new s.c());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(x.a) : Collections.emptyList());
        retrofit = new g0(callFactory, baseUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
        i.d(retrofit, "Retrofit.Builder()\n     \u2026(client)\n        .build()");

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
        // When retrofit.f is set, every non-static declared method is passed to retrofit.b in the
        // constructor. Default methods are skipped when platform.a holds.
        if (retrofit.f) {
            final b0 currentPlatform = b0.b;
            for (final Method method : NorlavoApiService.class.getDeclaredMethods()) {
                if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Every call on apiService is dispatched through the f0 handler bound to this retrofit
        // instance.
        final Object service = Proxy.newProxyInstance(NorlavoApiService.class.getClassLoader(),
                new Class[]{NorlavoApiService.class}, new f0(retrofit, NorlavoApiService.class));
        i.d(service, "retrofit.create(NorlavoApiService::class.java)");
        apiService = (NorlavoApiService) service;
    }

    /**
     * Builds a Glide url that carries the stored access token.
     */
    public static final g_2 createAuthUrl(final String url,
                                          final Context context) {
        i.e(url, "url");
        i.e(context, "context");

        // This reads the default preferences file, named after the package plus "_preferences".
        // Mode 0 opens it as private.
        final SharedPreferences prefs = context
                .getSharedPreferences(context.getPackageName() + "_preferences", 0);
        final j_2.a headersBuilder = new j_2.a();
        final StringBuilder authorization = e.b.a.a.a.u("Bearer ");
        // An absent key reads as an empty string.
        final String storedToken = prefs.getString("access_token_key", "");
        final Token token;
        if (storedToken == null || g.c0.g_2.k(storedToken)) {
            token = null;
        } else {
            token = new Token(storedToken, 0, 2, null);
        }
        headersBuilder.a("Authorization",
                authorization.append(token != null ? token.getToken() : null).toString());
        // This is the same User-Agent value that AuthInterceptor sends, so these URLs match API
        // calls.
        headersBuilder.a("User-Agent", "okhttp/3.14.7");
        headersBuilder.a = true;
        final Map<String, List<e.c.a.l.w.i>> headers = headersBuilder.b;
        return new g_2(url, new j_2(headers));
    }
}
