/*
 * Decides between the new and old UI from a properties file in the app's assets. The file is read
 * afresh on every call.
 */
package com.valrovan.official.logic;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * 选择新版或旧版界面：assets/ln_version.properties 的 ui_version 为 "2" 时用新版。
 */
public class UiRouteManager {

    public static boolean shouldUseNewUI(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("ln_version.properties")) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "2".equals(properties.getProperty("ui_version"));
    }
}
