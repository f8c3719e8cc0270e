// Stand-in for the AppsFlyer Android SDK (af-android-sdk), used because that SDK is not served as
// a plain jar.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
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
    private volatile String devKey;
    private volatile AppsFlyerConversionListener conversionListener;
    private volatile String customerUserId;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** The listener may be null. */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        Log.i(TAG, "init devKey=" + devKey);
        return this;
    }

    /**
     * Without an attribution source every install is organic: the conversion listener gets
     * af_status "Organic" and is_first_launch, true only on this install's first start.
     */
    public void start(Context context) {
        Log.i(TAG, "start devKey=" + devKey);
        SharedPreferences prefs = context.getSharedPreferences("com.appsflyer.stub", Context.MODE_PRIVATE);
        boolean firstLaunch = !prefs.getBoolean("launched", false);
        prefs.edit().putBoolean("launched", true).apply();
        AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("af_status", "Organic");
            data.put("is_first_launch", firstLaunch);
            listener.onConversionDataSuccess(data);
        }
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
        Log.i(TAG, "setCustomerUserId " + id);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        logEvent(context, eventName, eventValues, null);
    }

    /** The values are copied; a null map counts as empty. The listener may be null. */
    public void logEvent(Context context, String eventName, Map<String, Object> eventValues,
                         AppsFlyerRequestListener listener) {
        LoggedEvent event = new LoggedEvent(eventName,
                eventValues == null ? new HashMap<String, Object>() : new HashMap<>(eventValues), customerUserId);
        Log.i(TAG, "logEvent " + eventName + " " + event.values + " customerUserId=" + customerUserId);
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
        public final String customerUserId;

        LoggedEvent(String name, Map<String, Object> values, String customerUserId) {
            this.name = name;
            this.values = values;
            this.customerUserId = customerUserId;
        }
    }
}
