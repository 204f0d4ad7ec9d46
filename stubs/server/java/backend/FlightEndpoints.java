package backend;

/**
 * Stands in for the app's backend flight service: itinerary creation and repricing.
 */
public class FlightEndpoints {

    static void register(BackendServer server) {
    }
}
