/*
 * Holds the server address table in static state. load reads the settings asset, rebuilds HOSTS
 * and the default key, and passes any mcrypt block to MCrypt.configure. getDefault then returns
 * the list stored under the default key. Failures while loading are only logged, so the table
 * keeps whatever state it had reached.
 */
package com.valrovan.official.common;

import android.content.Context;

import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.MCrypt;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务器地址表：主机 key 对应一组按顺序尝试的地址。地址与加密设置来自 assets 中的 SETTINGS_FILE。
 */
public class HostList {

    public static final String SETTINGS_FILE = "ln_ovs_hosts.json";

    /**
     * Filled by load; each list keeps the order of the URLs in the file.
     */
    public static final Map<String, List<Host>> HOSTS = new HashMap<>();
    private static String defaultKey;

    public static class Host {
        public final String url;

        public Host(String url) {
            this.url = url;
        }
    }

    public static List<Host> getDefault() {
        List<Host> hosts = HOSTS.get(defaultKey);
        // Returns a fresh empty list when load has not set a default key or the key has no entry,
        // so adding to it leaves HOSTS unchanged.
        return hosts != null ? hosts : new ArrayList<Host>();
    }

    /**
     * Reads SETTINGS_FILE: {"default": key, "hosts": {key: [url, …]}, "mcrypt": {"mode", "key", "iv"}}.
     */
    public static void load(Context context) {
        try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies until read returns -1. With the 4096-byte buffer, a 10000-byte file takes
            // three reads: 4096, 4096 and 1808.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject settings = new JSONObject(out.toString("UTF-8"));
            JSONObject hosts = settings.getJSONObject("hosts");
            // Cleared only once "hosts" has parsed. A bad entry later in the loop leaves HOSTS
            // holding just the keys put before it.
            HOSTS.clear();
            for (Iterator<String> keys = hosts.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONArray urls = hosts.getJSONArray(key);
                List<Host> list = new ArrayList<>();
                for (int i = 0; i < urls.length(); i++) {
                    list.add(new Host(urls.getString(i)));
                }
                HOSTS.put(key, list);
            }
            // Read after the table, so a missing "default" leaves the new HOSTS with the old
            // defaultKey.
            defaultKey = settings.getString("default");
            // The mcrypt block is optional; when it is absent, this call leaves MCrypt as it was.
            JSONObject mcrypt = settings.optJSONObject("mcrypt");
            if (mcrypt != null) {
                MCrypt.configure(mcrypt.optString("mode"), mcrypt.optString("key"), mcrypt.optString("iv"));
            }
        } catch (Exception e) {
            // The error is logged and not rethrown, so callers cannot tell from load whether it
            // succeeded.
            LogUtil.Info.e("HostList", "load " + SETTINGS_FILE + " failed: " + e);
        }
    }
}
