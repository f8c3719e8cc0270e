package com.valrovan.sdk.floatview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.sdk.jsbridge.filechoose.ChooseFileManager;

/**
 * 海外浮标：圆形图标加红点，停留片刻后缩进屏幕边缘一半。
 */
public class OverseaFloatView extends FrameLayout {

    private static final long HIDE_DELAY = 3000;
    private final Activity mActivity;
    private final WindowManager.LayoutParams mParams;
    private final TextView mIcon;
    private final View mRedDot;
    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            if (isAttachedToWindow()) {
                mParams.x = -getWidth() / 2;
                mActivity.getWindowManager().updateViewLayout(OverseaFloatView.this, mParams);
            }
        }
    };

    public OverseaFloatView(Activity activity, WindowManager.LayoutParams params) {
        super(activity);
        mActivity = activity;
        mParams = params;
        LayoutInflater.from(activity).inflate(ResourcesUtil.get().getLayout("ln_ovs_float_view"), this);
        mIcon = findViewById(ResourcesUtil.get().getId("ln_ovs_float_icon"));
        mRedDot = findViewById(ResourcesUtil.get().getId("ln_ovs_float_red_dot"));
    }

    public void autoHide() {
        removeCallbacks(mHideTask);
        postDelayed(mHideTask, HIDE_DELAY);
    }

    public void setText(CharSequence text) {
        mIcon.setText(text);
    }

    public void showOrHideRedDot(boolean isShow) {
        mRedDot.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void destroy() {
        removeCallbacks(mHideTask);
    }

    /** 在浮标网页对话框里打开 url，按 ValroVanContext.isFullOpen 决定是否全屏。 */
    public static void showWebView(Activity activity, String url, Object apiAdapter, ChooseFileManager chooseFileManager) {
        OverseaFloatManager.getInstance().showOverseaWebView(activity, url, ValroVanContext.isFullOpen, apiAdapter, chooseFileManager);
    }
}
