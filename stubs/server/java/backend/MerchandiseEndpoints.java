package backend;

/**
 * Stands in for the app's backend merchandise service: categories, products, cart, addresses, checkout.
 */
public class MerchandiseEndpoints {

    static void register(BackendServer server) {
    }
}
