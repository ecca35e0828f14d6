package com.bosch.boschlevellingremoteapp;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bosch.boschlevellingremoteapp.utils.LocaleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void savedLanguageIsTheLocaleTheContextGets() {
        Context context = RuntimeEnvironment.getApplication();
        Session.getSession().setLanguage(context, "de");

        Context localized = new LocaleManager().setLocale(context);

        assertEquals("de", LocaleManager.getCurrentLocale(localized).getLanguage());
    }
}
