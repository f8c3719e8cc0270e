// Stand-in for Firebase Cloud Messaging (firebase-messaging), used because that SDK is not served
// as a plain jar.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Hands out one registration token per process, made on the first request. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            Log.i("FirebaseMessaging", "new token " + token);
        }
        return Tasks.forResult(token);
    }
}
