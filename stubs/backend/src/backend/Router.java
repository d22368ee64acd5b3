// Stand-in for the app's backend server, for local runs and tests: routes method + path pattern
// ("auth/me", "seamen/{id}/premium") to handlers. A POST with ?_method=PUT|DELETE counts as that
// method, as Laravel does.
package backend;

import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Router {
    public interface Handler {
        Response handle(Request request) throws ApiException;
    }

    private record Route(String method, String[] parts, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();

    public Router add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), handler));
        return this;
    }

    Response dispatch(String method, String path, Map<String, String> query, Headers headers, byte[] body)
            throws ApiException {
        String spoofed = query.get("_method");
        if ("POST".equals(method) && spoofed != null) method = spoofed.toUpperCase();
        String[] segs = path.split("/");
        boolean pathKnown = false;
        for (Route r : routes) {
            Map<String, String> params = match(r.parts, segs);
            if (params == null) continue;
            pathKnown = true;
            if (r.method.equals(method)) {
                return r.handler.handle(new Request(method, path, params, query, headers, body));
            }
        }
        throw pathKnown ? ApiException.message(405, "Method Not Allowed") : ApiException.notFound();
    }

    private static Map<String, String> match(String[] parts, String[] segs) {
        if (parts.length != segs.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                if (segs[i].isEmpty()) return null;
                params.put(p.substring(1, p.length() - 1), segs[i]);
            } else if (!p.equals(segs[i])) {
                return null;
            }
        }
        return params;
    }
}
