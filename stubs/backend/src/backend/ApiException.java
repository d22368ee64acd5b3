// Stand-in for the app's backend server, for local runs and tests: an error reply (status + JSON body)
// thrown by a handler and written out by BackendStub.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public final class ApiException extends Exception {
    public final int status;
    public final JsonObject body;

    public ApiException(int status, JsonObject body) {
        super(body.toString(), null, false, false);
        this.status = status;
        this.body = body;
    }

    /** {"message": message}. */
    public static ApiException message(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new ApiException(status, o);
    }

    /** 401 {"message":"unauthenticated"}: no, unknown or revoked access token. */
    public static ApiException unauthenticated() {
        return message(401, "unauthenticated");
    }

    /** 401 {"message":"token_expired"}: the one 401 on which the app's TokenAuthenticator refreshes. */
    public static ApiException tokenExpired() {
        return message(401, "token_expired");
    }

    public static ApiException notFound() {
        return message(404, "Not Found");
    }

    /**
     * 422 in Laravel's shape: {"message": first error [+ " (and N more errors)"], "errors": {field: [..]}}.
     */
    public static ApiException validation(Map<String, List<String>> errors) {
        JsonObject errs = new JsonObject();
        int count = 0;
        String first = null;
        for (Map.Entry<String, List<String>> e : errors.entrySet()) {
            JsonArray list = new JsonArray();
            for (String m : e.getValue()) {
                list.add(m);
                if (first == null) first = m;
                count++;
            }
            errs.add(e.getKey(), list);
        }
        if (count > 1) first += " (and " + (count - 1) + " more error" + (count > 2 ? "s" : "") + ")";
        JsonObject o = new JsonObject();
        o.addProperty("message", first == null ? "The given data was invalid." : first);
        o.add("errors", errs);
        return new ApiException(422, o);
    }

    /** 422 with one field error. */
    public static ApiException validation(String field, String message) {
        return validation(Map.of(field, List.of(message)));
    }
}
