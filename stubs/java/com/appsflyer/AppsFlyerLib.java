// Stand-in for the AppsFlyer Android SDK (af-android-sdk), used because that SDK is not served as
// a plain jar.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Records each event in the log and in memory; {@link #getLoggedEvents} reads them back. */
public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final List<LoggedEvent> events = new ArrayList<>();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** The values are copied; a null map counts as empty. The listener may be null. */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         AppsFlyerRequestListener listener) {
        LoggedEvent event = new LoggedEvent(eventName,
                eventValues == null ? new HashMap<String, Object>() : new HashMap<>(eventValues));
        Log.i(TAG, "logEvent " + eventName + " " + event.values);
        synchronized (events) {
            events.add(event);
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** Stand-in only: the events logged so far, oldest first. */
    public List<LoggedEvent> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static final class LoggedEvent {
        public final String name;
        public final Map<String, Object> values;

        LoggedEvent(String name, Map<String, Object> values) {
            this.name = name;
            this.values = values;
        }
    }
}
