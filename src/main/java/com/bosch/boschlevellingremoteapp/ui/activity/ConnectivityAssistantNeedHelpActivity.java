/*
 * Displays a locale-specific connectivity help page from the app's assets in a WebView. It turns
 * mailto links in that page into a prefilled support e-mail. onCreate reads
 * connectivity_assistant/<lang>.html for the default locale and falls back to en.html when that
 * read comes back empty. The WebViewController client intercepts navigation: mailto URLs go to
 * createContactUs, and every other URL is loaded in the same view.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;
import com.bosch.boschlevellingremoteapp.utils.LocaleManager;
import com.bosch.boschlevellingremoteapp.utils.LoggerUtils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class ConnectivityAssistantNeedHelpActivity extends AbstractBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_license_info);

		setupActionBarView();
		setActionBarMode(ACTIONBAR_MODE_MENU_CLOSE);

		WebView webView = findViewById(R.id.web_view);

		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setTextZoom(ConstantsUtils.WEBVIEW_ZOOM_LEVEL_CA);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);

		// Set the background color
		webView.setBackgroundColor(Color.TRANSPARENT);

		// assigning web view client to web view
		webView.setWebViewClient(new WebViewController());

		// Example: a de_DE locale reads connectivity_assistant/de_de.html, and an empty result
		// falls back to connectivity_assistant/en.html.
		String html = FileUtils.readFile(this, "connectivity_assistant/" + getFilename(Locale.getDefault()));
		if (html.isEmpty()) {
			html = FileUtils.readFile(this, "connectivity_assistant/" + getFilename(null));
		}
		// The asset base URL lets relative links and images in the HTML resolve inside the
		// connectivity_assistant asset folder.
		webView.loadDataWithBaseURL("file:///android_asset/connectivity_assistant/", html, null,
				String.valueOf(StandardCharsets.UTF_8), null);
	}

	@Override
	protected void onResume() {
		setTitle(getResources().getString(R.string.connectivity_assistant_text));
		super.onResume();
	}

	@Override
	public void onActionBarItemClick(View view) {
		super.onActionBarItemClick(view);

		if (view.getId() == R.id.close_nav_menu) {
			finish();
		}
	}

	/**
	 * Builds the file name from the locale's full string in lower case, so the region matters:
	 * en_US gives en_us.html. A null locale means en. Chinese is mapped by country, so zh_CN gives
	 * zh_rcn.html and zh_TW gives zh_rtw.html; other zh variants keep their lower-cased string.
	 */
	private String getFilename(Locale locale) {

		String lang;
		if (locale != null) {
			lang = locale.toString().toLowerCase(Locale.US);
		} else {
			lang = "en";
		}

		// special handling for chinese (simplified and traditional)
		if (lang.contains("zh")) {
			// locale is non-null here, because the null case yields en, which contains no zh.
			if (locale.getCountry().equals("CN")) {
				lang = "zh_rcn";
			}
			if (locale.getCountry().equals("TW")) {
				lang = "zh_rtw";
			}
		}

		return String.format("%s.html", lang);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(gclApp.localeManager.setLocale(newBase));
	}

	class WebViewController extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Both branches return true, so the WebView never navigates on its own; plain URLs are
			// reloaded explicitly in this view.
			if (url.startsWith("mailto:")) {
				createContactUs();
				return true;
			}
			// redirect url in webview
			view.loadUrl(url);
			return true;
		}
	}

	/**
	 * Collects the app version name (null if the package lookup fails), the manufacturer, model
	 * and OS release, and sends them in the mail body through a chooser of apps that handle
	 * ACTION_SENDTO.
	 */
	private void createContactUs(){
		PackageManager packageManager = getPackageManager();
		String gmailto = getResources().getString(R.string.contact_us_mail_address_ca);
		PackageInfo pInfo = null;
		try {
			pInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			LoggerUtils.e(e);
		}
		String version = (pInfo != null) ? pInfo.versionName : null;

		//get device information
		String model = Build.MANUFACTURER;
		String modelno = Build.MODEL;
		String osversion = Build.VERSION.RELEASE;
		Resources res =Resources.getSystem();
		// Country name in English, built from the app locale's language paired with the system
		// configuration's country; for example, language de with country AT gives Austria.
		String  currentCountry = new Locale(LocaleManager.getCurrentLocale(this).getLanguage(), res.getConfiguration().locale.getCountry()).getDisplayCountry(Locale.US);

		Intent intent = new Intent(Intent.ACTION_SENDTO);
		// Subject and body are URI-encoded so spaces and newlines survive inside the mailto URI.
		intent.setData(Uri.parse("mailto:"
				+ gmailto + "?subject="
				+ Uri.encode(getResources().getString(R.string.app_name))
				+ "&body=" + Uri.encode(getResources().getString(R.string.app_version) + ": " + version + "\n"
				+ getResources().getString(R.string.model) + ": " + model + "\n"
				+ getResources().getString(R.string.model_no) + ": " + modelno + "\n"
				+ getResources().getString(R.string.os_version) + ": " + osversion + "\n"
				+ getResources().getString(R.string.country) + ": " + currentCountry)));
		startActivity(Intent.createChooser(intent, getResources().getString(R.string.email_header)));
	}
}
