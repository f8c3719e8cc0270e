// Stand-in for the Facebook Android SDK (facebook-android-sdk), used because that SDK is not
// served as a plain jar.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * {@link #show} starts {@link FacebookActivity} for a result; the result reaches the registered
 * callback (with the new post's id) when the host forwards onActivityResult to the manager.
 */
public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        CallbackManagerImpl.of(callbackManager).registerCallback(CallbackManagerImpl.REQUEST_SHARE,
                new CallbackManagerImpl.Callback() {
                    @Override
                    public boolean onActivityResult(int resultCode, Intent data) {
                        return CallbackManagerImpl.deliver(callback, resultCode, data, new Sharer.Result(
                                data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_RESULT_ID)));
                    }
                });
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(activity, FacebookActivity.class)
                .putExtra(FacebookActivity.EXTRA_ACTION, FacebookActivity.ACTION_SHARE)
                .putExtra(FacebookActivity.EXTRA_CONTENT_URL,
                        content.getContentUrl() == null ? null : content.getContentUrl().toString());
        activity.startActivityForResult(intent, CallbackManagerImpl.REQUEST_SHARE);
    }
}
