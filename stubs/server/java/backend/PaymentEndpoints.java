package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import backend.BackendServer.Reply;

/**
 * Stands in for the app's backend payment service: orders, OTP, card/UPI payment, gateway page, confirm, cancel.
 * Balances are the members' own (data.member.members, userAvailableBalance in rupees); points paid are
 * taken from them at once, or, beside a card part, only once the card gateway confirms that part.
 * The gateway is a billing service and is not rebuilt:
 * the reply carries a plain stand-in page linking the app's success and failure URLs, and
 * Cash/Confirm asks the stand-in billing answer, data.payment.gatewayAnswer, which stays "unpaid"
 * unless a test sets it to "paid".
 */
public class PaymentEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendServer server) {
        server.route("GET", "/payment.api.example/V2/BinList", call -> Reply.ok(payment(server).get("bins")));

        server.route("POST", "/orders.api.example/V2/Order", call -> {
            JsonObject payment = payment(server);
            if (MemberEndpoints.member(server, call.token.memberId) == null)
                return Reply.fail("No point account for this member");
            JsonObject order = new JsonObject();
            String orderId = "ORD" + (1001 + payment.getAsJsonObject("orders").size());
            order.addProperty("memberId", call.token.memberId);
            order.addProperty("moduleId", call.header("ModuleId"));
            order.addProperty("requestId", call.field("RequestId"));
            order.addProperty("description", call.field("Description"));
            JsonArray contacts = call.body.getAsJsonArray("ContactDetails");
            order.addProperty("email", contacts == null || contacts.size() == 0 ? null
                    : contacts.get(0).getAsJsonObject().get("Email").getAsString());
            order.addProperty("status", "Created");
            payment.getAsJsonObject("orders").add(orderId, order);
            JsonObject data = new JsonObject();
            data.addProperty("orderId", orderId);
            data.add("processingFee", payment.get("processingFee"));
            return Reply.ok(data);
        });

        // The OTP is bound to the signed-in member, whatever mobile the body names
        server.route("POST", "/member.api.example/V2/SendOTP/PAYMENT/WEB/Anonymous", call -> {
            if (call.token.memberId == null)
                return Reply.fail("Sign in to pay");
            String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
            String reference = UUID.randomUUID().toString();
            JsonObject entry = new JsonObject();
            entry.addProperty("otp", otp);
            entry.addProperty("memberId", call.token.memberId);
            entry.addProperty("tries", 0);
            payment(server).getAsJsonObject("otps").add(reference, entry);
            System.out.println("[server] SMS to " + call.field("Mobile") + ": payment OTP " + otp);
            JsonObject data = new JsonObject();
            data.addProperty("otpReference", reference);
            return new Reply(200, true, "OTP sent to your registered mobile number", data, null);
        });

        server.route("POST", "/payment.api.example/V2/Payment", call -> {
            JsonObject payment = payment(server);
            JsonObject order = order(payment, call, call.field("OrderId"));
            if (order == null || !order.get("status").getAsString().equals("Created"))
                return Reply.fail("Order not found or already paid");
            String reference = call.field("OTPReferenceId");
            if (reference != null && !reference.isEmpty()) {
                JsonObject entry = payment.getAsJsonObject("otps").getAsJsonObject(reference);
                if (entry == null || !entry.get("memberId").getAsString().equals(call.token.memberId))
                    return Reply.fail("OTP reference not valid");
                if (entry.get("tries").getAsInt() >= payment.get("otpTries").getAsInt())
                    return Reply.fail("Too many wrong OTPs");
                if (!entry.get("otp").getAsString().equals(call.field("OTP"))) {
                    entry.addProperty("tries", entry.get("tries").getAsInt() + 1);
                    return Reply.fail("Invalid OTP");
                }
                payment.getAsJsonObject("otps").remove(reference);
            }
            double points = call.body.get("PayByPointAmount").getAsDouble();
            double card = call.body.get("PayByCardAmount").getAsDouble();
            JsonObject member = MemberEndpoints.member(server, call.token.memberId);
            double balance = member.get("userAvailableBalance").getAsDouble();
            if (points < 0 || card < 0 || points + card <= 0)
                return Reply.fail("Amounts not valid");
            if (points > balance)
                return Reply.fail("Insufficient point balance");
            JsonObject cardData = call.body.getAsJsonObject("CardData");
            boolean upi = "UPI".equals(call.field("PGPaymentType"));
            if (card > 0 && !upi && (cardData == null || cardData.get("CardNumber").isJsonNull()
                    || cardData.get("CardNumber").getAsString().isEmpty()
                    || !cardData.get("CVV").getAsString().matches("\\d{3}")))
                return Reply.fail("Card details not valid");
            if (card == 0)
                setBalance(payment, member, balance - points);
            order.addProperty("points", points);
            order.addProperty("card", card);
            order.addProperty("status", card > 0 ? "Pending" : "Paid");
            JsonObject data = new JsonObject();
            data.addProperty("paymentStatus", card > 0 ? "HOLDED" : "SUCCESS");
            if (card > 0) {
                String token = UUID.randomUUID().toString();
                order.addProperty("cardToken", token);
                data.addProperty("token", token);
                data.addProperty("is3DSecureRequired", true);
                data.addProperty("htmlForm", "<html><body><h3>Card gateway (stand-in)</h3><p>Order "
                        + call.field("OrderId") + ": Rs " + card + "</p><a href='"
                        + payment.get("successUrl").getAsString() + "'>Pay</a> <a href='"
                        + payment.get("failureUrl").getAsString() + "'>Cancel</a></body></html>");
            }
            return Reply.ok(data);
        });

        server.route("POST", "/payment.api.example/V2/Payment/Cash/Confirm", call -> {
            JsonObject payment = payment(server);
            for (String orderId : payment.getAsJsonObject("orders").keySet()) {
                JsonObject order = order(payment, call, orderId);
                if (order != null && order.has("cardToken")
                        && order.get("cardToken").getAsString().equals(call.field("TokenNo"))) {
                    if (!order.get("status").getAsString().equals("Pending")
                            || !payment.get("gatewayAnswer").getAsString().equals("paid"))
                        return Reply.fail("Card payment not received");
                    // The card part is paid: now the points part is taken
                    JsonObject member = MemberEndpoints.member(server, order.get("memberId").getAsString());
                    double balance = member.get("userAvailableBalance").getAsDouble();
                    if (order.get("points").getAsDouble() > balance)
                        return Reply.fail("Insufficient point balance");
                    setBalance(payment, member, balance - order.get("points").getAsDouble());
                    order.addProperty("status", "Paid");
                    return Reply.ok(null);
                }
            }
            return Reply.fail("Payment token not valid");
        });

        // A paid order is confirmed; one whose card part never arrived fails, its points never taken
        server.route("POST", "/order.api.example/V2/Order/*/Confirm", call -> {
            JsonObject payment = payment(server);
            String orderId = call.path.split("/")[4];
            JsonObject order = order(payment, call, orderId);
            if (order == null)
                return Reply.fail("Order not found");
            if (order.get("status").getAsString().equals("Paid"))
                order.addProperty("status", "Confirmed");
            else if (order.get("status").getAsString().equals("Pending"))
                refund(server, order, "Failed");
            JsonObject data = new JsonObject();
            data.addProperty("status", order.get("status").getAsString().equals("Confirmed") ? "Successful" : "failed");
            data.addProperty("orderId", orderId);
            data.addProperty("orderNo", orderId.substring(3));
            data.add("description", order.get("description"));
            double points = order.has("points") ? order.get("points").getAsDouble() : 0;
            double card = order.has("card") ? order.get("card").getAsDouble() : 0;
            data.addProperty("amount", points + card);
            data.addProperty("transactionDate", java.time.LocalDateTime.now().withNano(0).toString());
            data.add("moduleId", order.get("moduleId"));
            JsonArray transactions = new JsonArray();
            transactions.add("Points " + points);
            transactions.add("Card " + card);
            data.add("paymentTransactions", transactions);
            data.add("requestId", order.get("requestId"));
            return Reply.ok(data);
        });

        server.route("POST", "/order.api.example/V2/Order/*/Cancel", call -> {
            JsonObject payment = payment(server);
            JsonObject order = order(payment, call, call.path.split("/")[4]);
            if (order == null || !order.get("requestId").getAsString().equals(call.field("RequestId")))
                return Reply.fail("Order not found");
            if (order.get("status").getAsString().equals("Cancelled"))
                return Reply.fail("Order already cancelled");
            refund(server, order, "Cancelled");
            return Reply.ok(null);
        });
    }

    /** The payment section of the state, with its order and OTP tables. */
    static JsonObject payment(BackendServer server) {
        JsonObject payment = server.data.getAsJsonObject("payment");
        if (!payment.has("orders")) {
            payment.add("orders", new JsonObject());
            payment.add("otps", new JsonObject());
        }
        return payment;
    }

    /** The caller's own order, or null. */
    static JsonObject order(JsonObject payment, BackendServer.Call call, String orderId) {
        JsonObject order = payment.getAsJsonObject("orders").getAsJsonObject(orderId);
        return order != null && order.get("memberId").getAsString().equals(call.token.memberId) ? order : null;
    }

    /** Gives the order's points back to its member if they were taken (paid), and sets its new status. */
    static void refund(BackendServer server, JsonObject order, String status) {
        JsonObject member = MemberEndpoints.member(server, order.get("memberId").getAsString());
        String old = order.get("status").getAsString();
        if (order.has("points") && (old.equals("Paid") || old.equals("Confirmed")))
            setBalance(payment(server), member, member.get("userAvailableBalance").getAsDouble() + order.get("points").getAsDouble());
        order.addProperty("status", status);
    }

    /** The member's new balance in rupees, and the points it makes at the burn ratio. */
    static void setBalance(JsonObject payment, JsonObject member, double balance) {
        member.addProperty("userAvailableBalance", balance);
        member.addProperty("availablePoints", Math.floor(balance / payment.get("burnRatio").getAsDouble()));
    }
}
