/*
 * Checks how FuntapCertManager.parseCommandResult turns a web page command and its JSON value into
 * a WebCertChannel Result. Only the closeWindow command can succeed: a user object with fields
 * gives SUCCESS, and an action of skip_profile gives SKIP. Any other command or action, an empty
 * or string user, empty text or text that is not JSON gives INVALID.
 */
package com.valrovan.official.logic.funtap;

import static org.junit.Assert.assertEquals;

import com.valrovan.official.logic.webcert.WebCertChannel.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FuntapCertManagerTest {

    private static Result parse(String command, String value) {
        return FuntapCertManager.getInstance().parseCommandResult(command, value);
    }

    @Test
    public void onlyCloseWindowWithUserOrSkipActionCounts() {
        String user = "{\"user\":{\"full_name\":\"A\"}}";
        assertEquals(Result.SUCCESS, parse("closeWindow", user));
        assertEquals(Result.INVALID, parse("openWindow", user));
        assertEquals(Result.SKIP, parse("closeWindow", "{\"action\":\"skip_profile\"}"));
        assertEquals(Result.INVALID, parse("closeWindow", "{\"action\":\"back\",\"user\":{\"full_name\":\"A\"}}"));
        assertEquals(Result.INVALID, parse("closeWindow", "{\"user\":{}}"));
        assertEquals(Result.INVALID, parse("closeWindow", "{\"user\":\"A\"}"));
        assertEquals(Result.INVALID, parse("closeWindow", ""));
        assertEquals(Result.INVALID, parse("closeWindow", "not json"));
    }
}
