// Stand-in for the app's backend server, for local runs and tests: the seaman profile (the app's
// NorlavoEntity, shown under "norlavo" by GET auth/me): POST seamen creates it together with its empty
// application form and the certificates every seaman must have; POST seamen/{id}?_method=PUT updates it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProfileRoutes {
    private final Store store;
    private final Catalog catalog;

    ProfileRoutes(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    void register(Router r) {
        r.add("POST", "seamen", this::create).add("PUT", "seamen/{id}", this::update);
    }

    /** Checks the multipart fields; the photo must be there when photoRequired. */
    private void validate(Validator v, Form f, Account a, boolean photoRequired) {
        v.text("first_name", true);
        v.text("last_name", true);
        String phone = v.phone("phone", true);
        if (phone != null && !v.failed("phone") && store.phoneTaken(phone, a)) v.error("phone", "The phone has already been taken.");
        v.text("city", true);
        v.oneOf("position", catalog.ids("positions"), true);
        v.oneOf("english", catalog.ids("englishLevels"), true);
        v.oneOf("fleet", catalog.ids("fleet"), true);
        Form.Upload photo = f.files.get("photo");
        if (photoRequired && photo == null) v.error("photo", "The photo field is required.");
        if (photo != null && photo.bytes().length == 0) v.error("photo", "The photo failed to upload.");
    }

    /** Copies the checked fields (and a new photo) onto the seaman record (call holding the store's lock). */
    private void fill(JsonObject s, Form f) {
        for (String k : new String[] {"first_name", "last_name", "phone", "city"}) s.addProperty(k, f.fields.get(k).getAsString().trim());
        for (String k : new String[] {"position", "english", "fleet"}) s.addProperty(k, Integer.parseInt(f.fields.get(k).getAsString().trim()));
        Form.Upload photo = f.files.get("photo");
        if (photo != null) {
            store.dropFile(Json.str(s, "photo"));
            s.addProperty("photo", store.putFile(photo.filename(), photo.contentType(), photo.bytes()));
        }
        s.addProperty("updated_at", store.stamp());
    }

    private Response create(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        Form f = Form.of(req);
        Validator v = new Validator(f.fields);
        validate(v, f, a, true);
        v.check();
        synchronized (store) {
            if (a.user.norlavo != null) throw ApiException.message(403, "You already have a seaman profile.");
            if (store.phoneTaken(f.fields.get("phone").getAsString(), a))
                throw ApiException.validation("phone", "The phone has already been taken.");
            JsonObject s = new JsonObject();
            long id = store.newId("seaman", a);
            s.addProperty("id", id);
            s.addProperty("user_id", Long.valueOf(a.user.id));
            s.addProperty("photo", (String) null);
            fill(s, f);
            s.addProperty("premium", (Number) null);
            s.add("created_at", s.get("updated_at"));
            s.add("application_form", ApplicationRoutes.newForm(store, a, id));
            for (JsonElement e : catalog.requiredCertificates) {
                JsonObject need = e.getAsJsonObject();
                a.certificates.add(CertificateRoutes.newCertificate(store, a, id, need.get("type").getAsInt(),
                        Json.str(need, "name"), need.get("category").getAsInt(), true));
            }
            a.user.norlavo = s;
            a.user.updated_at = store.stamp();
            return Response.json(201, s);
        }
    }

    private Response update(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        store.checkOwner(a, "seaman", req.params.get("id"));
        Form f = Form.of(req);
        Validator v = new Validator(f.fields);
        validate(v, f, a, false);
        v.check();
        synchronized (store) {
            fill(a.user.norlavo, f);
            return Response.json(200, a.user.norlavo);
        }
    }

    /** The seaman of a, or 403 (call holding the store's lock). */
    static JsonObject seaman(Account a) throws ApiException {
        if (a.user.norlavo == null) throw ApiException.message(403, "Create your seaman profile first.");
        return a.user.norlavo;
    }
}
