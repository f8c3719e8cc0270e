/*
 * Entry login screen. onCreate builds a LoginMainPresenter with the switch flag and asks it for
 * the login types, which come back through showLoginTypes as one button per known name. A tap
 * passes the name's list index to doLogin, and the presenter answers through onLoginSuccess,
 * onLoginFailure, showError or quit. Results from FBTools, GoogleLoginManager and child screens
 * opened for REQUEST_LOGIN all arrive in onActivityResult.
 */
package com.valrovan.official.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.contract.LoginMainContract;
import com.valrovan.official.contract.impl.LoginMainPresenter;
import com.valrovan.official.fb.util.FBTools;
import com.valrovan.official.google.GoogleLoginManager;
import com.valrovan.official.open.CallbackHelper;
import com.valrovan.official.vo.UserBean;

import java.util.Arrays;
import java.util.List;

/**
 * 登录主界面：列出 getLoginTypes 读到的登录方式，点选后交给 Presenter 的 doLogin。
 * 由它打开的账号登录界面、邮箱绑定界面以 REQUEST_LOGIN 返回 RESULT_OK 时，登录已完成，本界面关闭。
 */
public class OverSeaLoginMainActivity extends BaseActivity implements LoginMainContract.View {

    /**
     * Child login and bind screens are opened with this code, and a RESULT_OK on it closes this
     * screen.
     */
    public static final int REQUEST_LOGIN = 0x4c01;
    private static final String EXTRA_SWITCH = "is_switch";
    /** login_type 中的名字；下标即 LoginMainPresenter.LOGIN_TYPE_* */
    private static final List<String> TYPE_NAMES = Arrays.asList("official", "account", "guest", "email",
            "facebook", "google", "naver", "kakao");

    private LoginMainContract.Presenter mPresenter;

    public static void start(Activity activity, boolean isSwitch) {
        activity.startActivity(new Intent(activity, OverSeaLoginMainActivity.class).putExtra(EXTRA_SWITCH, isSwitch));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout("ln_ovs_activity_login_main"));
        mPresenter = new LoginMainPresenter(this, getIntent().getBooleanExtra(EXTRA_SWITCH, false), this);
        mPresenter.getLoginTypes(this);
        // Reads ValroVanContext.initResultBean, so init must have filled it. A non-empty notice
        // opens as a bulletin dialog over this screen.
        if (!TextUtils.isEmpty(ValroVanContext.initResultBean.fusion_login_notice)) {
            ProtocolActivity.showProtocolDialog(this, Constant.Message.BULLETIN, ValroVanContext.initResultBean.fusion_login_notice);
        }
    }

    @Override
    public void showLoginTypes(List<String> loginTypes) {
        LinearLayout group = findViewById(id("ln_ovs_login_types"));
        // Cleared first, so a repeated call replaces the buttons instead of adding to them.
        group.removeAllViews();
        for (String name : loginTypes) {
            // The index is the login type: "guest" gives 2, and a name not in TYPE_NAMES gives -1
            // and gets no button.
            final int loginType = TYPE_NAMES.indexOf(name);
            if (loginType < 0) {
                continue;
            }
            Button button = new Button(this);
            // The tag is the type name, so the button can be found with findViewWithTag.
            button.setTag(name);
            // The label is the string resource "ln_ovs_login_type_" plus the name, for example
            // "ln_ovs_login_type_guest".
            button.setText(string("ln_ovs_login_type_" + name));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.doLogin(OverSeaLoginMainActivity.this, loginType);
                }
            });
            group.addView(button);
        }
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        CallbackHelper.onLoginSuccess(userBean);
        finish();
    }

    @Override
    public void onLoginFailure(String msg) {
        // After a failure the screen stays open for another choice.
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
        // Every result goes to both helpers whatever its request code; only after that is
        // REQUEST_LOGIN checked.
        FBTools.getInstance().onActivityResult(requestCode, resultCode, data);
        GoogleLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            finish();
        }
    }
}
