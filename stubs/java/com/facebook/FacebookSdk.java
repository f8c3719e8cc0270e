// Stand-in for the Facebook Android SDK (facebook-android-sdk), used because that SDK is not
// served as a plain jar.
package com.facebook;

import android.util.Log;

import java.util.EnumSet;
import java.util.Set;

/** The SDK's settings; {@link #isInitialized} turns true in {@link #fullyInitialize}. */
public final class FacebookSdk {
    private static final String TAG = "FacebookSdk";
    private static final Set<LoggingBehavior> LOGGING_BEHAVIORS = EnumSet.noneOf(LoggingBehavior.class);
    private static volatile String applicationId;
    private static volatile String clientToken;
    /**
     * In this stub, this flag and the next three only feed the log line in fullyInitialize and
     * change nothing else, whereas the real SDK acts on these settings.
     */
    private static volatile boolean autoLogAppEvents;
    private static volatile boolean advertiserIdCollection;
    private static volatile boolean debugEnabled;
    private static volatile boolean autoInit;
    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void setClientToken(String token) {
        clientToken = token;
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEvents = enabled;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        advertiserIdCollection = enabled;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        synchronized (LOGGING_BEHAVIORS) {
            LOGGING_BEHAVIORS.add(behavior);
        }
    }

    public static void setAutoInitEnabled(boolean enabled) {
        autoInit = enabled;
    }

    /** Throws FacebookException when the application id or client token is not set. */
    public static void fullyInitialize() {
        if (applicationId == null || applicationId.isEmpty()) {
            throw new FacebookException("A valid Facebook app id must be set before initializing the SDK");
        }
        if (clientToken == null || clientToken.isEmpty()) {
            throw new FacebookException("A valid Facebook client token must be set before initializing the SDK");
        }
        initialized = true;
        synchronized (LOGGING_BEHAVIORS) {
            Log.i(TAG, "initialized appId=" + applicationId + " autoLogAppEvents=" + autoLogAppEvents
                    + " advertiserIdCollection=" + advertiserIdCollection + " debug=" + debugEnabled
                    + " autoInit=" + autoInit + " logging=" + LOGGING_BEHAVIORS);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
