// Stand-in for the app's backend server, for local runs and tests: the auth/... endpoints
// (register, login, refresh, me, logout, device token, password forgot / verify / reset).
package backend;

import com.google.gson.JsonObject;

final class AuthRoutes {
    static final int PASSWORD_MIN = 6;

    private final Store store;

    AuthRoutes(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("POST", "auth/register", this::registerUser)
                .add("POST", "auth", this::login)
                .add("POST", "auth/refresh", this::refresh)
                .add("GET", "auth/me", this::me)
                .add("POST", "auth/logout", this::logout)
                .add("PUT", "auth/device-token", this::deviceToken)
                .add("POST", "auth/password/forgot", this::forgot)
                .add("POST", "auth/password/verify", this::verify)
                .add("POST", "auth/password", this::reset);
    }

    /** The account of the request's Bearer token (401 otherwise); for every endpoint that needs a user. */
    static Account user(Store store, Request req) throws ApiException {
        return store.authenticate(req.bearer());
    }

    private static Response tokens(int status, Store.Tokens t) {
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", t.accessToken());
        o.addProperty("refreshToken", t.refreshToken());
        o.addProperty("refreshTokenExpireAt", t.refreshTokenExpireAt());
        return Response.json(status, o);
    }

    private Response registerUser(Request req) throws ApiException {
        Validator v = new Validator(req.json());
        String email = v.email("email");
        String password = v.string("password");
        v.min("password", password, PASSWORD_MIN);
        if (!v.failed("email") && store.account(email) != null) v.error("email", "The email has already been taken.");
        v.check();
        Account a = store.createAccount(email, password);
        if (a == null) throw ApiException.validation("email", "The email has already been taken.");
        return tokens(201, store.login(a));
    }

    private Response login(Request req) throws ApiException {
        Validator v = new Validator(req.json());
        String email = v.email("email");
        String password = v.string("password");
        v.check();
        Account a = store.checkCredentials(email, password);
        if (a == null) throw ApiException.validation("auth", "These credentials do not match our records.");
        return tokens(200, store.login(a));
    }

    private Response refresh(Request req) throws ApiException {
        Validator v = new Validator(req.json());
        String token = v.string("refresh_token");
        v.check();
        return tokens(200, store.refresh(token));
    }

    private Response me(Request req) throws ApiException {
        Account a = user(store, req);
        synchronized (store) {
            return Response.json(200, a.user);
        }
    }

    private Response logout(Request req) throws ApiException {
        user(store, req); // an expired token gets token_expired, so the app refreshes and logs out then
        store.logout(req.bearer());
        return Response.message(200, "Successfully logged out.");
    }

    private Response deviceToken(Request req) throws ApiException {
        Account a = user(store, req);
        Validator v = new Validator(req.json());
        String token = v.string("device_token");
        v.check();
        synchronized (store) {
            a.user.device_token = token;
            a.user.updated_at = store.stamp();
        }
        return Response.message(200, "Device token updated.");
    }

    private Response forgot(Request req) throws ApiException {
        Validator v = new Validator(req.json());
        String email = v.email("email");
        v.check();
        if (store.account(email) == null)
            throw ApiException.validation("email", "We can't find a user with that email address.");
        String code = store.newResetCode(email);
        System.out.println("[mail] To: " + email + " | Subject: Password reset code | Your code is " + code
                + " (valid for " + store.resetCodeTtl.toMinutes() + " minutes).");
        return Response.message(200, "We have emailed your password reset code.");
    }

    /** email + code, checked against the live code for the e-mail (422 otherwise). */
    private String checkCode(Validator v) throws ApiException {
        String email = v.email("email");
        String code = v.string("code");
        if (code != null && !code.trim().matches("\\d{6}")) v.error("code", "The code must be 6 digits.");
        v.check();
        if (store.account(email) == null || !store.checkResetCode(email, code.trim()))
            throw ApiException.validation("code", "This password reset code is invalid or has expired.");
        return email;
    }

    private Response verify(Request req) throws ApiException {
        checkCode(new Validator(req.json()));
        return Response.message(200, "The code is valid.");
    }

    private Response reset(Request req) throws ApiException {
        JsonObject in = req.json();
        Validator v = new Validator(in);
        String password = v.string("password");
        v.min("password", password, PASSWORD_MIN);
        String confirmation = in.has("password_confirmation") && in.get("password_confirmation").isJsonPrimitive()
                ? in.get("password_confirmation").getAsString() : null;
        if (password != null && !password.equals(confirmation))
            v.error("password", "The password confirmation does not match.");
        String email = checkCode(v);
        Account a = store.account(email);
        store.setPassword(a, password);
        store.dropResetCode(email);
        store.endAllSessions(a);
        return Response.message(200, "Your password has been reset.");
    }
}
