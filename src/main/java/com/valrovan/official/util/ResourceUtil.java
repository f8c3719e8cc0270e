/*
 * Looks a string resource up by name in the app's own package and returns its text in the current
 * configuration.
 */
package com.valrovan.official.util;

import android.content.Context;

/**
 * 按名字读取字符串资源的文本；资源不存在时返回空串。
 */
public class ResourceUtil {

    public static String getStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 for an unknown name, which becomes "".
        return id == 0 ? "" : context.getString(id);
    }
}
