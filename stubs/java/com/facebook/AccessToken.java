// Stand-in for the Facebook Android SDK (facebook-android-sdk), used because that SDK is not
// served as a plain jar.
package com.facebook;

/** A login's token; the current one is kept in memory for the process. */
public final class AccessToken {
    private static volatile AccessToken current;

    private final String token;
    private final String graphDomain;

    public AccessToken(String token, String graphDomain) {
        this.token = token;
        this.graphDomain = graphDomain;
    }

    /** Null when nobody is logged in. */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    /** "gaming" for a Facebook Gaming login, "facebook" otherwise. */
    public String getGraphDomain() {
        return graphDomain;
    }
}
