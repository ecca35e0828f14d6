/*
 * Robolectric tests of the settings screen reached from the main menu. The first test picks a
 * language from the dialog list, checks that Session stores it, builds the MainActivity from the
 * restart intent, and checks both the locale and the language label shown in settings. The second
 * test gives a GLL one beam on and checks that the signal tone and TMT switches send values to the
 * laser and still read checked after a later report. It also checks that each info row starts its
 * own activity and that contact opens a chooser.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.ImprintActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.LicenseAgreement;
import com.bosch.boschlevellingremoteapp.ui.activity.LicenseInfoActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.MainActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.PrivacyActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.ProductVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsFragmentTest {

    @Test
    public void aLanguageChosenInTheSettingsIsStoredAndTheRestartedAppShowsIt() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_2_50_CG);
        app.tap(R.id.layout_settings);
        app.tap(R.id.language_layout);
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // getView(4, null, ...) builds row 4 of the adapter directly and clicks its text view. The
        // row is chosen by position, and the test expects it to be German, which the checks below
        // confirm as "de" and "Deutsch".
        languages.getAdapter().getView(4, null, languages).findViewById(R.id.tv_language).performClick();

        assertEquals("de", Session.getSession().getLanguage(app.activity));
        // The language change starts a new activity. Its intent is taken from the application's
        // shadow and used to build the restarted MainActivity.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("de", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Idling before and after the click lets the restarted activity's posted work and the
        // settings fragment transaction finish before the label is read.
        ConnectedMainActivity.idle(1000);
        restarted.findViewById(R.id.layout_settings).performClick();
        ConnectedMainActivity.idle(1000);
        assertEquals("Deutsch", ((TextView) restarted.findViewById(R.id.language_text_displayed)).getText().toString());
    }

    @Test
    public void theGllSignalToneAndTmtSwitchesReachTheLaserAndShowItsStateAndEachRowOpensItsPage() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GLL_3_80_CG);
        // With laser1 set to 1 and reported, a beam is on before settings open. The later check
        // that laser1 is still 1 shows that the TMT switch left the beam as it was.
        app.laser.laser1 = 1;
        app.report();
        app.tap(R.id.layout_settings_gll);
        assertTrue(((CompoundButton) app.activity.findViewById(R.id.signal_tone_switch)).isChecked());

        app.tap(R.id.signal_tone_switch);
        assertEquals(1, app.laser.buzzer);
        app.tap(R.id.tmt_off_switch);
        assertEquals(1, app.laser.tmtOff);
        assertEquals(1, app.laser.laser1);
        app.laser.buzzer = 0;
        // buzzer goes back to 0 before this report, yet both switches are still expected to read
        // checked afterwards.
        app.report();
        assertTrue(((CompoundButton) app.activity.findViewById(R.id.signal_tone_switch)).isChecked());
        assertTrue(((CompoundButton) app.activity.findViewById(R.id.tmt_off_switch)).isChecked());

        // rows and pages are parallel arrays: tapping rows[i] must start pages[i], so both need
        // the same length and order.
        int[] rows = {R.id.imprint_layout, R.id.privacy_statement_layout, R.id.liscence_agreement,
                R.id.license_info_layout, R.id.settings_product_video_layout};
        Class<?>[] pages = {ImprintActivity.class, PrivacyActivity.class, LicenseAgreement.class,
                LicenseInfoActivity.class, ProductVideoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            app.tap(rows[i]);
            assertEquals(pages[i].getName(), shadowOf(app.activity).getNextStartedActivity().getComponent().getClassName());
        }
        app.tap(R.id.contact_us_layout);
        // Contact opens a chooser intent, and the ACTION_SENDTO intent it wraps is carried in its
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
