/*
 * Stores one device UUID string in a preferences file named "deviceId" under a fixed key, through
 * one process-wide instance. getInstance must be called first, and the instance keeps the first
 * Context it was given, so Contexts passed on later calls are ignored.
 */
package com.valrovan.official.dao;

import android.content.Context;

import com.valrovan.official.util.PreferencesHelper;

public class UuidDaoPrefImpl implements IUuidDao{

    /**
     * Every read, write and delete of the UUID uses this key.
     */
    private String keyUuid="fusion_ln_uuid";

    private Context mContext;

    private PreferencesHelper mPreferencesHelper;

    private UuidDaoPrefImpl(Context context) {
        mContext = context;
        mPreferencesHelper = new PreferencesHelper(context, "deviceId");
    }

    private static IUuidDao sInstance ;

    public synchronized static IUuidDao getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UuidDaoPrefImpl(context);
        }
        return sInstance;
    }

    @Override
    public boolean saveOrUpdateUUid(String uuid) {
        return mPreferencesHelper.setString(keyUuid,uuid);
    }

    @Override
    public String getUuid() {
        return mPreferencesHelper.getString(keyUuid,"");
    }

    @Override
    public boolean delUuid(String uuid) {
        return mPreferencesHelper.removeKey(keyUuid);
    }
}
