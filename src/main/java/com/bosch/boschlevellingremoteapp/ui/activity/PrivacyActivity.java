/*
 * Shows the privacy statement from assets/privacy/latest/ in a WebView. onCreate picks the file
 * for the default locale through getFilename and logs the locale and the chosen name. If that read
 * is empty it reads the English file instead. The screen reuses the license info layout and its
 * web_view, and the close button finishes the activity.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Loads the privacy statement for the current locale from the app assets into a WebView,
 * falling back to the English version.
 */

public class PrivacyActivity extends AbstractBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_info);
        setupActionBarView();
        setActionBarMode(ACTIONBAR_MODE_MENU_CLOSE);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(ConstantsUtils.WEBVIEW_ZOOM_LEVEL);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setDisplayZoomControls(false);

        Locale locale = Locale.getDefault();
        Log.d("locale==>", locale.toString());
        String filename = getFilename(locale);
        Log.d("filename==>", filename);
        // For example fr_FR resolves to privacy/latest/fr_fr.html. An empty read falls back to
        // privacy/latest/en.html.
        String content = FileUtils.readFile(this, "privacy/" + filename);
        if (content.isEmpty()) {
            content = FileUtils.readFile(this, "privacy/" + getFilename(null));
        }
        // The base URL is privacy/, not privacy/latest/, so relative links in the page resolve
        // from the privacy folder.
        webView.loadDataWithBaseURL("file:///android_asset/privacy/", content, null, String.valueOf(StandardCharsets.UTF_8), null);
    }

    @Override
    protected void onResume() {
        setTitle(getResources().getString(R.string.privacy_statement));
        super.onResume();
    }

    @Override
    public void onActionBarItemClick(View v) {
        super.onActionBarItemClick(v);
        if(v.getId() == R.id.close_nav_menu){
            finish();
        }
    }

    /**
     * Unlike LicenseAgreement, Chinese names carry the zh_r prefix: zh_CN gives latest/zh_rcn.html
     * and zh_TW gives latest/zh_rtw.html. null gives latest/en.html, and other locales give their
     * lowercased toString.
     */
    private String getFilename(Locale locale) {
        String filename = "en";
        if (locale != null)
            filename = locale.toString().toLowerCase(Locale.US);
        // This branch runs only when locale is non-null, because the default en has no zh.
        if (filename.contains("zh")) {
            if (locale.getCountry().equals("CN"))
                filename = "zh_rcn";
            if (locale.getCountry().equals("TW"))
                filename = "zh_rtw";
        }
        if (locale != null)
            Log.d("locale==>", locale.toString()+" .. "+locale.getCountry());
        return String.format("latest/%s.html", filename);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Resources resolve against the context returned by the app's locale manager.
        super.attachBaseContext(gclApp.localeManager.setLocale(context));
    }
}
