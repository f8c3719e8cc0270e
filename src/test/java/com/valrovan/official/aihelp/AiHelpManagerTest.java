package com.valrovan.official.aihelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import net.aihelp.init.AIHelpSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiHelpManagerTest {

    @Test
    public void loggedInUserOpensConfiguredEntrance() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AIHelpConfig config = new AIHelpConfig();
        config.setAppId("game_app");
        config.setAppDomain("game.example.test");
        config.setEntryId("E001");
        final boolean[] results = new boolean[2];
        AiHelpManager.getInstance().init(activity, config, new AiHelpManager.AiHelpCallback() {
            @Override
            public void initResult(boolean success, String msg) {
                results[0] = success;
            }

            @Override
            public void loginResult(boolean success, String msg) {
                results[1] = success;
            }

            @Override
            public void unreadCount(int count) {
            }
        });
        AiHelpManager.getInstance().login("10086", "player@example.test", "");
        AiHelpManager.getInstance().show("");

        assertTrue(results[0] && results[1]);
        assertEquals("10086", AIHelpSupport.getUserId());
        assertEquals("E001", AIHelpSupport.getShownEntrance());
    }
}
