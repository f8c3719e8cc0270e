/*
 * Decides, after a server check of real-name certification, whether to open the certification
 * screen or report the result straight to a CertCallback. Each public entry point maps to one
 * private show mode and runs the same path: queryCert calls UserManager.checkVnCert
 * asynchronously, and a usable response goes to dispatchResult. dispatchResult either opens
 * OverSeaCertActivity.showCertUI or hands the raw is_cert value to the callback. The singleton
 * also holds one shared pending callback. showCertFlow stores it, and notifyCertResult takes it
 * and clears it, so a stored callback fires at most once.
 */
package com.valrovan.official.logic;

import android.content.Context;

import com.valrovan.official.activity.OverSeaCertActivity;
import com.valrovan.official.dto.VnCertCheckResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.rx.IResponse;
import com.valrovan.sdk.util.LogUtil;

/**
 * @clsDesc 实名认证管理类，根据接口中返回的show_type处理弹窗逻辑。
 * show_type=0：SDK本地展示原生弹窗
 * show_type=1：加载channel_cert_url展示H5页面（由OverSeaCertActivity处理）
 */
public class VnCertManager {
    private static final String TAG = "VnCertManager";
    //---------------常量允许外部使用-------------//

    public static final String METHOD_KEY_SHOW_CERT = "showCert";
    /**
     * Method keys are matched with equals against these constants, so matching is exact and
     * case-sensitive.
     */
    public static final String METHOD_KEY_CHECK_CERT = "checkCert";
    public static final String METHOD_KEY_SHOW_CERT_INFO = "showCertInfo";


    /**
     * 弹窗类型
     */
    public static final int POPUP_YES = 1;//需要展示

    // 是否强制实名
    public static final int FORCE_NO = 0;
    /**
     * dispatchResult passes is_force == FORCE_YES to showCertUI as a boolean, so any other value,
     * not just FORCE_NO, counts as not forced.
     */
    public static final int FORCE_YES = 1;
    /**
     * 是否已实名 0：未实名 1：已实名
     */
    public static final int CERT_STATUS_NO = 0;
    /**
     * Show decisions test only is_cert == CERT_STATUS_NO, so any value other than 0 counts as
     * certified.
     */
    public static final int CERT_STATUS_YES = 1;
    /**
     * CERT弹窗结果回调，成功失败
     */
    public static final int CERT_RESULT_FAILED = 0;
    /**
     * These codes share values with is_cert (0 and 1), so a callback given the raw is_cert reads 0
     * as failed and 1 as success.
     */
    public static final int CERT_RESULT_SUCCESS = 1;
    /**
     * No code in this class sends CERT_RESULT_SUCCESS or CERT_RESULT_CANCELLED itself. They can
     * only arrive through the argument a caller passes to notifyCertResult.
     */
    public static final int CERT_RESULT_CANCELLED = 2;
    /**
     * 展示形式类型
     */
    public static final int SHOW_TYPE_NATIVE = 0;

    /**
     * Only show_type equal to 1 counts as web. Any other value takes the native path, which skips
     * the channel_cert_url check.
     */
    public static final int SHOW_TYPE_WEB = 1;

    // channel_type 渠道类型
    public static final int CHANNEL_TYPE_VALROVAN = 0;
    /**
     * FunTap渠道标识
     */
    public static final int CHANNEL_TYPE_FUNTAP = 1;

    //---------------常量允许外部使用-------------//
    /**
     * show模式：不展示（只查询是否需要认证）
     */
    private static final int SHOW_NEVER = 0;
    /**
     * show模式：根据 is_popup 判断是否展示
     */
    private static final int SHOW_IF_POPUP = 1;
    /**
     * show模式：忽略 is_popup，未实名即展示（showCertFlow）
     */
    private static final int SHOW_IGNORE_POPUP = 2;
    /**
     * show模式：查看实名认证信息（仅H5模式展示）
     */
    private static final int SHOW_INFO_PAGE = 3;

    /**
     * The field is volatile so that the double-checked locking in getInstance never publishes a
     * partly built instance to another thread.
     */
    private static volatile VnCertManager sInstance;

    /**
     * 记录showCertFlow的回调，供认证界面结束后通过notifyCertResult触发
     */
    private volatile CertCallback mCertCallback;

    /**
     * 认证结果回调
     */
    public interface CertCallback {
        /**
         * Receives either a result code (CERT_RESULT_*) or the server's raw is_cert value,
         * depending on the path taken.
         */
        void onCertResult(int result);
    }

    private VnCertManager() {
    }

    /**
     * The lock is taken only while the instance is still null. The second null check stops two
     * threads that both passed the first check from creating two instances.
     */
    public static VnCertManager getInstance() {
        if (sInstance == null) {
            synchronized (VnCertManager.class) {
                if (sInstance == null) {
                    sInstance = new VnCertManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param methodName 方法名称
     */
    public void dispatchCertMethod(Context context, String methodName, String serverId, String serverName, String roleId,
                                   String roleName, String roleLevel, CertCallback callback) {
        // Calling equals on the constant means a null methodName matches nothing. An unknown name
        // does nothing, and its callback is never called.
        if (METHOD_KEY_SHOW_CERT.equals(methodName)) {
            showCertFlow(context, serverId, serverName, roleId, roleName, roleLevel, callback);
        } else if (METHOD_KEY_CHECK_CERT.equals(methodName)) {
            checkCertStatus(context, serverId, serverName, roleId, roleName, roleLevel, callback);
        } else if (METHOD_KEY_SHOW_CERT_INFO.equals(methodName)) {
            // showCertInfo takes no callback, so the callback passed in is dropped for this
            // method.
            showCertInfo(context, serverId, serverName, roleId, roleName, roleLevel);
        }
    }

    /**
     * 查询实名认证是否需要展示，不主动弹窗
     */
    public void checkCertStatus(Context context, String serverId, String serverName, String roleId, String roleName,
                                String roleLevel, CertCallback callback) {
        // SHOW_NEVER never opens UI, so the callback always receives either the raw is_cert value
        // or CERT_RESULT_FAILED.
        queryCert(context, serverId, serverName, roleId, roleName, roleLevel, SHOW_NEVER, callback);
    }

    /**
     * @param roleLevel String 玩家等级
     */
    public void showCertFlow(Context context, String serverId, String serverName, String roleId, String roleName, String roleLevel, CertCallback callback) {
        // The callback is stored before the query starts, so the failure path through
        // notifyCertResult can find it. It replaces any earlier pending callback without calling
        // that one.
        this.mCertCallback = callback;
        queryCert(context, serverId, serverName, roleId, roleName, roleLevel, SHOW_IGNORE_POPUP, callback);
    }

    /**
     * 查看实名认证信息
     *
     * @param context 上下文
     */
    public void showCertInfo(Context context, String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        // With a null callback, failures and the no-UI case are only logged.
        queryCert(context, serverId, serverName, roleId, roleName, roleLevel, SHOW_INFO_PAGE, null);
    }

    /**
     * 检查是否需要展示弹窗
     * @param roleId String 角色ID
     * @param roleName String 角色名称
     * @param roleLevel String 玩家等级
     */
    public void checkPopupAndShow(Context context, String serverId, String serverName, String roleId, String roleName, String roleLevel) {
        // Also has no callback. An is_cert=0, is_popup=0 response leads to no UI and no
        // notification.
        queryCert(context, serverId, serverName, roleId, roleName, roleLevel, SHOW_IF_POPUP, null);
    }

    /**
     * 认证流程结束后回调并清除已记录的回调
     *
     * @param isCert 0 认证失败 1 认证成功
     */
    public void notifyCertResult(int isCert) {
        // The callback is read and cleared before it is invoked. A second notifyCertResult call,
        // even one made from inside onCertResult, therefore finds null. For example,
        // notifyCertResult(1) called twice delivers 1 once.
        CertCallback callback = this.mCertCallback;
        this.mCertCallback = null;
        if (callback != null) {
            callback.onCertResult(isCert);
        }
    }

    /**
     * Runs the network check and hands the data to dispatchResult with the chosen show mode. The
     * passed callback is only used when no UI is shown or the check fails.
     */
    private void queryCert(final Context context, final String serverId,
                           final String serverName, final String roleId,
                           final String roleName, final String roleLevel,
                           final int showMode, final CertCallback callback) {
        LogUtil.Info.i(TAG, "queryCert network serverId=" + serverId
                + " roleId=" + roleId
                + " roleLevel=" + roleLevel
                + " showMode=" + showMode);
        // The result arrives later through IResponse. onStart does nothing.
        UserManager.getInstance(context).checkVnCert(context, serverId, serverName, roleId,
                roleName, roleLevel, new IResponse<VnCertCheckResponse>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(VnCertCheckResponse response) {
                        // A null response or missing data is handled the same way as a network
                        // error.
                        if (response == null || response.data == null) {
                            LogUtil.Info.w(TAG, "queryCert response or data is null");
                            notifyQueryFailed(showMode, callback);
                            return;
                        }
                        dispatchResult(context, serverId, serverName, roleId, roleName,
                                showMode, callback, response.data);
                    }

                    @Override
                    public void onError(ValroVanException error) {
                        LogUtil.Info.e(TAG, "queryCert onError: " + error.getMessage());
                        notifyQueryFailed(showMode, callback);
                    }
                });
    }

    /**
     * A failure goes to the failed query's own callback: through notifyCertResult for
     * showCertFlow, which stored it, and directly otherwise. The info page and the popup check
     * have none, so they cannot use up a callback that a pending showCertFlow still needs.
     */
    private void notifyQueryFailed(int showMode, CertCallback callback) {
        // notifyCertResult reads the stored field, not the callback passed in. If a newer
        // showCertFlow has replaced the stored callback in the meantime, that newer callback
        // receives this failure.
        if (showMode == SHOW_IGNORE_POPUP) {
            notifyCertResult(CERT_RESULT_FAILED);
        } else if (callback != null) {
            callback.onCertResult(CERT_RESULT_FAILED);
        }
    }

    private void dispatchResult(Context context, String serverId, String serverName,
                                String roleId, String roleName, int showMode,
                                CertCallback callback, VnCertCheckResponse.Data data) {
        LogUtil.Info.i(TAG, "queryCert result is_popup=" + data.getIs_popup()
                + " is_cert=" + data.getIs_cert()
                + " is_force=" + data.getIs_force()
                + " show_type=" + data.getShow_type()
                + " channel_type=" + data.getChannel_type());

        // show_type=1 表示需要加载H5，show_type=0 走原生弹窗（由OverSeaCertActivity统一处理）
        boolean isWebCert = data.getShow_type() == SHOW_TYPE_WEB;

        // 根据showMode和响应数据判断是否需要展示弹窗
        boolean needShowPopup = false;
        // Traces: SHOW_IF_POPUP with is_cert=0 and is_popup=1 shows the UI, but with is_popup=0 it
        // reports 0. SHOW_INFO_PAGE ignores is_cert, so a certified user with show_type=1 still
        // sees the page, while show_type=0 shows nothing and reports is_cert.
        switch (showMode) {
            case SHOW_IGNORE_POPUP:
                // 未实名即展示
                needShowPopup = (data.getIs_cert() == CERT_STATUS_NO);
                break;
            case SHOW_INFO_PAGE:
                // 查看信息：仅H5模式展示
                needShowPopup = isWebCert;
                break;
            case SHOW_IF_POPUP:
                needShowPopup = (data.getIs_cert() == CERT_STATUS_NO && data.getIs_popup() == POPUP_YES);
                break;
            case SHOW_NEVER:
            default:
                needShowPopup = false;
                break;
        }

        if (needShowPopup) {
            if (showMode == SHOW_INFO_PAGE) {
                LogUtil.Info.i(TAG, "showCertInfo show_type=" + data.getShow_type());
            }
            // Only the web mode needs a URL. A null, empty or whitespace-only value such as "  "
            // (empty after trim) fails before any UI opens.
            if (isWebCert && (data.getChannel_cert_url() == null
                    || data.getChannel_cert_url().trim().isEmpty())) {
                LogUtil.Info.w(TAG, "queryCert web mode but channel_cert_url is empty");
                notifyQueryFailed(showMode, callback);
                return;
            }
            LogUtil.Info.i(TAG, "queryCert show cert UI, show_type=" + data.getShow_type());
            // After the UI opens, this class reports nothing more. A stored showCertFlow callback
            // stays pending until notifyCertResult is called.
            OverSeaCertActivity.showCertUI(context, serverId, serverName, roleId, roleName,
                    data.getTitle(), data.getTop_content(), data.getUser_protocol_url(),
                    data.getPrivacy_protocol_url(), data.getIs_force() == FORCE_YES,
                    data.getShow_type(), data.getChannel_type(), data.getChannel_cert_url());
        } else {
            // 不需要展示弹窗，直接返回is_cert结果
            LogUtil.Info.i(TAG, "queryCert no popup, callback is_cert=" + data.getIs_cert());
            // showCertFlow's own callback is cleared so that a later notifyCertResult cannot fire
            // a second result. Other modes keep a callback that an open cert screen still needs.
            if (showMode == SHOW_IGNORE_POPUP) {
                // In SHOW_IGNORE_POPUP mode this branch means is_cert was not 0. The callback then
                // receives that value, for example 1.
                this.mCertCallback = null;
            }
            if (callback != null) {
                callback.onCertResult(data.getIs_cert());
            }
        }
    }
}
