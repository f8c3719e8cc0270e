package com.valrovan.standin;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Stand-in server routes (not the real backend): each path the SDK sends, answered from the request.
 */
class StandInRoutes {

    static void register(StandInServer server) {
        CertRoutes.register(server);
        server.route("/v5/app/initialize", params -> {
            if (params.get("appid").isEmpty()) {
                return StandInServer.fail(1000, "unknown appid");
            }
            JsonObject data = new JsonObject();
            data.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("appid", params.get("appid"));
            data.addProperty("is_email", "0");
            data.addProperty("google_online", "1");
            data.addProperty("facebook_online", "1");
            data.addProperty("login_notice", "");
            return StandInServer.ok(data);
        });
        FusionRoutes.register(server);
        LoginRoutes.register(server);
        // the player centre the float icon opens (official uc_url and fusion float link): it shows
        // the player that the SDK's JS bridge names
        StandInServer.Page centre = query -> "<!DOCTYPE html><html><body><h3>Player centre</h3><p id=\"user\"></p>"
                + "<script>var u = JSON.parse(LnSdk.getUserInfo());"
                + "document.getElementById('user').textContent = u.account + ' (' + u.uid + ')';</script></body></html>";
        server.page("/uc", centre);
        server.page("/float/center", centre);
    }
}
