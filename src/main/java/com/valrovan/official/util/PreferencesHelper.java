/*
 * Each PreferencesHelper reads and writes one private SharedPreferences file named at
 * construction. Writes use commit, so the value is on disk when the call returns, and the boolean
 * result tells whether it was saved.
 */
package com.valrovan.official.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写，每个实例对应一个文件。
 */
public class PreferencesHelper {

    private final SharedPreferences mPreferences;

    public PreferencesHelper(Context context, String fileName) {
        mPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public boolean setString(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    public boolean removeKey(String key) {
        return mPreferences.edit().remove(key).commit();
    }
}
