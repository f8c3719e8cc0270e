// Stand-in for the Naver Login SDK (not served as a plain jar): a sign-in that answers with
// tokens it makes itself.
package com.navercorp.nid;

import android.content.Context;

import com.navercorp.nid.oauth.OAuthLoginCallback;

import java.util.UUID;

public class NaverIdLoginSDK {

    private static String sAccessToken;
    private static String sRefreshToken;
    private static long sExpiresAt;

    public static void initialize(Context context, String clientId, String clientSecret, String clientName) {
    }

    public static void authenticate(Context context, OAuthLoginCallback callback) {
        sAccessToken = UUID.randomUUID().toString();
        sRefreshToken = UUID.randomUUID().toString();
        sExpiresAt = System.currentTimeMillis() / 1000 + 3600;
        callback.onSuccess();
    }

    public static String getAccessToken() {
        return sAccessToken;
    }

    public static String getRefreshToken() {
        return sRefreshToken;
    }

    public static long getExpiresAt() {
        return sExpiresAt;
    }

    public static String getTokenType() {
        return "bearer";
    }
}
