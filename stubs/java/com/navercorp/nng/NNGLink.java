// Stand-in for the Naver game lounge SDK (not served as a plain jar): opening the lounge home
// is recorded, and the last lounge opened can be read back.
package com.navercorp.nng;

import android.app.Activity;
import android.util.Log;

public class NNGLink {

    private static String sLastHome;

    public static void startHome(Activity activity, String loungeId) {
        sLastHome = loungeId;
        Log.i("NNGLink", "start lounge home: " + loungeId);
    }

    public static String getLastHome() {
        return sLastHome;
    }
}
