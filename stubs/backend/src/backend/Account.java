// Stand-in for the app's backend server, for local runs and tests: one account and all of its
// per-user state. Later endpoints add their per-user data here; read and change it only while
// holding the Store's lock (synchronized (store) { .. }).
package backend;

import com.google.gson.JsonArray;

public final class Account {
    public final User user;
    /** Records as the app reads them: NorlavoCertificateEntity, Review, NotificationResponse (+ type, vacancy_id..). */
    final JsonArray certificates = new JsonArray(), reviews = new JsonArray(), notifications = new JsonArray();
    /** Whether this user's payment pages end paid; only a test sets it (BackendStub.markNextPaymentsPaid). */
    boolean paymentsPaid;
    /** "pbkdf2-sha256$iterations$salt$hash" (Base64), see Store.hash. */
    String passwordHash;

    Account(User user, String passwordHash) {
        this.user = user;
        this.passwordHash = passwordHash;
    }
}
