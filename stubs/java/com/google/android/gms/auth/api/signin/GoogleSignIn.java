// Stand-in for Google Sign-In (play-services-auth), used because that SDK is not served as a
// plain jar.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String TAG = "GoogleSignIn";
    static final String EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.signin.serverClientId";
    static final String EXTRA_ID = "com.google.android.gms.signin.id";
    static final String EXTRA_ID_TOKEN = "com.google.android.gms.signin.idToken";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED in the real library. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * Reads the account from the sign-in screen's result data. No data, or data without an
     * account (the screen was cancelled), fails with ApiException 12501.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "sign in cancelled")));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_ID_TOKEN)));
    }
}
