/*
 * Shows the license agreement as HTML read from the license/ asset folder. onCreate sets up the
 * WebView and asks getFilename for the file matching the default locale. If that read comes back
 * empty it reads the English file instead, then loads the page with the asset folder as base URL.
 * The action bar close button finishes the activity.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Loads the license agreement for the current locale from the app assets into a WebView,
 * falling back to the English version.
 */

public class LicenseAgreement extends AbstractBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_agreement);
        setupActionBarView();
        setActionBarMode(ACTIONBAR_MODE_MENU_CLOSE);

        WebView mWebViewEula = findViewById(R.id.web_view_agreement);
        mWebViewEula.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebViewEula.getSettings().setJavaScriptEnabled(true);
        // Text zoom comes from the shared constant. Pinch zoom stays on while the on-screen zoom
        // buttons are hidden, and the transparent background lets the layout show through.
        mWebViewEula.getSettings().setTextZoom(ConstantsUtils.WEBVIEW_ZOOM_LEVEL);
        mWebViewEula.getSettings().setBuiltInZoomControls(true);
        mWebViewEula.getSettings().setDisplayZoomControls(false);
        mWebViewEula.setBackgroundColor(Color.TRANSPARENT);
        String content = FileUtils.readFile(this, "license/" + getFilename(Locale.getDefault()));
        // An empty read for the locale file, for example de_de.html, falls back to en.html through
        // getFilename(null).
        if (content.isEmpty()) {
            content = FileUtils.readFile(this, "license/" + getFilename(null));
        }
        // With this base URL, relative links and images in the page resolve inside
        // assets/license/. The null MIME type makes WebView treat the data as HTML.
        mWebViewEula.loadDataWithBaseURL("file:///android_asset/license/", content, null, String.valueOf(StandardCharsets.UTF_8), null);
    }

    @Override
    protected void onResume() {
        setTitle(getResources().getString(R.string.liscence_agreement));
        super.onResume();
    }

    @Override
    public void onActionBarItemClick(View v) {
        super.onActionBarItemClick(v);
        if (v.getId() == R.id.close_nav_menu) {
            finish();
        }
    }

    /**
     * Maps a locale to an asset file name. null gives en.html and de_DE gives de_de.html. zh_CN
     * gives cn.html, zh_TW gives tw.html, and other Chinese countries such as zh_HK keep
     * zh_hk.html.
     */
    private String getFilename(Locale locale) {
        String filename = "en";
        if (locale != null)
            filename = locale.toString().toLowerCase(Locale.US);
        // locale is non-null whenever this branch runs, because the default en never contains zh.
        if (filename.contains("zh")) {
            if (locale.getCountry().equals("CN"))
                filename = "cn";
            if (locale.getCountry().equals("TW"))
                filename = "tw";
        }
        return String.format("%s.html", filename);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Resources for this screen resolve against the context returned by the app's locale
        // manager.
        super.attachBaseContext(gclApp.localeManager.setLocale(context));
    }
}
