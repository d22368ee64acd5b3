// Stand-in for the app's backend server, for local runs and tests: the in-memory state (accounts,
// token sessions, password-reset codes, record ids and owners, uploaded files, payments) behind one
// lock, with a clock that tests can move forward.
package backend;

import com.google.gson.JsonObject;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Store {
    private static final int ITERATIONS = 65536;
    private static final int MAX_CODE_ATTEMPTS = 5;
    private static final Duration REFRESH_REUSE = Duration.ofSeconds(30);
    private static final DateTimeFormatter STAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A login: one live access token and one refresh token. The tokens a rotation replaced stay
     *  known for REFRESH_REUSE: such an access token reads as expired, such a refresh token answers
     *  with the current pair (the app refreshes once per failed request, and requests fail together). */
    static final class Session {
        final Account account;
        String access, refresh;
        Instant accessExpires, refreshExpires;
        final Map<String, Instant> replaced = new HashMap<>();

        Session(Account account) {
            this.account = account;
        }
    }

    /** The pair handed to the app (LoginResponse). */
    public record Tokens(String accessToken, String refreshToken, long refreshTokenExpireAt) {}

    private record ResetCode(String code, Instant expires, int attempts) {}

    final Duration accessTtl, refreshTtl, resetCodeTtl;
    private Duration clockOffset = Duration.ZERO;
    private long nextUserId = 1;
    private final Map<String, Account> accounts = new HashMap<>();       // by lower-cased e-mail
    private final Map<String, Session> byAccess = new HashMap<>();       // current and previous access tokens
    private final Map<String, Session> byRefresh = new HashMap<>();
    private final Map<String, ResetCode> resetCodes = new HashMap<>();   // by lower-cased e-mail
    private final Map<String, Long> lastIds = new HashMap<>();           // by kind ("seaman", "form", ..)
    private final Map<String, Account> owners = new HashMap<>();         // by "kind:id"
    private final Map<String, StoredFile> files = new HashMap<>();       // by file name
    final Map<String, Payment> payments = new HashMap<>();               // by payment id
    /** e.g. "http://127.0.0.1:8080": the stand-in's own address, for the URLs it hands out. */
    volatile String publicBase = "http://127.0.0.1";
    /** Whether every payment page ends paid; only a test sets it (BackendStub.setPaymentsPaid). */
    boolean paymentsPaid;

    public record StoredFile(String contentType, byte[] bytes) {}

    /** A premium purchase: "unpaid" until its page is opened, then "paid" or "failed". */
    static final class Payment {
        final String id;
        final Account account;
        final JsonObject premium;
        String status = "unpaid";

        Payment(String id, Account account, JsonObject premium) {
            this.id = id;
            this.account = account;
            this.premium = premium;
        }
    }

    Store(Duration accessTtl, Duration refreshTtl, Duration resetCodeTtl) {
        this.accessTtl = accessTtl;
        this.refreshTtl = refreshTtl;
        this.resetCodeTtl = resetCodeTtl;
    }

    // ---- clock ----

    public synchronized Instant now() {
        return Instant.now().plus(clockOffset);
    }

    public synchronized void advanceClock(Duration d) {
        clockOffset = clockOffset.plus(d);
    }

    public String stamp() {
        return STAMP.format(now());
    }

    // ---- accounts ----

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    public synchronized Account account(String email) {
        return email == null ? null : accounts.get(key(email));
    }

    /** A new account, or null when the e-mail is taken. */
    public Account createAccount(String email, String password) {
        String hash = hash(password); // slow on purpose: outside the lock
        synchronized (this) {
            if (accounts.containsKey(key(email))) return null;
            User u = new User();
            u.id = String.valueOf(nextUserId++);
            u.email = email.trim();
            u.created_at = u.updated_at = stamp();
            Account a = new Account(u, hash);
            accounts.put(key(email), a);
            return a;
        }
    }

    /** The account whose e-mail and password match, or null. */
    public Account checkCredentials(String email, String password) {
        Account a = account(email);
        String stored;
        synchronized (this) {
            stored = a == null ? null : a.passwordHash;
        }
        return stored != null && verify(password, stored) ? a : null;
    }

    public void setPassword(Account a, String password) {
        String hash = hash(password);
        synchronized (this) {
            a.passwordHash = hash;
            a.user.updated_at = stamp();
        }
    }

    // ---- tokens ----

    private static String randomToken() {
        byte[] b = new byte[32];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    public synchronized Tokens login(Account a) {
        Instant now = now();
        byRefresh.values().removeIf(s -> {            // forget sessions whose refresh has expired
            boolean dead = s.refreshExpires.isBefore(now);
            if (dead) byAccess.values().removeIf(x -> x == s);
            return dead;
        });
        return issue(new Session(a));
    }

    private Tokens issue(Session s) {
        Instant now = now();
        s.replaced.entrySet().removeIf(e -> {
            boolean old = !now.isBefore(e.getValue().plus(REFRESH_REUSE));
            if (old) {
                byAccess.remove(e.getKey());
                byRefresh.remove(e.getKey());
            }
            return old;
        });
        if (s.access != null) s.replaced.put(s.access, now);
        if (s.refresh != null) s.replaced.put(s.refresh, now);
        s.access = randomToken();
        s.accessExpires = now.plus(accessTtl);
        s.refresh = randomToken();
        s.refreshExpires = now.plus(refreshTtl);
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return new Tokens(s.access, s.refresh, s.refreshExpires.getEpochSecond());
    }

    /** Rotates the pair of the refresh token's session; the replaced access token now reads as expired. */
    public synchronized Tokens refresh(String refreshToken) throws ApiException {
        Session s = byRefresh.get(refreshToken);
        if (s == null) throw ApiException.message(401, "refresh_token_invalid");
        Instant replacedAt = s.replaced.get(refreshToken);
        if (replacedAt != null) {
            if (now().isBefore(replacedAt.plus(REFRESH_REUSE))) return new Tokens(s.access, s.refresh, s.refreshExpires.getEpochSecond());
            throw ApiException.message(401, "refresh_token_invalid");
        }
        if (!now().isBefore(s.refreshExpires)) {
            end(s);
            throw ApiException.message(401, "refresh_token_expired");
        }
        return issue(s);
    }

    /** The account of a live access token; 401 unauthenticated / token_expired otherwise. */
    public synchronized Account authenticate(String accessToken) throws ApiException {
        Session s = accessToken == null ? null : byAccess.get(accessToken);
        if (s == null) throw ApiException.unauthenticated();
        if (!accessToken.equals(s.access) || !now().isBefore(s.accessExpires)) throw ApiException.tokenExpired();
        return s.account;
    }

    /** Ends the session of this access token (access and refresh token both stop working). */
    public synchronized void logout(String accessToken) {
        Session s = byAccess.get(accessToken);
        if (s != null) end(s);
    }

    private void end(Session s) {
        byAccess.values().removeIf(x -> x == s);
        byRefresh.values().removeIf(x -> x == s);
    }

    public synchronized void endAllSessions(Account a) {
        byAccess.values().removeIf(s -> s.account == a);
        byRefresh.values().removeIf(s -> s.account == a);
    }

    public synchronized int sessionCount(Account a) {
        return (int) byRefresh.values().stream().filter(s -> s.account == a).distinct().count();
    }

    public synchronized void expireAccessTokens() {
        Instant now = now();
        for (Session s : byRefresh.values()) s.accessExpires = now;
    }

    public synchronized void expireRefreshTokens() {
        Instant now = now();
        for (Session s : byRefresh.values()) s.refreshExpires = now;
    }

    // ---- record ids and owners ----

    /** The next id of this kind (ids count up per kind over all users), owned by owner. */
    public synchronized long newId(String kind, Account owner) {
        long id = lastIds.merge(kind, 1L, Long::sum);
        owners.put(kind + ":" + id, owner);
        return id;
    }

    /** Nothing to do unless the record kind/id exists and is a's: 404 when there's none, 403 when another's. */
    public synchronized void checkOwner(Account a, String kind, String id) throws ApiException {
        Account owner = owners.get(kind + ":" + id);
        if (owner == null) throw ApiException.notFound();
        if (owner != a) throw ApiException.message(403, "This action is unauthorized.");
    }

    public synchronized void dropOwner(String kind, String id) {
        owners.remove(kind + ":" + id);
    }

    /** Whether another user's seaman profile has this phone number (compared by its digits). */
    public synchronized boolean phoneTaken(String phone, Account except) {
        String digits = phone.replaceAll("\\D", "");
        for (Account a : accounts.values()) {
            if (a != except && a.user.norlavo != null
                    && a.user.norlavo.get("phone").getAsString().replaceAll("\\D", "").equals(digits)) return true;
        }
        return false;
    }

    // ---- uploaded files (served back by GET /files/{name}) ----

    /** Keeps the bytes under a new unguessable name; returns their URL. */
    public synchronized String putFile(String filename, String contentType, byte[] bytes) {
        String ext = filename == null ? "" : filename.replaceAll("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1").toLowerCase(Locale.ROOT);
        String name = randomToken().replace('-', 'x').replace('_', 'y') + ext;
        files.put(name, new StoredFile(contentType == null || contentType.startsWith("multipart/")
                ? guessType(bytes, ext) : contentType, bytes));
        return publicBase + "/files/" + name;
    }

    public synchronized StoredFile file(String name) {
        return files.get(name);
    }

    /** Forgets the file behind a URL handed out by putFile (null and other URLs are ignored). */
    public synchronized void dropFile(String url) {
        if (url != null && url.startsWith(publicBase + "/files/")) files.remove(url.substring(url.lastIndexOf('/') + 1));
    }

    public synchronized int fileCount() {
        return files.size();
    }

    private static String guessType(byte[] b, String ext) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 4 && b[0] == '%' && b[1] == 'P' && b[2] == 'D' && b[3] == 'F') return "application/pdf";
        return switch (ext) {
            case ".jpg", ".jpeg" -> "image/jpeg";
            case ".png" -> "image/png";
            case ".webp" -> "image/webp";
            case ".pdf" -> "application/pdf";
            default -> "application/octet-stream";
        };
    }

    /** A new unpaid payment of this premium offer by a. */
    public synchronized Payment newPayment(Account a, JsonObject premium) {
        Payment p = new Payment(randomHex(), a, premium);
        payments.put(p.id, p);
        return p;
    }

    /** 24 hex digits: ids that never spell "success" or "fail" (the app watches for those in the URL). */
    private static String randomHex() {
        byte[] b = new byte[12];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- password reset codes ----

    /** A new 6-digit code for the e-mail (replacing any earlier one). */
    public synchronized String newResetCode(String email) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        resetCodes.put(key(email), new ResetCode(code, now().plus(resetCodeTtl), 0));
        return code;
    }

    public synchronized String resetCode(String email) {
        ResetCode c = resetCodes.get(key(email));
        return c == null || !now().isBefore(c.expires) ? null : c.code;
    }

    /** Whether the code is the live one for the e-mail; wrong tries count, and the 5th kills the code. */
    public synchronized boolean checkResetCode(String email, String code) {
        ResetCode c = resetCodes.get(key(email));
        if (c == null) return false;
        if (!now().isBefore(c.expires)) {
            resetCodes.remove(key(email));
            return false;
        }
        if (c.code.equals(code)) return true;
        if (c.attempts + 1 >= MAX_CODE_ATTEMPTS) resetCodes.remove(key(email));
        else resetCodes.put(key(email), new ResetCode(c.code, c.expires, c.attempts + 1));
        return false;
    }

    public synchronized void dropResetCode(String email) {
        resetCodes.remove(key(email));
    }

    // ---- password hashing (PBKDF2-HMAC-SHA256, random 16-byte salt) ----

    static String hash(String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        Base64.Encoder b64 = Base64.getEncoder();
        return "pbkdf2-sha256$" + ITERATIONS + "$" + b64.encodeToString(salt) + "$"
                + b64.encodeToString(pbkdf2(password, salt, ITERATIONS));
    }

    static boolean verify(String password, String stored) {
        String[] p = stored.split("\\$");
        Base64.Decoder b64 = Base64.getDecoder();
        byte[] expected = b64.decode(p[3]);
        return MessageDigest.isEqual(expected, pbkdf2(password, b64.decode(p[2]), Integer.parseInt(p[1])));
    }

    private static byte[] pbkdf2(String password, byte[] salt, int iterations) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
