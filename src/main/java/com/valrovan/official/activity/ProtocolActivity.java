/*
 * Shows a title and content from the intent and closes on OK. It is started without waiting for a
 * result, so the caller stays active beneath it, as OverSeaLoginMainActivity does with the login
 * bulletin.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 提示对话框（对话框主题的界面）：标题与内容，确认后关闭。
 */
public class ProtocolActivity extends BaseActivity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";

    public static void showProtocolDialog(Activity activity, String title, String content) {
        activity.startActivity(new Intent(activity, ProtocolActivity.class)
                .putExtra(EXTRA_TITLE, title).putExtra(EXTRA_CONTENT, content));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_ovs_activity_protocol"));
        ((TextView) findViewById(id("ln_ovs_protocol_title"))).setText(getIntent().getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(id("ln_ovs_protocol_content"))).setText(getIntent().getStringExtra(EXTRA_CONTENT));
        findViewById(id("ln_ovs_protocol_ok")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
