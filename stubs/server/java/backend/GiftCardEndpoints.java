package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the app's backend e-gift voucher service: voucher details and purchase requests.
 * Products come from data.json's "giftCard.products" by id, the catalogue the home lists; a request
 * is checked against its product's slabs (priceType "slab") or min/max, kept in "giftCard.requests"
 * and answered with its id.
 */
public class GiftCardEndpoints {

    static final String BASE = "/vouchers.example/V2/GiftCard/";

    static void register(BackendServer server) {
        // A product's details; the id is the path's last segment.
        server.route("GET", BASE + "Products/*", call -> {
            JsonObject product = products(server).getAsJsonObject(call.path.split("/")[5]);
            return product == null ? BackendServer.Reply.fail("Voucher not found") : BackendServer.Reply.ok(product);
        });
        server.route("POST", BASE + "Request", call -> {
            if (call.token.memberId == null)
                return BackendServer.Reply.fail("Please sign in to buy a voucher");
            JsonObject product = products(server).getAsJsonObject(String.valueOf(call.field("productId")));
            if (product == null)
                return BackendServer.Reply.fail("Voucher not found");
            double amount = call.body.get("amount").getAsDouble();
            if (!allowed(product, amount))
                return BackendServer.Reply.fail("Amount not allowed for this voucher");
            JsonArray requests = server.data.getAsJsonObject("giftCard").getAsJsonArray("requests");
            JsonObject request = new JsonObject();
            request.addProperty("id", "EGVR" + (1001 + requests.size()));
            request.addProperty("memberId", call.token.memberId);
            request.addProperty("productId", call.field("productId"));
            request.addProperty("amount", amount);
            request.addProperty("quantity", call.body.get("quantity").getAsInt());
            request.add("billingAddress", call.body.get("billingAddress"));
            requests.add(request);
            return BackendServer.Reply.ok(request.get("id").getAsString());
        });
    }

    static JsonObject products(BackendServer server) {
        return server.data.getAsJsonObject("giftCard").getAsJsonObject("products");
    }

    /** A slab product takes one of its denominations; any other takes min to max inclusive. */
    static boolean allowed(JsonObject product, double amount) {
        if (amount <= 0)
            return false;
        if ("slab".equalsIgnoreCase(product.get("priceType").getAsString())) {
            for (JsonElement slab : product.getAsJsonArray("denominationsList"))
                if (slab.getAsDouble() == amount)
                    return true;
            return false;
        }
        return amount >= product.get("minPrice").getAsDouble() && amount <= product.get("maxPrice").getAsDouble();
    }
}
