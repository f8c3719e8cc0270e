// Stand-in for the Facebook Android SDK (facebook-android-sdk), used because that SDK is not
// served as a plain jar.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
