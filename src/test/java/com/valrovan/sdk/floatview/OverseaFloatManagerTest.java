/*
 * Checks OverseaFloatManager's floating button. Fetching the float link shows the view, a tap
 * opens OverseaWebViewDialog on the centre page with the given JavaScript adapter and file-chooser
 * chrome client, and closing the dialog removes that interface. The red dot is kept while no view
 * exists and applied when one is shown, and destroy detaches the view. setUp fills
 * ValroVanContext.context and the FusionSdkContext server url, app id and key that the requests
 * use. The manager comes from getInstance and is shared across tests, so each test ends with
 * destroy.
 */
package com.valrovan.sdk.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.valrovan.TestSupport;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.jsbridge.logic.HwLnSdkJsApiAdapter;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.jsbridge.filechoose.ChooseFileManager;
import com.valrovan.sdk.jsbridge.filechoose.ReWebChromeClient;
import com.valrovan.sdk.jsbridge.reactive.RxUtil;
import com.valrovan.standin.StandInServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OverseaFloatManagerTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        ValroVanContext.context = RuntimeEnvironment.getApplication();
        FusionSdkContext.serverUrl = StandInServer.BASE_URL;
        FusionSdkContext.appId = "1001";
        FusionSdkContext.appKey = "key";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void floatLinkShowsTheFloatViewWhoseTapOpensTheCentreWithTheJsAdapter() {
        OverseaFloatManager manager = OverseaFloatManager.getInstance();
        HwLnSdkJsApiAdapter adapter = HwLnSdkJsApiAdapter.getInstance(activity);
        manager.getFloatLink(activity, adapter, new ChooseFileManager(activity));
        // Each poll idles the main looper for a second so work posted after the network answer can
        // add the view; the wait ends once the view is attached to a window.
        TestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return manager.getOverseaFloatView() != null && manager.getOverseaFloatView().isAttachedToWindow();
        });

        manager.getOverseaFloatView().performClick();
        OverseaWebViewDialog dialog = (OverseaWebViewDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView browser = dialog.findViewById(ResourcesUtil.get().getId("ln_ovs_web_view"));
        // The centre url starts with the app id from FusionSdkContext as its appid query.
        assertTrue(shadowOf(browser).getLastLoadedUrl().startsWith(StandInServer.BASE_URL + "/float/center?appid=1001"));
        // The same adapter instance passed to getFloatLink has to be registered under
        // RxUtil.JS_NAME, so page scripts reach it.
        assertSame(adapter, shadowOf(browser).getJavascriptInterface(RxUtil.JS_NAME));
        assertTrue(shadowOf(browser).getWebChromeClient() instanceof ReWebChromeClient);

        dialog.findViewById(ResourcesUtil.get().getId("ln_ovs_web_close")).performClick();
        // Idling the main looper lets the posted dismissal run before the interface is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // After closing, the page no longer has the JavaScript interface.
        assertNull(shadowOf(browser).getJavascriptInterface(RxUtil.JS_NAME));
        // destroy removes the view so the shared manager does not carry it into the next test.
        manager.destroy(activity);
    }

    @Test
    public void redDotIsKeptForTheNextViewAndDestroyRemovesTheView() {
        OverseaFloatManager manager = OverseaFloatManager.getInstance();
        // The red dot is requested before any float view exists, and the check below shows it is
        // applied when the view is created.
        manager.showRedDot(true);
        manager.showOverseaFloatView(activity);
        OverseaFloatView view = manager.getOverseaFloatView();
        View dot = view.findViewById(ResourcesUtil.get().getId("ln_ovs_float_red_dot"));
        assertEquals(View.VISIBLE, dot.getVisibility());
        manager.showRedDot(false);
        // Once the view is shown, showRedDot acts on the live dot.
        assertEquals(View.GONE, dot.getVisibility());

        manager.destroy(activity);
        assertFalse(view.isAttachedToWindow());
        // After destroy the view is off the window and the manager no longer holds it.
        assertNull(manager.getOverseaFloatView());
        // and a destroy with no view shown is harmless
        manager.destroy(activity);
    }
}
