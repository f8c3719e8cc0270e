/*
 * ResourcesUtil works from ValroVanContext: it prefers the application context and falls back to
 * the stored activity. getString, getDimen, getLayout, getId, getStyle and getColor return
 * resource ids looked up by name, with 0 meaning not found. setupLocale builds a Resources for
 * ValroVanContext.language, and getResources returns it once built, otherwise the context's own. A
 * later change of language has no effect until setupLocale runs again.
 */
package com.valrovan.official.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.valrovan.official.common.ValroVanContext;

import java.util.Locale;

/**
 * 按名字查找资源 id（0 表示不存在），并按 ValroVanContext.language 提供本地化的 Resources。
 */
public class ResourcesUtil {

    private static final ResourcesUtil INSTANCE = new ResourcesUtil();
    private Resources mResources;

    private ResourcesUtil() {
    }

    public static ResourcesUtil get() {
        return INSTANCE;
    }

    private static Context context() {
        return ValroVanContext.applicationContext != null ? ValroVanContext.applicationContext : ValroVanContext.context;
    }

    /**
     * Builds Resources for ValroVanContext.language ("en", "vi", "zh-TW" …); without a language the
     * device locale is used.
     */
    public void setupLocale() {
        Context context = context();
        // The configuration is copied so the context's shared configuration is not changed.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (!TextUtils.isEmpty(ValroVanContext.language)) {
            // Underscores become hyphens because forLanguageTag expects BCP 47 tags: "zh_TW"
            // becomes "zh-TW". An empty or null language keeps the device locale.
            configuration.setLocale(Locale.forLanguageTag(ValroVanContext.language.replace('_', '-')));
        }
        mResources = context.createConfigurationContext(configuration).getResources();
    }

    public Resources getResources() {
        return mResources != null ? mResources : context().getResources();
    }

    private int id(String name, String type) {
        Context context = context();
        // Ids do not depend on the locale, so the plain context resources are used.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getString(String name) {
        return id(name, "string");
    }

    public int getDimen(String name) {
        return id(name, "dimen");
    }

    public int getLayout(String name) {
        return id(name, "layout");
    }

    public int getId(String name) {
        return id(name, "id");
    }

    public int getStyle(String name) {
        return id(name, "style");
    }

    public int getColor(String name) {
        return id(name, "color");
    }
}
