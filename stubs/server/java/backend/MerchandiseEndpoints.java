package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Stands in for the app's backend merchandise service: categories, products, cart, addresses, checkout.
 * State is data.json's "merchandise": categories, products, and per member id the cart lines
 * ({id, productId, quantity}), the addresses and the checked-out orders.
 */
public class MerchandiseEndpoints {

    static final String BASE = "/api.example/V2/merchandise/";
    static final String[] ADDRESS_FIELDS = {"fullName", "contactNo", "address1", "address2", "state", "city", "pincode"};

    static void register(BackendServer server) {
        server.route("GET", BASE + "Categories", call -> BackendServer.Reply.ok(area(server).get("categories")));
        server.route("GET", BASE + "Products", call -> products(server, call));
        server.route("GET", BASE + "Products/*", call -> {
            JsonObject product = product(server, lastSegment(call));
            return product == null ? BackendServer.Reply.fail("No such product") : BackendServer.Reply.ok(product);
        });

        server.route("GET", BASE + "cart", call -> cartReply(server, call));
        server.route("POST", BASE + "cart", call -> {
            if (call.token.memberId == null)
                return cartReply(server, call);
            if (product(server, call.field("productId")) == null)
                return BackendServer.Reply.fail("No such product");
            JsonObject line = line(server, call, "productId", call.field("productId"));
            if (line == null) {
                line = new JsonObject();
                line.addProperty("id", UUID.randomUUID().toString());
                line.addProperty("productId", call.field("productId"));
                line.addProperty("quantity", 0);
                memberList(server, "carts", call.token.memberId).add(line);
            }
            line.addProperty("quantity", line.get("quantity").getAsInt() + call.body.get("quantity").getAsInt());
            return cartReply(server, call);
        });
        server.route("PUT", BASE + "cart", call -> {
            int quantity = call.body.get("quantity").getAsInt();
            JsonObject line = call.token.memberId == null ? null : line(server, call, "id", call.field("id"));
            // The app keeps a line between 1 and 9 units; so does the service.
            if (line == null || quantity < 1 || quantity > 9)
                return BackendServer.Reply.fail("Quantity must be between 1 and 9");
            line.addProperty("quantity", quantity);
            return cartReply(server, call);
        });
        server.route("DELETE", BASE + "cart/*", call -> {
            if (call.token.memberId != null)
                memberList(server, "carts", call.token.memberId).remove(line(server, call, "id", lastSegment(call)));
            return cartReply(server, call);
        });

        server.route("GET", BASE + "Address", call -> addresses(server, call));
        server.route("POST", BASE + "Address", call -> {
            if (call.token.memberId == null)
                return addresses(server, call);
            JsonObject address = new JsonObject();
            for (String field : ADDRESS_FIELDS) {
                if (call.field(field) == null || (call.field(field).trim().isEmpty() && !field.equals("address2")))
                    return BackendServer.Reply.fail(field + " is required");
                address.addProperty(field, call.field(field));
            }
            // A new address comes first.
            address.addProperty("id", UUID.randomUUID().toString());
            JsonArray updated = new JsonArray();
            updated.add(address);
            updated.addAll(memberList(server, "addresses", call.token.memberId));
            area(server).getAsJsonObject("addresses").add(call.token.memberId, updated);
            return addresses(server, call);
        });
        server.route("DELETE", BASE + "Address/*", call -> {
            JsonArray list = call.token.memberId == null ? null : memberList(server, "addresses", call.token.memberId);
            JsonObject address = list == null ? null : find(list, "id", lastSegment(call));
            if (address == null)
                return BackendServer.Reply.fail("No such address");
            list.remove(address);
            return addresses(server, call);
        });

        server.route("POST", BASE + "Checkout", call -> {
            if (call.token.memberId == null)
                return BackendServer.Reply.fail("Please sign in");
            JsonArray lines = memberList(server, "carts", call.token.memberId);
            if (lines.size() == 0)
                return BackendServer.Reply.fail("Your cart is empty");
            if (find(memberList(server, "addresses", call.token.memberId), "id", call.field("shippingAddressId")) == null)
                return BackendServer.Reply.fail("No such address");
            // The order waits for the payment step with the cart as it is now.
            JsonObject order = cart(server, call.token.memberId);
            order.addProperty("requestId", UUID.randomUUID().toString());
            order.addProperty("addressId", call.field("shippingAddressId"));
            memberList(server, "orders", call.token.memberId).add(order);
            JsonObject data = new JsonObject();
            data.addProperty("requestId", order.get("requestId").getAsString());
            return BackendServer.Reply.ok(data);
        });
    }

    static JsonObject area(BackendServer server) {
        return server.data.getAsJsonObject("merchandise");
    }

    /** The member's list under area.section, created empty when missing. */
    static JsonArray memberList(BackendServer server, String section, String memberId) {
        JsonObject lists = area(server).getAsJsonObject(section);
        if (!lists.has(memberId))
            lists.add(memberId, new JsonArray());
        return lists.getAsJsonArray(memberId);
    }

    static String lastSegment(BackendServer.Call call) {
        return call.path.substring(call.path.lastIndexOf('/') + 1);
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement element : list)
            if (element.getAsJsonObject().get(field).getAsString().equals(value))
                return element.getAsJsonObject();
        return null;
    }

    static JsonObject product(BackendServer server, String id) {
        return find(area(server).getAsJsonArray("products"), "id", String.valueOf(id));
    }

    static JsonObject line(BackendServer server, BackendServer.Call call, String field, String value) {
        return find(memberList(server, "carts", call.token.memberId), field, String.valueOf(value));
    }

    /**
     * The page e.pageIndex (from 1) of e.pageSize products whose category or id is the key or whose
     * name holds it; nextPageIndex is 0 on the last page.
     */
    static BackendServer.Reply products(BackendServer server, BackendServer.Call call) {
        String key = call.query.getOrDefault("e.key", "").trim().toLowerCase();
        int index = Integer.parseInt(call.query.getOrDefault("e.pageIndex", "1"));
        int size = Integer.parseInt(call.query.getOrDefault("e.pageSize", "20"));
        JsonArray found = new JsonArray();
        for (JsonElement element : area(server).getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("categoryId").getAsString().equalsIgnoreCase(key) || product.get("id").getAsString().equalsIgnoreCase(key)
                    || (!key.isEmpty() && product.get("name").getAsString().toLowerCase().contains(key)))
                found.add(product);
        }
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(found.size(), index * size); i++)
            page.add(found.get(i));
        JsonObject data = new JsonObject();
        data.add("products", page);
        data.addProperty("nextPageIndex", index * size < found.size() ? index + 1 : 0);
        return BackendServer.Reply.ok(data);
    }

    /** The member's cart: its lines with their products, and the totals. */
    static JsonObject cart(BackendServer server, String memberId) {
        JsonArray cartProducts = new JsonArray();
        int units = 0;
        double total = 0;
        for (JsonElement element : memberList(server, "carts", memberId)) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            JsonObject product = product(server, line.get("productId").getAsString());
            line.add("product", product);
            units += line.get("quantity").getAsInt();
            total += line.get("quantity").getAsInt() * product.get("finalPrice").getAsDouble();
            cartProducts.add(line);
        }
        JsonObject cart = new JsonObject();
        cart.add("cartProducts", cartProducts);
        cart.addProperty("totalQuantity", units);
        cart.addProperty("totalAmount", total);
        return cart;
    }

    /** The cart after the call; a guest has none. */
    static BackendServer.Reply cartReply(BackendServer server, BackendServer.Call call) {
        return call.token.memberId == null ? BackendServer.Reply.fail("Please sign in")
                : BackendServer.Reply.ok(cart(server, call.token.memberId));
    }

    static BackendServer.Reply addresses(BackendServer server, BackendServer.Call call) {
        return call.token.memberId == null ? BackendServer.Reply.fail("Please sign in")
                : BackendServer.Reply.ok(memberList(server, "addresses", call.token.memberId));
    }
}
