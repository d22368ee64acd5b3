// Stand-in for the app's backend server, for local runs and tests: the reference data endpoints:
// GET settings (the autofill lists), GET vacancies (paged, filtered, sorted), GET vacancies/{id},
// GET companies.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class VacancyRoutes {
    static final int PAGE_SIZE = 10;
    /** Vacancy fields that data.json holds as ids of an autofill list and the app reads as names. */
    private static final Map<String, String> NAMED = new LinkedHashMap<>();

    static {
        NAMED.put("position", "positions");
        NAMED.put("fleet", "fleet");
        NAMED.put("english", "englishLevels");
        NAMED.put("citizenship", "citizenship");
        NAMED.put("vessel_type", "vesselTypes");
        NAMED.put("vessel_flag", "vesselFlags");
        NAMED.put("vessel_engine", "vesselEngines");
    }

    private final Store store;
    private final Catalog catalog;

    VacancyRoutes(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    void register(Router r) {
        r.add("GET", "settings", req -> {
            AuthRoutes.user(store, req);
            return Response.json(200, catalog.settings);
        }).add("GET", "vacancies", this::list)
                .add("GET", "vacancies/{id}", this::show)
                .add("GET", "companies", this::companies);
    }

    /** The vacancy as the app's Vacancy: names for ids, its company, and this user's request status. */
    private JsonObject render(JsonObject v, Account a) {
        JsonObject o = v.deepCopy();
        NAMED.forEach((field, list) -> o.addProperty(field, catalog.name(list, v.get(field))));
        o.add("company", catalog.company(Json.str(v, "company_id")));
        String status = NotificationRoutes.requestStatus(a, Json.str(v, "id"));
        o.add("request_status", status == null ? JsonNull.INSTANCE : Json.of("status", status));
        return o;
    }

    private Response list(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        Validator v = new Validator(Json.of("position", req.query.get("position"), "fleet", req.query.get("fleet"),
                "order_by", req.query.get("order_by"), "order", req.query.get("order")));
        Integer position = v.oneOf("position", catalog.ids("positions"), false);
        Integer fleet = v.oneOf("fleet", catalog.ids("fleet"), false);
        String orderBy = v.text("order_by", false), order = v.text("order", false);
        if (orderBy != null && !List.of("join_date", "duration", "salary", "created_at").contains(orderBy))
            v.error("order_by", "The selected order by is invalid.");
        if (order != null && !List.of("asc", "desc").contains(order)) v.error("order", "The selected order is invalid.");
        v.check();
        String search = req.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        String requestStatus = req.query.getOrDefault("request_status", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : catalog.vacancies) {
                JsonObject raw = e.getAsJsonObject();
                if (!"active".equals(Json.str(raw, "status"))) continue;
                if (position != null && raw.get("position").getAsInt() != position) continue;
                if (fleet != null && raw.get("fleet").getAsInt() != fleet) continue;
                JsonObject vac = render(raw, a);
                if (!search.isEmpty() && !matches(vac, search)) continue;
                if (!requestStatus.isEmpty() && !vac.get("request_status").isJsonObject()) continue;
                if (!requestStatus.isEmpty() && !requestStatus.equals(Json.str(vac.getAsJsonObject("request_status"), "status"))) continue;
                found.add(vac);
            }
        }
        Comparator<JsonObject> by = switch (orderBy == null ? "created_at" : orderBy) {
            case "salary" -> Comparator.comparingDouble(o -> leadingNumber(Json.str(o, "salary")));
            case "duration" -> Comparator.comparingDouble(o -> months(Json.str(o, "duration")));
            default -> Comparator.comparing((Function<JsonObject, String>) o -> Json.str(o, orderBy == null ? "created_at" : orderBy));
        };
        if (order == null ? orderBy == null : order.equals("desc")) by = by.reversed();
        found.sort(by.thenComparingInt(o -> o.get("id").getAsInt()));
        return Response.json(200, Json.paginate(found, Json.page(req), PAGE_SIZE, store.publicBase + "/v1/vacancies"));
    }

    private static boolean matches(JsonObject vac, String search) {
        for (String f : new String[] {"position", "vessel_type", "description", "sailing_area", "fleet"}) {
            String s = Json.str(vac, f);
            if (s != null && s.toLowerCase(Locale.ROOT).contains(search)) return true;
        }
        return Json.str(vac.getAsJsonObject("company"), "name").toLowerCase(Locale.ROOT).contains(search);
    }

    private static final Pattern NUMBER = Pattern.compile("\\d+(?:[.,]\\d+)?");

    private static double leadingNumber(String s) {
        Matcher m = s == null ? null : NUMBER.matcher(s);
        return m != null && m.find() ? Double.parseDouble(m.group().replace(',', '.')) : 0;
    }

    /** "4+/-1 months" -> 4, "28/28 days" -> 0.93. */
    private static double months(String s) {
        double n = leadingNumber(s);
        return s != null && s.toLowerCase(Locale.ROOT).contains("day") ? n / 30 : s != null && s.toLowerCase(Locale.ROOT).contains("week") ? n / 4.3 : n;
    }

    private Response show(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        JsonObject v = Json.find(catalog.vacancies, req.params.get("id"));
        if (v == null) throw ApiException.message(404, "Vacancy not found.");
        synchronized (store) {
            return Response.json(200, render(v, a));
        }
    }

    /** per_page=-1: every company as a plain list (the app's only call); otherwise a page of them. */
    private Response companies(Request req) throws ApiException {
        AuthRoutes.user(store, req);
        int perPage;
        try {
            perPage = Integer.parseInt(req.query.getOrDefault("per_page", "15"));
        } catch (NumberFormatException e) {
            throw ApiException.validation("per_page", "The per page must be an integer.");
        }
        if (perPage < 0) return Response.json(200, catalog.companies);
        List<JsonObject> all = new ArrayList<>();
        catalog.companies.forEach(e -> all.add(e.getAsJsonObject()));
        return Response.json(200, Json.paginate(all, Json.page(req), Math.max(1, perPage), store.publicBase + "/v1/companies"));
    }
}
