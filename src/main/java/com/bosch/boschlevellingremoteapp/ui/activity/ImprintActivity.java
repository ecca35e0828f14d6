/*
 * Shows the imprint page from the app's assets in a WebView, chosen by the default locale with an
 * English fallback, and closes when the action bar's close item is tapped.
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
import java.util.Locale;

public class ImprintActivity extends AbstractBaseActivity {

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
		webView.getSettings().setDisplayZoomControls(false);

		// Set the background color
		webView.setBackgroundColor(Color.TRANSPARENT);

		// Example: fr_FR reads imprint/latest/fr_fr.html, and an empty read falls back to
		// imprint/latest/en.html.
		String html = FileUtils.readFile(this, "imprint/" + getFilename(Locale.getDefault()));
		if (html.isEmpty()) {
			html = FileUtils.readFile(this, "imprint/" + getFilename(null));
		}
		// The base URL lets relative references in the page resolve inside the imprint asset
		// folder.
		webView.loadDataWithBaseURL("file:///android_asset/imprint/", html, null, String.valueOf(StandardCharsets.UTF_8), null);
	}

	@Override
	protected void onResume() {
		setTitle(getResources().getString(R.string.imprint));
		super.onResume();
	}

	@Override
	public void onActionBarItemClick(View view) {
		super.onActionBarItemClick(view);

		// Only the close item finishes the activity; other items get only the base handling above.
		if (view.getId() == R.id.close_nav_menu) {
			finish();
		}
	}

	/**
	 * Chinese is mapped by country to cn or tw, unlike the zh_r names in the connectivity
	 * assistant. locale is non-null inside that branch, because the null case yields en.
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
			if (locale.getCountry().equals("CN")) {
				lang = "cn";
			}
			if (locale.getCountry().equals("TW")) {
				lang = "tw";
			}
		}

		return String.format("latest/%s.html", lang);
	}
}
