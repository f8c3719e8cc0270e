package com.valrovan.sdk.jsbridge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 浮标网页：开启 JS 与本地存储，链接在本视图内打开。
 */
public class OverSeaWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public OverSeaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
