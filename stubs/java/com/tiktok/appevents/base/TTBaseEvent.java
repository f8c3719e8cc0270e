// Stand-in for the TikTok Business SDK (tiktok-business-android-sdk, not served as a plain jar):
// an event name, an optional event id and its properties.
package com.tiktok.appevents.base;

import org.json.JSONException;
import org.json.JSONObject;

public class TTBaseEvent {

    private final String eventName;
    private final String eventId;
    private final JSONObject properties;

    private TTBaseEvent(String eventName, String eventId, JSONObject properties) {
        this.eventName = eventName;
        this.eventId = eventId;
        this.properties = properties;
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName, "");
    }

    public static Builder newBuilder(String eventName, String eventId) {
        return new Builder(eventName, eventId);
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public static class Builder {
        private final String eventName;
        private final String eventId;
        private final JSONObject properties = new JSONObject();

        Builder(String eventName, String eventId) {
            this.eventName = eventName;
            this.eventId = eventId;
        }

        public Builder addProperty(String key, Object value) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public TTBaseEvent build() {
            return new TTBaseEvent(eventName, eventId, properties);
        }
    }
}
