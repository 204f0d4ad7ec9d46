package backend;

/**
 * Stands in for the app's backend account service: logout, static pages, point history, orders, receipts, states.
 */
public class AccountEndpoints {

    static void register(BackendServer server) {
    }
}
