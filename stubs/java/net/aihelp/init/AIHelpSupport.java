// Stand-in for the AIHelp customer-support SDK (not served as a plain jar): it keeps what it is
// asked in memory (initialized app, logged-in user, push token, last entrance shown) and answers
// each call from that state; there is no support desk behind it.
package net.aihelp.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class AIHelpSupport {

    private static final String TAG = "AIHelpSupport";

    public interface OnResultCallback {
        void onResult(boolean success, String message);
    }

    private static String sAppId;
    private static String sLanguage;
    private static String sUserId;
    private static String sPushToken;
    private static String sShownEntrance;

    private AIHelpSupport() {
    }

    /** Succeeds when domain and appId are given. */
    public static void init(Context context, String appKey, String domain, String appId, String language,
                            OnResultCallback callback) {
        boolean ok = !TextUtils.isEmpty(domain) && !TextUtils.isEmpty(appId);
        sAppId = ok ? appId : null;
        sLanguage = language;
        Log.i(TAG, "init appId=" + appId + " domain=" + domain + " language=" + language + " ok=" + ok);
        if (callback != null) callback.onResult(ok, ok ? "init success" : "domain or appId missing");
    }

    /** Fails before a successful init or without a user id. */
    public static void login(String userId, String userName, String userTags, OnResultCallback callback) {
        boolean ok = sAppId != null && !TextUtils.isEmpty(userId);
        if (ok) {
            sUserId = userId;
        }
        Log.i(TAG, "login userId=" + userId + " userName=" + userName + " tags=" + userTags + " ok=" + ok);
        if (callback != null) callback.onResult(ok, ok ? "login success" : "not initialized or no user id");
    }

    public static void setPushToken(String token) {
        sPushToken = token;
        Log.i(TAG, "push token " + token);
    }

    /** Opens the support screen of an entrance; nothing opens before a successful init. */
    public static void show(String entranceId) {
        if (sAppId == null) {
            Log.w(TAG, "show before init: " + entranceId);
            return;
        }
        sShownEntrance = entranceId;
        Log.i(TAG, "show entrance " + entranceId + " user=" + sUserId + " language=" + sLanguage);
    }

    /** Stand-in only: read back what was asked. */
    public static String getUserId() {
        return sUserId;
    }

    public static String getPushToken() {
        return sPushToken;
    }

    public static String getShownEntrance() {
        return sShownEntrance;
    }
}
