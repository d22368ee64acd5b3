// Stand-in for the app's backend server, for local runs and tests: small helpers over Gson trees
// (records are kept as JsonObjects, field for field what the app reads) and Laravel's paginator.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class Json {
    private Json() {}

    /** The object of the array whose "id" reads as id, or null. */
    static JsonObject find(JsonArray arr, String id) {
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsString().equals(id)) return o;
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject of(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Response.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** ?page=N as Laravel reads it: anything but a positive integer is page 1. */
    static int page(Request req) {
        try {
            return Math.max(1, Integer.parseInt(req.query.getOrDefault("page", "1").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** One page of items in the shape of Laravel's LengthAwarePaginator; url is the endpoint's full URL. */
    static JsonObject paginate(List<? extends JsonElement> items, int page, int perPage, String url) {
        int total = items.size(), last = Math.max(1, (total + perPage - 1) / perPage);
        int from = (page - 1) * perPage;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(total, from + perPage); i++) data.add(items.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.add("data", data);
        o.addProperty("first_page_url", url + "?page=1");
        o.addProperty("from", data.size() == 0 ? null : from + 1);
        o.addProperty("last_page", last);
        o.addProperty("last_page_url", url + "?page=" + last);
        o.addProperty("next_page_url", page < last ? url + "?page=" + (page + 1) : null);
        o.addProperty("path", url);
        o.addProperty("per_page", perPage);
        o.addProperty("prev_page_url", page > 1 ? url + "?page=" + (page - 1) : null);
        o.addProperty("to", data.size() == 0 ? null : from + data.size());
        o.addProperty("total", total);
        return o;
    }
}
