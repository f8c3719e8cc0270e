// Stand-in for Google Play Games Services v2 (play-services-games-v2), used because that SDK is
// not served as a plain jar.
package com.google.android.gms.games;

/** Data loaded by a games client. */
public class AnnotatedData<T> {
    private final T data;

    public AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
