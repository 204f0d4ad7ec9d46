package backend;

import com.google.gson.JsonElement;

/**
 * Stands in for the app's backend program service (api.example): a program's configuration, its
 * point rate and per-module settings, from data.json's "programs" by program id.
 */
public class ProgramEndpoints {

    static void register(BackendServer server) {
        server.route("GET", "/api.example/V2/Program/Configuration", call -> {
            JsonElement program = server.data.getAsJsonObject("programs").get(String.valueOf(call.query.get("programId")));
            return program == null ? BackendServer.Reply.fail("Unknown program")
                    : BackendServer.Reply.ok(program);
        });
    }
}
