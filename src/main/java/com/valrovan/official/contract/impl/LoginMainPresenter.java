/*
 * Drives the login screen: doLogin maps a login-type constant to a guest, third-party or account
 * flow. Each flow first records the selection for analytics, then hands a token or credentials to
 * the shared UserManager, whose IResponse callback reports success or failure back to the view.
 * Third-party flows run in two stages: the provider SDK callback, then the login call on
 * UserManager. The fields mUserManager, mView and mIsSwitch are set once in the constructor and
 * read by every flow. The nested LoginMainNewPresenter reuses that state for email-code,
 * account/password and token logins, and getLoginTypes reads the enabled login types from bundled
 * asset properties.
 */
package com.valrovan.official.contract.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrovan.official.activity.EmailBindActivity;
import com.valrovan.official.activity.EmailBindNewActivity;
import com.valrovan.official.activity.OverSeaValrovanLoginActivity;
import com.valrovan.official.activity.OverSeaSaveNoticeActivity;
import com.valrovan.official.activity.OverSeaSaveNoticeNewActivity;
import com.valrovan.official.activity.ProtocolActivity;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.LoginMainContract;
import com.valrovan.official.contract.LoginMainNewContract;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.fb.util.FBTools;
import com.valrovan.official.google.GoogleLoginManager;
import com.valrovan.official.google.ReportGameLogManager;
import com.valrovan.official.kakao.KaKaoLoginManager;
import com.valrovan.official.logic.UiRouteManager;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.naver.NaverManager;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.util.ReflexUtil;
import com.valrovan.official.util.ResourceUtil;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.UserBean;
import com.valrovan.sdk.tracecheck.LNTraceCheckSDK;
import com.valrovan.sdk.tracecheck.bean.TraceType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every result arrives later through a provider or UserManager callback, so the base-class
 * callbacks check mView for null before using it.
 */
public class LoginMainPresenter implements LoginMainContract.Presenter {

    private final static String TAG = "LoginMainPresenter";

    /**
     * Shared account service used by every flow; the guest and third-party flows return early when
     * it is null.
     */
    protected final UserManager mUserManager;
    /**
     * Non-final and protected so the nested presenter can pass it to UserManager and, after an
     * account login, cast it to Activity.
     */
    protected Context context;
    protected final LoginMainContract.View mView;

    /**
     * Values accepted by doLogin; OFFICIAL and OFFICIAL_ACCOUNT lead to the same screen.
     */
    public static final int LOGIN_TYPE_OFFICIAL = 0;         //lenu登录
    public static final int LOGIN_TYPE_OFFICIAL_ACCOUNT = 1; //官方登录
    public static final int LOGIN_TYPE_OFFICIAL_QUICK = 2; //快速登录
    public static final int LOGIN_TYPE_OFFICIAL_EMAIL = 3; //邮箱登录
    public static final int LOGIN_TYPE_FACEBOOK = 4;         //facebook登录
    public static final int LOGIN_TYPE_GOOGLE = 5;           //谷歌登录
    public static final int LOGIN_TYPE_NAVER = 6;           //naver登录
    public static final int LOGIN_TYPE_KAKAO = 7;           //kakao登录

    /**
     * True when the screen was opened to switch accounts; it is forwarded to the account login
     * screen and, in the nested presenter, decides whether a saved token is tried first.
     */
    protected boolean mIsSwitch;


    public LoginMainPresenter(Context context, boolean isSwitch, LoginMainContract.View view) {
        this.context = context;
        this.mView = view;
        this.mIsSwitch = isSwitch;
        mUserManager = UserManager.getInstance(context.getApplicationContext());
    }

    @Override
    public void doLogin(final Activity activity, int loginType) {
        // Example: loginType 3 opens the account login screen with its first flag true, while 0 or
        // 1 open it with false; a value outside 0 to 7 matches no case and nothing happens.
        switch (loginType) {
            case LOGIN_TYPE_GOOGLE:
                doGoogleLogin(activity);
                break;
            case LOGIN_TYPE_FACEBOOK:
                doFaceBookLogin(activity);
                break;
            case LOGIN_TYPE_NAVER:
                doNaverLogin(activity);
                break;
            case LOGIN_TYPE_KAKAO:
                doKakaoLogin(activity);
                break;
            case LOGIN_TYPE_OFFICIAL:
            case LOGIN_TYPE_OFFICIAL_ACCOUNT:
                doValrovanLogin(activity, mIsSwitch);
                break;
            case LOGIN_TYPE_OFFICIAL_EMAIL:
                OverSeaValrovanLoginActivity.startOvsLogin(activity, true, mIsSwitch);
                break;
            case LOGIN_TYPE_OFFICIAL_QUICK:
                doQuickLogin(activity);
                break;
        }

    }

    private void doValrovanLogin(Activity activity, boolean isSwitch) {
        OverSeaValrovanLoginActivity.startOvsLogin(activity, false, isSwitch);
    }

    /**
     * The guest choice is reported before the null check, so the analytics event is sent even when
     * no login is attempted.
     */
    private void doQuickLogin(final Activity activity) {
        reportLoginTypeReport(activity, "guest", "1", "sdk_game guest login");
        if (mUserManager == null) {
            return;
        }
        mUserManager.doGuestLogin(activity, new IResponse<UserBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(ValroVanException e) {
                if (mView != null) {
                    mView.onLoginFailure(e.getMessage());
                }
                ReportGameLogManager.getInstance().report(10, "sdk_game guest login failed, msg:" + e.getMessage());
            }

            @Override
            public void onComplete(UserBean t) {
                if (mView != null) {
                    ReportGameLogManager.getInstance().report(11, "sdk_game guest login success");
                    // Runs before the bind or notice screen, so the first-guest register callback
                    // fires whichever screen follows.
                    registerGuest(activity, t);
                    // 判断是否要弹出绑定信息
                    boolean isUseNetUI = UiRouteManager.shouldUseNewUI(context);
                    // When the init result requires email and this guest has none bound, the bind
                    // screen opens and onLoginSuccess is not called from here; otherwise the
                    // save-account notice shows the account, password, uid and token, and then the
                    // view is told of success.
                    if (ValroVanContext.initResultBean.isEmail && !t.isBindEmail()) {
                        if (isUseNetUI) {
                            EmailBindNewActivity.startBind(activity, t, false, true);
                        } else {
                            EmailBindActivity.startBind(activity, t, false, true);
                        }
                    } else {
                        if (isUseNetUI) {
                            OverSeaSaveNoticeNewActivity.showSaveAccountNotice(activity, t.getAccount(), t.getPassword(), t.getUnion_uid(), t.getLogin_token(), false);
                        } else {
                            OverSeaSaveNoticeActivity.showSaveAccountNotice(activity, t.getAccount(), t.getPassword(), t.getUnion_uid(), t.getLogin_token(), false);
                        }

                        mView.onLoginSuccess(t);
                    }

                }
            }
        });
    }

    /**
     * Fires the register callback only while the guest key in the other_data preferences is empty;
     * after the first call the key is set to a non-empty marker, so later guest logins skip the
     * block.
     */
    private void registerGuest(Activity activity, UserBean userBean) {
        PreferencesHelper helper = new PreferencesHelper(activity, "other_data");
        String type = helper.getString("guest", "");
        if ("".equals(type)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "guest");
                jsonObject.put("is_update", "true");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON sent is {"type":"guest","is_update":"true"}, together with the guest
            // account name.
            CallbackHelper.onRegisterSuccess(userBean.getAccount(), jsonObject);
            helper.setString("guest", "not guest");
        }
    }

    private void doGoogleLogin(final Activity activity) {
        reportLoginTypeReport(activity, "google", "6", "sdk_game google login");
        // If the init result marks the provider offline, a dialog shows the configured login
        // notice and no provider login starts; the selection was already reported above.
        if (!ValroVanContext.initResultBean.googleOnline) {
            ProtocolActivity.showProtocolDialog(activity, ResourceUtil.getStringByName(activity, "ln_ovs_other_login"), ValroVanContext.initResultBean.login_notice);
            return;
        }
        GoogleLoginManager.getInstance().login(activity, new GoogleLoginManager.GoogleLoginCallback() {
            @Override
            public void loginSuccess(GoogleSignInAccount account) {
                if (mUserManager == null) {
                    return;
                }
                // The provider account id and ID token are passed to UserManager, which returns
                // the resulting UserBean.
                mUserManager.doGoogleLogin(activity, account.getId(), account.getIdToken(), new IResponse<UserBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(UserBean t) {
                        if (mView != null) {
                            mView.onLoginSuccess(t);
                        }
                        ReportGameLogManager.getInstance().report(41, "sdk_game google login success");

                    }

                    @Override
                    public void onError(ValroVanException e) {
                        if (mView != null) {
                            mView.onLoginFailure(e.getMessage());
                        }
                        ReportGameLogManager.getInstance().report(40, "sdk_game google login failed, msg:" + e.getMessage());

                    }
                });
            }

            @Override
            public void loginFailure(ApiException e) {
                if (mView != null) {
                    mView.onLoginFailure(e.getMessage());

                }
            }
        });
    }

    private void doFaceBookLogin(final Activity activity) {
        reportLoginTypeReport(activity, "facebook", "5", "sdk_game facebook login");
        if (!ValroVanContext.initResultBean.faceBookOnline) {
            ProtocolActivity.showProtocolDialog(activity, ResourceUtil.getStringByName(activity, "ln_ovs_other_login"), ValroVanContext.initResultBean.login_notice);
            return;
        }
        // This second report is sent only after the online check, so it counts only attempts that
        // reach the provider SDK.
        ReportGameLogManager.getInstance().report(15, "sdk_game facebook login");
        FBTools.getInstance().login(activity, new FBTools.FbLoginCallback() {
            @Override
            public void onSuccess(String token) {
                ReportGameLogManager.getInstance().report(51, "sdk_game facebook login success");
                if (mUserManager == null) return;
                mUserManager.doFaceBookLogin(activity, token, new IResponse<UserBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(UserBean t) {
                        ReportGameLogManager.getInstance().report(151, "sdk_game facebook login success");
                        if (mView != null) {
                            mView.onLoginSuccess(t);
                        }
                    }

                    @Override
                    public void onError(ValroVanException e) {
                        ReportGameLogManager.getInstance().report(150, "sdk_game facebook login failed, msg:" + e.getMessage());
                        if (mView != null) {
                            mView.onLoginFailure(e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                // A cancel is only logged; the view gets no failure callback.
                ReportGameLogManager.getInstance().report(50, "sdk_game facebook login failed,msg: " + "fb-login-cancel");
            }

            @Override
            public void onError(String error, boolean request) {
                ReportGameLogManager.getInstance().report(50, "sdk_game facebook login failed,msg:" + error);
                // When the SDK asks for a retry, the whole flow restarts from doFaceBookLogin, so
                // each retry reports the selection again and re-checks the online flag.
                if (request) {
                    doFaceBookLogin(activity);
                }
            }
        });
    }

    /**
     * Sends one selection event to three sinks: the game log with code 1 and sdkGameType, the
     * reflective opt-in report with leniunLoginType, and an AppsFlyer event plus trace entry named
     * from afloginType. Example: doGoogleLogin passes "google", giving the event name "login
     * method selection-google".
     */
    private void reportLoginTypeReport(Activity activity, String afloginType, String leniunLoginType, String sdkGameType) {
        ReportGameLogManager.getInstance().report(1, sdkGameType);
        loginTypeReport(activity, leniunLoginType);

        AppsFlyerLib.getInstance().logEvent(activity, "login method selection-" + afloginType, null, null);
        Log.e(TAG, "appsflyer-登录-login method selection-" + afloginType);
        // 追踪上报
        LNTraceCheckSDK.addTraceInfo(activity, TraceType.AF_LOG, "login method selection-" + afloginType,
                                     "AppsFlyerLib 登录-login method selection-" + afloginType);
    }

    private void doNaverLogin(final Activity activity) {
        reportLoginTypeReport(activity, "Naver", "9", "sdk_game naver login");
        // Unlike the Google and Facebook flows, no online flag is checked before the provider SDK
        // starts.
        NaverManager.getInstance().login(activity, new NaverManager.NaverCallback() {
            @Override
            public void loginSuccess(String token, String referToken, String expiresAt, String tokenType, String accountInfo) {
                if (mUserManager == null) return;
                // Only the access and refresh tokens are passed on; the expiry, token type and
                // account info from the SDK are not used.
                mUserManager.doNaverLogin(activity, token, referToken, new IResponse<UserBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(UserBean t) {
                        if (mView != null) {
                            ReportGameLogManager.getInstance().report(41, "sdk_game naver login success");
                            mView.onLoginSuccess(t);
                        }
                    }

                    @Override
                    public void onError(ValroVanException e) {
                        if (mView != null) {
                            mView.onLoginFailure(e.getMessage());
                        }
                        ReportGameLogManager.getInstance().report(40, "sdk_game naver login failed, msg:" + e.getMessage()
                                                                 );
                    }
                });
            }

            @Override
            public void logoutSuccess(String s, String s1, String s2, String s3, String s4) {

            }

            @Override
            public void loginFailure(String code, String error) {
                ReportGameLogManager.getInstance().report(150, "sdk_game naver login failed, msg:" + error);
                if (mView != null) {
                    // Both parts go into the message, so code "x" with error "y" shows as "code:x,
                    // msg:y".
                    mView.onLoginFailure("code:" + code + ", msg:" + error);
                }
            }
        });
    }

    private void doKakaoLogin(final Activity activity) {
        reportLoginTypeReport(activity, "Kakao", "8", "sdk_game kakao login");
        KaKaoLoginManager.getInstance().login(activity, new KaKaoLoginManager.KaKaoCallback() {
            @Override
            public void loginSuccess(String accessToken) {
                if (mUserManager == null) return;
                mUserManager.doKaKaoLogin(activity, accessToken, new IResponse<UserBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(UserBean t) {
                        ReportGameLogManager.getInstance().report(41, "sdk_game kakao login success");

                        if (mView != null) {
                            mView.onLoginSuccess(t);
                        }
                    }

                    @Override
                    public void onError(ValroVanException e) {
                        if (mView != null) {
                            mView.onLoginFailure(e.getMessage());
                        }
                        ReportGameLogManager.getInstance().report(40, "sdk_game kakao login failed, msg:" + e.getMessage());

                    }
                });

            }

            // Logout results from the SDK play no part in this login flow and are ignored.
            @Override
            public void logoutSuccess() {


            }

            @Override
            public void logoutFail(String errorMsg) {

            }

            @Override
            public void loginFailure(String error) {
                ReportGameLogManager.getInstance().report(150, "sdk_game kakao login failed, msg:" + error);
                if (mView != null) {
                    mView.onLoginFailure(error);

                }
            }
        });
    }

    /**
     * 登录类型上报 type分类
     */
    protected void loginTypeReport(Context context, String type) {
        // Builds {"type": type} and hands it as a string to the reflective reportMethod under the
        // name registerOptIn; any exception from that call is printed and swallowed, so a
        // reporting failure cannot abort a login.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ReflexUtil.getInstance(context).reportMethod("registerOptIn", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getLoginTypes(Activity activity) {
        // Starts as an empty list, so the view still receives a non-null list when reading or
        // parsing fails before the assignment.
        List<String> typeList = new ArrayList<>();
        Properties pps = new Properties();
        try {
            InputStream in = activity.getAssets().open("channel.properties");
            pps.load(in);
            in.close();
            // Both files load into one Properties object, so a login_type key in
            // ln_version.properties overrides the one from channel.properties.
            InputStream in2 = activity.getAssets().open("ln_version.properties");
            pps.load(in2);
            in2.close();

            // The value is parsed as a JSON array of strings; when neither file defines the key,
            // the default "[]" yields an empty list.
            String typeStr = pps.getProperty("login_type", "[]");
            typeList = new Gson().fromJson(typeStr, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            // A missing asset or malformed JSON is only printed; if it happens after the first
            // file loads, the list stays empty.
            e.printStackTrace();
        }
        if (mView != null) {
            mView.showLoginTypes(typeList);
        }

    }


    /**
     * Adds direct credential logins to the base flows. Its constructor compiles only because
     * LoginMainNewContract.View is assignable to the base view type, and several calls below use
     * mView and mUserManager without the null checks the base flows make.
     */
    public static class LoginMainNewPresenter extends LoginMainPresenter implements LoginMainNewContract.Presenter {

        private static final String TAG = "LoginMainNewPresenter";

        public LoginMainNewPresenter(Context context, boolean isSwitch, LoginMainNewContract.View view) {
            super(context, isSwitch, view);
        }

        @Override
        public void doEmailCodeLogin(String email, String code) {
            // The type is reported before the request, whatever its outcome.
            loginTypeReport(context, "4");
            mUserManager.doEmailCodeLogin(context, email, code, new IResponse<UserBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(ValroVanException e) {
                    ReportGameLogManager.getInstance().report(30, "sdk_game email login failed,msg:" + e.getMessage());
                    mView.onLoginFailure(e.getMessage());
                }

                @Override
                public void onComplete(UserBean t) {
                    ReportGameLogManager.getInstance().report(31, "sdk_game email login success");
                    mView.onLoginSuccess(t);
                }
            });
        }

        @Override
        public void doAccountLogin(String account, String psw, boolean useDefault) {
            LogUtil.Info.i(TAG, "doLogin isSwitch:" + mIsSwitch + "，useDefaultPassword：" + useDefault);
            // 账号切换处理
            if (mIsSwitch) {
                // 获取最后一个Token登录的账号
                UserBean lastUserBean = getLastUser();

                // 如果是token登录或用户管理使用保存密码登录
                if (lastUserBean.getAccount_type() == 5 || lastUserBean.getAccount_type() == 6 || useDefault) {
                    // On a switch with a saved password, or when the last account is of type 5 or
                    // 6, the credential checks and the typed account and password are skipped, and
                    // the stored user logs in with its token instead.
                    ReportGameLogManager.getInstance().report(7, "sdk_game token login");
                    doTokenLogin(lastUserBean);
                    return;
                }
            }

            // Validation stops at the first failure; each check reports its own message to the
            // view, except for a null account, which is only logged.
            if (!checkAccount(account)) return;

            if (!checkPassword(psw)) return;

            final UserBean user = new UserBean();
            user.setAccount(account);
            user.setPassword(psw);

            loginTypeReport(context, "2");
            ReportGameLogManager.getInstance().report(6, "sdk_game account login");
            mUserManager.doLogin(context, user, new IResponse<UserBean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(ValroVanException e) {
                    if (mView != null) {
                        // Appends the error code, so a message "bad" with code 1001 shows as
                        // "bad-1001".
                        mView.onLoginFailure(e.getMessage() + '-' + e.getErrorCode());
                    }
                    ReportGameLogManager.getInstance().report(60, "sdk_game account login failed, msg:" + e.getMessage());
                }

                @Override
                public void onComplete(UserBean t) {
                    if (mView != null) {
                        ReportGameLogManager.getInstance().report(61, "sdk_game account login success");
                        if (ValroVanContext.initResultBean.isEmail && !t.isBindEmail()) {
                            // Requires that context is an Activity; as in the guest flow, the bind
                            // screen replaces the success callback when email binding is required
                            // and missing.
                            EmailBindNewActivity.startBind((Activity) context, t, false, false);
                        } else {
                            // Copies the typed account onto the returned bean before the view sees
                            // it, so the view gets the account the user entered.
                            t.setAccount(user.getAccount());
                            mView.onLoginSuccess(t);
                        }
                    }
                }
            });
        }

        // 检查账号是否有效
        private boolean checkAccount(String account) {
            // A null account fails without telling the view, while an empty one shows the
            // localized empty-account message looked up by resource name.
            if (account == null) {
                LogUtil.Info.e(TAG, "account is null");
                return false;
            }

            if (account.isEmpty()) {
                mView.onLoginFailure(ResourcesUtil.get().getResources().getString(ResourcesUtil.get().getString("ln_ovs_email_account_no_empty")));
                return false;
            }
            return true;
        }


        @Override
        public boolean checkPassword(String psw) {
            // 检查密码是否有效
            Pair<Boolean, String> pswPair = mUserManager.checkPassword(psw);
            // UserManager decides validity and supplies the message: first is the verdict, second
            // the text shown on failure.
            if (!pswPair.first) {
                mView.onLoginFailure(pswPair.second);
                return false;
            }

            return true;
        }

        /**
         * token登录
         */
        @Override
        public void doTokenLogin(UserBean userBean) {
            // The stored user is passed as is to the auto-login call, and the type "0" is reported
            // before the request.
            loginTypeReport(context, "0");
            mUserManager.doAutoLogin(context, userBean, new IResponse<UserBean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(ValroVanException e) {
                    ReportGameLogManager.getInstance().report(70, "sdk_game token login failed, msg:" + e.getMessage());
                    mView.onLoginFailure(e.getMessage());
                }

                @Override
                public void onComplete(UserBean t) {
                    ReportGameLogManager.getInstance().report(71, "sdk_game token login success");
                    mView.onLoginSuccess(t);
                }
            });
        }

        @Override
        public UserBean getLastUser() {
            // Delegates to UserManager; doAccountLogin relies on this during account switching to
            // pick the user for token login.
            return mUserManager.getLastLoginUser(context);
        }


    }

}
