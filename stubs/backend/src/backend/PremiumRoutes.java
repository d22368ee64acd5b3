// Stand-in for the app's backend server, for local runs and tests: premium offers and their
// purchase. The payment provider is a billing service that can't be had: POST seamen/{id}/premium
// answers an unpaid payment whose page is served by this stand-in (/pay/{payment}); opening that page
// decides it and moves on (meta refresh) to /pay/{payment}/failed, the page the app's PremiumFragment
// reads as "not paid". Only a test's own call on BackendStub (setPaymentsPaid / markNextPaymentsPaid)
// makes it end at /pay/{payment}/success instead, and then the seaman's "premium" is that offer.
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class PremiumRoutes {
    private final Store store;
    private final Catalog catalog;

    PremiumRoutes(Store store, Catalog catalog) {
        this.store = store;
        this.catalog = catalog;
    }

    void register(Router api, Router web) {
        api.add("GET", "premium/norlavo", req -> {
            AuthRoutes.user(store, req);
            return Response.json(200, catalog.premiums);
        }).add("POST", "seamen/{id}/premium", this::buy);
        web.add("GET", "pay/{payment}", this::page)
                .add("GET", "pay/{payment}/success", req -> result(req, "paid"))
                .add("GET", "pay/{payment}/failed", req -> result(req, "failed"));
    }

    /** {premium: offer id} -> {payment_id, status: "unpaid", amount, currency, url: the payment page}. */
    private Response buy(Request req) throws ApiException {
        Account a = AuthRoutes.user(store, req);
        store.checkOwner(a, "seaman", req.params.get("id"));
        Validator v = new Validator(req.json());
        Integer id = v.oneOf("premium", Catalog.ids(catalog.premiums), true);
        v.check();
        JsonObject premium = Json.find(catalog.premiums, String.valueOf(id));
        Store.Payment p = store.newPayment(a, premium);
        JsonObject o = new JsonObject();
        o.addProperty("payment_id", p.id);
        o.addProperty("status", p.status);
        o.add("premium", premium.get("id"));
        o.add("amount", premium.get("price"));
        o.add("currency", premium.get("currency"));
        o.addProperty("url", store.publicBase + "/pay/" + p.id);
        return Response.json(201, o);
    }

    private static Response html(int status, String title, String head, String body) {
        return new Response(status, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\">" + head + "<title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** The provider's page: decides the payment the first time and moves on to its outcome page. */
    private Response page(Request req) {
        String outcome;
        synchronized (store) {
            Store.Payment p = store.payments.get(req.params.get("payment"));
            if (p == null) return html(404, "Payment not found", "", "<p>This payment does not exist.</p>");
            if (p.status.equals("unpaid")) {
                // No money is taken here: the outcome rests only on the two test flags
                // (paymentsPaid on the store or the account), while a real billing service reports
                // a payment as paid only after it has been charged.
                p.status = store.paymentsPaid || p.account.paymentsPaid ? "paid" : "failed";
                if (p.status.equals("paid") && p.account.user.norlavo != null) {
                    p.account.user.norlavo.add("premium", p.premium.get("id"));
                    p.account.user.norlavo.addProperty("updated_at", store.stamp());
                }
            }
            outcome = p.status.equals("paid") ? "success" : "failed";
            String next = store.publicBase + "/pay/" + p.id + "/" + outcome;
            return html(200, "Payment", "<meta http-equiv=\"refresh\" content=\"0; url=" + next + "\">", "<p>"
                    + Json.str(p.premium, "name") + ": " + p.premium.get("price") + " " + Json.str(p.premium, "currency")
                    + "</p><p><a id=\"next\" href=\"" + next + "\">Continue</a></p>");
        }
    }

    private Response result(Request req, String status) {
        synchronized (store) {
            Store.Payment p = store.payments.get(req.params.get("payment"));
            if (p == null || !p.status.equals(status)) return html(404, "Payment not found", "", "<p>No such payment result.</p>");
            return html(200, status.equals("paid") ? "Payment successful" : "Payment failed", "", "<p>"
                    + (status.equals("paid") ? "Thank you! Your premium is active." : "The payment was not completed. No money was taken.") + "</p>");
        }
    }
}
