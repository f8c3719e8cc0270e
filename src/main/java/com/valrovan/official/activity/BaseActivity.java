/*
 * Gives SDK screens helpers that turn a resource name into an id through ResourcesUtil.get(), so
 * that layouts, views, strings, styles and colours are found by name at run time.
 */
package com.valrovan.official.activity;

import android.app.Activity;

import com.valrovan.official.util.ResourcesUtil;

/**
 * SDK 界面基类：按名字查找资源，使界面不依赖游戏包的 R。
 */
public class BaseActivity extends Activity {

    protected int layout(String name) {
        return ResourcesUtil.get().getLayout(name);
    }

    protected int id(String name) {
        return ResourcesUtil.get().getId(name);
    }

    protected String string(String name) {
        // Resolves the string's id by name first, then reads the text through ResourcesUtil's
        // Resources.
        return ResourcesUtil.get().getResources().getString(ResourcesUtil.get().getString(name));
    }

    protected int style(String name) {
        return ResourcesUtil.get().getStyle(name);
    }

    protected int color(String name) {
        return ResourcesUtil.get().getColor(name);
    }
}
