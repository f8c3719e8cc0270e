// Stand-in for the Facebook Android SDK (facebook-android-sdk), used because that SDK is not
// served as a plain jar.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each event in the log and in one in-memory list shared by all loggers;
 * {@link #getLoggedEvents} reads them back.
 */
public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";
    private static final List<LoggedEvent> EVENTS = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    /** The parameters are copied, so the caller may change its Bundle afterwards. */
    public void logEvent(String eventName, Bundle parameters) {
        LoggedEvent event = new LoggedEvent(eventName, parameters == null ? new Bundle() : new Bundle(parameters));
        Log.i(TAG, "logEvent " + eventName + " " + event.params);
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
    }

    /** Stand-in only: the events logged so far, oldest first. */
    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
