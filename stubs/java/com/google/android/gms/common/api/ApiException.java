// Stand-in for Google Play services base (play-services-base), used because that SDK is not
// served as a plain jar.
package com.google.android.gms.common.api;

/** A failed Google API call; the message is "code: message" as in the real library. */
public class ApiException extends Exception {
    public ApiException(Status status) {
        super(status.getStatusCode() + ": "
                + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
    }
}
