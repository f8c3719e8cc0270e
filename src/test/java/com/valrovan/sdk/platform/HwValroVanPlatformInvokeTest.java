/*
 * Drives HwValroVanPlatform.invokeMethod by method name with JSON argument strings and checks the
 * effect on the libraries it forwards to: AIHelp, analytics, uCrop, Facebook, the Naver lounge and
 * Google Games achievements. Answers sent back to the game are read from the answers map of
 * PlatformTestBase, keyed by method name, each formatted as "valrovan", the receiving object and a
 * JSON body. Several tests change static state (ValroVanContext, FusionSdkContext, a singleton
 * field) and either set it per test or restore it.
 */
package com.valrovan.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.navercorp.nng.NNGLink;
import com.tiktok.TikTokBusinessSdk;
import com.valrovan.TestSupport;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.google.GoogleAchievementsManager;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.dto.InitResponse;
import com.valrovan.sdk.logic.AreaManager;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.InitResult;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.aihelp.init.AIHelpSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HwValroVanPlatformInvokeTest extends PlatformTestBase {

    private static <T> T last(List<T> list) {
        // The list has to be non-empty; an empty one throws from get(-1).
        return list.get(list.size() - 1);
    }

    @Test
    public void aiHelpAndLanguage() {
        platform.invokeMethod(activity, "openAiHelp", "");
        // openAiHelp opens the AIHelp entrance E001.
        assertEquals("E001", AIHelpSupport.getShownEntrance());

        platform.invokeMethod(activity, "setLanguage", "{\"language\":\"vi\"}");
        platform.invokeMethod(activity, "getLanguage", "");
        assertEquals("vi", ValroVanContext.language);
        // setLanguage stores the language and getLanguage answers HwValroVanPlatform with it as
        // {"language":"vi"}.
        assertEquals("valrovan HwValroVanPlatform {\"language\":\"vi\"}", answers.get("getLanguage"));
    }

    @Test
    public void gotoBindEmailOpensFloatUrlAndEmptyUrlOnlyLogs() {
        ValroVanContext.floatUrl = "";
        platform.invokeMethod(activity, "gotoBindEmail", "");
        // An empty floatUrl opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        ValroVanContext.floatUrl = "http://127.0.0.1:18090/float/center?bind=1";
        platform.invokeMethod(activity, "gotoBindEmail", "");
        WebView browser = ShadowDialog.getLatestDialog().findViewById(ResourcesUtil.get().getId("ln_ovs_web_view"));
        // A set floatUrl is loaded unchanged in the dialog's web view.
        assertEquals(ValroVanContext.floatUrl, shadowOf(browser).getLastLoadedUrl());
    }

    @Test
    public void doCropWritesASquareIconOfAtMost100px() throws Exception {
        File source = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // The source is 300 by 200, so it is not square; the square result below comes from
            // the crop and not from the input.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // doCrop reads the image location from cropUriStr, here a file uri, and starts
        // UCropActivity for result.
        platform.invokeMethod(activity, "doCrop", "{\"cropUriStr\":\"" + Uri.fromFile(source) + "\"}");
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // Running the crop screen writes icon.jpg to the external files directory.
        Robolectric.buildActivity(UCropActivity.class, crop).setup();

        Bitmap icon = BitmapFactory.decodeFile(new File(activity.getExternalFilesDir(null), "icon.jpg").getPath());
        assertEquals(icon.getWidth(), icon.getHeight());
        assertTrue(icon.getWidth() <= 100);
    }

    @Test
    public void reportEventSendsPlainEventsEverywhereAndValueAsPurchase() {
        // A plain event goes by its name to Firebase, Facebook, AppsFlyer with its params (lv 5)
        // and TikTok.
        platform.invokeMethod(activity, "reportEvent", "{\"event_name\":\"level_up\",\"params\":{\"lv\":5}}");
        assertEquals("level_up", last(FirebaseAnalytics.getInstance(activity).getLoggedEvents()).name);
        assertEquals("level_up", last(AppEventsLogger.getLoggedEvents()).name);
        assertEquals(5, last(AppsFlyerLib.getInstance().getLoggedEvents()).values.get("lv"));
        assertEquals("level_up", last(TikTokBusinessSdk.getTrackedEvents()).getEventName());

        // The "value" event with purchase data is reported as a purchase rather than under its own
        // name.
        platform.invokeMethod(activity, "reportEvent", "{\"event_name\":\"value\",\"data\":{\"purchaseId\":\"gem_100\","
                + "\"amount\":\"4.99\",\"currency\":\"USD\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"orderId\":\"o1\","
                + "\"goodsName\":\"Gems\",\"goodsId\":\"g1\"}}");
        StringBuilder firebase = new StringBuilder();
        for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getInstance(activity).getLoggedEvents()) {
            firebase.append(e.name).append(' ');
        }
        // the stand-in server's init answers 0 for both report flags: revenue goes to Firebase and AppsFlyer
        assertTrue(firebase.toString().endsWith("purchase_player_number purchase_revenue purchase_high_tier gem_100 "));
        List<AppsFlyerLib.LoggedEvent> af = AppsFlyerLib.getInstance().getLoggedEvents();
        assertEquals("purchase_revenue", af.get(af.size() - 2).name);
        // AppsFlyer's purchase_revenue carries the amount as the string "4.99" under af_revenue,
        // followed by an event named after the purchase id.
        assertEquals("4.99", af.get(af.size() - 2).values.get("af_revenue"));
        assertEquals("gem_100", last(af).name);
    }

    @Test
    public void mappedEventsReachTikTokAndAPurchaseNeedsEveryFieldAndFollowsTheServerFlags() {
        // Each pair is a game event name and the TikTok event it is reported as.
        String[][] mapped = {{"get_levelup_giftpack", "CompleteTutorial"}, {"level_achieved_30", "AchieveLevel"},
                {"first_worldboss_finish", "UnlockAchievement"}, {"purchase_first", "Checkout"}};
        for (String[] names : mapped) {
            platform.invokeMethod(activity, "reportEvent", "{\"event_name\":\"" + names[0] + "\"}");
            assertEquals(names[1], last(TikTokBusinessSdk.getTrackedEvents()).getEventName());
        }

        // The purchase data is left open without goodsId, so each call closes it with or without
        // that field.
        String purchase = "{\"event_name\":\"value\",\"data\":{\"purchaseId\":\"gem_5\",\"amount\":\"1.99\","
                + "\"currency\":\"USD\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"orderId\":\"o2\",\"goodsName\":\"Gems\"";
        int firebaseCount = FirebaseAnalytics.getInstance(activity).getLoggedEvents().size();
        platform.invokeMethod(activity, "reportEvent", purchase + "}}");
        // Without goodsId no Firebase event is logged, so a purchase needs every field.
        assertEquals(firebaseCount, FirebaseAnalytics.getInstance(activity).getLoggedEvents().size());

        // Data is an inner class and needs an InitResponse instance; both report flags are set to
        // "1".
        InitResponse.Data flags = new InitResponse().new Data();
        flags.setIs_sdk_firebase_report("1");
        flags.setIs_sdk_afpay_report("1");
        InitResult before = FusionSdkContext.initResult;
        // The shared init result is swapped for one with these flags and restored in finally, so
        // other tests keep the server's flags even if this call throws.
        FusionSdkContext.initResult = new InitResult(flags);
        try {
            platform.invokeMethod(activity, "reportEvent", purchase + ",\"goodsId\":\"g5\"}}");
        } finally {
            FusionSdkContext.initResult = before;
        }
        List<FirebaseAnalytics.LoggedEvent> firebase = FirebaseAnalytics.getInstance(activity).getLoggedEvents();
        // With both flags at "1" the event just before gem_5 is purchase_player_number, so the
        // revenue and high tier events logged with flags at 0 are left out.
        assertEquals("purchase_player_number", firebase.get(firebase.size() - 2).name);
        assertEquals("gem_5", last(firebase).name);
        List<AppsFlyerLib.LoggedEvent> af = AppsFlyerLib.getInstance().getLoggedEvents();
        // AppsFlyer follows the same flags: purchase_player_number and then the purchase id.
        assertEquals("purchase_player_number", af.get(af.size() - 2).name);
        assertEquals("gem_5", last(af).name);
    }

    @Test
    public void emailFlags() {
        ValroVanContext.is_bind_email = "0";
        assertEquals("0", platform.invokeMethod(activity, "isBindEmail", ""));
        // jsBindCallback sets the bind flag to "1", returns it and answers the game with
        // isBindEmail.
        assertEquals("1", platform.invokeMethod(activity, "jsBindCallback", ""));
        assertEquals("valrovan HwValroVanPlatform {\"isBindEmail\":\"1\"}", answers.get("jsBindCallback"));
        assertEquals("1", platform.invokeMethod(activity, "isBindEmail", ""));
    }

    @Test
    public void fbShareAndInviteAnswerThroughCompatCallback() {
        // the game's Facebook settings: the library ships none, so the test sets up the SDK
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setClientToken("client-token");
        // The Facebook SDK is configured and initialised here so fbShare can start the share
        // screen.
        FacebookSdk.fullyInitialize();
        platform.invokeMethod(activity, "fbShare", "{\"url\":\"\"}");
        // An empty url is refused with fbShare "0" and the onUrlNull message; an invite with empty
        // content answers the same way.
        assertEquals("valrovan SdkAgent {\"fbShare\":\"0\",\"fbShareMsg\":\"onUrlNull-url为空\"}", answers.get("fbShare"));
        platform.invokeMethod(activity, "fbInvitable", "{\"content\":\"\"}");
        assertEquals("valrovan SdkAgent {\"fbInvitable\":\"0\",\"fbInvitableMsg\":\"onUrlNull-url为空\"}", answers.get("fbInvitable"));

        platform.invokeMethod(activity, "fbShare", "{\"url\":\"http://127.0.0.1:18090/share\"}");
        // A real url starts FacebookActivity for result, and its result is passed through
        // platform.onActivityResult with the original request code, as a game activity would.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity fb = Robolectric.buildActivity(FacebookActivity.class, started.intent).create().get();
        platform.onActivityResult(started.requestCode, shadowOf(fb).getResultCode(), shadowOf(fb).getResultIntent());
        assertEquals("valrovan SdkAgent {\"fbShare\":\"1\",\"fbShareMsg\":\"onSuccess\"}", answers.get("fbShare"));
    }

    @Test
    public void showGameOpensTheNaverLounge() {
        platform.invokeMethod(activity, "show_game", "");
        // the library ships no naver_lounge_id: the lounge home opens with an empty id
        assertEquals("", NNGLink.getLastHome());
    }

    @Test
    public void achievementsJobsAndLoadAnswer() throws Exception {
        Field instance = GoogleAchievementsManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // The achievements singleton is cleared by reflection so the next call builds a manager
        // from the current settings; with no games APP_ID yet, loading answers an empty list.
        instance.set(null, null);
        platform.invokeMethod(activity, "loadAchievementsInfo", "");
        assertEquals("valrovan SdkAgent {\"achievementList\":[]}", answers.get("loadAchievementsInfo"));

        instance.set(null, null);
        // The games APP_ID meta-data is put in the package info, and the singleton is cleared
        // again so a new manager reads it.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("com.google.android.gms.games.APP_ID", "123456789012");
        // a2 is an incremental achievement with 10 steps in total.
        AchievementsClient.declareIncremental("a2", 10);
        platform.invokeMethod(activity, "unlockAchievements", "{\"id\":\"a1\"}");
        platform.invokeMethod(activity, "incrementAchievements", "{\"id\":\"a2\",\"progress\":2}");
        platform.invokeMethod(activity, "incrementAchievements", "{\"id\":\"a2\",\"progress\":3}");
        // Increments of 2 and 3 bring a2 to 5; the later check for 7 rather than 12 shows that
        // setAchievementsSteps sets the count instead of adding to it.
        platform.invokeMethod(activity, "setAchievementsSteps", "{\"id\":\"a2\",\"numSteps\":7}");
        platform.invokeMethod(activity, "revealAchievements", "{\"id\":\"a3\"}");
        platform.invokeMethod(activity, "showAchievements", "");
        // showAchievements starts the achievements screen for result.
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        platform.invokeMethod(activity, "loadAchievementsInfo", "");
        String load = answers.get("loadAchievementsInfo");
        // The answer's prefix before the first '{' is cut off to get the JSON body.
        JSONArray list = new JSONObject(load.substring(load.indexOf('{'))).getJSONArray("achievementList");
        Map<String, JSONObject> byId = new HashMap<>();
        for (int i = 0; i < list.length(); i++) {
            byId.put(list.getJSONObject(i).getString("id"), list.getJSONObject(i));
        }
        assertEquals(Achievement.STATE_UNLOCKED, byId.get("a1").getInt("state"));
        assertEquals(7, byId.get("a2").getInt("currentSteps"));
        assertEquals(10, byId.get("a2").getInt("totalSteps"));
        assertEquals(Achievement.STATE_REVEALED, byId.get("a3").getInt("state"));
    }

    @Test
    public void certMethodsAnswerOnlyInTheVnArea() {
        GameRoleBean role = new GameRoleBean();
        role.setRoleid("r" + System.nanoTime());
        role.setServer_id("s1");
        role.setType("2");
        // Role type "2" with server s1 gives the platform a role for the certification check to
        // use.
        platform.setRoleData(activity, role);
        AreaManager.getInstance().setArea("ovs");
        platform.invokeMethod(activity, "checkCert", "");
        // In the ovs area checkCert answers nothing.
        assertFalse(answers.containsKey("checkCert"));

        AreaManager.getInstance().setArea("vn");
        platform.invokeMethod(activity, "checkCert", "");
        // In the vn area the check goes to the server, so its answer is awaited; a role the server
        // has not certified answers is_cert "0".
        TestSupport.await(() -> answers.containsKey("checkCert"));
        assertEquals("valrovan SdkAgent {\"is_cert\":\"0\"}", answers.get("checkCert"));
    }
}
