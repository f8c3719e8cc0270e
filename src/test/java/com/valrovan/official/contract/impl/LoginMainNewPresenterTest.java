package com.valrovan.official.contract.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valrovan.TestSupport;
import com.valrovan.official.activity.EmailBindNewActivity;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.LoginMainNewContract;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.open.Api;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.UserBean;
import com.valrovan.standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginMainNewPresenterTest {

    /**
     * Records the last successful user and every failure message; the other callbacks do nothing.
     */
    static class View implements LoginMainNewContract.View {
        UserBean success;
        final List<String> failures = new ArrayList<>();

        public void onLoginSuccess(UserBean userBean) {
            success = userBean;
        }

        public void onLoginFailure(String msg) {
            failures.add(msg);
        }

        public void showLoginTypes(List<String> loginTypes) {
        }

        public void showError(String msg) {
        }

        public void quit() {
        }
    }

    private StandInServer server;
    private Activity activity;
    private View view;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View();
        AppInfo appInfo = new AppInfo();
        appInfo.setAppId("1001");
        appInfo.setAppSeceret("key");
        final boolean[] done = new boolean[1];
        // Init must succeed before any test runs. onFailure does nothing, so a failed init shows
        // up as await failing after ten seconds.
        Api.getInstance().valroVanInit(activity, appInfo, new CallbackHelper.OnInitListener() {
            public void onSuccess() {
                done[0] = true;
            }

            public void onFailure(int errorCode, String msg) {
            }
        });
        TestSupport.await(() -> done[0]);
    }

    private LoginMainNewPresenter presenter(boolean isSwitch) {
        return new LoginMainNewPresenter(activity, isSwitch, view);
    }

    /** Logs in a Google account through UserManager, so it becomes the last user (account type 6). */
    private UserBean lastUserFromGoogle() {
        final UserBean[] user = new UserBean[1];
        // The nanoTime suffix makes a new account id on every call.
        UserManager.getInstance(activity).doGoogleLogin(activity, "g" + System.nanoTime(), "id-token", new IResponse<UserBean>() {
            public void onStart() {
            }

            public void onComplete(UserBean userBean) {
                user[0] = userBean;
            }

            public void onError(ValroVanException e) {
            }
        });
        TestSupport.await(() -> user[0] != null);
        return user[0];
    }

    @Test
    public void accountIsCheckedBeforePasswordAndEachCheckStopsTheLogin() {
        LoginMainNewPresenter presenter = presenter(false);
        // A null account adds no message, and each other call adds one. The account is checked
        // first, so "" with "x" reports only the account. Passwords of 5 and 21 characters get
        // USER_PSW_FORMAT, "with@sign" gets USER_PSW_INVALID, and the 7-character "secret1"
        // passes.
        presenter.doAccountLogin(null, "secret1", false);
        assertTrue(view.failures.isEmpty());
        presenter.doAccountLogin("", "x", false);
        presenter.doAccountLogin("player", "short", false);
        presenter.doAccountLogin("player", "with@sign", false);
        presenter.doAccountLogin("player", "123456789012345678901", false);
        assertEquals(List.of("The account cannot be empty", Constant.Message.USER_PSW_FORMAT,
                Constant.Message.USER_PSW_INVALID, Constant.Message.USER_PSW_FORMAT), view.failures);
        assertTrue(presenter.checkPassword("secret1"));
        assertNull(view.success);
    }

    @Test
    public void switchingWithAThirdPartyLastUserLogsInByToken() {
        UserBean last = lastUserFromGoogle();
        assertEquals(6, presenter(false).getLastUser().getAccount_type());

        // With that last user and isSwitch true, the login succeeds as the last user. It goes
        // through /v5/user/autologin with the last user's login_token rather than the typed
        // values.
        presenter(true).doAccountLogin("someone", "typed-pw", false);
        TestSupport.await(() -> view.success != null);
        assertEquals(last.getAccount(), view.success.getAccount());
        assertEquals(last.getLogin_token(), server.lastRequests.get("/v5/user/autologin").get("token"));

    }

    @Test
    public void switchingWithAnAccountLastUserStillChecksWhatWasTyped() {
        String name = "acc" + System.nanoTime();
        server.newAccount(name, "secret1", false);
        presenter(false).doAccountLogin(name, "secret1", false);
        TestSupport.await(() -> view.success != null);
        assertEquals(2, presenter(false).getLastUser().getAccount_type());

        // After a normal account login (type 2), switching still checks the typed input and
        // reports the empty account.
        presenter(true).doAccountLogin("", "secret1", false);
        assertEquals(List.of("The account cannot be empty"), view.failures);
    }

    @Test
    public void accountWithoutEmailOpensTheBindScreenWhenInitAsksForEmail() {
        String name = "acc" + System.nanoTime();
        server.newAccount(name, "secret1", false);
        // isEmail is static init state. When it is true, an account without email starts
        // EmailBindNewActivity and reports no success.
        ValroVanContext.initResultBean.isEmail = true;
        presenter(false).doAccountLogin(name, "secret1", false);
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmailBindNewActivity.class.getName(), bind.getComponent().getClassName());
        assertNull(view.success);

        // Once the server account has an email, the same login succeeds. isEmail is then set back
        // so that later tests log in normally.
        server.accountsByName.get(name).email = "bound@example.com";
        presenter(false).doAccountLogin(name, "secret1", false);
        TestSupport.await(() -> view.success != null);
        assertEquals(name, view.success.getAccount());
        ValroVanContext.initResultBean.isEmail = false;
    }
}
