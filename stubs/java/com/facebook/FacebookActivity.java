// Stand-in for the Facebook Android SDK (facebook-android-sdk), used because that SDK is not
// served as a plain jar.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The login, share and friend-finder screen. It does the asked action at once and finishes with
 * RESULT_OK; the result data holds what it made (token, post id, request id) or an EXTRA_ERROR
 * message. The user id in a post id is made on first use and kept in shared preferences. Must be
 * declared in the manifest.
 */
public class FacebookActivity extends Activity {
    public static final String EXTRA_ACTION = "com.facebook.stub.ACTION";
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_SHARE = "share";
    public static final String ACTION_FRIEND_FINDER = "friend_finder";
    public static final String EXTRA_PERMISSIONS = "com.facebook.stub.PERMISSIONS";
    public static final String EXTRA_CONTENT_URL = "com.facebook.stub.CONTENT_URL";
    public static final String EXTRA_TOKEN = "com.facebook.stub.TOKEN";
    public static final String EXTRA_GRAPH_DOMAIN = "com.facebook.stub.GRAPH_DOMAIN";
    public static final String EXTRA_RESULT_ID = "com.facebook.stub.RESULT_ID";
    public static final String EXTRA_ERROR = "com.facebook.stub.ERROR";

    private final SecureRandom random = new SecureRandom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String action = request.getStringExtra(EXTRA_ACTION);
        Intent result = new Intent();
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (!FacebookSdk.isInitialized()) {
            result.putExtra(EXTRA_ERROR, "The Facebook SDK has not been initialized");
        } else if (ACTION_LOGIN.equals(action)) {
            ArrayList<String> permissions = request.getStringArrayListExtra(EXTRA_PERMISSIONS);
            boolean gaming = permissions != null && permissions.contains("gaming_profile");
            result.putExtra(EXTRA_TOKEN, UUID.randomUUID().toString())
                    .putExtra(EXTRA_GRAPH_DOMAIN, gaming ? "gaming" : "facebook");
        } else if (ACTION_SHARE.equals(action)) {
            String url = request.getStringExtra(EXTRA_CONTENT_URL);
            if (url == null || url.isEmpty()) {
                result.putExtra(EXTRA_ERROR, "The share content has no URL");
            } else {
                result.putExtra(EXTRA_RESULT_ID, userId() + "_" + digits(15));
            }
        } else if (ACTION_FRIEND_FINDER.equals(action)) {
            if (current == null || !"gaming".equals(current.getGraphDomain())) {
                result.putExtra(EXTRA_ERROR, "The friend finder needs a Facebook Gaming login");
            } else {
                result.putExtra(EXTRA_RESULT_ID, digits(16));
            }
        } else {
            result.putExtra(EXTRA_ERROR, "Unknown action " + action);
        }
        Log.i("FacebookActivity", action + " -> " + result.getExtras());
        setResult(RESULT_OK, result);
        finish();
    }

    private String userId() {
        SharedPreferences prefs = getSharedPreferences("com.facebook.stub", MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = "1" + digits(14);
            prefs.edit().putString("user_id", id).apply();
        }
        return id;
    }

    private String digits(int count) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }
}
