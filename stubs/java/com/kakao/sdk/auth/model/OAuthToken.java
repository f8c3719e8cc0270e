// Stand-in for the Kakao SDK (v2-auth), used because that SDK is not served as a plain jar.
package com.kakao.sdk.auth.model;

/** The tokens a Kakao login issues. */
public class OAuthToken {
    private final String accessToken;
    private final String refreshToken;

    public OAuthToken(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
