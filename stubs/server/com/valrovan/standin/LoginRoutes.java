package com.valrovan.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server routes (not the real backend) for login, email binding, role data and pay.
 * Account types: 1 guest, 2 account, 4 email, 5 Facebook, 6 Google, 8 Kakao, 9 Naver.
 * Email codes are made here and kept per address (a test reads them from CODES); orders are
 * unpaid until a test calls setPaid. The order list request carries no token, so it lists every
 * order, newest first.
 */
public class LoginRoutes {

    public static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> TYPES = new ConcurrentHashMap<>();
    private static final List<JsonObject> ORDERS = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final StandInServer server) {
        server.route("/v5/user/guest", p -> login(server.newAccount(null, String.valueOf(100000 + RANDOM.nextInt(900000)), true), true));
        server.route("/v5/user/login", p -> {
            StandInServer.Account account = server.accountsByName.get(p.get("uname"));
            return account == null ? StandInServer.fail(1001, "account not found") : login(account, false);
        });
        server.route("/v5/user/autologin", p -> {
            StandInServer.Account account = server.accountsByToken.get(p.get("token"));
            return account == null ? StandInServer.fail(1003, "token expired") : login(account, false);
        });
        server.route("/V5/email/send", p -> {
            String email = p.get("email");
            if (email == null || !email.contains("@")) {
                return StandInServer.fail(1005, "invalid email");
            }
            CODES.put(email, String.valueOf(100000 + RANDOM.nextInt(900000)));
            return StandInServer.ok(null);
        });
        server.route("/v5/user/login_email", p -> {
            String email = p.get("email");
            if (!p.get("code").equals(CODES.get(email))) {
                return StandInServer.fail(1004, "wrong code");
            }
            boolean isNew = !server.accountsByName.containsKey(email);
            StandInServer.Account account = thirdParty(server, "", email, 4);
            account.email = email;
            return login(account, isNew);
        });
        server.route("/v5/user/bind", p -> {
            StandInServer.Account account = server.accountsByToken.get(p.get("token"));
            if (account == null) {
                return StandInServer.fail(1003, "token expired");
            }
            if (!p.get("code").equals(CODES.get(p.get("info")))) {
                return StandInServer.fail(1004, "wrong code");
            }
            account.email = p.get("info");
            JsonObject data = new JsonObject();
            data.addProperty("email", account.email);
            return StandInServer.ok(data);
        });
        server.route("/v5/user/googlelogin", p -> thirdPartyLogin(server, "google_", p.get("google_uid"), 6));
        server.route("/v5/user/fblogin", p -> thirdPartyLogin(server, "fb_", p.get("facebook_token"), 5));
        server.route("/v5/user/naverlogin", p -> thirdPartyLogin(server, "naver_", p.get("naver_token"), 9));
        server.route("/v5/user/kakaologin", p -> thirdPartyLogin(server, "kakao_", p.get("kakao_token"), 8));
        server.route("/V5/role/collect", p -> {
            JsonObject data = new JsonObject();
            data.addProperty("roleid", p.get("roleid"));
            data.addProperty("server_id", p.get("server_id"));
            return StandInServer.ok(data);
        });
        server.route("/v5/order/getNewPayLink", p -> {
            StandInServer.Account account = server.accountsByToken.get(p.get("token"));
            if (account == null) {
                return StandInServer.fail(1003, "token expired");
            }
            JsonObject order = new JsonObject();
            synchronized (ORDERS) {
                order.addProperty("order_id", "VO" + (10000 + ORDERS.size()));
                order.addProperty("cp_order_id", p.get("cp_order_id"));
                order.addProperty("amount", p.get("amount"));
                order.addProperty("uid", account.uid);
                order.addProperty("status", "0");
                ORDERS.add(order);
            }
            JsonObject data = new JsonObject();
            data.addProperty("order_id", order.get("order_id").getAsString());
            data.addProperty("pay_url", StandInServer.BASE_URL + "/pay?order_id=" + order.get("order_id").getAsString());
            return StandInServer.ok(data);
        });
        server.route("/V5/order/lists", p -> {
            int page = Integer.parseInt(p.get("page"));
            int size = Integer.parseInt(p.get("size"));
            JsonArray list = new JsonArray();
            synchronized (ORDERS) {
                for (int i = ORDERS.size() - 1 - (page - 1) * size; i >= 0 && list.size() < size; i--) {
                    list.add(ORDERS.get(i));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StandInServer.ok(data);
        });
        server.page("/pay", q -> {
            JsonObject order = find(q.get("order_id"));
            return order == null ? "<html><body>No such order</body></html>"
                    : "<html><body><h3>Order " + q.get("order_id") + "</h3><p>Amount: " + order.get("amount").getAsString()
                    + "</p><p>Status: " + ("1".equals(order.get("status").getAsString()) ? "paid" : "unpaid") + "</p></body></html>";
        });
    }

    /** Test code only: marks an order paid. */
    public static void setPaid(String orderId) {
        find(orderId).addProperty("status", "1");
    }

    private static JsonObject find(String orderId) {
        synchronized (ORDERS) {
            for (JsonObject order : ORDERS) {
                if (order.get("order_id").getAsString().equals(orderId)) {
                    return order;
                }
            }
        }
        return null;
    }

    private static StandInServer.Account thirdParty(StandInServer server, String prefix, String id, int type) {
        StandInServer.Account account = server.accountsByName.get(prefix + id);
        if (account == null) {
            account = server.newAccount(prefix + id, null, false);
            TYPES.put(account.account, type);
        }
        return account;
    }

    private static JsonObject thirdPartyLogin(StandInServer server, String prefix, String id, int type) {
        if (id == null || id.isEmpty()) {
            return StandInServer.fail(1002, "no third-party token");
        }
        boolean isNew = !server.accountsByName.containsKey(prefix + id);
        return login(thirdParty(server, prefix, id, type), isNew);
    }

    private static JsonObject login(StandInServer.Account account, boolean isNew) {
        JsonObject data = new JsonObject();
        data.addProperty("uid", account.uid);
        data.addProperty("account", account.account);
        data.addProperty("token", account.token);
        data.addProperty("is_guest", account.guest ? "1" : "0");
        if (account.guest) {
            data.addProperty("passwd", account.password);
        }
        int type = account.guest ? 1 : TYPES.getOrDefault(account.account, 2);
        data.addProperty("account_type", String.valueOf(type));
        data.addProperty("is_bind_email", account.email.isEmpty() ? "0" : "1");
        data.addProperty("is_show_float_icon", "1");
        data.addProperty("uc_url", StandInServer.BASE_URL + "/uc?uid=" + account.uid);
        data.addProperty("show_float_type", "0");
        data.addProperty("is_reg", isNew ? "1" : "0");
        long now = System.currentTimeMillis() / 1000;
        data.addProperty("current_time", now);
        data.addProperty("expire_time", now + 30 * 24 * 3600);
        return StandInServer.ok(data);
    }
}
