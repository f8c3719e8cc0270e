// Stand-in for the Facebook Android SDK (facebook-android-sdk), used because that SDK is not
// served as a plain jar.
package com.facebook.gamingservices;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

/**
 * {@link #show} starts {@link FacebookActivity} for a result; the result reaches the registered
 * callback when the host forwards onActivityResult to the manager. It needs a current
 * AccessToken from a Facebook Gaming login, and reports an error otherwise.
 */
public class FriendFinderDialog {
    private final Activity activity;

    public FriendFinderDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        CallbackManagerImpl.of(callbackManager).registerCallback(CallbackManagerImpl.REQUEST_FRIEND_FINDER,
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        return CallbackManagerImpl.deliver(callback, resultCode, data, new Result(
                                data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_RESULT_ID)));
                    }
                });
    }

    public void show() {
        Intent intent = new Intent(activity, FacebookActivity.class)
                .putExtra(FacebookActivity.EXTRA_ACTION, FacebookActivity.ACTION_FRIEND_FINDER);
        activity.startActivityForResult(intent, CallbackManagerImpl.REQUEST_FRIEND_FINDER);
    }

    public static final class Result {
        private final String requestId;

        Result(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public String toString() {
            return "FriendFinderDialog.Result{requestId=" + requestId + "}";
        }
    }
}
