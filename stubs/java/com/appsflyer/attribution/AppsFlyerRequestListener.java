// Stand-in for the AppsFlyer Android SDK (af-android-sdk), used because that SDK is not served as
// a plain jar.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();
}
