// Stand-in for the app's backend server, for local runs and tests: the seaman's application form
// (the app's ApplicationEntity, also nested in auth/me's norlavo) and its education, sea-going
// experience and crew agency entries. Only the form's owner may read or change it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class ApplicationRoutes {
    private static final String[] SCALARS = {"birth_date", "readiness", "citizenship", "marital_status", "address",
            "salary_min", "height", "weight", "shoes", "clothes", "hair_color", "eye_color", "additional_info"};

    private final Store store;
    private final Catalog catalog;

    ApplicationRoutes(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    void register(Router r) {
        r.add("GET", "application-forms/{id}", this::show).add("PUT", "application-forms/{id}", this::update);
        for (String part : new String[] {"education", "experience", "crew-agencies"}) {
            r.add("POST", "application-forms/{id}/" + part, req -> store(req, part))
                    .add("PUT", "application-forms/{id}/" + part + "/{entry}", req -> change(req, part))
                    .add("DELETE", "application-forms/{id}/" + part + "/{entry}", req -> delete(req, part));
        }
    }

    /** A new, empty form of seaman seamanId (call holding the store's lock). */
    static JsonObject newForm(Store store, Account a, long seamanId) {
        JsonObject f = new JsonObject();
        f.addProperty("id", store.newId("form", a));
        f.addProperty("norlavo_id", seamanId);
        for (String k : SCALARS) f.addProperty(k, (String) null);
        f.add("education", new JsonArray());
        f.add("experience", new JsonArray());
        f.add("crew_agencies", new JsonArray());
        f.addProperty("photo", (String) null);
        String now = store.stamp();          // equal until the first update: the app reads that as "never filled in"
        f.addProperty("created_at", now);
        f.addProperty("updated_at", now);
        return f;
    }

    /** a's form {id} (404 / 403 otherwise; call holding the store's lock). */
    private JsonObject form(Account a, Request req) throws ApiException {
        store.checkOwner(a, "form", req.params.get("id"));
        return a.user.norlavo.getAsJsonObject("application_form");
    }

    private Response show(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        synchronized (store) {
            return Response.json(200, form(a, req));
        }
    }

    /** Multipart: parts that are sent replace the field (an empty one clears it); delete_src=true drops the photo. */
    private Response update(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        synchronized (store) {
            form(a, req);
        }
        Form f = Form.of(req);
        Validator v = new Validator(f.fields);
        LocalDate birth = v.date("birth_date", false), readiness = v.date("readiness", false);
        if (birth != null && !birth.isBefore(LocalDate.now())) v.error("birth_date", "The birth date must be a date before today.");
        if (birth != null && birth.isBefore(LocalDate.of(1900, 1, 1))) v.error("birth_date", "The birth date must be a date after 1900-01-01.");
        v.oneOf("citizenship", catalog.ids("citizenship"), false);
        v.oneOf("hair_color", catalog.ids("hairColors"), false);
        v.oneOf("eye_color", catalog.ids("eyeColors"), false);
        v.number("salary_min", 0, 1_000_000, false);
        v.number("height", 100, 250, false);
        v.number("weight", 30, 250, false);
        v.number("shoes", 35, 50, false);
        Boolean deletePhoto = v.bool("delete_src", false);
        v.check();
        synchronized (store) {
            JsonObject form = form(a, req);
            for (String k : SCALARS) {
                if (!f.fields.has(k)) continue;
                String value = v.text(k, false);
                if (k.equals("birth_date")) value = birth == null ? null : birth.toString();
                if (k.equals("readiness")) value = readiness == null ? null : readiness.toString();
                form.addProperty(k, value);
            }
            Form.Upload photo = f.files.get("photo");
            if (photo != null || Boolean.TRUE.equals(deletePhoto)) {
                store.dropFile(Json.str(form, "photo"));
                form.addProperty("photo", photo == null ? null : store.putFile(photo.filename(), photo.contentType(), photo.bytes()));
            }
            form.addProperty("updated_at", store.stamp());
            JsonObject o = new JsonObject();
            o.addProperty("message", "Application form updated.");
            o.add("application_form", form);
            return Response.json(200, o);
        }
    }

    private static String key(String part) {
        return part.equals("crew-agencies") ? "crew_agencies" : part;
    }

    /** The entry's fields checked and in the app's shape (ApplicationEducationEntity etc.), without id. */
    private JsonObject entry(Request req, String part) throws ApiException {
        Validator v = new Validator(req.json());
        JsonObject o = new JsonObject();
        switch (part) {
            case "education" -> {
                Integer inst = v.oneOf("institution", catalog.ids("institutions"), true);
                Integer spec = inst == null ? null : v.oneOf("speciality", catalog.specialities(inst), true);
                o.addProperty("institution", inst);
                o.addProperty("speciality", spec);
                o.addProperty("city", v.text("city", true));
            }
            case "experience" -> {
                o.addProperty("vessel_name", v.text("vessel_name", true));
                o.addProperty("flag", v.oneOf("flag", catalog.ids("vesselFlags"), true));
                o.addProperty("type", v.oneOf("type", catalog.ids("vesselTypes"), true));
                o.addProperty("engine", orEmpty(v.text("engine", false)));
                o.addProperty("rank", v.oneOf("rank", catalog.ids("positions"), true));
                LocalDate from = v.date("date_from", true), till = v.date("date_till", true);
                if (from != null && from.isAfter(LocalDate.now())) v.error("date_from", "The date from must be a date before or equal to today.");
                if (from != null && till != null && till.isBefore(from))
                    v.error("date_till", "The date till must be a date after or equal to date from.");
                o.addProperty("date_from", from == null ? null : from.toString());
                o.addProperty("date_till", till == null ? null : till.toString());
                o.addProperty("shipowner", orEmpty(v.text("shipowner", false)));
                o.addProperty("vessel_year", orEmpty(v.text("vessel_year", false)));
                o.addProperty("crew_agency", orEmpty(v.text("crew_agency", false)));
                o.addProperty("dwt", orEmpty(v.text("dwt", false)));
                o.addProperty("hp", v.text("hp", false));
            }
            default -> {
                o.addProperty("name", v.text("name", true));
                o.addProperty("city", orEmpty(v.text("city", false)));
                o.addProperty("country", orEmpty(v.text("country", false)));
                o.addProperty("phone", v.phone("phone", true));
                o.addProperty("contact_person", orEmpty(v.text("contact_person", false)));
            }
        }
        v.check();
        return o;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private Response store(Request req, String part) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        synchronized (store) {
            form(a, req);
        }
        JsonObject fields = entry(req, part);
        synchronized (store) {
            JsonObject e = new JsonObject();
            e.addProperty("id", store.newId(part, a));
            fields.entrySet().forEach(x -> e.add(x.getKey(), x.getValue()));
            form(a, req).getAsJsonArray(key(part)).add(e);
            return Response.json(201, e);
        }
    }

    /** The entry {entry} of a's form {id}, or 404 (call holding the store's lock). */
    private JsonObject find(Account a, Request req, String part) throws ApiException {
        JsonObject e = Json.find(form(a, req).getAsJsonArray(key(part)), req.params.get("entry"));
        if (e == null) throw ApiException.notFound();
        return e;
    }

    private Response change(Request req, String part) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        synchronized (store) {
            find(a, req, part);
        }
        JsonObject fields = entry(req, part);
        synchronized (store) {
            JsonObject e = find(a, req, part);
            fields.entrySet().forEach(x -> e.add(x.getKey(), x.getValue()));
            return Response.message(200, label(part) + " updated.");
        }
    }

    private Response delete(Request req, String part) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        synchronized (store) {
            JsonObject e = find(a, req, part);
            form(a, req).getAsJsonArray(key(part)).remove(e);
            store.dropOwner(part, req.params.get("entry"));
            return Response.message(200, label(part) + " deleted.");
        }
    }

    private static String label(String part) {
        return switch (part) {
            case "education" -> "Education";
            case "experience" -> "Experience";
            default -> "Crew agency";
        };
    }
}
