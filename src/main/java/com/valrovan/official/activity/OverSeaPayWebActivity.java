/*
 * Shows a payment page in a WebView with JavaScript on. start keeps the close action in a static
 * field, and onDestroy takes it, clears it and then runs it.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 支付网页：打开下单应答里的支付链接；界面关闭时执行 start 传入的 onClose（查询订单）。
 */
public class OverSeaPayWebActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    /**
     * A single slot: a second start before the first page is destroyed replaces the first action.
     */
    private static Runnable sOnClose;

    public static void start(Context context, String url, Runnable onClose) {
        sOnClose = onClose;
        Intent intent = new Intent(context, OverSeaPayWebActivity.class).putExtra(EXTRA_URL, url);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        setContentView(webView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared before running, so each start's action runs at most once.
        Runnable onClose = sOnClose;
        sOnClose = null;
        if (onClose != null) {
            onClose.run();
        }
    }
}
