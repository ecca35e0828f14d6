/*
 * Shows product video or product information web content for the current leveling device in a
 * WebView. onCreate picks the source. One device type string opens one video URL. Otherwise, a
 * device that isConnectedDeviceOrLastConnectedDeviceEU accepts opens another video URL, and every
 * other case opens a product web page with a loading dialog. The back key steps back through the
 * WebView history before leaving the screen, and the close button finishes it.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.utils.LoggerUtils;

public class ProductVideoActivity extends AbstractBaseActivity {
    WebView webview;
    /**
     * Shared by the startWebView callbacks. It is cleared when a page starts and set on a URL
     * override and on page finish. It is read to decide whether a resource load should open the
     * loading dialog.
     */
    private boolean isRedirected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_info);
        setupActionBarView();
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
                Window.PROGRESS_VISIBILITY_ON);
        setActionBarMode(ACTIONBAR_MODE_MENU_CLOSE);
        webview = findViewById(R.id.web_view);
        // The last connected device name is read once from the session and is used only for the EU
        // check.
        String lastConnectedDevice = Session.getSession().getLastConnectedDeviceName(this);
        if (levellingDeviceTypeManager.getLevellingDeviceType().equals("GRL 650 CHVG")) {
            startGrlVideo(webview,
                    getString(R.string.grl_650_product_video_url));
        } else {
            if (isConnectedDeviceOrLastConnectedDeviceEU(lastConnectedDevice)) {
                startGrlVideo(webview,
                        getString(R.string.grl_600_product_video_url));
            } else {
                startWebView(webview, "https://www.measuring-tools.example/revolve-rotary-lasers/");
            }
        }
    }

    public void startGrlVideo(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setSupportMultipleWindows(true);
        webView.loadUrl(url);
        // Titles reported by the loaded page become the window title.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                ProductVideoActivity.this.getWindow().setTitle(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back consumes the key only while the WebView has history; otherwise the activity's
        // default back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads a page and shows a loading dialog at most once per page load. The first resource
     * loaded after onPageStarted creates the dialog, and onPageFinished dismisses and clears it.
     */
    private void startWebView(WebView webView, String url) {
        webView.setWebViewClient(new WebViewClient() {
            // Null means no dialog is showing. It is reset to null after dismissal so the next
            // page can show a dialog again.
            ProgressDialog progressDialog;

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                isRedirected = true;
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                isRedirected = false;

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Loads that follow a URL override do not raise the dialog, and the null check
                // stops a second dialog during the same page.
                if (!isRedirected && progressDialog == null) {
                    progressDialog = new ProgressDialog(ProductVideoActivity.this);
                    progressDialog.setMessage(getString(R.string.loading));
                    progressDialog.show();
                }
            }

            public void onPageFinished(WebView view, String url) {
                try {
                    isRedirected = true;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception exception) {
                    // Errors while dismissing are logged instead of propagated out of the WebView
                    // callback.
                    LoggerUtils.e(exception);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        setTitle(getResources().getString(R.string.grl_product_video));
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onActionBarItemClick(View v) {
        super.onActionBarItemClick(v);
        if (v.getId() == R.id.close_nav_menu) {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(gclApp.localeManager.setLocale(context));
    }
}
