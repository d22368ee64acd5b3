// Stand-in for the app's backend server, for local runs and tests: the seaman's reviews (photos of
// reference letters; the app's Review: norlavo_id, src = URL of the photo, id, created_at).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ReviewRoutes {
    static final int PAGE_SIZE = 20;

    private final Store store;

    ReviewRoutes(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("GET", "reviews", this::list).add("POST", "reviews", this::create).add("DELETE", "reviews/{id}", this::delete);
    }

    private Response list(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        synchronized (store) {
            List<JsonObject> all = new ArrayList<>();
            for (int i = a.reviews.size() - 1; i >= 0; i--) all.add(a.reviews.get(i).getAsJsonObject()); // newest first
            return Response.json(200, Json.paginate(all, Json.page(req), PAGE_SIZE, store.publicBase + "/v1/reviews"));
        }
    }

    /** One file part (the app names it "src"; any single file part is taken). */
    private Response create(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        Form f = Form.of(req);
        Form.Upload file = f.files.containsKey("src") ? f.files.get("src") : f.files.values().stream().findFirst().orElse(null);
        if (file == null) throw ApiException.validation("src", "The src field is required.");
        if (file.bytes().length == 0) throw ApiException.validation("src", "The src failed to upload.");
        synchronized (store) {
            JsonObject seaman = ProfileRoutes.seaman(a);
            JsonObject r = new JsonObject();
            r.addProperty("id", store.newId("review", a));
            r.add("norlavo_id", seaman.get("id"));
            r.addProperty("src", store.putFile(file.filename(), file.contentType(), file.bytes()));
            r.addProperty("created_at", store.stamp());
            a.reviews.add(r);
            return Response.json(201, r);
        }
    }

    private Response delete(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        String id = req.params.get("id");
        store.checkOwner(a, "review", id);
        synchronized (store) {
            JsonObject r = Json.find(a.reviews, id);
            if (r == null) throw ApiException.notFound();
            a.reviews.remove(r);
            store.dropFile(Json.str(r, "src"));
            store.dropOwner("review", id);
            return Response.message(200, "Review deleted.");
        }
    }
}
