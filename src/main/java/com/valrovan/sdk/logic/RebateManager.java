package com.valrovan.sdk.logic;

import android.app.Activity;
import android.view.View;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.jsbridge.logic.HwLnSdkJsApiAdapter;
import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.RebateActResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.floatview.OverseaFloatManager;
import com.valrovan.sdk.floatview.OverseaFloatView;
import com.valrovan.sdk.jsbridge.filechoose.ChooseFileManager;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.util.LogUtil;
import com.valrovan.sdk.vo.GameRoleBean;

/**
 * 红包（返利）浮标：点击在浮标网页对话框里打开 floatUrl；红点提示由服务器的红点查询决定。
 */
public class RebateManager {

    private static final String TAG = "RebateManager";
    private static final RebateManager INSTANCE = new RebateManager();

    public static RebateManager getInstance() {
        return INSTANCE;
    }

    public void showRedbag(final Activity activity, final HwLnSdkJsApiAdapter apiAdapter, final ChooseFileManager chooseFileManager,
                           final String floatUrl, final String isFullOpen, RebateActResponse.FloatIcon floatIcon) {
        final OverseaFloatManager manager = OverseaFloatManager.getInstance();
        manager.showOverseaFloatView(activity);
        OverseaFloatView floatView = manager.getOverseaFloatView();
        if (floatIcon != null && floatIcon.getText() != null) {
            floatView.setText(floatIcon.getText());
        }
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.showOverseaWebView(activity, floatUrl, isFullOpen, apiAdapter, chooseFileManager);
            }
        });
    }

    public void displayRedTips(boolean isShow) {
        OverseaFloatManager.getInstance().showRedDot(isShow);
    }

    /** 询问角色的返利活动，有活动时显示红包浮标。 */
    public void getRebateAct(final Activity activity, final HwLnSdkJsApiAdapter apiAdapter, final ChooseFileManager chooseFileManager,
                             final String floatUrl, GameRoleBean gameRoleBean) {
        new OkHttpAsyncTask<>(new IResponse<RebateActResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(RebateActResponse response) {
                ValroVanContext.is_show_yf = response.data != null ? response.data.getIs_show() : "0";
                if ("1".equals(ValroVanContext.is_show_yf)) {
                    showRedbag(activity, apiAdapter, chooseFileManager, floatUrl,
                            ValroVanContext.isFullOpen, response.data.getFloat_icon());
                }
            }

            @Override
            public void onError(ValroVanFusionException e) {
                LogUtil.Info.e(TAG, "rebate act: " + e.getMessage());
            }
        }, RebateActResponse.class, activity).execute(NetMsgHandler.createRebateActRequest(gameRoleBean));
    }
}
