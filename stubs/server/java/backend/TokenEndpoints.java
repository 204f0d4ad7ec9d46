package backend;

import com.google.gson.JsonObject;

/**
 * Stands in for the app's backend token service (api.service.example): GenerateToken hands out a
 * guest token pair, RefreshToken swaps a member's refresh token for a new pair. Sign-in issues
 * member pairs with {@link BackendServer#issueToken} and answers them in {@link #pair}'s form.
 */
public class TokenEndpoints {

    static void register(BackendServer server) {
        server.openRoute("GET", "/api.service.example/V2/GenerateToken",
                call -> BackendServer.Reply.ok(pair(server.issueToken(null))));
        server.openRoute("GET", "/api.service.example/V2/RefreshToken", call -> {
            BackendServer.Token old = server.refreshTokens.get(String.valueOf(call.header("RefreshToken")));
            if (old == null || old.memberId == null)
                return BackendServer.Reply.fail("Refresh token not valid");
            // The old pair stops working once it has been swapped.
            server.tokens.remove(old.accessToken);
            server.refreshTokens.remove(old.refreshToken);
            return BackendServer.Reply.ok(pair(server.issueToken(old.memberId)));
        });
    }

    /** The token pair as the app reads it (TokenResponse). */
    public static JsonObject pair(BackendServer.Token token) {
        JsonObject pair = new JsonObject();
        pair.addProperty("accessToken", token.accessToken);
        pair.addProperty("refreshToken", token.refreshToken);
        return pair;
    }
}
