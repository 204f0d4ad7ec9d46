package backend;

/**
 * Stands in for the app's backend offers service: elite offers, lists, near-by, pin/unpin.
 */
public class OfferEndpoints {

    static void register(BackendServer server) {
    }
}
