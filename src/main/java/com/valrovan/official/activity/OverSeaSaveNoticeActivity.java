/*
 * Shows a guest account and password under their labels and closes on OK. Only the account and
 * password travel in the intent. Subclasses reuse show with their own class and override
 * layoutName.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 游客账号保存提示：显示账号与密码，确认后关闭。
 */
public class OverSeaSaveNoticeActivity extends BaseActivity {

    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_PASSWORD = "password";

    public static void showSaveAccountNotice(Activity activity, String account, String password, String uid,
                                             String token, boolean fromCenter) {
        show(activity, OverSeaSaveNoticeActivity.class, account, password);
    }

    /**
     * Started without asking for a result, so the caller carries on; EmailBindActivity finishes
     * right after opening it.
     */
    protected static void show(Activity activity, Class<? extends OverSeaSaveNoticeActivity> clazz, String account, String password) {
        activity.startActivity(new Intent(activity, clazz).putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_PASSWORD, password));
    }

    protected String layoutName() {
        return "ln_ovs_activity_save_notice";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from layoutName, so a subclass layout needs the same view ids. Each
        // label is concatenated with its extra, and a missing extra shows as "null".
        setContentView(layout(layoutName()));
        ((TextView) findViewById(id("ln_ovs_notice_account"))).setText(string("ln_ovs_notice_account") + getIntent().getStringExtra(EXTRA_ACCOUNT));
        ((TextView) findViewById(id("ln_ovs_notice_password"))).setText(string("ln_ovs_notice_password") + getIntent().getStringExtra(EXTRA_PASSWORD));
        findViewById(id("ln_ovs_notice_ok")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
