/*
 * Runs Google sign-in in two halves. login stores the callback and starts the sign-in screen under
 * request code RC_SIGN_IN. The launching activity must then pass its onActivityResult arguments to
 * this singleton. The singleton filters by that code, hands the stored callback either the
 * signed-in account or the ApiException, and clears the callback so each login produces at most
 * one answer.
 */
package com.valrovan.official.google;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.valrovan.official.util.ResourceUtil;

/**
 * Google 登录：启动登录界面，结果经发起界面的 onActivityResult 转到这里。
 * 服务端 client id 来自字符串资源 google_server_client_id（游戏配置）。
 */
public class GoogleLoginManager {

    /**
     * Request code used to launch sign-in; any other request the host activity makes with the same
     * value would be taken as a sign-in result.
     */
    public static final int RC_SIGN_IN = 9001;
    private static final GoogleLoginManager INSTANCE = new GoogleLoginManager();
    private GoogleLoginCallback mCallback;

    public interface GoogleLoginCallback {
        void loginSuccess(GoogleSignInAccount account);

        void loginFailure(ApiException e);
    }

    public static GoogleLoginManager getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, GoogleLoginCallback callback) {
        // Only one callback is kept, so calling login again before the first result arrives
        // replaces the earlier caller.
        mCallback = callback;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(ResourceUtil.getStringByName(activity, "google_server_client_id"))
                .requestEmail()
                .build();
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).getSignInIntent(), RC_SIGN_IN);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN || mCallback == null) {
            return;
        }
        // Taking and clearing the callback before invoking it means a repeated or late result for
        // the same code finds mCallback null and is ignored.
        GoogleLoginCallback callback = mCallback;
        mCallback = null;
        try {
            // getResult throws the ApiException carried by a failed or cancelled sign-in, which
            // routes it to loginFailure instead of loginSuccess.
            callback.loginSuccess(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class));
        } catch (ApiException e) {
            callback.loginFailure(e);
        }
    }
}
