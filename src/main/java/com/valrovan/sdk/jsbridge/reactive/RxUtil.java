package com.valrovan.sdk.jsbridge.reactive;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 把 JS 接口对象注册到网页（网页里名为 JS_NAME），关闭网页时注销。
 */
public class RxUtil {

    public static final String JS_NAME = "LnSdk";
    private static final RxUtil INSTANCE = new RxUtil();
    private final Map<Object, WebView> mWebViews = new HashMap<>();

    public static RxUtil get() {
        return INSTANCE;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void register(WebView webView, Object apiAdapter) {
        webView.addJavascriptInterface(apiAdapter, JS_NAME);
        mWebViews.put(apiAdapter, webView);
    }

    public void unregister(Object apiAdapter) {
        WebView webView = mWebViews.remove(apiAdapter);
        if (webView != null) {
            webView.removeJavascriptInterface(JS_NAME);
        }
    }
}
