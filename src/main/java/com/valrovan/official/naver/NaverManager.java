/*
 * Runs Naver login and opens the game community home. Each login initialises the Naver ID SDK with
 * the client id, secret and name read from string resources, then authenticates. On success it
 * reads the access token, refresh token, expiry and token type from the SDK and forwards them as
 * strings. Both the failure and error paths map to the same loginFailure. Of the NaverCallback
 * methods, only loginSuccess and loginFailure are called from this class.
 */
package com.valrovan.official.naver;

import android.app.Activity;

import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.oauth.OAuthLoginCallback;
import com.navercorp.nng.NNGLink;
import com.valrovan.official.util.ResourceUtil;

/**
 * Naver 登录与游戏社区（Lounge）入口。客户端配置来自字符串资源 naver_client_id、
 * naver_client_secret、naver_client_name、naver_lounge_id。
 */
public class NaverManager {

    private static final NaverManager INSTANCE = new NaverManager();

    public interface NaverCallback {
        void loginSuccess(String token, String referToken, String expiresAt, String tokenType, String accountInfo);

        void logoutSuccess(String s, String s1, String s2, String s3, String s4);

        void loginFailure(String code, String error);
    }

    public static NaverManager getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, final NaverCallback callback) {
        // Initialisation runs before every authenticate call, so the credentials are picked up
        // from resources each time.
        NaverIdLoginSDK.initialize(activity, ResourceUtil.getStringByName(activity, "naver_client_id"),
                ResourceUtil.getStringByName(activity, "naver_client_secret"),
                ResourceUtil.getStringByName(activity, "naver_client_name"));
        NaverIdLoginSDK.authenticate(activity, new OAuthLoginCallback() {
            @Override
            public void onSuccess() {
                // Expiry is converted with String.valueOf, and accountInfo is passed as an empty
                // string here.
                callback.loginSuccess(NaverIdLoginSDK.getAccessToken(), NaverIdLoginSDK.getRefreshToken(),
                        String.valueOf(NaverIdLoginSDK.getExpiresAt()), NaverIdLoginSDK.getTokenType(), "");
            }

            @Override
            public void onFailure(int httpStatus, String message) {
                // An HTTP failure and an SDK error both reach loginFailure, with their number
                // turned into a string; for example, an HTTP status of 401 arrives as "401".
                callback.loginFailure(String.valueOf(httpStatus), message);
            }

            @Override
            public void onError(int errorCode, String message) {
                callback.loginFailure(String.valueOf(errorCode), message);
            }
        });
    }

    public void startHome(Activity activity) {
        // Opens the community home identified by the naver_lounge_id string resource.
        NNGLink.startHome(activity, ResourceUtil.getStringByName(activity, "naver_lounge_id"));
    }
}
