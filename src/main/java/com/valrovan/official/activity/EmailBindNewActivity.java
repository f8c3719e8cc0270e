/*
 * Same binding flow with the new-UI layout; startBind passes its own class to the shared start, so
 * the extras and request code do not change.
 */
package com.valrovan.official.activity;

import android.app.Activity;

import com.valrovan.official.vo.UserBean;

/**
 * 新版界面的邮箱绑定，流程同 EmailBindActivity。
 */
public class EmailBindNewActivity extends EmailBindActivity {

    public static void startBind(Activity activity, UserBean user, boolean fromCenter, boolean isGuest) {
        start(activity, EmailBindNewActivity.class, user, fromCenter, isGuest);
    }

    @Override
    protected String layoutName() {
        return "ln_ovs_activity_email_bind_new";
    }
}
