package com.valrovan.official.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valrovan.official.vo.AppInfo;
import com.valrovan.official.vo.GameRoleBean;

/**
 * 官方 SDK 入口。
 */
public class Api {

    private static Api sInstance;

    public static synchronized Api getInstance() {
        if (sInstance == null) {
            sInstance = new Api();
        }
        return sInstance;
    }

    public void valroVanInit(Activity activity, AppInfo appInfo, CallbackHelper.OnInitListener listener) {
    }

    public void valroVanLogin(Activity activity, boolean silent) {
    }

    public void valroVanLogout(Activity activity) {
    }

    public void ValroVanExit(Activity activity, CallbackHelper.OnExitListener listener) {
    }

    public void setRoleData(Context context, GameRoleBean roleBean) {
    }

    public void valroVanCharge(Context context, String orderId, String goodName, long amount, String serverNo,
                               String roleName, String roleLevel, boolean isFixed, String extension, String sku,
                               String payChannel, CallbackHelper.OnChargeListener listener) {
    }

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

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
