// Stand-in for the app's backend server (which can't be had), for local runs and tests: a small
// working HTTP server on 127.0.0.1 that serves the API of NorlavoApiService under /v1/, the uploaded
// files under /files/{name} and the stand-in payment pages under /pay/{payment}.
// Run: mvn -B -q -f stubs/backend/pom.xml compile exec:java [-Dport=8080]
// Settings (system properties, seconds): backend.accessTtl (3600), backend.refreshTtl (2592000),
// backend.resetCodeTtl (3600); backend.data (path of the reference data, default data.json next to
// the pom); backend.publicUrl (the address put in URLs handed out, default http://127.0.0.1:port).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStub {
    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router(), web = new Router();
    private final NotificationRoutes notifications;
    private volatile String[] gatewayError;

    private BackendStub(int port, Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store.publicBase = System.getProperty("backend.publicUrl", "http://127.0.0.1:" + port()).replaceAll("/+$", "");
        Catalog catalog = Catalog.load(store);
        new AuthRoutes(store).register(router);
        new VacancyRoutes(store, catalog).register(router);
        new ProfileRoutes(store, catalog).register(router);
        new ApplicationRoutes(store, catalog).register(router);
        new CertificateRoutes(store, catalog).register(router);
        new ReviewRoutes(store).register(router);
        new PremiumRoutes(store, catalog).register(router, web);
        notifications = new NotificationRoutes(store, catalog);
        notifications.register(router);
        web.add("GET", "files/{name}", req -> {
            Store.StoredFile f = store.file(req.params.get("name"));
            if (f == null) throw ApiException.notFound();
            return new Response(200, f.contentType(), f.bytes());
        });
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), token lifetimes from system properties. */
    public static BackendStub start(int port) {
        return start(port, seconds("backend.accessTtl", 3600), seconds("backend.refreshTtl", 30 * 86400L));
    }

    public static BackendStub start(int port, Duration accessTtl, Duration refreshTtl) {
        try {
            return new BackendStub(port, new Store(accessTtl, refreshTtl, seconds("backend.resetCodeTtl", 3600)));
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stub on port " + port, e);
        }
    }

    private static Duration seconds(String property, long dflt) {
        return Duration.ofSeconds(Long.parseLong(System.getProperty(property, String.valueOf(dflt))));
    }

    /** e.g. "http://127.0.0.1:8080/v1/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v1/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- for tests: look at and set the state ----

    public Store store() {
        return store;
    }

    public boolean hasAccount(String email) {
        return store.account(email) != null;
    }

    /** The user record (what auth/me returns), or null. */
    public User user(String email) {
        Account a = store.account(email);
        return a == null ? null : a.user;
    }

    /** Creates an account directly (as register would); false when the e-mail is taken. */
    public boolean createAccount(String email, String password) {
        return store.createAccount(email, password) != null;
    }

    public boolean checkPassword(String email, String password) {
        return store.checkCredentials(email, password) != null;
    }

    /** The live password-reset code "mailed" to this address, or null. */
    public String resetCode(String email) {
        return store.resetCode(email);
    }

    /** Number of logins of this account that can still refresh. */
    public int sessionCount(String email) {
        Account a = store.account(email);
        return a == null ? 0 : store.sessionCount(a);
    }

    /** Every access token issued so far now answers 401 token_expired. */
    public void expireAccessTokens() {
        store.expireAccessTokens();
    }

    /** Every refresh token issued so far is now refused (401 refresh_token_expired). */
    public void expireRefreshTokens() {
        store.expireRefreshTokens();
    }

    /**
     * From now on the gateway in front of the server answers each API request with this method on
     * the wire (null: any; a POST with ?_method=PUT is a POST) whose path after /v1/ starts with
     * pathPrefix with 502 and an HTML page, as a proxy does while the server is down; a null
     * pathPrefix ends it.
     */
    public void gatewayErrorFor(String method, String pathPrefix) {
        gatewayError = pathPrefix == null ? null : new String[] {method, pathPrefix};
    }

    /** Moves the server's clock forward (token and code expiry follow it). */
    public void advanceClock(Duration d) {
        store.advanceClock(d);
    }

    /** The address put in the URLs handed out (files, payment pages), e.g. "http://127.0.0.1:8080". */
    public String publicUrl() {
        return store.publicBase;
    }

    private Account account(String email) {
        Account a = store.account(email);
        if (a == null) throw new IllegalArgumentException("no account " + email);
        return a;
    }

    private static List<JsonObject> copies(Iterable<JsonElement> arr) {
        List<JsonObject> list = new ArrayList<>();
        arr.forEach(e -> list.add(e.getAsJsonObject().deepCopy()));
        return list;
    }

    /** A copy of the seaman profile (NorlavoEntity JSON, with application_form and premium), or null. */
    public JsonObject seaman(String email) {
        synchronized (store) {
            JsonObject s = account(email).user.norlavo;
            return s == null ? null : s.deepCopy();
        }
    }

    /** Copies of the user's notifications, oldest first: id, type (vacancy_request, certificate_order,
     *  application_request), sender (seaman / company), vacancy_id, company, agent, status, read_at, ... */
    public List<JsonObject> notifications(String email) {
        synchronized (store) {
            return copies(account(email).notifications);
        }
    }

    /** pending / approved / denied, or null when the user has no such notification. */
    public String notificationStatus(String email, long id) {
        synchronized (store) {
            JsonObject n = Json.find(account(email).notifications, String.valueOf(id));
            return n == null ? null : Json.str(n, "status");
        }
    }

    /** The user's request status on a vacancy (what the vacancy shows as request_status), or null. */
    public String vacancyRequestStatus(String email, String vacancyId) {
        synchronized (store) {
            return NotificationRoutes.requestStatus(account(email), vacancyId);
        }
    }

    /** An agent of the company asks the user for the application form: a new pending notification; its id. */
    public long requestApplication(String email, String companyId) {
        return notifications.requestApplication(account(email), companyId);
    }

    /** The company answers the user's request id (vacancy application or certificate order): "approved" / "denied". */
    public void answerRequest(String email, long id, String status) {
        notifications.answer(account(email), id, status);
    }

    public List<JsonObject> certificates(String email) {
        synchronized (store) {
            return copies(account(email).certificates);
        }
    }

    public int certificateCount(String email) {
        synchronized (store) {
            return account(email).certificates.size();
        }
    }

    public List<JsonObject> reviews(String email) {
        synchronized (store) {
            return copies(account(email).reviews);
        }
    }

    /** The bytes behind a URL handed out for an upload (or a company logo), or null. */
    public byte[] file(String url) {
        Store.StoredFile f = url == null ? null : store.file(url.substring(url.lastIndexOf('/') + 1));
        return f == null ? null : f.bytes();
    }

    public int fileCount() {
        return store.fileCount();
    }

    /** Payment pages opened from now on end paid ("success") for every user, or (false, the default) failed. */
    public void setPaymentsPaid(boolean paid) {
        synchronized (store) {
            store.paymentsPaid = paid;
        }
    }

    /** Payment pages of this user opened from now on end paid ("success"). */
    public void markNextPaymentsPaid(String email) {
        synchronized (store) {
            account(email).paymentsPaid = true;
        }
    }

    /** unpaid (page not opened yet) / paid / failed, or null for an unknown payment id. */
    public String paymentStatus(String paymentId) {
        synchronized (store) {
            Store.Payment p = store.payments.get(paymentId);
            return p == null ? null : p.status;
        }
    }

    /** The id of the premium offer the user's seaman has paid for, or null. */
    public Integer premiumOf(String email) {
        synchronized (store) {
            JsonObject s = account(email).user.norlavo;
            return s == null || s.get("premium").isJsonNull() ? null : s.get("premium").getAsInt();
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Response resp;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean api = path.startsWith("/v1/");
            String[] down = gatewayError;
            if (api && down != null && (down[0] == null || down[0].equals(ex.getRequestMethod()))
                    && path.substring(4).startsWith(down[1])) {
                resp = new Response(502, "text/html", "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                resp = (api ? router : web).dispatch(ex.getRequestMethod(), path.substring(api ? 4 : 1),
                        query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), body);
            }
        } catch (ApiException e) {
            resp = Response.json(e.status, e.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp = Response.message(500, "Server Error");
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + resp.status);
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendStub stub = start(Integer.getInteger("port", 8080));
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("Backend stub listening at " + stub.baseUrl());
        new CountDownLatch(1).await();
    }
}
