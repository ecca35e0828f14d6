/*
 * Robolectric tests of first launch, driven through Phone. After the splash time, a licence dialog
 * appears. Ticking both boxes and agreeing leads to a line-of-sight warning dialog, after which
 * the choices are stored in the default shared preferences and BluetoothConnectionActivity is
 * showing with firstTimeLaunch set. The second test opens the privacy link with the default
 * network and again after the active network info is cleared, and it opens the licence page, which
 * is read from bundled assets.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.bosch.boschlevellingremoteapp.Phone;
import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * JUnit creates a new test class instance for each test method, so each test starts with its
     * own Phone.
     */
    private final Phone phone = new Phone();

    /**
     * Launches the app and advances time by 2100 ms so the splash delay has passed. It then
     * returns the first open dialog, which the tests use as the licence dialog.
     */
    private Dialog dialogAfterSplash() {
        phone.launch();
        phone.run(2100);
        return Phone.openDialogs().get(0);
    }

    @Test
    public void licenceGateHoldsUntilBothBoxesAreTicked() {
        Dialog eula = dialogAfterSplash();
        eula.findViewById(R.id.eula_checkbox_i_agree_license_agreement).performClick();
        // With only the licence box ticked, the agree button stays disabled; the privacy box must
        // also be ticked before agree can be used.
        assertFalse(eula.findViewById(R.id.eula_button_i_agree).isEnabled());
        eula.findViewById(R.id.eula_checkbox_i_acknowledge_data_privacy).performClick();
        eula.findViewById(R.id.eula_button_i_agree).performClick();

        // After agreeing, the first open dialog is expected to be the line-of-sight warning.
        Dialog warning = Phone.openDialogs().get(0);
        warning.findViewById(R.id.warning_checkbox_dont_show_again).performClick();
        warning.findViewById(R.id.warning_dialog_ok_button).performClick();
        // run(100) lets work posted by the OK click finish, including the move to the next screen,
        // before preferences and the showing activity are read.
        phone.run(100);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(phone.application);
        assertTrue(preferences.getBoolean("LicenseAgreement", false) && preferences.getBoolean("DataPrivacy", false));
        assertTrue(preferences.getBoolean("laser_warning_line_of_sight", false));
        // Both values are read from the activity now showing, which must be the Bluetooth screen
        // opened with the first-launch flag.
        assertTrue(phone.showing() instanceof BluetoothConnectionActivity);
        assertTrue(phone.showing().getIntent().getBooleanExtra("firstTimeLaunch", false));
    }

    @Test
    public void licenceAndPrivacyPagesShowTheirAssetsOrTheBrowser() {
        Dialog eula = dialogAfterSplash();
        eula.findViewById(R.id.show_data_privacy).performClick();
        phone.run(100);
        // askedOfOthers collects intents aimed at other apps; index 0 is the privacy link's
        // request to a browser, with the privacy URL string resource as its data.
        Intent browser = phone.askedOfOthers.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(phone.application.getString(R.string.url_privacy_mt2), browser.getDataString());

        eula.findViewById(R.id.show_license_agreement).performClick();
        phone.run(100);
        // The licence page is shown inside the app from the license asset folder, not through a
        // browser.
        assertPageShows(R.id.web_view_agreement, "license/", "license/en.html");

        // Once the shadow connectivity manager reports no active network, the same privacy link
        // shows the bundled privacy page instead of asking a browser.
        shadowOf((ConnectivityManager) phone.application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        eula.findViewById(R.id.show_data_privacy).performClick();
        phone.run(100);
        assertPageShows(R.id.web_view, "privacy/", "privacy/latest/en.html");
    }

    private void assertPageShows(int webViewId, String folder, String asset) {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) phone.showing().findViewById(webViewId)).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/" + folder, page.baseUrl);
        assertEquals(FileUtils.readFile(phone.application, asset), page.data);
    }
}
