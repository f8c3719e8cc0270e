/*
 * A single Gson instance is shared by all callers. parseIfNull turns JSON text into the given
 * class and gives null instead of throwing, whether the text is null, empty or unparsable.
 */
package com.valrovan.official.util;

import com.google.gson.Gson;

/**
 * 共享的 Gson 实例。
 */
public class GsonUtil {

    private static final GsonUtil INSTANCE = new GsonUtil();
    private final Gson mGson = new Gson();

    public static GsonUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Parses json into clazz; null or unparsable text gives null.
     */
    public <T> T parseIfNull(Class<T> clazz, String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return mGson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            LogUtil.Info.e("GsonUtil", "parse error: " + e.getMessage());
            return null;
        }
    }

    public Gson getGson() {
        return mGson;
    }
}
