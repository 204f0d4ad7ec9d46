package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the app's backend flight service (api.example): Itinerary/Create prices the chosen
 * solution again from data.json's "flight" prices and says whether its price has changed since
 * the search.
 */
public class FlightEndpoints {

    static final String[] FARE_PARTS = {"baseFare", "discount", "markup", "taxes", "totalFare", "totalMiles"};

    static void register(BackendServer server) {
        server.route("POST", "/api.example/V2/air/Itinerary/Create", call -> {
            if (call.token.memberId == null)
                return BackendServer.Reply.fail("Please sign in to book a flight");
            // The solution is known by its flights, route after route, e.g. "AI-101/AI-102"; its
            // search fare is the sum of the routes' fares.
            StringBuilder solution = new StringBuilder();
            JsonObject fare = new JsonObject();
            for (String part : FARE_PARTS)
                fare.addProperty(part, 0.0);
            for (JsonElement route : call.body.getAsJsonArray("routes")) {
                JsonObject routeFare = route.getAsJsonObject().getAsJsonObject("fare").getAsJsonObject("fareSummary");
                for (String part : FARE_PARTS)
                    fare.addProperty(part, fare.get(part).getAsDouble() + routeFare.get(part).getAsDouble());
                for (JsonElement flight : route.getAsJsonObject().getAsJsonArray("flights"))
                    for (JsonElement segment : flight.getAsJsonObject().getAsJsonArray("segments"))
                        solution.append(solution.length() > 0 ? "/" : "")
                                .append(segment.getAsJsonObject().get("airline").getAsString()).append('-')
                                .append(segment.getAsJsonObject().get("flightNumber").getAsString());
            }
            JsonElement price = server.data.getAsJsonObject("flight").getAsJsonObject("prices").get(solution.toString());
            if (price == null)
                return BackendServer.Reply.fail("This flight is no longer available");

            // A changed price moves the base fare by the difference. A price may also give the
            // taxes charged now ({"totalFare", "taxes"}): other taxes reprice the fare, the base
            // fare taking up the change, even at the same total.
            double searchPrice = fare.get("totalFare").getAsDouble();
            JsonObject quote = price.isJsonObject() ? price.getAsJsonObject() : new JsonObject();
            double itineraryPrice = quote.has("totalFare") ? quote.get("totalFare").getAsDouble() : price.getAsDouble();
            boolean repriced = itineraryPrice != searchPrice;
            if (quote.has("taxes")) {
                double taxes = quote.get("taxes").getAsDouble();
                repriced |= taxes != fare.get("taxes").getAsDouble();
                fare.addProperty("baseFare", fare.get("baseFare").getAsDouble() + fare.get("taxes").getAsDouble() - taxes);
                fare.addProperty("taxes", taxes);
            }
            fare.addProperty("baseFare", fare.get("baseFare").getAsDouble() + itineraryPrice - searchPrice);
            fare.addProperty("totalFare", itineraryPrice);
            JsonObject route = new JsonObject();
            route.add("fare", new JsonObject());
            route.getAsJsonObject("fare").add("fareSummary", fare);
            JsonObject itinerary = new JsonObject();
            itinerary.addProperty("repriced", repriced);
            itinerary.addProperty("searchPrice", searchPrice);
            itinerary.addProperty("itineraryPrice", itineraryPrice);
            itinerary.add("routes", new JsonArray());
            itinerary.getAsJsonArray("routes").add(route);
            return BackendServer.Reply.ok(itinerary);
        });
    }
}
