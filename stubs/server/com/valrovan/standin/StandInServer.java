package com.valrovan.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in server (not the real backend): a plain replacement of the official account/billing
 * backend and the fusion backend for tests and the example, on 127.0.0.1:PORT. It reads the
 * SDK's "mode=…&data=…" body (plain, or AES-encrypted as MCrypt does), computes each answer from
 * the request and replies {"code":0,"msg":"…","data":{…}}. It is a billing stand-in: every order
 * is unpaid unless a test sets it paid. It checks no password.
 */
public class StandInServer {

    public static final int PORT = 18090;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT;

    /** What a route answers: the whole response, usually ok(data) or fail(code, msg). */
    public interface Route {
        JsonObject answer(Map<String, String> params) throws Exception;
    }

    /** A page served to GET requests, built from the query parameters. */
    public interface Page {
        String html(Map<String, String> query);
    }

    /** An account the server knows: made by a guest login or a registration, found by token. */
    public static class Account {
        public final String uid;
        public final String account;
        public String password;
        public String token;
        public String email = "";
        public final boolean guest;

        Account(String uid, String account, String password, boolean guest) {
            this.uid = uid;
            this.account = account;
            this.password = password;
            this.guest = guest;
            this.token = UUID.randomUUID().toString().replace("-", "");
        }
    }

    private static StandInServer sInstance;

    private final HttpServer mServer;
    private final Map<String, Route> mRoutes = new ConcurrentHashMap<>();
    private final Map<String, Page> mPages = new ConcurrentHashMap<>();
    public final Map<String, Account> accountsByName = new ConcurrentHashMap<>();
    public final Map<String, Account> accountsByToken = new ConcurrentHashMap<>();
    /** Every request the server has read, last one per path, for tests to look at. */
    public final Map<String, Map<String, String>> lastRequests = new ConcurrentHashMap<>();
    /** The login_notice the fusion initialize answers: empty unless a test or the example sets it. */
    public volatile String fusionLoginNotice = "";
    private volatile String mKey;
    private volatile String mIv;
    private int mNextUid = 100000;

    public static synchronized StandInServer start() throws IOException {
        if (sInstance == null) {
            sInstance = new StandInServer();
            StandInRoutes.register(sInstance);
        }
        return sInstance;
    }

    private StandInServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void route(String path, Route route) {
        mRoutes.put(path, route);
    }

    public void page(String path, Page page) {
        mPages.put(path, page);
    }

    /** The key and iv that MCrypt uses when its mode is "1". */
    public void setCrypt(String key, String iv) {
        mKey = key;
        mIv = iv;
    }

    public synchronized Account newAccount(String name, String password, boolean guest) {
        String uid = String.valueOf(mNextUid++);
        Account account = new Account(uid, name != null ? name : "guest" + uid, password, guest);
        accountsByName.put(account.account, account);
        accountsByToken.put(account.token, account);
        return account;
    }

    public static JsonObject ok(JsonObject data) {
        JsonObject response = new JsonObject();
        response.addProperty("code", 0);
        response.addProperty("msg", "ok");
        response.add("data", data != null ? data : new JsonObject());
        return response;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("msg", msg);
        return response;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        String type = "application/json; charset=utf-8";
        try {
            if ("GET".equals(exchange.getRequestMethod()) && mPages.containsKey(path)) {
                answer = mPages.get(path).html(query(exchange.getRequestURI().getRawQuery()));
                type = "text/html; charset=utf-8";
            } else if (mRoutes.containsKey(path)) {
                Map<String, String> params = read(exchange.getRequestBody());
                lastRequests.put(path, params);
                answer = mRoutes.get(path).answer(params).toString();
            } else {
                answer = fail(404, "no such path: " + path).toString();
            }
        } catch (Exception e) {
            answer = fail(500, String.valueOf(e)).toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads "mode=M&data=D": D is the request JSON, encrypted when M is "1"; values are URL-encoded. */
    private Map<String, String> read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        String body = out.toString(StandardCharsets.UTF_8);
        int split = body.indexOf("&data=");
        String mode = body.substring("mode=".length(), split);
        String data = body.substring(split + "&data=".length());
        if ("1".equals(mode)) {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(mKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(mIv.getBytes(StandardCharsets.UTF_8)));
            data = new String(cipher.doFinal(Base64.getUrlDecoder().decode(data)), StandardCharsets.UTF_8);
        }
        JsonObject json = JsonParser.parseString(data).getAsJsonObject();
        Map<String, String> params = new HashMap<>();
        for (String key : json.keySet()) {
            params.put(key, URLDecoder.decode(json.get(key).getAsString(), StandardCharsets.UTF_8));
        }
        params.put("mode", mode);
        return params;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
