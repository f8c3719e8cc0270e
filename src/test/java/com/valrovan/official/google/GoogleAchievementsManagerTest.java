package com.valrovan.official.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.achievement.Achievement;
import com.valrovan.sdk.open.CallbackHandler;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleAchievementsManagerTest {

    private Activity activity;
    private JSONObject loaded;

    @Before
    public void setUp() throws Exception {
        // 每个用例是一次新的启动：APP_ID 重新读取
        Field f = GoogleAchievementsManager.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        f.set(null, null);
        loaded = null;
        CallbackHandler.setOnCompatListener((label, className, method, result) -> {
            if ("loadAchievementsInfo".equals(method)) loaded = result;
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void jobsReachPlayGamesWhenAppIdConfigured() throws Exception {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("com.google.android.gms.games.APP_ID", "123456789012");
        AchievementsClient.declareIncremental("steps_a", 10);
        GoogleAchievementsManager m = GoogleAchievementsManager.getInstance();
        m.unlock(activity, "unlock_a");
        m.increment(activity, "steps_a", 3);
        m.increment(activity, "steps_a", 2);
        m.setSteps(activity, "steps_a", 7);
        m.reveal(activity, "reveal_a");
        m.show(activity);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        m.load(activity);
        JSONArray list = loaded.getJSONArray("achievementList");
        JSONObject unlock = find(list, "unlock_a");
        JSONObject steps = find(list, "steps_a");
        JSONObject reveal = find(list, "reveal_a");
        assertEquals(Achievement.STATE_UNLOCKED, unlock.getInt("state"));
        assertEquals(Achievement.TYPE_INCREMENTAL, steps.getInt("type"));
        assertEquals(7, steps.getInt("currentSteps"));
        assertEquals(10, steps.getInt("totalSteps"));
        assertEquals(Achievement.STATE_REVEALED, reveal.getInt("state"));
    }

    @Test
    public void unconfiguredAppIdDisablesAchievements() throws Exception {
        GoogleAchievementsManager m = GoogleAchievementsManager.getInstance();
        m.unlock(activity, "unlock_off");
        m.show(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        m.load(activity);
        assertEquals(0, loaded.getJSONArray("achievementList").length());
    }

    private static JSONObject find(JSONArray list, String id) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (id.equals(list.getJSONObject(i).getString("id"))) return list.getJSONObject(i);
        }
        throw new AssertionError(id + " not in " + list);
    }
}
