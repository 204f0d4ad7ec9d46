package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stands in for the app's backend account service: logout, static pages, point history, orders, receipts, states.
 * Its state is data.json's "account": pages, pointHistory and expiringPoints by member id,
 * orders by order id (each with its memberId, receipt email and items; an order placed in the app joins
 * them once confirmed) and the states.
 */
public class AccountEndpoints {

    static void register(BackendServer server) {
        // Logout: the caller's token pair stops working.
        server.route("POST", "/memb9.api.example/V2/Logout", call -> {
            server.tokens.remove(call.token.accessToken);
            server.refreshTokens.remove(call.token.refreshToken);
            return BackendServer.Reply.ok(new JsonObject());
        });
        server.route("GET", "/memb9.api.example/V2/Points/History", call -> memberList(server, "pointHistory", call));
        server.route("GET", "/memb9.api.example/V2/Points/Expiry", call -> memberList(server, "expiringPoints", call));

        // Static pages and banners of a program, by short name and type, and by page name where
        // the entry has one (banner modules are asked for by type alone).
        server.openRoute("POST", "/content.api.example/V2/StaticContent/", call -> {
            JsonArray found = new JsonArray();
            for (JsonElement page : account(server).getAsJsonArray("pages")) {
                JsonObject p = page.getAsJsonObject();
                if (p.get("shortName").getAsString().equals(call.field("shortName"))
                        && (!p.has("urlName") || p.get("urlName").getAsString().equals(call.field("urlName")))
                        && p.get("type").getAsString().equals(call.field("type")))
                    found.add(p);
            }
            return BackendServer.Reply.ok(found);
        });

        // An order's items, its receipt e-mail and item activation; the ids are path segments.
        // The items of an earlier order, or of one the payment service has confirmed: that order
        // joins the account's orders, so its items can be activated too.
        server.route("GET", "/ordb9.api.example/V2/Order/*/Items", call -> {
            String orderId = call.path.split("/")[4];
            JsonObject order = order(server, orderId, call);
            JsonObject placed = order == null ? confirmed(server, orderId, call) : null;
            if (placed != null)
                account(server).getAsJsonObject("orders").add(orderId, order = shipped(server, orderId, placed));
            return order == null ? BackendServer.Reply.fail("Order not found") : BackendServer.Reply.ok(order.get("items"));
        });
        // The receipt of an earlier order, or of one the payment service has confirmed.
        server.route("GET", "/ordb9.api.example/V2/Order/*/Receipt", call -> {
            String orderId = call.path.split("/")[4];
            JsonObject order = order(server, orderId, call);
            if (order == null)
                order = confirmed(server, orderId, call);
            if (order == null)
                return BackendServer.Reply.fail("Order not found");
            JsonObject receipt = new JsonObject();
            receipt.add("email", order.get("email"));
            return BackendServer.Reply.ok(receipt);
        });
        server.route("POST", "/ordb9.api.example/V2/Order/Item/*/Activate", call -> {
            String itemId = call.path.split("/")[5];
            for (Map.Entry<String, JsonElement> entry : account(server).getAsJsonObject("orders").entrySet())
                if (order(server, entry.getKey(), call) != null)
                    for (JsonElement item : entry.getValue().getAsJsonObject().getAsJsonArray("items"))
                        if (item.getAsJsonObject().get("id").getAsString().equals(itemId)) {
                            item.getAsJsonObject().getAsJsonObject("trackingDetails").addProperty("activationRequired", false);
                            return new BackendServer.Reply(200, true, "Activated", null, null);
                        }
            return BackendServer.Reply.fail("Order not found");
        });

        // The generic wrap call; only the list of states is served.
        server.route("POST", "/comb9.api.example/V2/Wrap/G/", call -> {
            if (!"GetListOfStates".equals(call.field("apiKey")))
                return BackendServer.Reply.fail("Unknown apiKey");
            JsonObject payload = new JsonObject();
            payload.add("payload", account(server).get("states"));
            JsonObject content = new JsonObject();
            content.addProperty("content", payload.toString());
            return BackendServer.Reply.ok(content);
        });
    }

    static JsonObject account(BackendServer server) {
        return server.data.getAsJsonObject("account");
    }

    // The signed-in member's entry in account.<section>, or null for a guest or an unknown member.
    static JsonElement memberData(BackendServer server, String section, BackendServer.Call call) {
        return call.token.memberId == null ? null : account(server).getAsJsonObject(section).get(call.token.memberId);
    }

    // The signed-in member's list in account.<section>; a member with none gets an empty list.
    static BackendServer.Reply memberList(BackendServer server, String section, BackendServer.Call call) {
        if (call.token.memberId == null)
            return BackendServer.Reply.fail("Sign in to see your points");
        JsonElement list = memberData(server, section, call);
        return BackendServer.Reply.ok(list == null ? new JsonArray() : list);
    }

    // The signed-in member's order that the payment service has confirmed, else null.
    static JsonObject confirmed(BackendServer server, String orderId, BackendServer.Call call) {
        JsonObject placed = PaymentEndpoints.order(PaymentEndpoints.payment(server), call, orderId);
        return placed != null && placed.get("status").getAsString().equals("Confirmed") ? placed : null;
    }

    /**
     * An order placed in the app as the account keeps it: its member, receipt e-mail and the items
     * of its request (a checked-out cart or a voucher request), each sent by courier under the
     * order's airway bill; a voucher card needs activating when it arrives.
     */
    static JsonObject shipped(BackendServer server, String orderId, JsonObject placed) {
        String requestId = placed.get("requestId").getAsString();
        JsonArray items = new JsonArray();
        for (JsonElement request : MerchandiseEndpoints.memberList(server, "orders", placed.get("memberId").getAsString()))
            if (request.getAsJsonObject().get("requestId").getAsString().equals(requestId))
                for (JsonElement line : request.getAsJsonObject().getAsJsonArray("cartProducts")) {
                    JsonObject product = line.getAsJsonObject().getAsJsonObject("product");
                    int quantity = line.getAsJsonObject().get("quantity").getAsInt();
                    items.add(item(orderId, items.size(), product.get("name"),
                            quantity * product.get("finalPrice").getAsDouble(), quantity, false));
                }
        for (JsonElement request : server.data.getAsJsonObject("giftCard").getAsJsonArray("requests")) {
            JsonObject voucher = request.getAsJsonObject();
            if (voucher.get("id").getAsString().equals(requestId)) {
                int quantity = voucher.get("quantity").getAsInt();
                items.add(item(orderId, items.size(), GiftCardEndpoints.products(server)
                                .getAsJsonObject(voucher.get("productId").getAsString()).get("name"),
                        quantity * voucher.get("amount").getAsDouble(), quantity, true));
            }
        }
        JsonObject order = new JsonObject();
        order.add("memberId", placed.get("memberId"));
        order.add("email", placed.get("email"));
        order.add("items", items);
        return order;
    }

    // One shipped item, numbered within its order, with the order's airway bill.
    static JsonObject item(String orderId, int index, JsonElement name, double totalPrice, int quantity, boolean activationRequired) {
        JsonObject item = new JsonObject();
        item.addProperty("id", orderId + "-" + (index + 1));
        item.add("name", name);
        item.addProperty("totalPrice", totalPrice);
        item.addProperty("quantity", quantity);
        item.add("images", new JsonArray());
        JsonObject tracking = new JsonObject();
        tracking.addProperty("activationRequired", activationRequired);
        item.add("trackingDetails", tracking);
        item.addProperty("awbNumber", "AWB" + orderId.substring(3));
        item.addProperty("courierDetails", "bluedart");
        item.addProperty("courierUrl", "https://courier.example/track?awb=AWB" + orderId.substring(3));
        return item;
    }

    // The order if it is the signed-in member's, else null.
    static JsonObject order(BackendServer server, String orderId, BackendServer.Call call) {
        JsonObject order = account(server).getAsJsonObject("orders").getAsJsonObject(orderId);
        return order != null && order.get("memberId").getAsString().equals(call.token.memberId) ? order : null;
    }
}
