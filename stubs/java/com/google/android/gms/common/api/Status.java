// Stand-in for Google Play services base (play-services-base), used because that SDK is not
// served as a plain jar.
package com.google.android.gms.common.api;

/** A status code and message; {@link ApiException} makes its message from them. */
public final class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
