/*
 * Runs under Robolectric to check language handling. A language saved in the session is the one a
 * localized context reports. A configuration change restarts the app only when the locale changes,
 * not for a rotation.
 */
package com.bosch.boschlevellingremoteapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;

import com.bosch.boschlevellingremoteapp.app.gclApp;

import com.bosch.boschlevellingremoteapp.utils.LocaleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void savedLanguageIsTheLocaleTheContextGets() {
        Context context = RuntimeEnvironment.getApplication();
        // The saved value must be in place before setLocale, which builds the localized context
        // from it.
        Session.getSession().setLanguage(context, "de");

        Context localized = new LocaleManager().setLocale(context);

        assertEquals("de", LocaleManager.getCurrentLocale(localized).getLanguage());
    }

    @Test
    public void aTurnOfThePhoneRestartsNothingButANewSystemLanguageRestartsTheApp() {
        gclApp app = (gclApp) RuntimeEnvironment.getApplication();
        Configuration turned = new Configuration(app.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        app.onConfigurationChanged(turned);
        // Null means no activity was started for an orientation change alone.
        assertNull(shadowOf(app).getNextStartedActivity());

        Configuration german = new Configuration(turned);
        german.setLocale(Locale.GERMAN);
        app.onConfigurationChanged(german);
        // The restart intent is told apart by its LANGUAGE_CHANGE extra set to true.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("LANGUAGE_CHANGE", false));
    }
}
