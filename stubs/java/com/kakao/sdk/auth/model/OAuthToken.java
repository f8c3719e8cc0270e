// Stand-in for the Kakao SDK (v2-auth), used because that SDK is not served as a plain jar.
package com.kakao.sdk.auth.model;

/** The token a Kakao login issues. */
public class OAuthToken {
    private final String accessToken;

    public OAuthToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
