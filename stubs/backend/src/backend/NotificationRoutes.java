// Stand-in for the app's backend server, for local runs and tests: notifications, i.e. requests
// between a seaman and a company. The seaman sends two kinds with POST notifications: applying to a
// vacancy ({vacancy_id}: the company's agent answers; the vacancy's request_status follows it) and
// ordering a certificate ({company_id}). A company sends the third kind: its agent asks for the
// seaman's application form, which the seaman approves ("send") or denies with PUT notifications/{id}.
// GET notifications?status=pending lists what waits for the seaman's answer; status=not_pending the
// answered ones, both ways (the history). Answers of companies are made by tests (BackendStub).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NotificationRoutes {
    static final int PAGE_SIZE = 10;
    static final String VACANCY = "vacancy_request", CERTIFICATE = "certificate_order", APPLICATION = "application_request";

    private final Store store;
    private final Catalog catalog;

    NotificationRoutes(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    void register(Router r) {
        r.add("GET", "notifications", this::list)
                .add("POST", "notifications", this::create)
                .add("PUT", "notifications/{id}", this::update);
    }

    /** The status of a's request for this vacancy, or null (call holding the store's lock). */
    static String requestStatus(Account a, String vacancyId) {
        for (JsonElement e : a.notifications) {
            JsonObject n = e.getAsJsonObject();
            if (VACANCY.equals(Json.str(n, "type")) && vacancyId.equals(Json.str(n, "vacancy_id"))) return Json.str(n, "status");
        }
        return null;
    }

    /** A new pending notification of a (call holding the store's lock). */
    JsonObject add(Account a, String type, String sender, String vacancyId, String companyId, JsonObject agent) {
        JsonObject n = new JsonObject();
        n.addProperty("id", store.newId("notification", a));
        n.addProperty("type", type);
        n.addProperty("sender", sender);
        n.addProperty("vacancy_id", vacancyId == null ? null : Long.valueOf(vacancyId));
        n.add("company", catalog.company(companyId));
        n.add("agent", agent);
        n.addProperty("status", "pending");
        n.addProperty("read_at", (String) null);
        n.addProperty("created_at", store.stamp());
        n.add("updated_at", n.get("created_at"));
        a.notifications.add(n);
        return n;
    }

    /** status: pending = waiting for the seaman's answer, not_pending = answered (both ways), other = that status, none = all. */
    private static boolean listed(JsonObject n, String status) {
        boolean waiting = "pending".equals(Json.str(n, "status"));
        if (status == null || status.isEmpty()) return true;
        if (status.equals("pending")) return waiting && "company".equals(Json.str(n, "sender"));
        if (status.equals("not_pending")) return !waiting;
        return status.equals(Json.str(n, "status"));
    }

    private Response list(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        String status = req.query.get("status");
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (int i = a.notifications.size() - 1; i >= 0; i--) {     // newest first
                JsonObject n = a.notifications.get(i).getAsJsonObject();
                if (listed(n, status)) found.add(n);
            }
            return Response.json(200, Json.paginate(found, Json.page(req), PAGE_SIZE, store.publicBase + "/v1/notifications"));
        }
    }

    /** {vacancy_id}: apply to a vacancy (MessageResponse); {company_id}: order a certificate (OrderCertificateResponse). */
    private Response create(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        Validator v = new Validator(req.json());
        String vacancyId = v.text("vacancy_id", false), companyId = v.text("company_id", false);
        if (vacancyId == null && companyId == null) {
            v.error("vacancy_id", "The vacancy id field is required when company id is not present.");
            v.error("company_id", "The company id field is required when vacancy id is not present.");
        }
        JsonObject vacancy = vacancyId == null ? null : Json.find(catalog.vacancies, vacancyId);
        if (vacancyId != null && (vacancy == null || !"active".equals(Json.str(vacancy, "status"))))
            v.error("vacancy_id", "The selected vacancy id is invalid.");
        if (vacancyId == null && companyId != null && catalog.company(companyId) == null)
            v.error("company_id", "The selected company id is invalid.");
        v.check();
        synchronized (store) {
            if (a.user.norlavo == null) throw ApiException.message(403, "Create your seaman profile first.");
            if (vacancy != null) {
                if (requestStatus(a, vacancyId) != null)
                    throw ApiException.validation("vacancy_id", "You have already applied for this vacancy.");
                add(a, VACANCY, "seaman", vacancyId, Json.str(vacancy, "company_id"), catalog.agent(Json.str(vacancy, "agent_id")));
                return Response.message(201, "Your application has been sent to " + Json.str(catalog.company(Json.str(vacancy, "company_id")), "name") + ".");
            }
            add(a, CERTIFICATE, "seaman", null, companyId, catalog.agentOf(companyId));
            return Response.message(201, "Your certificate order has been sent to " + Json.str(catalog.company(companyId), "name")
                    + ". The centre will contact you.");
        }
    }

    /** {read, status}: marks it read and, for a company's request still pending, records the seaman's answer. */
    private Response update(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        String id = req.params.get("id");
        store.checkOwner(a, "notification", id);
        Validator v = new Validator(req.json());
        Boolean read = v.bool("read", true);
        String status = v.text("status", true);
        if (status != null && !List.of("pending", "approved", "denied").contains(status))
            v.error("status", "The selected status is invalid.");
        v.check();
        synchronized (store) {
            JsonObject n = Json.find(a.notifications, id);
            if (n == null) throw ApiException.notFound();
            String old = Json.str(n, "status");
            if (!status.equals(old)) {
                if (!"company".equals(Json.str(n, "sender")))
                    throw ApiException.message(403, "Only the company can answer this request.");
                if (!"pending".equals(old)) throw ApiException.validation("status", "This request has already been answered.");
                if (status.equals("pending")) throw ApiException.validation("status", "The selected status is invalid.");
                n.addProperty("status", status);
            }
            if (read && Json.str(n, "read_at") == null) n.addProperty("read_at", store.stamp());
            if (!read) n.addProperty("read_at", (String) null);
            n.addProperty("updated_at", store.stamp());
            return Response.message(200, status.equals(old) ? "Notification updated."
                    : status.equals("approved") ? "Your application form has been sent." : "The request has been denied.");
        }
    }

    // ---- for tests (BackendStub) ----

    /** A company's agent asks a for the application form: a pending notification for the seaman to answer. */
    long requestApplication(Account a, String companyId) {
        if (catalog.company(companyId) == null) throw new IllegalArgumentException("no company " + companyId);
        synchronized (store) {
            return add(a, APPLICATION, "company", null, companyId, catalog.agentOf(companyId)).get("id").getAsLong();
        }
    }

    /** The company answers a's request id (a vacancy application or a certificate order): approved or denied. */
    void answer(Account a, long id, String status) {
        if (!status.equals("approved") && !status.equals("denied")) throw new IllegalArgumentException(status);
        synchronized (store) {
            JsonObject n = Json.find(a.notifications, String.valueOf(id));
            if (n == null || !"seaman".equals(Json.str(n, "sender"))) throw new IllegalArgumentException("no request " + id);
            n.addProperty("status", status);
            n.addProperty("read_at", (String) null);
            n.addProperty("updated_at", store.stamp());
        }
    }
}
