/*
 * Robolectric tests that drive HwValroVanPlatform the way a game does, on top of the setup in
 * PlatformTestBase, which has already initialised the platform against the local server before
 * each test. Most tests log in through the real official login screen, then check what reached the
 * game's listeners, which request the server last received for each path, which Firebase events
 * were logged and what the float view shows. Statics and singletons such as ValroVanContext,
 * AreaManager, SdkAgent and OverseaFloatManager live across tests, so tests that change them
 * restore them, often in a finally block.
 */
package com.valrovan.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.valrovan.TestSupport;
import com.valrovan.official.activity.OverSeaLoginMainActivity;
import com.valrovan.official.activity.OverSeaPayWebActivity;
import com.valrovan.official.activity.ProtocolActivity;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.open.Api;
import com.valrovan.official.util.MCrypt;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.sdk.agent.SdkAgent;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.firebase.FirebaseManager;
import com.valrovan.sdk.floatview.OverseaFloatManager;
import com.valrovan.sdk.jsbridge.filechoose.ChooseFileManager;
import com.valrovan.sdk.jsbridge.filechoose.ReWebChromeClient;
import com.valrovan.sdk.logic.AreaManager;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import net.aihelp.init.AIHelpSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HwValroVanPlatformTest extends PlatformTestBase {

    /**
     * The float centre polls this path. Tests remove its entry from server.lastRequests and then
     * wait for it to come back, which shows that a new poll was sent.
     */
    private static final String RED_DOT = "/Web/FloatCenter/redDotShow";
    /**
     * The path of the rebate request sent when a role enters the game.
     */
    private static final String REBATE = "/fusion/v1/rebateAct";
    /** What the game's user listener heard: "account uid token", or "logout". */
    private String heard;

    @Before
    public void listen() {
        heard = null;
        CallbackHandler.setOnUserListener(new CallbackHandler.OnUserListener() {
            public void onLoginSuccess(String account, String uid, String token) {
                heard = account + " " + uid + " " + token;
            }

            public void onLoginFailure(int code, String error) {
                // A failed login is recorded as "code error", so a test waiting for heard != null
                // also stops on a failure.
                heard = code + " " + error;
            }

            public void onLogout() {
                heard = "logout";
            }
        });
    }

    /** Opens the official login screen through the platform. */
    private Activity openLoginMain() {
        // Clearing the flag lets guestLogin wait for it to turn true again, which marks the end of
        // this login.
        ValroVanContext.isLogin = false;
        platform.login(activity);
        // getNextStartedActivity removes the intent it returns, so later checks on the same
        // activity start from an empty queue.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OverSeaLoginMainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the screen through create, start and resume, so its views exist before a
        // caller searches them by tag.
        return Robolectric.buildActivity(OverSeaLoginMainActivity.class, intent).setup().get();
    }

    /** Opens the official login screen through the platform and logs in as a guest. */
    private void guestLogin() {
        openLoginMain().getWindow().getDecorView().findViewWithTag("guest").performClick();
        // The guest login finishes asynchronously, so the test polls the flag instead of checking
        // it right after the click.
        TestSupport.await(() -> ValroVanContext.isLogin);
    }

    /**
     * Joins event names with a trailing space. For example, "registration" then "login" gives
     * "registration login ", so tests check the latest events with endsWith.
     */
    private String firebaseEvents() {
        StringBuilder names = new StringBuilder();
        for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getInstance(activity).getLoggedEvents()) {
            names.append(e.name).append(' ');
        }
        return names.toString();
    }

    @Test
    public void startReadsTheConfigAndRunsFusionThenOfficialInit() {
        // Both init requests were sent with the configured appid, which shows the fusion init and
        // the official init both ran during the base setup.
        assertEquals("1001", server.lastRequests.get("/fusion/v1/initialize").get("appid"));
        assertEquals("1001", server.lastRequests.get("/v5/app/initialize").get("appid"));
        assertTrue(ValroVanContext.isInitSucc());
        assertEquals("ovs", ValroVanContext.host);
        assertEquals("ovs", AreaManager.getInstance().getArea());
        assertEquals("0", ValroVanContext.is_mail);
        assertEquals("valrovan", ValroVanSdk.getInstance(activity).getChannelLabel(activity));
        // the trackers started by the platform's init: AIHelp with the push token, the notification permission
        assertEquals(FirebaseManager.getInstance().firebaseToken(), AIHelpSupport.getPushToken());
        // Only the first requested permission is compared, and only for the most recent request.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theHostSettingsApplyBeforeTheFusionInit() throws Exception {
        // The crypto settings are configured before the SDK is rebuilt, so the new init reads
        // them.
        MCrypt.configure("1", "0123456789abcdef", "fedcba9876543210");
        // Clearing the static singleton by reflection makes startPlatform build a new ValroVanSdk
        // rather than reuse the one from the base setup.
        Field instance = ValroVanSdk.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Runs the whole base setup a second time, and the fusion init then reports mode "0".
        startPlatform();
        assertEquals("0", server.lastRequests.get("/fusion/v1/initialize").get("mode"));
    }

    @Test
    public void theFusionLoginNoticeIsShownWhenTheLoginScreenOpens() throws Exception {
        // Drops intents left over from setup, so only activities started by the login screen are
        // counted.
        shadowOf(activity).clearNextStartedActivities();
        // With no notice set, opening the login screen starts nothing, which gives a baseline for
        // the second half of the test.
        assertNull(shadowOf(openLoginMain()).getNextStartedActivity());
        server.fusionLoginNotice = "Maintenance at 10:00";
        try {
            startPlatform();
        } finally {
            // Reset even if the restart throws, so the notice cannot carry over into later starts.
            server.fusionLoginNotice = "";
        }
        Intent notice = shadowOf(openLoginMain()).getNextStartedActivity();
        // The notice is kept in the static initResultBean. Clearing it stops later logins in this
        // process from showing the bulletin again.
        ValroVanContext.initResultBean.fusion_login_notice = "";
        assertEquals(ProtocolActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(Constant.Message.BULLETIN, notice.getStringExtra("title"));
        assertEquals("Maintenance at 10:00", notice.getStringExtra("content"));
    }

    @Test
    public void loginGivesTheGameTheOfficialAccount() {
        guestLogin();
        // The user callback can arrive after isLogin is set, so the test waits for it on its own.
        TestSupport.await(() -> heard != null);
        assertEquals(ValroVanContext.currentUser.getAccount() + " " + ValroVanContext.currentUser.getUnion_uid() + " "
                + ValroVanContext.currentUser.getLogin_token(), heard);
        // The login also passes the union uid to AIHelp as its user id.
        assertEquals(ValroVanContext.currentUser.getUnion_uid(), AIHelpSupport.getUserId());
    }

    @Test
    public void repackagedLoginGoesThroughTheFusionLoginAndRegistersANewUserOnce() {
        // The repackage flag is global, so the finally block turns it off again even when an
        // assertion fails.
        SdkAgent.setRepackage(true);
        try {
            // Baseline count. The new login must add at least two events, a registration and a
            // login.
            int before = FirebaseAnalytics.getInstance(activity).getLoggedEvents().size();
            // Removing the old entry lets the later await tell that a new floatLink request was
            // sent.
            server.lastRequests.remove("/fusion/v1/floatLink");
            guestLogin();
            TestSupport.await(() -> FirebaseAnalytics.getInstance(activity).getLoggedEvents().size() >= before + 2);
            assertTrue(firebaseEvents().endsWith("registration login "));
            assertEquals(ValroVanContext.currentUser.getLogin_token(),
                    new org.json.JSONObject(server.lastRequests.get("/fusion/v1/login").get("login_param")).get("login_token"));
            // Checks that no captured log message contains the official login token.
            assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(ValroVanContext.currentUser.getLogin_token())));
            // the game hears the fusion login's account, uid and token, not the official token
            TestSupport.await(() -> heard != null);
            String official = ValroVanContext.currentUser.getAccount() + " " + ValroVanContext.currentUser.getUnion_uid() + " ";
            assertTrue(heard.startsWith(official));
            assertFalse(heard.endsWith(ValroVanContext.currentUser.getLogin_token()));
            // and the fusion float link is fetched for the float view
            TestSupport.await(() -> server.lastRequests.containsKey("/fusion/v1/floatLink"));

            // the same account again (a silent login by the saved user's token): a login, no registration
            Api.getInstance().valroVanLogin(activity, true);
            // Baseline plus three: the silent login adds one "login" event and no second
            // "registration".
            TestSupport.await(() -> FirebaseAnalytics.getInstance(activity).getLoggedEvents().size() >= before + 3);
            assertTrue(firebaseEvents().endsWith("registration login login "));
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        } finally {
            SdkAgent.setRepackage(false);
        }
    }

    @Test
    public void logoutAndExit() {
        guestLogin();
        platform.logout(activity);
        assertEquals("logout", heard);
        // A one-element array, because the anonymous listener can only capture an effectively
        // final local.
        final boolean[] gameExit = new boolean[1];
        platform.exit(activity, new CallbackHandler.OnExitListener() {
            public void onGameExit() {
                gameExit[0] = true;
            }

            public void onChannelExit() {
            }
        });
        // Checked right after exit returns, so onGameExit must be called before exit returns.
        assertTrue(gameExit[0]);
    }

    @Test
    public void floatIconAfterLoginOpensFloatUrlAndRedDotIsPolledUntilDestroy() {
        server.lastRequests.remove(RED_DOT);
        // Hiding the dot first means the later check sees it become visible because of this
        // login's poll.
        OverseaFloatManager.getInstance().showRedDot(false);
        guestLogin();
        TestSupport.await(() -> server.lastRequests.containsKey(RED_DOT));
        View floatView = OverseaFloatManager.getInstance().getOverseaFloatView();
        View dot = floatView.findViewById(ResourcesUtil.get().getId("ln_ovs_float_red_dot"));
        TestSupport.await(() -> dot.getVisibility() == View.VISIBLE);

        floatView.performClick();
        // Clicking the float view opens a dialog that holds the web view. The loaded URL only has
        // to start with floatUrl, so extra query text is allowed.
        WebView browser = ShadowDialog.getLatestDialog().findViewById(ResourcesUtil.get().getId("ln_ovs_web_view"));
        assertTrue(shadowOf(browser).getLastLoadedUrl().startsWith(ValroVanContext.floatUrl));

        server.lastRequests.remove(RED_DOT);
        // Moves the main looper's clock on five minutes, which runs any poll that falls due, so a
        // second red-dot request should follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        TestSupport.await(() -> server.lastRequests.containsKey(RED_DOT));

        platform.onDestroy(activity);
        // onDestroy removes the float view.
        assertNull(OverseaFloatManager.getInstance().getOverseaFloatView());
        server.lastRequests.remove(RED_DOT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // After ten more minutes and a settled role report, which gives any pending request time
        // to arrive, no red-dot poll may have been sent.
        TestSupport.settle(() -> platform.setRoleData(activity, role("2")));
        assertFalse(server.lastRequests.containsKey(RED_DOT));
    }

    private static GameRoleBean role(String type) {
        GameRoleBean role = new GameRoleBean();
        // nanoTime gives each role a distinct id, so a server entry can be matched to the role
        // that caused it.
        role.setRoleid("r" + System.nanoTime());
        role.setRolename("Hero");
        role.setServer_id("s1");
        role.setLevel("10");
        role.setType(type);
        return role;
    }

    @Test
    public void createRoleReportsTheCreateRoleEvents() {
        GameRoleBean role = role("1");
        TestSupport.settle(() -> platform.setRoleData(activity, role));
        assertEquals(role.getRoleid(), server.lastRequests.get("/V5/role/collect").get("roleid"));
        // A type "1" role logs "creat_role", the name as the code spells it.
        assertTrue(firebaseEvents().endsWith("creat_role "));
        TestSupport.settle(() -> platform.setRoleData(activity, role("2")));
        // A type "2" role adds no event after it, so the last event is still "creat_role".
        assertTrue(firebaseEvents().endsWith("creat_role "));
    }

    @Test
    public void enterGameAsksForTheRebateAndOnlyTheVnAreaForTheCertPopup() {
        AreaManager.getInstance().setArea("ovs");
        // Removed first so that its absence later shows the "ovs" area sent no certification
        // check.
        server.lastRequests.remove("/v5/user/checkVnCertification");
        GameRoleBean role = role("3");
        platform.setRoleData(activity, role);
        TestSupport.await(() -> server.lastRequests.containsKey(REBATE)
                && role.getRoleid().equals(server.lastRequests.get(REBATE).get("role_id")));
        // The float icon's text is built from the rebate answer, here "Rebate s1" for server s1.
        TestSupport.await(() -> "Rebate s1".equals(((TextView) OverseaFloatManager.getInstance().getOverseaFloatView()
                .findViewById(ResourcesUtil.get().getId("ln_ovs_float_icon"))).getText().toString()));
        assertTrue(OverseaFloatManager.getInstance().getOverseaFloatView().isAttachedToWindow());
        assertFalse(server.lastRequests.containsKey("/v5/user/checkVnCertification"));
        // The answer comes back through the compat listener as "label className result", keyed by
        // method name.
        platform.invokeMethod(activity, "is_show_redbate", "");
        assertEquals("valrovan HwValroVanPlatform {\"is_show_redbate\":\"1\"}", answers.get("is_show_redbate"));
        GameRoleBean noRebate = role("3");
        // A role with an empty id leaves the rebate flag at "0".
        noRebate.setRoleid("");
        TestSupport.settle(() -> platform.setRoleData(activity, noRebate));
        platform.invokeMethod(activity, "is_show_redbate", "");
        assertEquals("valrovan HwValroVanPlatform {\"is_show_redbate\":\"0\"}", answers.get("is_show_redbate"));

        AreaManager.getInstance().setArea("vn");
        platform.setRoleData(activity, role);
        TestSupport.await(() -> server.lastRequests.containsKey("/v5/user/checkVnCertification"));
        assertEquals(role.getRoleid(), server.lastRequests.get("/v5/user/checkVnCertification").get("role_id"));
        // Restores the default area, because AreaManager is a singleton shared with later tests.
        AreaManager.getInstance().setArea("ovs");
    }

    @Test
    public void payEndsInOnFailureWhileTheOrderIsUnpaid() {
        guestLogin();
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "cp" + System.nanoTime());
        order.addProperty("gold", 600);
        order.addProperty("ext", "ext");
        order.addProperty("cp_goodName", "gems");
        order.addProperty("cp_serverNo", "s1");
        order.addProperty("cp_roleName", "Hero");
        order.addProperty("cp_rolelevel", "10");
        order.addProperty("cp_isFixed", true);
        final String[] result = new String[1];
        platform.parseOrderAndPay(activity, order, new CallbackHandler.OnChargeListener() {
            public void onSuccess(PayResult payResult) {
                result[0] = "paid";
            }

            public void onFailure(int errorCode, String errorMsg) {
                result[0] = errorCode + " " + errorMsg;
            }
        });
        // peek leaves the intent in the queue. The null check waits past started intents that have
        // no component yet.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity().getComponent() != null && OverSeaPayWebActivity.class
                .getName().equals(shadowOf(activity).peekNextStartedActivity().getComponent().getClassName()));
        Intent page = shadowOf(activity).getNextStartedActivity();
        // Destroying the pay page without paying ends the order as unpaid, which reaches onFailure
        // with -1.
        Robolectric.buildActivity(OverSeaPayWebActivity.class, page).setup().destroy();
        TestSupport.await(() -> result[0] != null);
        assertEquals("-1 The order has not been paid", result[0]);
    }

    @Test
    public void lifecycleAndResultsReachTheFileChooser() {
        platform.onStart(activity);
        platform.onResume(activity);
        platform.onPause(activity);
        platform.onStop(activity);
        final List<Uri[]> chosen = new java.util.ArrayList<>();
        // Each value the chooser delivers is added to the list in order, including null.
        ValueCallback<Uri[]> callback = chosen::add;
        // The chrome client is wired to the platform's file manager, so results that reach the
        // platform get to this callback.
        ReWebChromeClient chrome = new ReWebChromeClient(platform.mChooseFileManager);
        chrome.onShowFileChooser(null, callback, null);
        assertEquals(ChooseFileManager.REQUEST_CHOOSE_FILE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Uri picked = Uri.parse("content://files/1");
        // The result reaches the chooser only through the platform's onActivityResult.
        platform.onActivityResult(ChooseFileManager.REQUEST_CHOOSE_FILE, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, chosen.get(0)[0]);

        chrome.onShowFileChooser(null, callback, null);
        // A denied permission (-1, PackageManager.PERMISSION_DENIED) finishes the second chooser
        // with null.
        platform.onRequestPermissionsResult(ChooseFileManager.REQUEST_PERMISSION, new String[]{"p"}, new int[]{-1});
        assertNull(chosen.get(1));
    }
}
