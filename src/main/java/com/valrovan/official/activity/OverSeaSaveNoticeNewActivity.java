/*
 * Guest save notice with the new-UI layout, opened through the shared show with this class.
 */
package com.valrovan.official.activity;

import android.app.Activity;

/**
 * 新版界面的游客账号保存提示。
 */
public class OverSeaSaveNoticeNewActivity extends OverSeaSaveNoticeActivity {

    public static void showSaveAccountNotice(Activity activity, String account, String password, String uid,
                                             String token, boolean fromCenter) {
        show(activity, OverSeaSaveNoticeNewActivity.class, account, password);
    }

    @Override
    protected String layoutName() {
        return "ln_ovs_activity_save_notice_new";
    }
}
