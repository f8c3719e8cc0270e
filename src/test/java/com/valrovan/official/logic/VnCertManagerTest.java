/*
 * Exercises VnCertManager's certification methods through the dispatch helper from CertTestBase,
 * which hands back the Intent a call started or null. Reported codes are read from results, and
 * request fields from server.lastRequests. The first test follows one role through check, show and
 * the popup check on the host activity. The second changes CertRoutes switches (popup, showType,
 * channelType and the CERTIFIED map) between calls to show which combinations open a screen and
 * which end without one.
 */
package com.valrovan.official.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valrovan.TestSupport;
import com.valrovan.official.CertTestBase;
import com.valrovan.official.activity.OverSeaCertActivity;
import com.valrovan.standin.CertRoutes;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VnCertManagerTest extends CertTestBase {

    @Test
    public void checkCertAnswersAndShowCertOpensTheForm() {
        String role = newRole();
        assertNull(dispatch(VnCertManager.METHOD_KEY_CHECK_CERT, role));
        // The check ends without a screen and reports one code; 0 is the answer for a role the
        // server has not certified.
        assertEquals(Arrays.asList(0), results);
        // The role id has to reach the server as role_id on the checkVnCertification request, or
        // the answer would be for the wrong role.
        assertEquals(role, server.lastRequests.get("/v5/user/checkVnCertification").get("role_id"));

        Intent intent = dispatch(VnCertManager.METHOD_KEY_SHOW_CERT, role);
        assertEquals(OverSeaCertActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(role, intent.getStringExtra("roleId"));
        // show_type 0 with isForce false selects the native, non-forced form, as opposed to the
        // web mode set through CertRoutes.showType in the next test.
        assertEquals(0, intent.getIntExtra("show_type", -1));
        assertFalse(intent.getBooleanExtra("isForce", true));
        // Opening the form adds nothing to results, so the single code is still the one from the
        // check.
        assertEquals(1, results.size());

        // settle lets the popup check's network answer and the screen start it triggers finish
        // before the started activity is read from the host.
        TestSupport.settle(() -> VnCertManager.getInstance().checkPopupAndShow(host, "s1", "S1", role, "Hero", "10"));
        assertNotNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void dispatchResultOpensTheScreenOnlyWhenModeAndAnswerCallForIt() {
        String role = newRole();
        String certified = newRole();
        // The key is the server id and the role id joined by "/", so only this second role counts
        // as certified on server s1.
        CertRoutes.CERTIFIED.put("s1/" + certified, "Le C");

        // With popup set to 0 the server asks for no popup, so checkPopupAndShow starts nothing on
        // the host.
        CertRoutes.popup = 0;
        TestSupport.settle(() -> VnCertManager.getInstance().checkPopupAndShow(host, "s1", "S1", role, "Hero", "10"));
        assertNull(shadowOf(host).getNextStartedActivity());
        // showCert ignores is_popup but not is_cert; showCertInfo shows nothing natively
        assertNull(dispatch(VnCertManager.METHOD_KEY_SHOW_CERT, certified));
        assertNull(dispatch(VnCertManager.METHOD_KEY_SHOW_CERT_INFO, role));
        // web mode of a channel without a page: no url, failure
        CertRoutes.showType = 1;
        assertNull(dispatch(VnCertManager.METHOD_KEY_SHOW_CERT, role));
        assertNull(dispatch(VnCertManager.METHOD_KEY_SHOW_CERT_INFO, role));
        // the info page opens in web mode even for a certified role
        CertRoutes.channelType = 1;
        assertNotNull(dispatch(VnCertManager.METHOD_KEY_SHOW_CERT_INFO, certified));
        // a server error is a failure, for the check as well
        assertNull(dispatch(VnCertManager.METHOD_KEY_SHOW_CERT, ""));
        assertNull(dispatch(VnCertManager.METHOD_KEY_CHECK_CERT, ""));
        // Seven dispatches leave four codes, compared here in the order they were recorded.
        assertEquals(Arrays.asList(1, 0, 0, 0), results);
    }
}
