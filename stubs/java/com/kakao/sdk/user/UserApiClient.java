// Stand-in for the Kakao SDK (v2-user), used because that SDK is not served as a plain jar.
package com.kakao.sdk.user;

import android.content.Context;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.KakaoSdk;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Login answers at once with a token it makes; before KakaoSdk.init it answers with an error.
 * KakaoTalk login is available when the KakaoTalk app is installed.
 */
public class UserApiClient {
    private static final UserApiClient INSTANCE = new UserApiClient();

    public static UserApiClient getInstance() {
        return INSTANCE;
    }

    public boolean isKakaoTalkLoginAvailable(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage("com.kakao.talk") != null;
    }

    public void loginWithKakaoTalk(Context context, Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        login(callback);
    }

    public void loginWithKakaoAccount(Context context, Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        login(callback);
    }

    private void login(Function2<? super OAuthToken, ? super Throwable, Unit> callback) {
        if (KakaoSdk.getAppKey() == null) {
            callback.invoke(null, new IllegalStateException("KakaoSdk is not initialized"));
            return;
        }
        callback.invoke(new OAuthToken(UUID.randomUUID().toString()), null);
    }
}
