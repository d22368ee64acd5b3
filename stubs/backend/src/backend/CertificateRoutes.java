// Stand-in for the app's backend server, for local runs and tests: the seaman's certificates (the
// app's NorlavoCertificateEntity; `certificate` is the URL of the uploaded scan, sent as the file part
// "src"). The certificates every seaman must have (data.json requiredCertificates) are made with the
// profile, without a scan (`necessarily`: true), and can be filled in but not deleted. The app sends a
// name only for a type of its own; a certificate sent without one takes its type's name.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;

final class CertificateRoutes {
    private final Store store;
    private final Catalog catalog;

    CertificateRoutes(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    void register(Router r) {
        r.add("GET", "certificates", this::list)
                .add("POST", "certificates", req -> save(req, null))
                .add("PUT", "certificates/{id}", req -> save(req, req.params.get("id")))
                .add("DELETE", "certificates/{id}", this::delete);
    }

    /** A new certificate record without a scan (call holding the store's lock). */
    static JsonObject newCertificate(Store store, Account a, long seamanId, int type, String name, Integer category, boolean required) {
        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId("certificate", a));
        c.addProperty("norlavo_id", seamanId);
        c.addProperty("type", type);
        c.addProperty("name", name);
        c.addProperty("category", category);
        c.addProperty("number", (String) null);
        c.addProperty("certificate", (String) null);
        c.addProperty("place_of_issue", (String) null);
        c.addProperty("expires_at", (String) null);
        c.addProperty("necessarily", required);
        String now = store.stamp();          // equal until the first update: the app reads that as "not filled in"
        c.addProperty("created_at", now);
        c.addProperty("updated_at", now);
        return c;
    }

    private Response list(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        synchronized (store) {
            return Response.json(200, Json.of("data", a.certificates));
        }
    }

    /** Store (id null: the file is required) or update (the file is optional) from multipart fields. */
    private Response save(Request req, String id) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        if (id != null) store.checkOwner(a, "certificate", id);
        Form f = Form.of(req);
        Validator v = new Validator(f.fields);
        Integer type = v.oneOf("type", catalog.ids("certificateTypes"), true);
        String name = v.text("name", false);
        Integer category = v.oneOf("category", catalog.ids("certificateCategories"), false);
        String number = v.text("number", false), place = v.text("place_of_issue", false);
        LocalDate expires = v.date("expires_at", false);
        Form.Upload file = f.files.containsKey("src") ? f.files.get("src") : f.files.get("certificate");
        if (id == null && file == null) v.error("certificate", "The certificate field is required.");
        if (file != null && file.bytes().length == 0) v.error("certificate", "The certificate failed to upload.");
        v.check();
        if (name == null) name = catalog.name("certificateTypes", f.fields.get("type"));
        synchronized (store) {
            JsonObject seaman = ProfileRoutes.seaman(a);
            JsonObject c = id == null ? null : Json.find(a.certificates, id);
            if (id != null && c == null) throw ApiException.notFound();
            if (c == null) a.certificates.add(c = newCertificate(store, a, seaman.get("id").getAsLong(), type, name, category, false));
            c.addProperty("type", type);
            c.addProperty("name", name);
            c.addProperty("category", category);
            c.addProperty("number", number);
            c.addProperty("place_of_issue", place);
            c.addProperty("expires_at", expires == null ? null : expires + "T00:00:00.000000Z");
            if (file != null) {
                store.dropFile(Json.str(c, "certificate"));
                c.addProperty("certificate", store.putFile(file.filename(), file.contentType(), file.bytes()));
            }
            if (id != null) c.addProperty("updated_at", store.stamp());
            return Response.json(id == null ? 201 : 200, c);
        }
    }

    private Response delete(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        String id = req.params.get("id");
        store.checkOwner(a, "certificate", id);
        synchronized (store) {
            JsonObject c = Json.find(a.certificates, id);
            if (c == null) throw ApiException.notFound();
            if (c.get("necessarily").getAsBoolean())
                throw ApiException.message(403, "This certificate is required and cannot be deleted.");
            a.certificates.remove(c);
            store.dropFile(Json.str(c, "certificate"));
            store.dropOwner("certificate", id);
            return Response.message(200, "Certificate deleted.");
        }
    }
}
