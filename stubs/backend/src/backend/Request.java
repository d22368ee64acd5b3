// Stand-in for the app's backend server, for local runs and tests: one incoming request as handlers see it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Request {
    public final String method;
    /** Path relative to the base URL, e.g. "auth/me" (no leading slash). */
    public final String path;
    /** Values of the {name} segments of the matched route pattern. */
    public final Map<String, String> params;
    public final Map<String, String> query;
    public final Headers headers;
    public final byte[] body;
    private JsonObject json;

    Request(String method, String path, Map<String, String> params, Map<String, String> query,
            Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The token of an "Authorization: Bearer <token>" header, or null. */
    public String bearer() {
        String h = header("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String t = h.substring(7).trim();
        return t.isEmpty() ? null : t;
    }

    /** The body as a JSON object; an empty body is {}; anything else is a 400. */
    public JsonObject json() throws ApiException {
        if (json != null) return json;
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return json = new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) throw new JsonParseException("not an object");
            return json = e.getAsJsonObject();
        } catch (JsonParseException e) {
            throw ApiException.message(400, "Malformed JSON body.");
        }
    }
}
