/*
 * Runs Kakao login. It initialises the Kakao SDK with the app key from resources, then logs in
 * through KakaoTalk when the SDK reports it available, or through a Kakao account otherwise. Both
 * paths share one callback that turns the SDK's token-or-error pair into loginSuccess or
 * loginFailure. Of the KaKaoCallback methods, only the two login ones are called from this class.
 */
package com.valrovan.official.kakao;

import android.app.Activity;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.KakaoSdk;
import com.kakao.sdk.user.UserApiClient;
import com.valrovan.official.util.ResourceUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kakao 登录：装有 KakaoTalk 时用 KakaoTalk 登录，否则用 Kakao 账号登录。
 * App key 来自字符串资源 kakao_app_key（游戏配置）。
 */
public class KaKaoLoginManager {

    private static final KaKaoLoginManager INSTANCE = new KaKaoLoginManager();

    public interface KaKaoCallback {
        void loginSuccess(String accessToken);

        void logoutSuccess();

        void logoutFail(String errorMsg);

        void loginFailure(String error);
    }

    public static KaKaoLoginManager getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, final KaKaoCallback callback) {
        // The SDK is initialised on every login call, before any UserApiClient use.
        KakaoSdk.init(activity, ResourceUtil.getStringByName(activity, "kakao_app_key"));
        // The SDK passes either an error or a token; a non-null error wins, and otherwise the
        // token's access token is forwarded.
        Function2<OAuthToken, Throwable, Unit> loginCallback = new Function2<OAuthToken, Throwable, Unit>() {
            @Override
            public Unit invoke(OAuthToken token, Throwable error) {
                if (error != null) {
                    callback.loginFailure(error.getMessage());
                } else {
                    callback.loginSuccess(token.getAccessToken());
                }
                // A Kotlin Function2 must return Unit, and Unit.INSTANCE is how Java supplies it.
                return Unit.INSTANCE;
            }
        };
        // The availability check picks the login path; both paths receive the same callback, so
        // callers see identical results either way.
        if (UserApiClient.getInstance().isKakaoTalkLoginAvailable(activity)) {
            UserApiClient.getInstance().loginWithKakaoTalk(activity, loginCallback);
        } else {
            UserApiClient.getInstance().loginWithKakaoAccount(activity, loginCallback);
        }
    }
}
