// Stand-in for Google Sign-In (play-services-auth), used because that SDK is not served as a
// plain jar.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * The sign-in screen. It signs in this device's one stand-in account at once: the account id is
 * made on first use and kept in shared preferences, the ID token is new for every sign-in. It
 * finishes with RESULT_OK and the account in the result data. Must be declared in the manifest.
 */
public class SignInHubActivity extends Activity {
    private static final String PREFS = "com.google.android.gms.signin.stub";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        String id = prefs.getString("account_id", null);
        if (id == null) {
            // Google account ids are 21-digit numbers.
            StringBuilder digits = new StringBuilder("1");
            SecureRandom random = new SecureRandom();
            while (digits.length() < 21) {
                digits.append(random.nextInt(10));
            }
            id = digits.toString();
            prefs.edit().putString("account_id", id).apply();
        }
        Intent request = getIntent();
        Intent result = new Intent().putExtra(GoogleSignIn.EXTRA_ID, id);
        if (request.getStringExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID) != null) {
            result.putExtra(GoogleSignIn.EXTRA_ID_TOKEN, UUID.randomUUID().toString());
        }
        Log.i(GoogleSignIn.TAG, "signed in account " + id);
        setResult(RESULT_OK, result);
        finish();
    }
}
