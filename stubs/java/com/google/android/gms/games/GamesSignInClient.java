// Stand-in for Google Play Games Services v2 (play-services-games-v2), used because that SDK is
// not served as a plain jar.
package com.google.android.gms.games;

import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * One sign-in state for the process: not authenticated until {@link #signIn} succeeds, which it
 * does once {@link PlayGamesSdk#initialize} has been called.
 */
public class GamesSignInClient {
    private static volatile boolean authenticated;

    GamesSignInClient() {
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(authenticated));
    }

    public Task<AuthenticationResult> signIn() {
        if (!PlayGamesSdk.isInitialized()) {
            // CommonStatusCodes.DEVELOPER_ERROR
            return Tasks.forException(new ApiException(new Status(10, "PlayGamesSdk.initialize was not called")));
        }
        authenticated = true;
        Log.i("GamesSignInClient", "signed in");
        return Tasks.forResult(new AuthenticationResult(true));
    }

    static boolean isSignedIn() {
        return authenticated;
    }
}
