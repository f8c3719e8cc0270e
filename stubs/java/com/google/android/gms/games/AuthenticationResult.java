// Stand-in for Google Play Games Services v2 (play-services-games-v2), used because that SDK is
// not served as a plain jar.
package com.google.android.gms.games;

public class AuthenticationResult {
    private final boolean authenticated;

    AuthenticationResult(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
