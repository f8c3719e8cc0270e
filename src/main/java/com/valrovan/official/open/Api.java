/*
 * Api is the game-facing entry point of the official layer, a lazily created singleton.
 * valroVanInit fills ValroVanContext, loads messages and hosts, and sends the initialize request;
 * its reply fills the shared InitialResult and sets the init status. Login either reuses the last
 * user's token silently or opens the login screen, and logout persists an IS_LOGOUT flag that the
 * next login reads. setRoleData keeps the latest role, whose id goes into every order
 * valroVanCharge places; when the pay page closes, queryOrder decides success or failure. Every
 * request runs through send on its own OkHttpAsyncTask.
 */
package com.valrovan.official.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valrovan.official.activity.OverSeaLoginMainActivity;
import com.valrovan.official.activity.OverSeaPayWebActivity;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.HostList;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.BaseRequest;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.dto.InitializeResponse;
import com.valrovan.official.dto.OrderListResponse;
import com.valrovan.official.dto.OrderResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.fb.util.FBTools;
import com.valrovan.official.google.GoogleAchievementsManager;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.oknet.NetMsgHandler;
import com.valrovan.official.oknet.OkHttpAsyncTask;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.util.LogUtil;
import com.valrovan.official.util.PreferencesHelper;
import com.valrovan.official.util.ResourceUtil;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.GameRoleBean;
import com.valrovan.official.vo.InitialResult;
import com.valrovan.official.vo.PayResult;
import com.valrovan.official.vo.UserBean;
import com.valrovan.sdk.floatview.OverseaFloatManager;

/**
 * 官方 SDK 入口。
 */
public class Api {

    private static final String TAG = "Api";
    /** 支付页关闭时订单仍未支付 */
    public static final int PAY_NOT_PAID = -1;

    /**
     * Created on the first getInstance call, so the mRoleBean that setRoleData stores is still
     * there when valroVanCharge runs.
     */
    private static Api sInstance;
    /** 最近一次上报的角色，下单时取其角色 id */
    private GameRoleBean mRoleBean = new GameRoleBean();

    /**
     * Synchronized so two threads calling at once cannot both see null and build separate
     * instances holding separate role data.
     */
    public static synchronized Api getInstance() {
        if (sInstance == null) {
            sInstance = new Api();
        }
        return sInstance;
    }

    /**
     * Each request gets a new OkHttpAsyncTask, and clazz travels with the callback so the reply
     * reaches response as type T. The call returns at once; the outcome arrives later through
     * response.
     */
    private <T extends BaseResponse> void send(Context context, BaseRequest request, Class<T> clazz, IResponse<T> response) {
        new OkHttpAsyncTask<>(response, clazz, context).execute(request);
    }

    /**
     * Everything is stored in ValroVanContext, and messages and the host list are loaded, before
     * the initialize request is built and sent.
     */
    public void valroVanInit(final Activity activity, AppInfo appInfo, final CallbackHelper.OnInitListener listener) {
        ValroVanContext.context = activity;
        ValroVanContext.applicationContext = activity.getApplicationContext();
        ValroVanContext.appInfo = appInfo;
        ValroVanContext.host = appInfo.getHost();
        ValroVanContext.language = appInfo.getLanguage();
        Constant.Message.init();
        HostList.load(activity);
        send(activity, NetMsgHandler.createInitRequest(activity), InitializeResponse.class, new IResponse<InitializeResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(InitializeResponse response) {
                // The shared InitialResult is filled in place, not replaced, so code holding
                // ValroVanContext.initResultBean sees the new values. Flags arrive as strings and
                // only "1" gives true: a google_online of "0" or null turns the default true into
                // false.
                InitialResult result = ValroVanContext.initResultBean;
                result.access_token = response.data.access_token;
                result.isEmail = "1".equals(response.data.is_email);
                result.googleOnline = "1".equals(response.data.google_online);
                result.faceBookOnline = "1".equals(response.data.facebook_online);
                result.login_notice = response.data.login_notice;
                // The status is set and Facebook is initialized before the game's onSuccess runs.
                ValroVanContext.initStatus = ValroVanContext.INIT_SUCC;
                FBTools.getInstance().init(activity);
                listener.onSuccess();
            }

            @Override
            public void onError(ValroVanException e) {
                // A failed request leaves initResultBean untouched and marks the status failed;
                // the game gets the exception's code and message.
                ValroVanContext.initStatus = ValroVanContext.INIT_FAIL;
                listener.onFailure(e.getErrorCode(), e.getMessage());
            }
        });
    }

    /**
     * 静默登录且有未登出的最后登录用户时，用其 token 登录，不显示界面（失败时再打开登录界面）；
     * 否则打开登录主界面，登出后打开时为切换账号。
     */
    public void valroVanLogin(final Activity activity, boolean silent) {
        UserBean lastUser = UserManager.getInstance(activity).getLastLoginUser(activity);
        // isLogout is true only when the stored value is exactly "true", as valroVanLogout writes
        // it; a missing key reads as "" and so as false.
        boolean isLogout = "true".equals(new PreferencesHelper(activity, Constant.Persistence.DATA_PREFERENCE)
                .getString(Constant.Persistence.IS_LOGOUT, ""));
        // Silent login needs all three conditions. For example, silent true, no IS_LOGOUT and
        // token "abc" go to doAutoLogin, while silent false with IS_LOGOUT "true" opens the login
        // screen in switch-account mode.
        if (silent && !isLogout && !TextUtils.isEmpty(lastUser.getLogin_token())) {
            UserManager.getInstance(activity).doAutoLogin(activity, lastUser, new IResponse<UserBean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(UserBean user) {
                    CallbackHelper.onLoginSuccess(user);
                }

                @Override
                public void onError(ValroVanException e) {
                    // If the stored token is refused, the normal login screen opens, never in
                    // switch-account mode.
                    OverSeaLoginMainActivity.start(activity, false);
                }
            });
            // Returns so the login screen does not also open while the auto-login runs.
            return;
        }
        OverSeaLoginMainActivity.start(activity, isLogout);
    }

    public void valroVanLogout(Activity activity) {
        // The session is cleared and IS_LOGOUT "true" is committed synchronously, so the next
        // valroVanLogin skips silent login; Facebook is logged out before the game hears onLogout.
        ValroVanContext.isLogin = false;
        ValroVanContext.currentUser = new UserBean();
        new PreferencesHelper(activity, Constant.Persistence.DATA_PREFERENCE).setString(Constant.Persistence.IS_LOGOUT, "true");
        FBTools.getInstance().logout();
        CallbackHelper.onLogout();
    }

    /** 官方 SDK 没有退出界面，由游戏处理退出 */
    public void ValroVanExit(Activity activity, CallbackHelper.OnExitListener listener) {
        // Only onGameExit is ever called here.
        listener.onGameExit();
    }

    public void setRoleData(Context context, GameRoleBean roleBean) {
        // The role is stored before the report is sent, so valroVanCharge uses the newest role id
        // even when the report fails; the report's outcome is only logged.
        mRoleBean = roleBean;
        send(context, NetMsgHandler.createCollectRoleRequest(roleBean.getBalance(), roleBean.getChannel(), roleBean.getLevel(),
                roleBean.getMount(), roleBean.getPartyname(), roleBean.getRoleid(), roleBean.getRolename(),
                roleBean.getServer_id(), roleBean.getSex(), roleBean.getSword(), roleBean.getType(), roleBean.getVip()),
                BaseResponse.class, new IResponse<BaseResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(BaseResponse response) {
                        LogUtil.Info.i(TAG, "role data reported");
                    }

                    @Override
                    public void onError(ValroVanException e) {
                        LogUtil.Info.e(TAG, "role data report failed: " + e.getMessage());
                    }
                });
    }

    /**
     * 下单后在网页里打开支付链接；网页关闭时查询订单：已支付为 onSuccess，否则 onFailure。
     */
    public void valroVanCharge(final Context context, String orderId, String goodName, long amount, String serverNo,
                               String roleName, String roleLevel, boolean isFixed, String extension, String sku,
                               String payChannel, final CallbackHelper.OnChargeListener listener) {
        // The role id comes from mRoleBean, not from the arguments; before any setRoleData call it
        // is the id of an empty GameRoleBean, which is null.
        send(context, NetMsgHandler.createWebOrderRequest(orderId, goodName, amount, serverNo, roleName,
                mRoleBean.getRoleid(), roleLevel, extension, sku), OrderResponse.class, new IResponse<OrderResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(final OrderResponse response) {
                // The Runnable passed with pay_url queries by the server's order_id from this
                // reply, not by the game's orderId.
                OverSeaPayWebActivity.start(context, response.data.pay_url, new Runnable() {
                    @Override
                    public void run() {
                        queryOrder(context, response.data.order_id, listener);
                    }
                });
            }

            @Override
            public void onError(ValroVanException e) {
                // If the order cannot be created, no pay page opens.
                listener.onFailure(e.getErrorCode(), e.getMessage());
            }
        });
    }

    private void queryOrder(final Context context, final String payOrderId, final CallbackHelper.OnChargeListener listener) {
        // Fetches the list built by createGetOrderListRequest(1, 20) and looks for the paid order
        // only in what that request returns.
        send(context, NetMsgHandler.createGetOrderListRequest(1, 20), OrderListResponse.class, new IResponse<OrderListResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(OrderListResponse response) {
                // Success needs an entry with the same order_id and status "1"; the first such
                // entry supplies the PayResult's amount and id. The same id with status "0" does
                // not match, and with no match the game gets PAY_NOT_PAID and the
                // ln_ovs_pay_not_paid text, or "" if that resource is missing.
                for (OrderListResponse.Order order : response.data.list) {
                    if (order.order_id.equals(payOrderId) && "1".equals(order.status)) {
                        PayResult payResult = new PayResult();
                        payResult.setAmount(order.amount);
                        payResult.setPayIdentify(order.order_id);
                        listener.onSuccess(payResult);
                        // Returns so onFailure does not follow onSuccess.
                        return;
                    }
                }
                listener.onFailure(PAY_NOT_PAID, ResourceUtil.getStringByName(context, "ln_ovs_pay_not_paid"));
            }

            @Override
            public void onError(ValroVanException e) {
                listener.onFailure(e.getErrorCode(), e.getMessage());
            }
        });
    }

    /**
     * This hook and onStart, onRestart, onResume, onPause, onStop and onNewIntent do nothing; only
     * onDestroy and onActivityResult do work.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    /** 游戏界面销毁时移除浮标 */
    public void onDestroy(Activity activity) {
        OverseaFloatManager.getInstance().destroy(activity);
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook tools first, then to the Google achievements manager.
        FBTools.getInstance().onActivityResult(requestCode, resultCode, data);
        GoogleAchievementsManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
