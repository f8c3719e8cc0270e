/*
 * Starts a real HwValroVanPlatform for each test through ValroVanSdk.init, pointed at a freshly
 * started local server, and blocks until init reports success. Subclasses then use the shared
 * context, activity, platform and server fields, and read compat answers from the answers map.
 */
package com.valrovan.sdk.platform;


import android.app.Activity;
import android.content.Context;

import com.valrovan.TestSupport;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.open.ValroVanSdk;
import com.valrovan.standin.StandInServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the platform as a game does (ValroVanSdk.init) and records what CallbackHandler delivers. */
public abstract class PlatformTestBase {

    protected Context context;
    protected StandInServer server;
    protected Activity activity;
    protected HwValroVanPlatform platform;
    /** compatCallback answers by method: "label className result". */
    protected final Map<String, String> answers = new HashMap<>();
    protected boolean initDone;

    @Before
    public void startPlatform() throws Exception {
        initDone = false;
        context = RuntimeEnvironment.getApplication();
        // Set before any SDK call so code that reads the static context finds the application.
        ValroVanContext.context = context;
        Constant.Message.init();
        server = StandInServer.start();
        // Each answer overwrites the previous one for the same method, so tests read only the
        // latest.
        CallbackHandler.setOnCompatListener((label, className, method, result) ->
                answers.put(method, label + " " + className + " " + result));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        platform = ValroVanSdk.getInstance(activity).init(activity, new CallbackHandler.OnInitListener() {
            @Override
            public void onSuccess() {
                initDone = true;
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Any init failure fails the test at once, with the code and message.
                throw new AssertionError(errorCode + " " + msg);
            }
        });
        // onCreate runs after init has returned the platform, as a game's activity would call it.
        platform.onCreate(activity);
        // Init finishes asynchronously, and tests must not start until onSuccess has run.
        TestSupport.await(() -> initDone);
    }

}
