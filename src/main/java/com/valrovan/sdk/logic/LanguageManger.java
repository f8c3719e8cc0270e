package com.valrovan.sdk.logic;

import android.content.Context;
import android.text.TextUtils;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.util.PreferencesHelper;

import java.util.Locale;

/**
 * 游戏选择的语言，保存在 preferences 中，下次启动仍然有效。
 */
public class LanguageManger {

    private static final String PREF_FILE = "ln_fusion_language";
    private static final String KEY_LANGUAGE = "language";
    private static final LanguageManger INSTANCE = new LanguageManger();

    private LanguageManger() {
    }

    public static LanguageManger getInstance() {
        return INSTANCE;
    }

    /** 已保存的语言；未保存时为当前 SDK 语言，再没有则为系统语言。 */
    public String getLanguage(Context context) {
        String language = new PreferencesHelper(context, PREF_FILE).getString(KEY_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            language = ValroVanContext.language;
        }
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    public void setLanguage(Context context, String language) {
        new PreferencesHelper(context, PREF_FILE).setString(KEY_LANGUAGE, language);
        ValroVanContext.language = language;
    }
}
