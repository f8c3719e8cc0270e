// Stand-in for the Facebook Android SDK (facebook-android-sdk), used because that SDK is not
// served as a plain jar.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.HashMap;
import java.util.Map;

/** One callback per request code; registering again for a code replaces the callback. */
public final class CallbackManagerImpl implements CallbackManager {
    public static final int REQUEST_LOGIN = 0xface;
    public static final int REQUEST_SHARE = 0xface + 1;
    public static final int REQUEST_FRIEND_FINDER = 0xface + 9;

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public static CallbackManagerImpl of(CallbackManager manager) {
        if (!(manager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        return (CallbackManagerImpl) manager;
    }

    public synchronized void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback;
        synchronized (this) {
            callback = callbacks.get(requestCode);
        }
        return callback != null && callback.onActivityResult(resultCode, data);
    }

    /**
     * A dialog result: not RESULT_OK is a cancel, an error extra (or no data) an error, else
     * success with the given result.
     */
    public static <R> boolean deliver(FacebookCallback<R> callback, int resultCode, Intent data, R result) {
        if (callback == null) {
            return true;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
        } else if (data == null || data.getStringExtra(FacebookActivity.EXTRA_ERROR) != null) {
            callback.onError(new FacebookException(data == null ? "no result data"
                    : data.getStringExtra(FacebookActivity.EXTRA_ERROR)));
        } else {
            callback.onSuccess(result);
        }
        return true;
    }
}
