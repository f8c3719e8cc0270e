/*
 * Checks that LanguageManger.setLanguage updates ValroVanContext.language and also keeps the
 * choice through the context. getLanguage answers the kept "vi" even after
 * ValroVanContext.language is put back to "en"; before any choice it answers the context value.
 */
package com.valrovan.sdk.logic;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valrovan.official.common.ValroVanContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageMangerTest {

    @Test
    public void chosenLanguageIsKeptAcrossStarts() {
        Context context = RuntimeEnvironment.getApplication();
        ValroVanContext.language = "en";
        assertEquals("en", LanguageManger.getInstance().getLanguage(context));

        LanguageManger.getInstance().setLanguage(context, "vi");
        assertEquals("vi", ValroVanContext.language);

        // 下次启动：SDK 语言回到初始值，保存的选择仍然有效
        ValroVanContext.language = "en";
        assertEquals("vi", LanguageManger.getInstance().getLanguage(context));
    }
}
