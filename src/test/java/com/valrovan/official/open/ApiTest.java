/*
 * Drives the public Api entry points end to end against StandInServer: init, the login screens for
 * each provider, silent login and logout, exit, role data and charging. Each test starts from a
 * successful init for app id 1001, with Heard registered as the user listener. Screens are walked
 * by taking the intent a screen started from its shadow, building that activity with Robolectric
 * and clicking its views by tag or resource name. Network answers arrive off the test thread, so
 * results are awaited through TestSupport.await on a field the callbacks set. ValroVanContext is
 * static and shared, so tests that change it set it back.
 */
package com.valrovan.official.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.valrovan.TestSupport;
import com.valrovan.official.activity.EmailBindNewActivity;
import com.valrovan.official.activity.OverSeaLoginMainActivity;
import com.valrovan.official.activity.OverSeaPayWebActivity;
import com.valrovan.official.activity.OverSeaSaveNoticeNewActivity;
import com.valrovan.official.activity.OverSeaValrovanLoginActivity;
import com.valrovan.official.activity.ProtocolActivity;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.fb.util.FBTools;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.GameRoleBean;
import com.valrovan.official.vo.PayResult;
import com.valrovan.standin.LoginRoutes;
import com.valrovan.standin.StandInServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /** What the game's user listener heard last. */
    static class Heard implements CallbackHelper.OnUserListener {
        String account, uid, token, failure;
        boolean logout;

        public void onLogout() {
            logout = true;
        }

        public void onLoginSuccess(String account, String uid, String token) {
            this.account = account;
            this.uid = uid;
            this.token = token;
        }

        public void onLoginFailure(int code, String error) {
            failure = error;
        }
    }

    private StandInServer server;
    private Activity game;
    private Heard heard;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before init, because init sends a request to it and setUp
        // waits for the answer.
        server = StandInServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        heard = new Heard();
        // The listener is registered before init and any login so that every login answer lands in
        // heard.
        CallbackHelper.setOnUserListener(heard);
        assertEquals("ok", init("1001"));
    }

    private String init(String appId) {
        // The AppInfo carries the app id under test, the key "key", host "ovs" and language "en";
        // initFillsContext checks that host, language and app id are copied into ValroVanContext.
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppSeceret("key");
        appInfo.setHost("ovs");
        appInfo.setLanguage("en");
        // A one-element array gives the anonymous listener a slot it can write; await polls until
        // either callback has filled it.
        final String[] result = new String[1];
        Api.getInstance().valroVanInit(game, appInfo, new CallbackHelper.OnInitListener() {
            public void onSuccess() {
                result[0] = "ok";
            }

            public void onFailure(int errorCode, String msg) {
                // A failure becomes "code message", for example "1000 unknown appid" for the empty
                // app id.
                result[0] = errorCode + " " + msg;
            }
        });
        TestSupport.await(() -> result[0] != null);
        return result[0];
    }

    private OverSeaLoginMainActivity openLogin() {
        // A non-silent login starts OverSeaLoginMainActivity on the game activity; that intent is
        // replayed into a built activity so its buttons can be clicked.
        Api.getInstance().valroVanLogin(game, false);
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(OverSeaLoginMainActivity.class, intent).setup().get();
    }

    private static void click(Activity activity, String name) {
        // Login type buttons are found by view tag ("guest", "google", "facebook" and so on), not
        // by resource id.
        activity.getWindow().getDecorView().findViewWithTag(name).performClick();
    }

    static View view(Activity activity, String id) {
        // Resource ids are named as strings in the tests, so they are resolved at run time through
        // getIdentifier in the activity's package.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    static void type(Activity activity, String id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    /** The screen started last, once it is the given one (a network answer may start it). */
    private Intent awaitStarted(Class<? extends Activity> screen) {
        // Peeks without consuming until the next started intent targets the wanted screen, and
        // only then takes it, because that start can come from a network answer after the click.
        TestSupport.await(() -> shadowOf(game).peekNextStartedActivity() != null
                && screen.getName().equals(shadowOf(game).peekNextStartedActivity().getComponent().getClassName()));
        return shadowOf(game).getNextStartedActivity();
    }

    private void awaitLogin() {
        // Only onLoginSuccess sets token, so waiting on it waits for a successful login; a failure
        // leaves it null.
        TestSupport.await(() -> heard.token != null);
    }

    /** Runs a started activity for result and hands its result back to the starter. */
    private static void runForResult(Activity starter, Class<? extends Activity> screen) {
        // The screen is only created, not resumed, and whatever result code and intent it set by
        // then are handed back to the starter with the original request intent.
        ShadowActivity.IntentForResult started = shadowOf(starter).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(screen, started.intent).create().get();
        shadowOf(starter).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void initFillsContextAndAServerErrorEndsInOnFailure() {
        assertTrue(ValroVanContext.isInitSucc());
        // A successful init leaves a server access token and the Google-online flag in the shared
        // init result.
        assertNotNull(ValroVanContext.initResultBean.access_token);
        assertTrue(ValroVanContext.initResultBean.googleOnline);
        assertEquals("ovs", ValroVanContext.host);
        assertEquals("en", ValroVanContext.language);
        assertEquals("1001", ValroVanContext.appInfo.getAppId());

        // An empty app id makes the server answer 1000 "unknown appid"; this second init also
        // leaves initStatus at INIT_FAIL in the shared context.
        assertEquals("1000 unknown appid", init(""));
        assertEquals(ValroVanContext.INIT_FAIL, ValroVanContext.initStatus);
    }

    @Test
    public void guestLoginShowsTheSaveNoticeAndRegistersOncePerDevice() {
        OverSeaLoginMainActivity main = openLogin();
        click(main, "guest");
        awaitLogin();
        // A finished guest login closes the login screen and starts the save notice. That notice
        // carries the account name and the password the server stored for it, so the player can
        // keep the guest credentials.
        assertTrue(main.isFinishing());
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(OverSeaSaveNoticeNewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(heard.account, notice.getStringExtra("account"));
        assertEquals(server.accountsByName.get(heard.account).password, notice.getStringExtra("password"));
        assertTrue(ValroVanContext.isLogin);
        assertEquals(heard.token, ValroVanContext.currentUser.getLogin_token());
        // "1" here means the floating icon is to be shown after this login.
        assertEquals("1", ValroVanContext.isShowFloatIcon);

        // Clearing token lets awaitLogin wait for the second guest login rather than return at
        // once.
        heard.token = null;
        click(openLogin(), "guest");
        awaitLogin();
        // Exactly one "register success" log line under the CallbackHelper tag shows that the
        // second guest login reused the account registered by the first instead of registering
        // again.
        assertEquals(1, ShadowLog.getLogsForTag("CallbackHelper").stream()
                .filter(log -> log.msg.startsWith("register success")).count());
    }

    @Test
    public void guestWithEmailRequiredBindsThenCompletesTheLogin() {
        // isEmail in the init result makes a guest login stop at the email binding screen before
        // the listener hears of it; it is set back at the end because the init result is shared.
        ValroVanContext.initResultBean.isEmail = true;
        OverSeaLoginMainActivity main = openLogin();
        click(main, "guest");
        Intent started = awaitStarted(EmailBindNewActivity.class);
        assertNull(heard.token);

        EmailBindNewActivity bind = Robolectric.buildActivity(EmailBindNewActivity.class, started).setup().get();
        // nanoTime keeps the address unique, so a binding from an earlier test run cannot collide
        // with it.
        final String email = "guest" + System.nanoTime() + "@example.com";
        type(bind, "ln_ovs_bind_email", email);
        view(bind, "ln_ovs_bind_send_btn").performClick();
        // LoginRoutes.CODES records the code the server sent for each address; the test reads it
        // back instead of receiving mail.
        TestSupport.await(() -> LoginRoutes.CODES.containsKey(email));
        type(bind, "ln_ovs_bind_code", LoginRoutes.CODES.get(email));
        view(bind, "ln_ovs_bind_btn").performClick();
        awaitLogin();

        // The bound address is stored on the server account that the login token belongs to.
        assertEquals(email, server.accountsByToken.get(heard.token).email);
        assertEquals("1", ValroVanContext.is_bind_email);
        assertEquals(OverSeaSaveNoticeNewActivity.class.getName(),
                shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Passing the bind screen's RESULT_OK to the login screen as its activity result is what
        // finishes the login screen.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
        ValroVanContext.initResultBean.isEmail = false;
    }

    @Test
    public void googleLoginGoesThroughTheSignInScreen() {
        OverSeaLoginMainActivity main = openLogin();
        click(main, "google");
        // The sign-in screen is created for result and its result is handed back to the login
        // screen, which completes the Google login.
        runForResult(main, SignInHubActivity.class);
        awaitLogin();
        assertTrue(heard.account.startsWith("google_"));
        // A Google login leaves account type 6 on the current user.
        assertEquals(6, ValroVanContext.currentUser.getAccount_type());
    }

    @Test
    public void facebookLoginResultReachesFbToolsThroughApiOnActivityResult() {
        // Facebook needs an app id and client token in the resources before the login screen
        // starts its Facebook flow.
        configureFacebook(RuntimeEnvironment.getApplication());
        OverSeaLoginMainActivity main = openLogin();
        click(main, "facebook");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity fb = Robolectric.buildActivity(FacebookActivity.class, started.intent).create().get();
        // The Facebook result goes through Api.onActivityResult with the original request code
        // rather than to the login screen, which is the path a game's own activity would use.
        Api.getInstance().onActivityResult(started.requestCode, shadowOf(fb).getResultCode(), shadowOf(fb).getResultIntent());
        awaitLogin();
        assertTrue(heard.account.startsWith("fb_"));
    }

    /** The game's Facebook settings: the library ships them unconfigured, so the test supplies them. */
    private static void configureFacebook(Application app) {
        // Wraps the application resources so that the two Facebook names resolve to ids 1 and 2,
        // which getString maps to the app id and client token; every other lookup goes to the real
        // resources. A context wrapper returning those resources is installed as the SDK's
        // application context while FBTools.init runs, then the real application is put back.
        final Resources real = app.getResources();
        final Resources configured = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                return name.equals("facebook_app_id") ? 1 : name.equals("fb_client_token") ? 2 : real.getIdentifier(name, type, pkg);
            }

            @Override
            public String getString(int id) {
                return id == 1 ? "1234567890" : id == 2 ? "client-token" : real.getString(id);
            }
        };
        ValroVanContext.applicationContext = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return configured;
            }

            @Override
            public Context createConfigurationContext(Configuration configuration) {
                // Returning the wrapper itself means a configuration context made during
                // setupLocale still answers with the overridden resources.
                return this;
            }
        };
        ResourcesUtil.get().setupLocale();
        FBTools.getInstance().init(app);
        ValroVanContext.applicationContext = app;
        // setupLocale runs again after the real application is restored so later lookups use the
        // real resources.
        ResourcesUtil.get().setupLocale();
    }

    @Test
    public void naverAndKakaoLoginsAnswerWithTheirAccounts() {
        click(openLogin(), "naver");
        awaitLogin();
        assertTrue(heard.account.startsWith("naver_"));
        heard.token = null;
        click(openLogin(), "kakao");
        awaitLogin();
        assertTrue(heard.account.startsWith("kakao_"));
    }

    @Test
    public void providerOffShowsTheLoginNotice() {
        ValroVanContext.initResultBean.googleOnline = false;
        // With Google marked offline, the Google button opens ProtocolActivity showing
        // login_notice as its content instead of starting a sign-in.
        ValroVanContext.initResultBean.login_notice = "Google login is closed";
        OverSeaLoginMainActivity main = openLogin();
        click(main, "google");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Google login is closed", intent.getStringExtra("content"));
    }

    @Test
    public void officialAccountScreenLogsInByPasswordEmailCodeAndSavedUser() {
        final String name = "player" + System.nanoTime();
        // A unique name gives a fresh account with password secret1 on the server for this run.
        server.newAccount(name, "secret1", false);
        OverSeaLoginMainActivity main = openLogin();
        click(main, "official");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        OverSeaValrovanLoginActivity screen = Robolectric.buildActivity(OverSeaValrovanLoginActivity.class, started.intent).setup().get();
        // The saved-user row is hidden before any login from this screen; it is used at the end of
        // the test once a login has been saved.
        assertEquals(View.GONE, view(screen, "ln_ovs_last_user").getVisibility());

        type(screen, "ln_ovs_account", name + "x");
        type(screen, "ln_ovs_password", "secret1");
        view(screen, "ln_ovs_login_btn").performClick();
        TestSupport.await(() -> heard.failure != null);
        // A name with an extra "x" is unknown to the server; the listener's failure text is
        // compared whole.
        assertEquals("account not found-1001", heard.failure);

        type(screen, "ln_ovs_account", name);
        view(screen, "ln_ovs_login_btn").performClick();
        awaitLogin();
        assertEquals(name, heard.account);
        // No log line may contain the password that was typed.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("secret1")));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // RESULT_OK from the official screen, handed back to the login screen, finishes it the
        // same way the bind screen does.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());

        // Each later mode builds a fresh official screen from the same intent; switch_mode changes
        // it from name and password to email and code.
        screen = Robolectric.buildActivity(OverSeaValrovanLoginActivity.class, started.intent).setup().get();
        view(screen, "ln_ovs_switch_mode").performClick();
        final String email = "mail" + System.nanoTime() + "@example.com";
        type(screen, "ln_ovs_email", email);
        view(screen, "ln_ovs_send_code_btn").performClick();
        TestSupport.await(() -> LoginRoutes.CODES.containsKey(email));
        type(screen, "ln_ovs_email_code", LoginRoutes.CODES.get(email));
        // token is cleared just before the click so awaitLogin waits for this email login and not
        // the earlier one.
        heard.token = null;
        view(screen, "ln_ovs_email_login_btn").performClick();
        awaitLogin();
        assertEquals(email, heard.account);

        screen = Robolectric.buildActivity(OverSeaValrovanLoginActivity.class, started.intent).setup().get();
        heard.token = null;
        // The saved-user row now holds the email account last logged in, and tapping it logs in
        // through the autologin request without typing anything.
        view(screen, "ln_ovs_last_user").performClick();
        awaitLogin();
        assertEquals(email, heard.account);
        assertNotNull(server.lastRequests.get("/v5/user/autologin"));
    }

    @Test
    public void accountAndEmailButtonsOpenTheOfficialScreenInTheirMode() {
        OverSeaLoginMainActivity main = openLogin();
        // Adding the account and email types gives the login screen those two buttons, and each
        // opens the official screen in its own mode.
        main.showLoginTypes(Arrays.asList("account", "email"));
        for (String type : Arrays.asList("account", "email")) {
            click(main, type);
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            OverSeaValrovanLoginActivity screen = Robolectric.buildActivity(OverSeaValrovanLoginActivity.class, started.intent).setup().get();
            // Only the layout for the chosen mode is visible, and the other one is gone.
            assertEquals(type.equals("email") ? View.VISIBLE : View.GONE, view(screen, "ln_ovs_email_layout").getVisibility());
            assertEquals(type.equals("account") ? View.VISIBLE : View.GONE, view(screen, "ln_ovs_account_layout").getVisibility());
        }
    }

    @Test
    public void silentLoginUsesTheSavedUserUntilLogout() {
        click(openLogin(), "guest");
        awaitLogin();
        String account = heard.account;
        heard.token = null;
        // Clearing earlier starts makes the null check below see only what the silent login
        // started.
        shadowOf(game).clearNextStartedActivities();
        Api.getInstance().valroVanLogin(game, true);
        awaitLogin();
        assertEquals(account, heard.account);
        // A silent login with a saved user answers the listener with the same account and starts
        // no screen.
        assertNull(shadowOf(game).getNextStartedActivity());

        Api.getInstance().valroVanLogout(game);
        assertTrue(heard.logout);
        assertFalse(ValroVanContext.isLogin);
        Api.getInstance().valroVanLogin(game, true);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(OverSeaLoginMainActivity.class.getName(), intent.getComponent().getClassName());
        // After logout a silent login has no saved user and falls back to the login screen,
        // flagged with is_switch.
        assertTrue(intent.getBooleanExtra("is_switch", false));
    }

    @Test
    public void exitIsLeftToTheGame() {
        final boolean[] gameExit = new boolean[1];
        Api.getInstance().ValroVanExit(game, new CallbackHelper.OnExitListener() {
            public void onGameExit() {
                gameExit[0] = true;
            }

            public void onChannelExit() {
            }
        });
        // The assertion follows the call with no wait, so onGameExit is called before ValroVanExit
        // returns.
        assertTrue(gameExit[0]);
    }

    @Test
    public void roleDataAndChargeEndAsTheOrderWasPaidOrNot() {
        click(openLogin(), "guest");
        awaitLogin();
        final String roleId = "r" + System.nanoTime();
        GameRoleBean role = new GameRoleBean();
        role.setRoleid(roleId);
        role.setServer_id("s1");
        role.setType("1");
        Api.getInstance().setRoleData(game, role);
        // Role data is sent to the /V5/role/collect path, and the wait checks that the request
        // carries this test's role id.
        TestSupport.await(() -> server.lastRequests.containsKey("/V5/role/collect")
                && roleId.equals(server.lastRequests.get("/V5/role/collect").get("roleid")));

        // Closing the pay page without paying ends in code -1 with the "not been paid" message.
        assertEquals("-1 The order has not been paid", charge(false));
        // The pay link request carries the role id set through setRoleData, so the order is tied
        // to that role.
        assertEquals(roleId, server.lastRequests.get("/v5/order/getNewPayLink").get("roleid"));
        String paid = charge(true);
        // A paid order answers with the amount, 600, and a pay identify made of VO followed by
        // digits.
        assertTrue(paid, paid.matches("600 VO\\d+"));
    }

    private String charge(boolean payOnPage) {
        final String[] result = new String[1];
        // The cp order id is made unique per call so that the two charges in one test are separate
        // orders.
        Api.getInstance().valroVanCharge(game, "cp-" + System.nanoTime(), "gems", 600, "s1", "hero", "10", true,
                "ext", "sku.gems", "payermax", new CallbackHelper.OnChargeListener() {
                    public void onSuccess(PayResult payResult) {
                        result[0] = payResult.getAmount() + " " + payResult.getPayIdentify();
                    }

                    public void onFailure(int errorCode, String errorMsg) {
                        result[0] = errorCode + " " + errorMsg;
                    }
                });
        Intent page = awaitStarted(OverSeaPayWebActivity.class);
        String url = page.getStringExtra("url");
        // The page has to load the server's pay url with an order_id query.
        assertTrue(url, url.startsWith(StandInServer.BASE_URL + "/pay?order_id="));
        if (payOnPage) {
            // The order id is everything after the first '=': for BASE_URL + "/pay?order_id=42" it
            // is "42". setPaid marks that order paid on the server.
            LoginRoutes.setPaid(url.substring(url.indexOf('=') + 1));
        }
        // The page is built and then destroyed, which closes it, and the listener's answer is
        // awaited afterwards.
        Robolectric.buildActivity(OverSeaPayWebActivity.class, page).setup().destroy();
        TestSupport.await(() -> result[0] != null);
        return result[0];
    }
}
