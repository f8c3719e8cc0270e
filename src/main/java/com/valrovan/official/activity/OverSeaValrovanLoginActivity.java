/*
 * Official-account login screen, opened for REQUEST_LOGIN. It has two panes, account/password and
 * email/code; showEmailCode keeps exactly one visible, and the switch button flips them. Account,
 * email-code and last-user logins go through LoginMainNewPresenter, which answers through
 * onLoginSuccess, onLoginFailure, showError or quit. Code sending goes straight to UserManager
 * with the "login" purpose. On success, or when a child opened for REQUEST_LOGIN returns
 * RESULT_OK, this screen sets RESULT_OK and finishes, so OverSeaLoginMainActivity closes too.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valrovan.official.contract.LoginMainNewContract;
import com.valrovan.official.contract.impl.LoginMainNewPresenter;
import com.valrovan.official.dto.BaseResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.logic.UserManager;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.vo.UserBean;

import java.util.List;

/**
 * 官方账号登录界面：账号密码登录、邮箱验证码登录，以及用最后登录的用户（token）继续。
 */
public class OverSeaValrovanLoginActivity extends BaseActivity implements LoginMainNewContract.View {

    private static final String EXTRA_EMAIL_CODE = "email_code";
    private static final String EXTRA_SWITCH = "is_switch";

    private LoginMainNewContract.Presenter mPresenter;
    private View mAccountLayout;
    private View mEmailLayout;

    /**
     * @param emailCode 先显示邮箱验证码登录
     * @param isSwitch  切换账号
     */
    public static void startOvsLogin(Activity activity, boolean emailCode, boolean isSwitch) {
        Intent intent = new Intent(activity, OverSeaValrovanLoginActivity.class)
                .putExtra(EXTRA_EMAIL_CODE, emailCode).putExtra(EXTRA_SWITCH, isSwitch);
        // The login request code lets OverSeaLoginMainActivity.onActivityResult close itself when
        // this screen returns RESULT_OK.
        activity.startActivityForResult(intent, OverSeaLoginMainActivity.REQUEST_LOGIN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_ovs_activity_valrovan_login"));
        mPresenter = new LoginMainNewPresenter(this, getIntent().getBooleanExtra(EXTRA_SWITCH, false), this);
        mAccountLayout = findViewById(id("ln_ovs_account_layout"));
        mEmailLayout = findViewById(id("ln_ovs_email_layout"));
        final EditText account = findViewById(id("ln_ovs_account"));
        final EditText password = findViewById(id("ln_ovs_password"));
        final EditText email = findViewById(id("ln_ovs_email"));
        final EditText code = findViewById(id("ln_ovs_email_code"));
        // Without the extra, the account pane shows first.
        showEmailCode(getIntent().getBooleanExtra(EXTRA_EMAIL_CODE, false));

        findViewById(id("ln_ovs_switch_mode")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true while the account pane is visible, so that pane is hidden and the
                // email pane shown, and the other way round.
                showEmailCode(mAccountLayout.getVisibility() == View.VISIBLE);
            }
        });
        findViewById(id("ln_ovs_login_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed credentials are passed with false, and the last-user button passes true.
                mPresenter.doAccountLogin(account.getText().toString(), password.getText().toString(), false);
            }
        });
        findViewById(id("ln_ovs_send_code_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is only shown as a toast: the "code sent" text on success, or the
                // error message on failure. The login itself needs the separate email-login
                // button.
                UserManager.getInstance(v.getContext()).sendEmailCode(OverSeaValrovanLoginActivity.this,
                        email.getText().toString(), "login", new IResponse<BaseResponse>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onComplete(BaseResponse response) {
                                showError(string("ln_ovs_code_sent"));
                            }

                            @Override
                            public void onError(ValroVanException e) {
                                showError(e.getMessage());
                            }
                        });
            }
        });
        findViewById(id("ln_ovs_email_login_btn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.doEmailCodeLogin(email.getText().toString(), code.getText().toString());
            }
        });

        // getLastUser must not return null. When the user has no login token the button is hidden,
        // so it is only wired when a token exists.
        final UserBean lastUser = mPresenter.getLastUser();
        Button lastUserButton = findViewById(id("ln_ovs_last_user"));
        if (TextUtils.isEmpty(lastUser.getLogin_token())) {
            lastUserButton.setVisibility(View.GONE);
        } else {
            // The label is the "continue as" string followed by the stored account.
            lastUserButton.setText(string("ln_ovs_continue_as") + lastUser.getAccount());
            lastUserButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs in again with the stored account and password and with true, where a
                    // typed login uses false.
                    mPresenter.doAccountLogin(lastUser.getAccount(), lastUser.getPassword(), true);
                }
            });
        }
    }

    /**
     * Both panes are set on every call, which keeps exactly one of them visible.
     */
    private void showEmailCode(boolean emailCode) {
        mAccountLayout.setVisibility(emailCode ? View.GONE : View.VISIBLE);
        mEmailLayout.setVisibility(emailCode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoginTypes(List<String> loginTypes) {
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        // Besides the callback, RESULT_OK goes back so that the login main screen finishes as
        // well.
        CallbackHelper.onLoginSuccess(userBean);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoginFailure(String msg) {
        // On failure the screen stays open and the error is both toasted and reported to the host.
        showError(msg);
        CallbackHelper.onLoginFailure(msg);
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void quit() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a child's success up the chain: for example, the bind screen returns OK, this
        // screen returns OK, and then the main login screen finishes.
        if (requestCode == OverSeaLoginMainActivity.REQUEST_LOGIN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
