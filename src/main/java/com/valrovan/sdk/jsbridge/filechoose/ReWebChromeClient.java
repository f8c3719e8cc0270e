package com.valrovan.sdk.jsbridge.filechoose;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页的 &lt;input type="file"&gt; 交给 ChooseFileManager 处理。
 */
public class ReWebChromeClient extends WebChromeClient {

    private final ChooseFileManager mChooseFileManager;

    public ReWebChromeClient(ChooseFileManager chooseFileManager) {
        mChooseFileManager = chooseFileManager;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mChooseFileManager.openFileChooser(filePathCallback);
        return true;
    }
}
