// Stand-in for the Kakao SDK (v2-common), used because that SDK is not served as a plain jar.
package com.kakao.sdk.common;

import android.content.Context;

/** Keeps the native app key; the login calls fail until init has run. */
public final class KakaoSdk {
    private static volatile String appKey;

    private KakaoSdk() {
    }

    public static void init(Context context, String appKey) {
        KakaoSdk.appKey = appKey;
    }

    public static String getAppKey() {
        return appKey;
    }
}
