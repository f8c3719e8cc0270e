/*
 * Sends game events to the TikTok Business SDK through one eagerly built shared instance. Every
 * public method builds a TTBaseEvent and passes it to track, which logs the event name and then
 * calls TikTokBusinessSdk.trackTTEvent. No state is kept between calls. Standard events send the
 * enum's fixed name, customEvent passes its name through unchanged, checkoutEvent sends a bare
 * Checkout, and purchaseEvent adds currency and value properties.
 */
package com.valrovan.sdk.tiktok;

import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.TTBaseEvent;
import com.valrovan.sdk.util.LogUtil;

/**
 * TikTok 事件上报：标准事件按 TikTok 的事件名上报，其它事件名原样作为自定义事件。
 */
public class TikTokManager {

    private static final String TAG = "TikTokManager";
    private static final TikTokManager INSTANCE = new TikTokManager();

    /** 标准事件及其 TikTok 事件名。 */
    public enum Event {
        REGISTRATION("Registration"),
        LOGIN("Login"),
        CREATE_ROLE("CreateRole"),
        COMPLETE_TUTORIAL("CompleteTutorial"),
        ACHIEVE_LEVEL("AchieveLevel"),
        UNLOCK_ACHIEVEMENT("UnlockAchievement");

        /**
         * This is the exact name the SDK receives, so editing it changes the reported event name.
         */
        private final String eventName;

        Event(String eventName) {
            this.eventName = eventName;
        }
    }

    /** 币种，名字即 ISO 4217 代码。 */
    public enum Currency {
        USD,
        CNY
    }

    private TikTokManager() {
    }

    public static TikTokManager getInstance() {
        return INSTANCE;
    }

    /** eventId 为空时不去重。 */
    public void trackEvent(Event event, String eventId) {
        track(TTBaseEvent.newBuilder(event.eventName, eventId).build());
    }

    public void customEvent(String eventName, String eventId) {
        track(TTBaseEvent.newBuilder(eventName, eventId).build());
    }

    public void checkoutEvent() {
        track(TTBaseEvent.newBuilder("Checkout").build());
    }

    public void purchaseEvent(Currency currency, double value) {
        // The currency is sent as currency.name(), so purchaseEvent(USD, 4.99) sends currency
        // "USD" and value 4.99.
        track(TTBaseEvent.newBuilder("Purchase")
                .addProperty("currency", currency.name())
                .addProperty("value", value)
                .build());
    }

    private void track(TTBaseEvent event) {
        LogUtil.Info.i(TAG, "track " + event.getEventName());
        TikTokBusinessSdk.trackTTEvent(event);
    }
}
