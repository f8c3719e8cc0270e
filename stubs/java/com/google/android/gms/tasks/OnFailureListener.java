// Stand-in for Google Play services Tasks (play-services-tasks), used because that SDK is not
// served as a plain jar.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
