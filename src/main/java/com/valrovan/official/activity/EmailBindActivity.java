/*
 * Lets a user bind an email. The send button asks UserManager for a "bind" code, and the bind
 * button sends the email, the code and the user's login token. Both calls answer through Answer: a
 * non-null sentText means a code was sent and is toasted, and null means the bind succeeded, so
 * onBound runs. start puts the user and two flags in the intent and opens the screen for
 * REQUEST_LOGIN. Subclasses change only the layout name.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UiRouteManager;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.vo.UserBean;

/**
 * 邮箱绑定：发送验证码、绑定。登录中打开时（fromCenter 为 false），绑定后登录照常完成：
 * 游客先看到保存账号提示，然后通知登录成功，并以 RESULT_OK 关闭发起的登录界面。
 */
public class EmailBindActivity extends BaseActivity {

    private static final String EXTRA_USER = "user";
    private static final String EXTRA_FROM_CENTER = "from_center";
    private static final String EXTRA_GUEST = "is_guest";

    private UserBean mUser;

    public static void startBind(Activity activity, UserBean user, boolean fromCenter, boolean isGuest) {
        start(activity, EmailBindActivity.class, user, fromCenter, isGuest);
    }

    /**
     * Shared by subclasses: clazz picks the screen, while the extras and request code stay the
     * same.
     */
    protected static void start(Activity activity, Class<? extends EmailBindActivity> clazz, UserBean user,
                                boolean fromCenter, boolean isGuest) {
        Intent intent = new Intent(activity, clazz).putExtra(EXTRA_USER, user)
                .putExtra(EXTRA_FROM_CENTER, fromCenter).putExtra(EXTRA_GUEST, isGuest);
        // Uses the login request code, so a RESULT_OK from here makes the screen that opened it
        // finish as well.
        activity.startActivityForResult(intent, OverSeaLoginMainActivity.REQUEST_LOGIN);
    }

    protected String layoutName() {
        return "ln_ovs_activity_email_bind";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout(layoutName()));
        // Must be present in the intent; the bind click and onBound both dereference it.
        mUser = (UserBean) getIntent().getSerializableExtra(EXTRA_USER);
        final EditText email = findViewById(id("ln_ovs_bind_email"));
        final EditText code = findViewById(id("ln_ovs_bind_code"));
        findViewById(id("ln_ovs_bind_send_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance(EmailBindActivity.this).sendEmailCode(EmailBindActivity.this,
                        email.getText().toString(), "bind", new Answer(string("ln_ovs_code_sent")));
            }
        });
        findViewById(id("ln_ovs_bind_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance(EmailBindActivity.this).bindEmail(EmailBindActivity.this,
                        email.getText().toString(), code.getText().toString(), mUser.getLogin_token(), new Answer(null));
            }
        });
    }

    /**
     * The bound flag is set on three copies: this user, ValroVanContext.currentUser and
     * ValroVanContext.is_bind_email. ValroVanContext.currentUser must therefore be non-null here.
     */
    private void onBound() {
        mUser.setIs_bind_email("1");
        ValroVanContext.currentUser.setIs_bind_email("1");
        ValroVanContext.is_bind_email = "1";
        // Guests get the save-account notice, in the new or old look as
        // UiRouteManager.shouldUseNewUI decides. The notice is started before this screen finishes
        // and is not waited on.
        if (getIntent().getBooleanExtra(EXTRA_GUEST, false)) {
            if (UiRouteManager.shouldUseNewUI(this)) {
                OverSeaSaveNoticeNewActivity.showSaveAccountNotice(this, mUser.getAccount(), mUser.getPassword(), mUser.getUnion_uid(), mUser.getLogin_token(), false);
            } else {
                OverSeaSaveNoticeActivity.showSaveAccountNotice(this, mUser.getAccount(), mUser.getPassword(), mUser.getUnion_uid(), mUser.getLogin_token(), false);
            }
        }
        // Only when opened during login does binding report login success; when opened from the
        // center, no login callback is sent.
        if (!getIntent().getBooleanExtra(EXTRA_FROM_CENTER, false)) {
            CallbackHelper.onLoginSuccess(mUser);
        }
        // With REQUEST_LOGIN, this result makes OverSeaLoginMainActivity or
        // OverSeaValrovanLoginActivity finish in turn.
        setResult(RESULT_OK);
        finish();
    }

    /** 发送验证码（sentText 为提示）或绑定（sentText 为 null）的应答 */
    private class Answer implements IResponse<BaseResponse> {
        private final String mSentText;

        Answer(String sentText) {
            mSentText = sentText;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(BaseResponse response) {
            if (mSentText != null) {
                Toast.makeText(EmailBindActivity.this, mSentText, Toast.LENGTH_SHORT).show();
            } else {
                onBound();
            }
        }

        @Override
        public void onError(ValroVanException e) {
            // Errors from both calls are only toasted, and the screen stays open for another try.
            Toast.makeText(EmailBindActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
