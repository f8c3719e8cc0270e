/*
 * Manages a single floating button shown over an activity for overseas users. getFloatLink fetches
 * the float settings asynchronously. When is_show_float_icon is "1", it waits 1000 ms on a
 * main-thread Handler, adds the button to the activity's window, and makes a click open the
 * user-center URL in a web view dialog. The dialog registers its browser with apiAdapter through
 * RxUtil when bound and unregisters on dismiss. mIsShowRedDot remembers the last red-dot state so
 * that a newly created button shows it. destroy cancels any pending delayed show and removes the
 * button.
 */
package com.valrovan.sdk.floatview;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.valrovan.sdk.common.IResponse;
import com.valrovan.sdk.dto.FloatLinkResponse;
import com.valrovan.sdk.exception.ValroVanFusionException;
import com.valrovan.sdk.jsbridge.filechoose.ChooseFileManager;
import com.valrovan.sdk.jsbridge.filechoose.ReWebChromeClient;
import com.valrovan.sdk.jsbridge.reactive.RxUtil;
import com.valrovan.sdk.jsbridge.view.OverSeaWebView;
import com.valrovan.sdk.oknet.NetMsgHandler;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;

public class OverseaFloatManager {

    private static OverseaFloatManager INSTANCE;
    private static final String TAG = OverseaFloatManager.class.getSimpleName();

    private OverseaFloatView mOverseaFloatView;
    /**
     * Holds the last value given to showRedDot, even when no button exists yet, and is reapplied
     * after each new button is added.
     */
    private boolean mIsShowRedDot;
    /**
     * Bound to the main looper, so the delayed show runs on the UI thread. destroy clears it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private OverseaFloatManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized OverseaFloatManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new OverseaFloatManager();
        }
        return INSTANCE;
    }

    public void getFloatLink(Activity activity, Object apiAdapter, ChooseFileManager chooseFileManager) {

        // onStart and onError do nothing, so a failed request simply leaves no button on screen.
        OkHttpAsyncTask<FloatLinkResponse> task = new OkHttpAsyncTask(new IResponse<FloatLinkResponse>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(FloatLinkResponse t) {
                if (t != null && t.data != null) {
                    // 是否显示浮标
                    if ("1".equals(t.data.getIs_show_float_icon())) {
                        // The runnable keeps the response and the activity until it runs or
                        // destroy removes it.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showOverseaFloatView(activity);
                                if (mOverseaFloatView != null) {
                                    /** 海外浮标点击动作 */
                                    mOverseaFloatView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The URL is read at click time from the captured
                                            // response. An empty or null URL makes the click do
                                            // nothing.
                                            String ucUrl = t.data.getUc_url();
                                            if (ucUrl != null && !ucUrl.isEmpty()) {
                                                showOverseaWebView(activity, t.data.getUc_url(), String.valueOf(t.data.getShow_float_type()), apiAdapter, chooseFileManager);
                                            }
                                        }
                                    });
                                }
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void onError(ValroVanFusionException e) {

            }
        }, FloatLinkResponse.class, activity);
        // The request is marked not cancelable through setCancelAble(false).
        task.setCancelAble(false);
        task.execute(NetMsgHandler.createFloatLinkRequest());
    }

    public void showOverseaFloatView(Activity activity) {
        try {
            // Removes any earlier button first so that repeated calls do not stack buttons.
            // WindowManager throws IllegalArgumentException when the view is not attached, and
            // that is only logged here.
            if (mOverseaFloatView != null) {
                activity.getWindowManager().removeView(mOverseaFloatView);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable and not touch-modal, so key input and touches outside the button still
        // reach the activity beneath it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // Anchors the button to the left edge, centered vertically.
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.RGBA_8888;

        // Also forces the host activity window into fullscreen, matching the button's own flag.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mOverseaFloatView = new OverseaFloatView(activity, params);
        // Activity.runOnUiThread runs the block at once when already on the UI thread, as it is
        // when called from the delayed Handler post.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindowManager().addView(mOverseaFloatView, params);
                mOverseaFloatView.autoHide();
                // Reapplies the remembered red-dot state to the new button.
                showRedDot(mIsShowRedDot);
            }
        });
    }

    public void showOverseaWebView(Activity activity, String url, String url_type, Object apiAdapter, ChooseFileManager chooseFileManager) {
        OverseaWebViewDialog dialog = new OverseaWebViewDialog(activity, url, url_type).setCancel(true).setWebChromeClient(new ReWebChromeClient(chooseFileManager)).setDialogViewListener(new OverseaWebViewDialog.DialogViewListener() {
            @Override
            public void bindViewListener(OverseaWebViewDialog dialog, OverSeaWebView browser) {
                // Registration happens when the dialog binds its view, and the matching unregister
                // is in the dismiss listener below. Both must stay paired on the same apiAdapter.
                RxUtil.get().register(browser, apiAdapter);
                browser.loadUrl(url);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RxUtil.get().unregister(apiAdapter);
            }
        });
        dialog.show();
    }

    public void showRedDot(boolean isShowRedDot) {
        mIsShowRedDot = isShowRedDot;
        if (mOverseaFloatView != null) {
            // Only touches the view when a button exists. Otherwise the state waits in
            // mIsShowRedDot for the next showOverseaFloatView.
            mOverseaFloatView.showOrHideRedDot(isShowRedDot);
        }
    }

    private void removeOverseaFloatView(Activity activity) {
        try {
            // Called only after destroy has checked that the button is non-null. An unattached
            // view throws IllegalArgumentException, which is just logged.
            activity.getWindowManager().removeView(mOverseaFloatView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void destroy(Activity activity){
        // A float view still waiting for its delayed show is dropped as well.
        mHandler.removeCallbacksAndMessages(null);
        if (mOverseaFloatView == null) {
            // Nothing was shown, so only the pending posts needed clearing.
            return;
        }
        removeOverseaFloatView(activity);
        mOverseaFloatView.destroy();
        // Cleared so that a later showOverseaFloatView does not try to remove a view that was
        // already destroyed.
        mOverseaFloatView = null;
    }

    public OverseaFloatView getOverseaFloatView(){
        // Returns null before the first show and after destroy.
        return mOverseaFloatView;
    }
}
