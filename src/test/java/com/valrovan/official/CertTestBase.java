package com.valrovan.official;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valrovan.TestSupport;
import com.valrovan.official.common.Constant;
import com.valrovan.official.common.HostList;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.logic.VnCertManager;
import com.valrovan.official.vo.AppInfo;
import com.valrovan.standin.CertRoutes;
import com.valrovan.standin.StandInServer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Shared set-up of the certification tests: the stand-in server, a game activity, the results. */
public abstract class CertTestBase {

    protected Context context;
    protected StandInServer server;
    protected Activity host;
    protected final List<Integer> results = new ArrayList<>();

    @Before
    public void setUpCert() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ValroVanContext.context = context;
        Constant.Message.init();
        HostList.load(context);
        AppInfo appInfo = new AppInfo();
        appInfo.setAppSeceret("key");
        ValroVanContext.appInfo = appInfo;
        server = StandInServer.start();
        // CertRoutes fields are static and some tests change them, so they are restored to these
        // defaults here.
        CertRoutes.popup = 1;
        CertRoutes.force = 0;
        CertRoutes.showType = 0;
        CertRoutes.channelType = 0;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A random 8-character suffix gives each call a new role, so a certification stored earlier is
     * never found for it.
     */
    protected static String newRole() {
        return "r" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Calls VnCertManager as the platform does and waits for the server's answer to be handled. */
    protected Intent dispatch(String method, String roleId) {
        // Only the role id varies; "s1" is also the prefix of a certified role's key in
        // CertRoutes.CERTIFIED. The method returns the next started activity's intent, or null if
        // none was started.
        TestSupport.settle(() -> VnCertManager.getInstance().dispatchCertMethod(host, method, "s1", "S1", roleId, "Hero", "10",
                results::add));
        return shadowOf(host).getNextStartedActivity();
    }


    protected static String text(String name) {
        return RuntimeEnvironment.getApplication().getString(
                com.valrovan.official.util.ResourcesUtil.get().getString(name));
    }
}
