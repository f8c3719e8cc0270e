package com.valrovan.sdk.floatview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.sdk.jsbridge.view.OverSeaWebView;

/**
 * 浮标网页对话框：urlType 为 "1" 时全屏，否则占屏幕的九成。
 */
public class OverseaWebViewDialog extends Dialog {

    public interface DialogViewListener {
        void bindViewListener(OverseaWebViewDialog dialog, OverSeaWebView browser);
    }

    private final Activity mActivity;
    private final String mUrlType;
    private WebChromeClient mWebChromeClient;
    private DialogViewListener mDialogViewListener;

    public OverseaWebViewDialog(Activity activity, String url, String urlType) {
        super(activity);
        mActivity = activity;
        mUrlType = urlType;
    }

    public OverseaWebViewDialog setCancel(boolean cancel) {
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public OverseaWebViewDialog setWebChromeClient(WebChromeClient webChromeClient) {
        mWebChromeClient = webChromeClient;
        return this;
    }

    public OverseaWebViewDialog setDialogViewListener(DialogViewListener listener) {
        mDialogViewListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourcesUtil.get().getLayout("ln_ovs_web_dialog"));
        findViewById(ResourcesUtil.get().getId("ln_ovs_web_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        OverSeaWebView browser = findViewById(ResourcesUtil.get().getId("ln_ovs_web_view"));
        if (mWebChromeClient != null) {
            browser.setWebChromeClient(mWebChromeClient);
        }
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        boolean full = "1".equals(mUrlType);
        getWindow().setLayout(full ? WindowManager.LayoutParams.MATCH_PARENT : metrics.widthPixels * 9 / 10,
                full ? WindowManager.LayoutParams.MATCH_PARENT : metrics.heightPixels * 9 / 10);
        if (mDialogViewListener != null) {
            mDialogViewListener.bindViewListener(this, browser);
        }
    }
}
