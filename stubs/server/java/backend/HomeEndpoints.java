package backend;

/**
 * Stands in for the app's backend home dashboard: featured products, gift-card catalogue, searches.
 */
public class HomeEndpoints {

    static void register(BackendServer server) {
    }
}
