package com.valrovan.official.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valrovan.TestSupport;
import com.valrovan.official.CertTestBase;
import com.valrovan.official.contract.CertificationContract;
import com.valrovan.official.contract.impl.CertifiPresenter;
import com.valrovan.official.logic.VnCertManager;
import com.valrovan.official.logic.funtap.FuntapCertManager;
import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.standin.CertRoutes;
import com.valrovan.standin.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OverSeaCertActivityTest extends CertTestBase {

    /**
     * This is a closeWindow payload whose user object holds full_name, phone and birthday;
     * full_name reaches the server as realname.
     */
    private static final String USER = "{\"user\":{\"full_name\":\"Tran B\",\"phone\":\"0900000002\",\"birthday\":\"1991/02/03\"}}";

    private ActivityController<OverSeaCertActivity> open(String role) {
        // setup() runs create, start and resume, so the form is on screen when this returns.
        return Robolectric.buildActivity(OverSeaCertActivity.class, dispatch(VnCertManager.METHOD_KEY_SHOW_CERT, role)).setup();
    }

    private static TextView view(OverSeaCertActivity a, String name) {
        // Returns TextView because the form's text fields, buttons and CheckBox all extend it.
        return a.findViewById(ResourcesUtil.get().getId(name));
    }

    private static void pickBirthday(OverSeaCertActivity a) {
        a.findViewById(ResourcesUtil.get().getId("ln_ovs_cert_tv_birthday")).performClick();
        // The click opens a DatePickerDialog, where month 0 is January, so the field reads
        // 1990/01/02. Idling the main looper runs the work the OK click posts.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastAfterDone(OverSeaCertActivity a) {
        // This reads the latest toast, so a click that shows none would return the earlier text.
        view(a, "ln_ovs_cert_btn_done").performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void nativeFormSendsCodeCountsDownKeepsFormOnRotationAndCertifies() {
        String role = newRole();
        ActivityController<OverSeaCertActivity> controller = open(role);
        OverSeaCertActivity a = controller.get();
        view(a, "ln_ovs_cert_et_phone").setText("0900000001");
        // settle waits until the SMS request is answered; after that the button counts down from
        // 60s and stays disabled.
        TestSupport.settle(() -> view(a, "ln_ovs_cert_btn_get_code").performClick());
        assertEquals("0900000001", server.lastRequests.get("/V4/sms/send").get("mobile"));
        assertFalse(view(a, "ln_ovs_cert_btn_get_code").isEnabled());
        assertEquals("60s", view(a, "ln_ovs_cert_btn_get_code").getText().toString());

        view(a, "ln_ovs_cert_et_fullname").setText("Nguyen Van A");
        pickBirthday(a);
        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The same instance after the change means the activity was not recreated, so the name,
        // the date and the countdown carry over.
        controller.configurationChange(land);
        assertSame(a, controller.get());
        assertEquals("Nguyen Van A", view(a, "ln_ovs_cert_et_fullname").getText().toString());
        assertEquals("1990/01/02", view(a, "ln_ovs_cert_tv_birthday").getText().toString());
        assertFalse(view(a, "ln_ovs_cert_btn_get_code").isEnabled());
        // After 60 seconds the countdown has ended, and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(view(a, "ln_ovs_cert_btn_get_code").isEnabled());

        view(a, "ln_ovs_cert_et_code").setText("123456");
        ((CheckBox) view(a, "ln_ovs_cert_cb_accept")).setChecked(true);
        // Submitting reports 1 once and finishes the screen. It sends the picked date unchanged
        // and records the role under "s1/" plus the role id.
        TestSupport.settle(() -> view(a, "ln_ovs_cert_btn_done").performClick());
        assertEquals(Arrays.asList(1), results);
        assertTrue(a.isFinishing());
        assertEquals("1990/01/02", server.lastRequests.get("/v5/user/vnCertification").get("birthday"));
        assertTrue(CertRoutes.CERTIFIED.containsKey("s1/" + role));
        controller.destroy();
    }

    @Test
    public void nativeFormAsksForEachMissingItemAndCloseOrBackReportSkipUnlessForced() {
        OverSeaCertActivity a = open(newRole()).get();
        // Get code alone asks only for the phone. Done checks name, date of birth, phone, code and
        // then terms, and stops at the first gap.
        view(a, "ln_ovs_cert_btn_get_code").performClick();
        assertEquals(text("ln_ovs_cert_input_phone_please"), ShadowToast.getTextOfLatestToast());
        assertEquals(text("ln_ovs_cert_input_fullname_please"), toastAfterDone(a));
        view(a, "ln_ovs_cert_et_fullname").setText("Nguyen Van A");
        assertEquals(text("ln_ovs_cert_input_date_of_birth_please"), toastAfterDone(a));
        pickBirthday(a);
        assertEquals(text("ln_ovs_cert_input_phone_please"), toastAfterDone(a));
        view(a, "ln_ovs_cert_et_phone").setText("0900000001");
        assertEquals(text("ln_ovs_cert_input_code_please"), toastAfterDone(a));
        view(a, "ln_ovs_cert_et_code").setText("123456");
        assertEquals(text("ln_ovs_cert_agree_to_terms_please_toast"), toastAfterDone(a));
        // Close and back each finish with code 2. With force set to 1, the close button is gone
        // and back does not finish. results then holds only two codes, so the forced screen
        // reports nothing.
        a.findViewById(ResourcesUtil.get().getId("ln_ovs_cert_close_btn")).performClick();
        assertTrue(a.isFinishing());

        a = open(newRole()).get();
        a.onBackPressed();
        assertTrue(a.isFinishing());

        CertRoutes.force = 1;
        a = open(newRole()).get();
        assertEquals(View.GONE, a.findViewById(ResourcesUtil.get().getId("ln_ovs_cert_close_btn")).getVisibility());
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(Arrays.asList(2, 2), results);
    }

    @Test
    public void webModeLoadsChannelPageAndBridgeCloseWindowCertifiesOnce() {
        CertRoutes.showType = 1;
        CertRoutes.channelType = 1;
        String role = newRole();
        ActivityController<OverSeaCertActivity> controller = open(role);
        OverSeaCertActivity a = controller.get();
        // The overlay is the content view's first child, and its first child's first child is the
        // WebView.
        ViewGroup overlay = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) ((ViewGroup) overlay.getChildAt(0)).getChildAt(0);
        assertEquals(StandInServer.BASE_URL + "/funtap/cert", shadowOf(web).getLastLoadedUrl());
        assertSame(a, shadowOf(web).getJavascriptInterface(FuntapCertManager.getInstance().bridgeObjectName()));

        // closeWindow with user data certifies the role and finishes the screen; a later check for
        // the same role also returns 1.
        TestSupport.settle(() -> a.mobAppSDKexecute("closeWindow", USER));
        assertTrue(a.isFinishing());
        controller.destroy();
        assertEquals("Tran B", server.lastRequests.get("/v5/user/vnCertification").get("realname"));
        dispatch(VnCertManager.METHOD_KEY_CHECK_CERT, role);
        assertEquals(Arrays.asList(1, 1), results);
    }

    @Test
    public void webModeSkipOtherCommandAndClosingReportOnceEach() {
        CertRoutes.showType = 1;
        CertRoutes.channelType = 1;
        // The expected codes are 2, 0, 2, in this order: a skip_profile closeWindow, an
        // openProfile command, and a third screen finished twice before its closeWindow arrives.
        open(newRole()).get().mobAppSDKexecute("closeWindow", "{\"action\":\"skip_profile\"}");
        open(newRole()).get().mobAppSDKexecute("openProfile", USER);
        OverSeaCertActivity a = open(newRole()).get();
        a.finish();
        a.finish();
        a.mobAppSDKexecute("closeWindow", USER);
        assertEquals(Arrays.asList(2, 0, 2), results);
    }

    @Test
    public void presenterHandlesOnlyTheFirstCommandAndFailsAnUnknownChannel() {
        final List<String> calls = new ArrayList<>();
        CertificationContract.View view = new CertificationContract.View() {
            public void onSmsCodeSent() { }
            public void onVnCertResult(int isCert, String certMsg) { }
            public void onWebCertSuccess() { calls.add("success"); }
            public void onWebCertFailed() { calls.add("failed"); }
            public void onWebCertSkipped() { calls.add("skipped"); }
            public void showError(String msg) { }
            public void quit() { }
        };
        CertifiPresenter presenter = new CertifiPresenter(context, view);
        // Only a presenter's first command counts, so skip followed by user data gives just
        // "skipped". A second presenter given CHANNEL_TYPE_VALROVAN instead of 1 ends in
        // onWebCertFailed.
        presenter.handleWebCommand("closeWindow", "{\"action\":\"skip_profile\"}", 1, "r", "R", "s1", "S1");
        presenter.handleWebCommand("closeWindow", USER, 1, "r", "R", "s1", "S1");
        new CertifiPresenter(context, view).handleWebCommand("closeWindow", USER,
                VnCertManager.CHANNEL_TYPE_VALROVAN, "r", "R", "s1", "S1");
        assertEquals(Arrays.asList("skipped", "failed"), calls);
    }
}
