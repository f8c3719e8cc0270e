// Stand-in for Google Play Games Services v2 (play-services-games-v2), used because that SDK is
// not served as a plain jar.
package com.google.android.gms.games;

/** Data with a flag saying whether it came from a stale cache. */
public class AnnotatedData<T> {
    private final T data;
    private final boolean stale;

    public AnnotatedData(T data, boolean isStale) {
        this.data = data;
        this.stale = isStale;
    }

    public T get() {
        return data;
    }

    public boolean isStale() {
        return stale;
    }
}
