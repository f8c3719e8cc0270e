// Stand-in for Google Play Games Services v2 (play-services-games-v2), used because that SDK is
// not served as a plain jar.
package com.google.android.gms.games;

import android.content.Context;
import android.util.Log;

public final class PlayGamesSdk {
    private static volatile boolean initialized;

    private PlayGamesSdk() {
    }

    /** Must be called before a sign-in; {@link GamesSignInClient#signIn} fails otherwise. */
    public static void initialize(Context context) {
        initialized = true;
        Log.i("PlayGamesSdk", "initialize");
    }

    static boolean isInitialized() {
        return initialized;
    }
}
