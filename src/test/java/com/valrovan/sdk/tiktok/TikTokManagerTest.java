package com.valrovan.sdk.tiktok;

import static org.junit.Assert.assertEquals;

import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.base.TTBaseEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TikTokManagerTest {

    @Test
    public void eventsReachTikTokUnderTheirNames() throws Exception {
        int before = TikTokBusinessSdk.getTrackedEvents().size();
        TikTokManager tt = TikTokManager.getInstance();
        tt.trackEvent(TikTokManager.Event.REGISTRATION, "");
        tt.trackEvent(TikTokManager.Event.CREATE_ROLE, "");
        tt.trackEvent(TikTokManager.Event.COMPLETE_TUTORIAL, "");
        tt.customEvent("first_recharge_gift", "");
        tt.checkoutEvent();
        tt.purchaseEvent(TikTokManager.Currency.CNY, 4.99);

        List<TTBaseEvent> events = TikTokBusinessSdk.getTrackedEvents();
        String[] names = {"Registration", "CreateRole", "CompleteTutorial", "first_recharge_gift", "Checkout", "Purchase"};
        assertEquals(before + names.length, events.size());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], events.get(before + i).getEventName());
        }
        TTBaseEvent purchase = events.get(events.size() - 1);
        assertEquals("CNY", purchase.getProperties().getString("currency"));
        assertEquals(4.99, purchase.getProperties().getDouble("value"), 0.0);
    }
}
