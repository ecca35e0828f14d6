/*
 * Robolectric tests of the help tile. It loads a FAQ page from the app assets, chosen by the
 * session language and the laser type. When that page fails to load, the web view client is
 * expected to load the English page for the same type.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    /**
     * URL prefix that the web view resolves inside the app's assets folder.
     */
    private static final String ASSETS = "file:///android_asset/";

    @Test
    public void theHelpTileShowsTheFaqPageOfTheConnectedLaserType() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GLL_3_80_CG);
        app.tap(R.id.layout_help_gll);

        String page = shadowOf((WebView) app.activity.findViewById(R.id.help_webview)).getLastLoadedUrl();
        assertEquals(ASSETS + "faq/en/FAQ_Levelling_Remote_GLL.html", page);
        // Strips the prefix to get the asset path and reads the first byte, so the test fails if
        // the file is missing or empty.
        assertTrue(app.activity.getAssets().open(page.substring(ASSETS.length())).read() > 0);
    }

    @Test
    public void aLanguageWithoutItsOwnFaqFallsBackToTheEnglishPage() throws Exception {
        // The language is set in Session before the activity is built, so the help page is chosen
        // in German.
        Session.getSession().setLanguage(RuntimeEnvironment.getApplication(), "de");
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_100_80_CG);
        app.tap(R.id.layout_help_gcl_na);
        WebView help = (WebView) app.activity.findViewById(R.id.help_webview);
        assertEquals(ASSETS + "faq/de/FAQ_Levelling_Remote_GCL_NA.html", shadowOf(help).getLastLoadedUrl());

        // Reporting a load error for the de page to the client makes it load the en page of the
        // same laser type.
        shadowOf(help).getWebViewClient().onReceivedError(help, -1, "not found", shadowOf(help).getLastLoadedUrl());
        assertEquals(ASSETS + "faq/en/FAQ_Levelling_Remote_GCL_NA.html", shadowOf(help).getLastLoadedUrl());
    }
}
