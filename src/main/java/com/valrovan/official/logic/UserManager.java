/*
 * Wraps the account network calls in one singleton. Each request goes through send, which creates
 * a new OkHttpAsyncTask. All login variants build their own request and then share the private
 * login method. On success, that method turns the reply into a UserBean, writes it into
 * ValroVanContext, saves it as the last user and only then notifies the caller. checkPassword and
 * getLastLoginUser work locally, without the network.
 */
package com.valrovan.official.logic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.dto.LoginResponse;
import com.valrovan.official.dto.VnCertCheckResponse;
import com.valrovan.official.dto.VnCertResponse;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.GsonUtil;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.vo.UserBean;

/**
 * 账号相关的网络操作：登录、绑定、实名认证。
 */
public class UserManager {

    /**
     * Preference key under which the last logged-in UserBean is saved as JSON, written by login
     * and read by getLastLoginUser.
     */
    private static final String KEY_LAST_USER = "last_user";

    private static UserManager sInstance;

    private UserManager() {
    }

    public static synchronized UserManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserManager();
        }
        return sInstance;
    }

    /**
     * Each call creates a fresh task. The caller's onStart runs immediately on the calling thread,
     * and onComplete or onError follow later on the main thread.
     */
    private <T extends BaseResponse> void send(Context context, BaseRequest request, Class<T> clazz, IResponse<T> response) {
        new OkHttpAsyncTask<>(response, clazz, context).execute(request);
    }

    /** 实名认证短信验证码 */
    public void sendSmsCodeForCert(Context context, String phoneNo, IResponse<BaseResponse> response) {
        // The SMS request is built with the fixed type "cert", marking the code as one for
        // certification.
        send(context, NetMsgHandler.createSendSmsRequest(context, phoneNo, "cert"), BaseResponse.class, response);
    }

    /** 越南实名认证 */
    public void vnCertify(Context context, String phone, String code, String realName, String birthday,
                          String roleId, String roleName, String serverId, String serverName,
                          IResponse<VnCertResponse> response) {
        send(context, NetMsgHandler.createVnCertRequest(phone, code, realName, birthday, roleId, roleName,
                serverId, serverName), VnCertResponse.class, response);
    }

    /** 查询越南实名认证状态与弹窗配置 */
    public void checkVnCert(Context context, String serverId, String serverName, String roleId,
                            String roleName, String roleLevel, IResponse<VnCertCheckResponse> response) {
        send(context, NetMsgHandler.createCheckVnCertRequest(serverId, serverName, roleId, roleName, roleLevel),
                VnCertCheckResponse.class, response);
    }

    /** 游客登录 */
    public void doGuestLogin(Context context, IResponse<UserBean> response) {
        login(context, NetMsgHandler.createGuestLoginRequest(), response);
    }

    /** 账号密码登录 */
    public void doLogin(Context context, UserBean user, IResponse<UserBean> response) {
        login(context, NetMsgHandler.createLoginRequest(user.getAccount(), user.getPassword()), response);
    }

    /** 用保存的登录 token 登录 */
    public void doAutoLogin(Context context, UserBean user, IResponse<UserBean> response) {
        login(context, NetMsgHandler.createAutoLoginRequest(user.getLogin_token()), response);
    }

    /** 邮箱验证码登录 */
    public void doEmailCodeLogin(Context context, String email, String code, IResponse<UserBean> response) {
        login(context, NetMsgHandler.createEmailCodeLoginRequest(email, code), response);
    }

    /**
     * The social logins below hand the provider's token (and, for Google, the account uid) to
     * NetMsgHandler and then go through the same login path as password logins.
     */
    public void doGoogleLogin(Context context, String googleUid, String googleToken, IResponse<UserBean> response) {
        login(context, NetMsgHandler.createGoogleLoginRequest(googleUid, googleToken), response);
    }

    public void doFaceBookLogin(Context context, String token, IResponse<UserBean> response) {
        login(context, NetMsgHandler.createFaceBookLoginRequest(token), response);
    }

    public void doNaverLogin(Context context, String token, String refreshToken, IResponse<UserBean> response) {
        login(context, NetMsgHandler.createNaverLoginRequest(token, refreshToken), response);
    }

    public void doKaKaoLogin(Context context, String accessToken, IResponse<UserBean> response) {
        login(context, NetMsgHandler.createKaKaoLoginRequest(accessToken), response);
    }

    /** 发送邮箱验证码，type 为用途（login / bind） */
    public void sendEmailCode(Context context, String email, String type, IResponse<BaseResponse> response) {
        send(context, NetMsgHandler.createEmailSendCodeRequest(email, type), BaseResponse.class, response);
    }

    /** 绑定邮箱 */
    public void bindEmail(Context context, String email, String code, String token, IResponse<BaseResponse> response) {
        // The bind request is always built with the fixed type "email"; the token identifies the
        // already logged-in user.
        send(context, NetMsgHandler.createBindEmailRequest(email, code, token, "email"), BaseResponse.class, response);
    }

    /** 密码 6-20 位，不含 @；second 为提示文字 */
    public Pair<Boolean, String> checkPassword(String psw) {
        // Examples: null and "abc12" (5 characters) fail with the format message, lengths of
        // exactly 6 or 20 pass this check, and "abc@1234" fails on the next check.
        if (psw == null || psw.length() < 6 || psw.length() > 20) {
            return new Pair<>(false, Constant.Message.USER_PSW_FORMAT);
        }
        if (psw.contains("@")) {
            return new Pair<>(false, Constant.Message.USER_PSW_INVALID);
        }
        return new Pair<>(true, Constant.Message.USER_CHECK_OK);
    }

    /** 最后登录的用户；没有时为空的 UserBean，不为 null */
    public UserBean getLastLoginUser(Context context) {
        // When nothing has been saved, the stored value defaults to an empty string.
        String json = new PreferencesHelper(context, Constant.Persistence.DATA_PREFERENCE).getString(KEY_LAST_USER, "");
        UserBean user = GsonUtil.getInstance().parseIfNull(UserBean.class, json);
        // Any null from the parser (nothing saved or unreadable JSON) becomes a fresh UserBean, so
        // callers can read fields without a null check.
        return user != null ? user : new UserBean();
    }

    /** 登录应答转为 UserBean：记为当前用户和最后登录的用户，并填入浮标、邮箱绑定等状态 */
    private void login(final Context context, BaseRequest request, final IResponse<UserBean> response) {
        send(context, request, LoginResponse.class, new IResponse<LoginResponse>() {
            @Override
            public void onStart() {
                response.onStart();
            }

            @Override
            public void onComplete(LoginResponse loginResponse) {
                // A reply with code 0 is expected to carry data; the fields are read from it
                // without a null check.
                LoginResponse.Data data = loginResponse.data;
                UserBean user = new UserBean();
                user.setAccount(data.getAccount());
                user.setPassword(data.getPasswd());
                user.setUnion_uid(data.getUid());
                user.setLogin_token(data.getToken());
                // account_type arrives as a string; toInt maps empty to 0, and a non-numeric value
                // would throw NumberFormatException.
                user.setAccount_type(toInt(data.getAccount_type()));
                user.setIs_bind_email(data.getIs_bind_email());

                // The global state is updated before the preferences and before the caller's
                // onComplete. Code run from that callback, including
                // HwLnSdkJsApiAdapter.getUserInfo, therefore already sees the new user.
                ValroVanContext.currentUser = user;
                ValroVanContext.isLogin = true;
                ValroVanContext.account_type = user.getAccount_type();
                ValroVanContext.is_reg = toInt(data.getIs_reg());
                ValroVanContext.is_bind_email = data.getIs_bind_email();
                ValroVanContext.isShowFloatIcon = data.getIs_show_float_icon();
                ValroVanContext.floatUrl = data.getUc_url();
                ValroVanContext.isFullOpen = data.getShow_float_type();
                PreferencesHelper helper = new PreferencesHelper(context, Constant.Persistence.DATA_PREFERENCE);
                // Saves the whole UserBean, including the password field filled from the reply, as
                // the JSON that getLastLoginUser reads back.
                helper.setString(KEY_LAST_USER, GsonUtil.getInstance().getGson().toJson(user));
                // Marks the session as not logged out, stored as the string "false" rather than a
                // boolean.
                helper.setString(Constant.Persistence.IS_LOGOUT, "false");
                response.onComplete(user);
            }

            @Override
            public void onError(ValroVanException e) {
                // Failures pass through unchanged and leave ValroVanContext and the saved last
                // user as they were.
                response.onError(e);
            }
        });
    }

    /**
     * Examples: null or "" give 0, "1" gives 1, and "abc" throws NumberFormatException.
     */
    private static int toInt(String value) {
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }
}
