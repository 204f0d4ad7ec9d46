package backend;

/**
 * Stands in for the app's backend payment service: orders, OTP, card/UPI payment, gateway page, confirm, cancel.
 */
public class PaymentEndpoints {

    static void register(BackendServer server) {
    }
}
