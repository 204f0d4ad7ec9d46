package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the app's backend home dashboard: featured products, gift-card catalogue, searches.
 * Products, gift cards and offers come from data.json's "home".
 */
public class HomeEndpoints {

    static void register(BackendServer server) {
        // Featured products (e.IsFeatured=true) or products whose name holds e.key.
        server.route("GET", "/merb9.api.example/V2/merchandise/Products", call -> {
            JsonObject page = new JsonObject();
            page.add("products", matches(server, "products", call.query.get("e.key"),
                    "true".equalsIgnoreCase(call.query.get("e.IsFeatured"))));
            page.addProperty("nextPageIndex", 0);
            return BackendServer.Reply.ok(page);
        });
        // The whole gift-card catalogue; the app filters it.
        server.route("GET", "/egvb9.api.example/V2/GiftCard/Products",
                call -> BackendServer.Reply.ok(home(server).get("giftCards")));
        // Offers whose name holds request.key.
        server.route("GET", "/ofrb9.api.example/V6/eliteoffers/offers", call -> {
            JsonArray offers = matches(server, "offers", call.query.get("request.key"), false);
            JsonObject page = new JsonObject();
            page.add("lstOffers", offers);
            page.addProperty("totalRecords", offers.size());
            return BackendServer.Reply.ok(page);
        });
    }

    private static JsonObject home(BackendServer server) {
        return server.data.getAsJsonObject("home");
    }

    /** The items of a "home" list whose name holds the key (ignoring case), or the featured ones. */
    private static JsonArray matches(BackendServer server, String list, String key, boolean featuredOnly) {
        JsonArray found = new JsonArray();
        for (JsonElement item : home(server).getAsJsonArray(list)) {
            JsonObject o = item.getAsJsonObject();
            if (featuredOnly && !(o.has("featured") && o.get("featured").getAsBoolean()))
                continue;
            if (key != null && !o.get("name").getAsString().toLowerCase().contains(key.trim().toLowerCase()))
                continue;
            found.add(o);
        }
        return found;
    }
}
