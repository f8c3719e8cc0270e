// Stand-in for the Facebook Android SDK (facebook-android-sdk), used because that SDK is not
// served as a plain jar.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
