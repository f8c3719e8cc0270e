// Stand-in for the TikTok Business SDK (tiktok-business-android-sdk, not served as a plain jar):
// each tracked event is logged and kept in memory; getTrackedEvents reads them back.
package com.tiktok;

import android.util.Log;

import com.tiktok.appevents.base.TTBaseEvent;

import java.util.ArrayList;
import java.util.List;

public class TikTokBusinessSdk {

    private static final List<TTBaseEvent> EVENTS = new ArrayList<>();

    public static void trackTTEvent(TTBaseEvent event) {
        Log.i("TikTokBusinessSdk", "track " + event.getEventName() + " id=" + event.getEventId()
                + " " + event.getProperties());
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
    }

    /** Stand-in only: the events tracked so far, oldest first. */
    public static List<TTBaseEvent> getTrackedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }
}
