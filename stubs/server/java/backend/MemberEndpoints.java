package backend;

/**
 * Stands in for the app's backend member service: login, forgot password / user id with OTP, reset password, point balance.
 */
public class MemberEndpoints {

    static void register(BackendServer server) {
    }
}
