package com.valrovan.sdk.jsbridge.filechoose;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;

/**
 * 网页选择文件：打开系统文件选择，结果经宿主 Activity 的 onActivityResult 交回网页。
 * Android 13 以下先申请读存储权限。
 */
public class ChooseFileManager {

    public static final int REQUEST_CHOOSE_FILE = 0x5A01;
    public static final int REQUEST_PERMISSION = 0x5A02;
    private final Activity mActivity;
    private ValueCallback<Uri[]> mFilePathCallback;

    public ChooseFileManager(Activity activity) {
        mActivity = activity;
    }

    public void openFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // 上一次未完成的选择先结束
        deliver(null);
        mFilePathCallback = filePathCallback;
        if (Build.VERSION.SDK_INT < 33 && mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mActivity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
            return;
        }
        pick();
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        mActivity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE_FILE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CHOOSE_FILE) {
            return;
        }
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        deliver(uri == null ? null : new Uri[]{uri});
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pick();
        } else {
            deliver(null);
        }
    }

    private void deliver(Uri[] uris) {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(uris);
            mFilePathCallback = null;
        }
    }
}
