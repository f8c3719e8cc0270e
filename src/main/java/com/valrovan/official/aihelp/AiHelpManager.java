/*
 * Shared wrapper over AIHelpSupport. init stores the config and callback that login and show read
 * later, and each SDK result is logged before it is handed on. Before init, login results are only
 * logged, and show passes the entrance id on as given.
 */
package com.valrovan.official.aihelp;

import android.app.Activity;
import android.text.TextUtils;

import com.valrovan.official.util.LogUtil;

import net.aihelp.init.AIHelpSupport;

/**
 * AIHelp 客服：初始化、登录用户、推送 token、打开客服入口。
 */
public class AiHelpManager {

    private static final String TAG = "AiHelpManager";
    /**
     * Created eagerly when the class loads, so getInstance always returns this one object.
     */
    private static final AiHelpManager INSTANCE = new AiHelpManager();

    public interface AiHelpCallback {
        void initResult(boolean success, String msg);

        void loginResult(boolean success, String msg);

        void unreadCount(int count);
    }

    private AIHelpConfig mConfig;
    private AiHelpCallback mCallback;

    private AiHelpManager() {
    }

    public static AiHelpManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, AIHelpConfig config, final AiHelpCallback callback) {
        mConfig = config;
        mCallback = callback;
        // Passes the application context, not the activity, to AIHelpSupport.
        AIHelpSupport.init(activity.getApplicationContext(), config.getAppKey(), config.getAppDomain(),
                config.getAppId(), config.getLanguage(), new AIHelpSupport.OnResultCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        LogUtil.Info.i(TAG, "init " + success + " " + message);
                        // init reports to its callback parameter, while login reports to the
                        // stored field; after init both refer to the same object.
                        if (callback != null) callback.initResult(success, message);
                    }
                });
    }

    /** userTags 为空时不带标签。 */
    public void login(String uid, String account, String userTags) {
        AIHelpSupport.login(uid, account, userTags, new AIHelpSupport.OnResultCallback() {
            @Override
            public void onResult(boolean success, String message) {
                LogUtil.Info.i(TAG, "login " + success + " " + message);
                if (mCallback != null) mCallback.loginResult(success, message);
            }
        });
    }

    public void setPushToken(String token) {
        AIHelpSupport.setPushToken(token);
    }

    /** 入口 id 为空时打开配置里的入口（aihelp_entryid）。 */
    public void show(String entranceId) {
        // For example, show("") after init opens the configured entryId, while show(null) before
        // init passes null on.
        if (TextUtils.isEmpty(entranceId) && mConfig != null) {
            entranceId = mConfig.getEntryId();
        }
        LogUtil.Info.i(TAG, "show " + entranceId);
        AIHelpSupport.show(entranceId);
    }
}
