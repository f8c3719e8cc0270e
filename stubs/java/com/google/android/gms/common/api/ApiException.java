// Stand-in for Google Play services base (play-services-base), used because that SDK is not
// served as a plain jar.
package com.google.android.gms.common.api;

/** A failed Google API call; the message is "code: message" as in the real library. */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": "
                + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.mStatus = status;
    }

    public Status getStatus() {
        return mStatus;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
