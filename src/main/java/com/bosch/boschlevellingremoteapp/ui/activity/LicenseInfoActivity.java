/*
 * Shows the bundled open source license page in a WebView, reading one fixed HTML file from
 * assets/OSS_offline/. It uses the same WebView settings as the other document screens, and the
 * action bar close button finishes the activity.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import java.nio.charset.StandardCharsets;

/**
 * Loads the open source license info page from the app assets into a WebView.
 */
public class LicenseInfoActivity extends AbstractBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_info);
        setupActionBarView();
        setActionBarMode(ACTIONBAR_MODE_MENU_CLOSE);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // Text zoom comes from the shared constant. Pinch zoom stays on with the zoom buttons
        // hidden.
        webView.getSettings().setTextZoom(ConstantsUtils.WEBVIEW_ZOOM_LEVEL);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        String data = "OSS_offline/OSS_License_Info_Android_offline.html";
        String html = FileUtils.readFile(LicenseInfoActivity.this, data);
        if (html.isEmpty()) {
            html = FileUtils.readFile(LicenseInfoActivity.this, data);
        }
        // Relative links and images in the page resolve against assets/OSS_offline/. The null MIME
        // type means WebView treats the content as HTML.
        webView.loadDataWithBaseURL("file:///android_asset/OSS_offline/", html, null, String.valueOf(StandardCharsets.UTF_8), null);
    }

    @Override
    protected void onResume() {
        setTitle(getResources().getString(R.string.license_info));
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onActionBarItemClick(View v) {
        // The base class handles the click first; only the close button finishes this screen.
        super.onActionBarItemClick(v);
        if(v.getId() == R.id.close_nav_menu){
           finish();
        }
    }
}
