package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the app's backend home dashboard: featured products, gift-card catalogue, searches.
 * Each comes from its own area's catalogue, so what is listed here opens there: data.json's
 * "merchandise.products", "giftCard.products" and "offers.offers".
 */
public class HomeEndpoints {

    static void register(BackendServer server) {
        // Featured products (e.IsFeatured=true), else the merchandise search on e.key.
        server.route("GET", "/merb9.api.example/V2/merchandise/Products", call -> {
            if (!"true".equalsIgnoreCase(call.query.get("e.IsFeatured")))
                return MerchandiseEndpoints.products(server, call);
            JsonArray featured = new JsonArray();
            for (JsonElement item : MerchandiseEndpoints.area(server).getAsJsonArray("products"))
                if (item.getAsJsonObject().has("featured") && item.getAsJsonObject().get("featured").getAsBoolean())
                    featured.add(item);
            JsonObject page = new JsonObject();
            page.add("products", featured);
            page.addProperty("nextPageIndex", 0);
            return BackendServer.Reply.ok(page);
        });
        // The whole gift-card catalogue, each product with its id; the app filters it. Without a
        // catalogue the reply has no data.
        server.route("GET", "/egvb9.api.example/V2/GiftCard/Products", call -> {
            if (GiftCardEndpoints.products(server) == null)
                return BackendServer.Reply.ok(null);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> entry : GiftCardEndpoints.products(server).entrySet()) {
                JsonObject product = entry.getValue().getAsJsonObject().deepCopy();
                product.addProperty("id", entry.getKey());
                list.add(product);
            }
            return BackendServer.Reply.ok(list);
        });
        // Offers whose name holds request.key.
        server.route("GET", "/ofrb9.api.example/V6/eliteoffers/offers", call -> {
            String key = call.query.getOrDefault("request.key", "").trim().toLowerCase();
            JsonArray offers = new JsonArray();
            for (JsonElement item : server.data.getAsJsonObject("offers").getAsJsonArray("offers"))
                if (item.getAsJsonObject().get("name").getAsString().toLowerCase().contains(key))
                    offers.add(item);
            JsonObject page = new JsonObject();
            page.add("lstOffers", offers);
            page.addProperty("totalRecords", offers.size());
            return BackendServer.Reply.ok(page);
        });
    }
}
