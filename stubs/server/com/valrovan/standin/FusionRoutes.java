package com.valrovan.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server routes of the fusion backend (not the real backend) and of the float centre:
 * fusion initialize, fusion login, float link, red dot and rebate activity, each answered from the
 * request.
 */
class FusionRoutes {

    /** Accounts (uid) that have done a fusion login: the first one is a new user. */
    private static final Set<String> FUSION_USERS = ConcurrentHashMap.newKeySet();

    static void register(final StandInServer server) {
        server.route("/fusion/v1/initialize", params -> {
            if (params.get("appid").isEmpty()) {
                return StandInServer.fail(1000, "unknown appid");
            }
            JsonObject data = new JsonObject();
            data.addProperty("appid", params.get("appid"));
            data.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("is_mail", "0");
            data.addProperty("login_notice", server.fusionLoginNotice);
            data.addProperty("is_silent_login", "0");
            data.addProperty("is_anti_addiction", "0");
            data.addProperty("is_sdk_firebase_report", "0");
            data.addProperty("is_sdk_afpay_report", "0");
            data.addProperty("current_time", String.valueOf(System.currentTimeMillis()));
            return StandInServer.ok(data);
        });
        server.route("/fusion/v1/login", params -> {
            JsonObject param = JsonParser.parseString(params.get("login_param")).getAsJsonObject();
            StandInServer.Account account = server.accountsByToken.get(param.get("login_token").getAsString());
            if (account == null || !account.uid.equals(param.get("union_uid").getAsString())) {
                return StandInServer.fail(1001, "login token is not valid");
            }
            JsonObject data = new JsonObject();
            data.addProperty("uid", account.uid);
            data.addProperty("account", account.account);
            data.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("is_new_user", FUSION_USERS.add(account.uid) ? 1 : 0);
            return StandInServer.ok(data);
        });
        server.route("/fusion/v1/floatLink", params -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_show_float_icon", "1");
            data.addProperty("show_float_type", 1);
            data.addProperty("uc_url", StandInServer.BASE_URL + "/float/center?appid=" + params.get("appid")
                    + "&token=" + params.get("access_token"));
            return StandInServer.ok(data);
        });
        server.route("/Web/FloatCenter/redDotShow", params -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_show", params.get("access_token") != null && !params.get("access_token").isEmpty() ? "1" : "0");
            return StandInServer.ok(data);
        });
        server.route("/fusion/v1/rebateAct", params -> {
            JsonObject icon = new JsonObject();
            icon.addProperty("text", "Rebate " + params.get("server_id"));
            JsonObject data = new JsonObject();
            data.addProperty("is_show", params.get("role_id") != null && !params.get("role_id").isEmpty() ? "1" : "0");
            data.add("float_icon", icon);
            return StandInServer.ok(data);
        });
    }
}
