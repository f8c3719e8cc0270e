/*
 * Stands in for a host game. onCreate registers the user and compat listeners on CallbackHandler,
 * then inits the SDK and keeps the platform that init returns. Init success starts login, login
 * success calls enterGame, and enterGame reports the role, asks for the language and places an
 * order with its own charge listener. Every lifecycle, activity-result and permission callback is
 * passed on to the platform. print records each line in sLastLine so that a test can wait on it.
 */
package com.valrovan.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.sdk.platform.HwValroVanPlatform;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;

import org.json.JSONObject;

/**
 * The host's part, as short as it gets: start the fusion SDK, log in once init succeeds, report
 * the role once logged in, buy something, and print what CallbackHandler delivers.
 */
public class GameActivity extends Activity {

    /**
     * Assigned from init's return value, and the init success listener dereferences it, so that
     * listener must not fire before init has returned.
     */
    private HwValroVanPlatform mPlatform;
    /**
     * volatile so that a thread waiting on it sees the latest line, whichever thread the callback
     * ran on.
     */
    static volatile String sLastLine = "";

    static void print(String line) {
        sLastLine = line;
        System.out.println("[game] " + line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before init, because login is started from init's success callback and its
        // result arrives through this listener.
        CallbackHandler.setOnUserListener(new CallbackHandler.OnUserListener() {
            @Override
            public void onLoginSuccess(String account, String uid, String token) {
                print("onLoginSuccess account=" + account + " uid=" + uid + " token=" + token);
                enterGame(uid);
            }

            @Override
            public void onLoginFailure(int code, String error) {
                print("onLoginFailure " + code + " " + error);
            }

            @Override
            public void onLogout() {
                print("onLogout");
            }
        });
        CallbackHandler.setOnCompatListener(new CallbackHandler.OnCompatListener() {
            @Override
            public void onCompat(String label, String className, String method, JSONObject result) {
                print("compatCallback " + label + " " + className + " " + method + " " + result);
            }
        });
        mPlatform = ValroVanSdk.getInstance(this).init(this, new CallbackHandler.OnInitListener() {
            @Override
            public void onSuccess() {
                print("init onSuccess, channel " + ValroVanSdk.getInstance(GameActivity.this).getChannelLabel(GameActivity.this));
                mPlatform.login(GameActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                print("init onFailure " + errorCode + " " + msg);
            }
        });
        // Forwarded only after init, since mPlatform is not set until init returns.
        mPlatform.onCreate(this);
    }

    private void enterGame(String uid) {
        GameRoleBean role = new GameRoleBean();
        role.setRoleid("r" + uid);
        role.setRolename("Hero" + uid);
        role.setLevel("1");
        role.setServer_id("s1");
        role.setServer_name("Server 1");
        role.setType("1");
        // The same bean is reported twice, first with type "1" and then with type "3"; only the
        // type changes between the calls.
        mPlatform.setRoleData(this, role);
        role.setType("3");
        mPlatform.setRoleData(this, role);
        mPlatform.invokeMethod(this, "getLanguage", "");

        JsonObject order = new JsonObject();
        // The order id is "cp" followed by the millisecond clock, so each run places a differently
        // numbered order.
        order.addProperty("order_id", "cp" + System.currentTimeMillis());
        order.addProperty("gold", 100);
        order.addProperty("ext", "example");
        order.addProperty("cp_goodName", "100 gems");
        order.addProperty("cp_serverNo", "s1");
        order.addProperty("cp_roleName", "Hero" + uid);
        order.addProperty("cp_rolelevel", "1");
        order.addProperty("cp_isFixed", true);
        order.addProperty("pay_channel", "payermax");
        // The charge listener's result goes through print, and the pay lines are what the example
        // run waits for.
        mPlatform.parseOrderAndPay(this, order, new CallbackHandler.OnChargeListener() {
            @Override
            public void onSuccess(PayResult payResult) {
                print("pay onSuccess " + payResult.getAmount() + " " + payResult.getPayIdentify());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                print("pay onFailure " + errorCode + " " + errorMsg);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPlatform.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlatform.onResume(this);
    }

    @Override
    protected void onPause() {
        // The platform hears pause, stop and destroy before super runs, and start and resume after
        // it.
        mPlatform.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mPlatform.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mPlatform.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPlatform.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result goes only to the platform; super is not called.
        mPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
