package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app's backend offers service: elite offers, lists, near-by, pin/unpin.
 * data.json's "offers": the offers (with stores and their coordinates), categories, each
 * member's pins and collected offers, the banners of the static content and the gift cards.
 */
public class OfferEndpoints {

    // Stores farther than this from the caller are not near-by
    static final double NEAR_BY_KM = 25;

    static void register(BackendServer server) {
        String offers = "/offers.example/V6/eliteoffers/";
        // A page of offers by category, type, flags or location; each one says if the member pinned it
        server.route("GET", offers + "offers", call -> {
            JsonObject section = server.data.getAsJsonObject("offers");
            JsonArray pins = pins(server, call);
            String lat = call.query.get("request.latitude"), lon = call.query.get("request.longitude");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : section.getAsJsonArray("offers")) {
                JsonObject offer = element.getAsJsonObject().deepCopy();
                offer.addProperty("pinned", pins.contains(offer.get("id")));
                if (!matches(offer, call, "request.categorySKU", "sku") || !matches(offer, call, "request.type", "type")
                        || call.query.containsKey("request.isRecommended") && !offer.get("recommended").getAsBoolean()
                        || call.query.containsKey("request.isSellable") && !offer.get("sellable").getAsBoolean()
                        || call.query.containsKey("request.isPinnedOffers") && !offer.get("pinned").getAsBoolean())
                    continue;
                if (lat != null && lon != null && !nearStores(offer, Double.parseDouble(lat), Double.parseDouble(lon)))
                    continue;
                found.add(offer);
            }
            int size = Integer.parseInt(call.query.getOrDefault("request.pageSize", "20"));
            int from = Math.min(found.size(), (Integer.parseInt(call.query.getOrDefault("request.pageIndex", "1")) - 1) * size);
            JsonObject page = new JsonObject();
            page.add("lstOffers", BackendServer.GSON.toJsonTree(found.subList(from, Math.min(found.size(), from + size))));
            page.addProperty("totalRecords", found.size());
            return BackendServer.Reply.ok(page);
        });
        // The member's pinned offers
        server.route("GET", offers + "wishlist", call -> {
            JsonArray pins = pins(server, call);
            JsonArray list = new JsonArray();
            for (JsonElement element : server.data.getAsJsonObject("offers").getAsJsonArray("offers")) {
                if (pins.contains(element.getAsJsonObject().get("id"))) {
                    JsonObject offer = element.getAsJsonObject().deepCopy();
                    offer.addProperty("pinned", true);
                    list.add(offer);
                }
            }
            return BackendServer.Reply.ok(list);
        });
        server.route("POST", offers + "pin", call -> pin(server, call, true));
        server.route("POST", offers + "unpin", call -> pin(server, call, false));
        // The member's collected offers and what they saved together
        server.route("GET", offers + "optedoffers", call -> {
            if (call.token.memberId == null)
                return BackendServer.Reply.fail("Sign in to see your offers");
            JsonElement opted = server.data.getAsJsonObject("offers").getAsJsonObject("opted").get(call.token.memberId);
            JsonArray list = opted == null ? new JsonArray() : opted.getAsJsonArray();
            double total = 0;
            for (JsonElement element : list)
                total += element.getAsJsonObject().get("discountAmount").getAsDouble();
            JsonObject data = new JsonObject();
            data.add("purchasedOfferDetails", list);
            data.addProperty("totalDiscountAmount", total);
            return BackendServer.Reply.ok(data);
        });
        server.route("GET", "/offers-api.example/V6/eliteoffers/categories", call -> {
            JsonObject data = new JsonObject();
            data.add("pageData", server.data.getAsJsonObject("offers").get("categories"));
            return BackendServer.Reply.ok(data);
        });
    }

    // True when the query leaves the filter out or the offer's field equals it
    static boolean matches(JsonObject offer, BackendServer.Call call, String parameter, String field) {
        String wanted = call.query.get(parameter);
        return wanted == null || offer.has(field) && wanted.equalsIgnoreCase(offer.get(field).getAsString());
    }

    /**
     * Puts the distance (km) of each store within reach into the offer's storeDetails, nearest
     * first; false when none is.
     */
    static boolean nearStores(JsonObject offer, double lat, double lon) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement element : offer.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            double km = distanceKm(lat, lon, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
            if (km <= NEAR_BY_KM) {
                JsonObject detail = new JsonObject();
                detail.addProperty("name", store.get("name").getAsString());
                detail.addProperty("distance", Math.round(km * 10) / 10.0);
                near.add(detail);
            }
        }
        near.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        offer.add("storeDetails", BackendServer.GSON.toJsonTree(near));
        return !near.isEmpty();
    }

    // Great-circle distance between two points
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    // The ids the calling member pinned (kept in the data); a guest has none
    static JsonArray pins(BackendServer server, BackendServer.Call call) {
        JsonObject all = server.data.getAsJsonObject("offers").getAsJsonObject("pins");
        if (call.token.memberId == null)
            return new JsonArray();
        if (!all.has(call.token.memberId))
            all.add(call.token.memberId, new JsonArray());
        return all.getAsJsonArray(call.token.memberId);
    }

    /**
     * Pins or unpins a known offer for the calling member.
     */
    static BackendServer.Reply pin(BackendServer server, BackendServer.Call call, boolean pin) {
        if (call.token.memberId == null)
            return BackendServer.Reply.fail("Sign in to pin offers");
        String offerId = call.field("offerId");
        boolean known = false;
        for (JsonElement element : server.data.getAsJsonObject("offers").getAsJsonArray("offers"))
            known |= element.getAsJsonObject().get("id").getAsString().equals(offerId);
        if (!known)
            return BackendServer.Reply.fail("No such offer");
        JsonArray pins = pins(server, call);
        pins.remove(new JsonPrimitive(offerId));
        if (pin)
            pins.add(offerId);
        return BackendServer.Reply.ok(new JsonObject());
    }
}
