package backend;

/**
 * Stands in for the app's backend e-gift voucher service: voucher details and purchase requests.
 */
public class GiftCardEndpoints {

    static void register(BackendServer server) {
    }
}
