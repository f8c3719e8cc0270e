/*
 * Answers certification requests from memory, with no real backend. The SMS route echoes mobile
 * and type back. The check route reports the static cert settings and whether the
 * "server_id/role_id" key is in CERTIFIED. The certify route stores the real name under that key
 * only when realname, mobile and birthday are all non-empty. Two pages serve protocol text and a
 * form that hands its fields to the JsHandler bridge.
 */
package com.valrovan.standin;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server routes for VN real-name certification (not the real backend): the SMS code,
 * the check, the certification (remembered per server and role) and the channel's cert page.
 */
public class CertRoutes {

    /** The backend's cert settings for the app (a test may change them). */
    public static volatile int popup = 1;
    public static volatile int force = 0;
    public static volatile int showType = 0;
    public static volatile int channelType = 0;

    /** Certified roles: "serverId/roleId" → real name. */
    public static final Map<String, String> CERTIFIED = new ConcurrentHashMap<>();

    static void register(StandInServer server) {
        server.route("/V4/sms/send", params -> {
            if (isEmpty(params.get("mobile"))) {
                return StandInServer.fail(1001, "mobile is required");
            }
            JsonObject data = new JsonObject();
            data.addProperty("mobile", params.get("mobile"));
            data.addProperty("type", params.get("type"));
            return StandInServer.ok(data);
        });
        server.route("/v5/user/checkVnCertification", params -> {
            if (isEmpty(params.get("role_id"))) {
                return StandInServer.fail(1001, "role_id is required");
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_popup", popup);
            data.addProperty("is_cert", CERTIFIED.containsKey(key(params)) ? 1 : 0);
            data.addProperty("is_force", force);
            data.addProperty("show_type", showType);
            data.addProperty("channel_type", channelType);
            data.addProperty("title", "Real-name certification");
            data.addProperty("top_content", "Please certify role " + params.get("role_name"));
            data.addProperty("user_protocol_url", StandInServer.BASE_URL + "/cert/protocol?type=terms");
            data.addProperty("privacy_protocol_url", StandInServer.BASE_URL + "/cert/protocol?type=privacy");
            // Only the FunTap channel (1) has a cert page of its own.
            data.addProperty("channel_cert_url", showType == 1 && channelType == 1
                    ? StandInServer.BASE_URL + "/funtap/cert" : "");
            return StandInServer.ok(data);
        });
        server.route("/v5/user/vnCertification", params -> {
            JsonObject data = new JsonObject();
            if (isEmpty(params.get("realname")) || isEmpty(params.get("mobile")) || isEmpty(params.get("birthday"))) {
                data.addProperty("is_cert", 0);
                data.addProperty("cert_msg", "Name, phone and birthday are required");
            } else {
                CERTIFIED.put(key(params), params.get("realname"));
                data.addProperty("is_cert", 1);
                data.addProperty("cert_msg", "Certified: " + params.get("realname"));
            }
            return StandInServer.ok(data);
        });
        server.page("/cert/protocol", query -> "<!DOCTYPE html><html><body><h3>"
                + ("privacy".equals(query.get("type")) ? "Privacy Policy" : "Terms of Service")
                + "</h3><p>Stand-in text.</p></body></html>");
        // The page calls the bridge object the SDK registers (FuntapCertManager.bridgeObjectName).
        server.page("/funtap/cert", query -> "<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h3>Identity verification</h3>"
                + "<p><input id=\"full_name\" placeholder=\"Full name\"></p>"
                + "<p><input id=\"phone\" placeholder=\"Phone\"></p>"
                + "<p><input id=\"birthday\" placeholder=\"yyyy/mm/dd\"></p>"
                + "<button onclick=\"done()\">Submit</button> "
                + "<button onclick=\"send({action:'skip_profile'})\">Skip</button>"
                + "<script>"
                + "function v(id){return document.getElementById(id).value;}"
                + "function send(p){JsHandler.mobAppSDKexecute('closeWindow',JSON.stringify(p));}"
                + "function done(){send({user:{full_name:v('full_name'),phone:v('phone'),birthday:v('birthday')}});}"
                + "</script></body></html>");
    }

    private static String key(Map<String, String> params) {
        return params.get("server_id") + "/" + params.get("role_id");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
