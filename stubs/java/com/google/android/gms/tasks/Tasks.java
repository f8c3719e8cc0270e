// Stand-in for Google Play services Tasks (play-services-tasks), used because that SDK is not
// served as a plain jar.
package com.google.android.gms.tasks;

/** Makes tasks that are already complete. */
public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        if (e == null) {
            throw new NullPointerException("exception must not be null");
        }
        return new Task<>(null, e);
    }
}
