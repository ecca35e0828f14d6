/*
 * Runs the app's start flow. onCreate picks the splash background and header text, handles a deep
 * link and a duplicate launcher start, then schedules openLicenseDialog after FRAGMENT_DELAY. From
 * there the steps go in order. First comes the license and data privacy dialog, skipped if either
 * was accepted before. Next comes the line-of-sight warning, unless it was turned off. Last,
 * BluetoothConnectionActivity opens. Each step's outcome is stored in the default shared
 * preferences, and the dialog and mainLayout fields are shared across steps, with the layout
 * hidden while a dialog is up.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.utils.DeviceUtils;

import java.util.Locale;

/**
 * Shows the splash background, then asks for the license agreement and data privacy
 * acknowledgement and the line-of-sight warning before opening the Bluetooth connection screen.
 */

public class SplashScreenActivity extends Activity {

    private Dialog dialog;
    private RelativeLayout mainLayout;
    private TextView splashHeader;
    private Locale locale;
    /**
     * Delay in milliseconds before the first dialog. Because it is static, the 0 set for a
     * language change stays in place for later starts in the same process.
     */
    private static int FRAGMENT_DELAY = 2000;
    /**
     * Set by the two dialog check boxes; the agree button is enabled only when both are true.
     */
    boolean isLicenseAgreed;
    boolean isDataPrivacyAcknowledged;

    /**
     * Set when back is pressed, so the delayed dialog is not opened after the user leaves.
     */
    private boolean isBackButtonPressed = false;

    private void nextFragmentDelayed(int fragmentDelay) {
        // Created in onCreate on the main thread, so the posted Runnable runs on the main looper
        // after the delay, for example 2000 ms on a normal start.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isBackButtonPressed)
                    openLicenseDialog();
            }
        }, fragmentDelay);
    }

    @Override
    public void onBackPressed() {
        isBackButtonPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_screen);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.splashFragment);
        Bundle bundle = getIntent().getExtras();
        // A restart for a language change, with LANGUAGE_CHANGE set to true, skips the splash wait
        // by dropping the delay to 0.
        if (bundle != null && bundle.containsKey("LANGUAGE_CHANGE")) {
            if (bundle.getBoolean("LANGUAGE_CHANGE", false)) {
                FRAGMENT_DELAY = 0;
            }
        }
        // The background is chosen by DeviceUtils.isGRLSupportedCountry for the language of the
        // app configuration.
        if (DeviceUtils.isGRLSupportedCountry(this, getResources().getConfiguration().locale.getLanguage())) {
            frameLayout.setBackground(getResources().getDrawable(R.drawable.splash_grl_gcl_gll_android));
        } else {
            frameLayout.setBackground(getResources().getDrawable(R.drawable.splash));
        }
        mainLayout = (RelativeLayout) findViewById(R.id.background_splash);
        splashHeader  = findViewById(R.id.splash_Power_label);
        // The header uses the system locale, not the app's. A country of US or CA, in any letter
        // case, gets the leveling_usa text, and every other country gets the levelling text.
        if (Resources.getSystem().getConfiguration().locale.getCountry().equalsIgnoreCase("US") || Resources.getSystem().getConfiguration().locale.getCountry().equalsIgnoreCase("CA")){
            splashHeader.setText(R.string.leveling_usa);
        }
        else {
            splashHeader.setText(R.string.levelling);
        }

        Intent intent = getIntent();
        String action = intent.getAction();
        // A VIEW intent with the app's own URI scheme starts a new splash instance, and this
        // instance continues with the code below.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri.getScheme().equals("boschlevellingremoteapp")) {
                Log.d("uri", uri.toString());
                startActivity(new Intent(this, SplashScreenActivity.class));
            }
        }

        // Finish a second launcher instance when the task already exists
        if (!isTaskRoot()) {
            Intent intent1 = getIntent();
            String intentAction = intent1.getAction();
            if (intent1.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                // Only a MAIN action with the LAUNCHER category finishes a non-root instance;
                // other intents keep it.
                if (intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                    finish();
                }
            }
        }
            Log.d("current locale-splash",getResources().getConfiguration().locale.toString());
            Log.d("current locale-splash",Locale.getDefault().toString());
            nextFragmentDelayed(FRAGMENT_DELAY);
    }


    /**
     * Show custom Dialogue
     */

    private void openLicenseDialog() {
        SharedPreferences defaultSharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The combined dialog appears only when neither LicenseAgreement nor DataPrivacy is stored
        // as true. If either one is, the flow goes straight to the line-of-sight step.
        if (defaultSharedPreference != null && !defaultSharedPreference.getBoolean("LicenseAgreement", false) && !defaultSharedPreference.getBoolean("DataPrivacy", false)) {
            mainLayout.setVisibility(View.INVISIBLE);
            // When a dialog already exists, a new one opens only if the old one is not showing and
            // the activity is not finishing.
            if (dialog != null) {
                if (!dialog.isShowing()) {
                    if (!this.isFinishing())
                        openDialogShowLicenseAndDataPrivacy();
                }
            } else {
                openDialogShowLicenseAndDataPrivacy();
            }

        } else {
            openDialog();
        }
    }

    /**
     * Show custom Dialogue for license agreement and data privacy
     */
    private void openDialogShowLicenseAndDataPrivacy() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_eulapopup);
        mainLayout.setVisibility(View.INVISIBLE);
        dialog.setTitle(null);
        final Button agreeBtn = dialog.findViewById(R.id.eula_button_i_agree);
        // The agree button starts disabled and stays so until both check boxes are ticked.
        agreeBtn.setEnabled(false);

        TextView llicense = dialog.findViewById(R.id.show_license_agreement);
        llicense.setOnClickListener(v -> {
            Intent gotoAgreementAcitvity = new Intent(SplashScreenActivity.this, LicenseAgreement.class);
            startActivity(gotoAgreementAcitvity);
        });

        TextView ldata = dialog.findViewById(R.id.show_data_privacy);
        ldata.setOnClickListener(v -> {
            // Without internet, the bundled PrivacyActivity page opens. With internet, the
            // url_privacy_mt2 string opens in a browser, and if no browser is found the error is
            // only logged.
            if (!DeviceUtils.isDeviceConnectedToInternet(SplashScreenActivity.this)) {
                Intent gotoAgreementAcitvity = new Intent(SplashScreenActivity.this, PrivacyActivity.class);
                startActivity(gotoAgreementAcitvity);
            } else {
                try {
                    Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.url_privacy_mt2)));
                    startActivity(browserIntent1);
                } catch (ActivityNotFoundException e) {
                    Log.e("", "ActivityNotFoundException ", e);
                }
            }
        });
        final CheckBox checklicenseAgreeCB = dialog.findViewById(R.id.eula_checkbox_i_agree_license_agreement);
        checklicenseAgreeCB.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                isLicenseAgreed = true;
            } else {
                isLicenseAgreed = false;
            }
            // Both listeners recompute the same condition, so the button is enabled only while
            // both boxes are checked, in whatever order they are ticked.
            agreeBtn.setEnabled(isLicenseAgreed && isDataPrivacyAcknowledged);
        });
        final CheckBox dataprivacyCB = dialog.findViewById(R.id.eula_checkbox_i_acknowledge_data_privacy);
        dataprivacyCB.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                isDataPrivacyAcknowledged = true;
            } else {
                isDataPrivacyAcknowledged = false;
            }
            agreeBtn.setEnabled(isLicenseAgreed && isDataPrivacyAcknowledged);
        });
        agreeBtn.setOnClickListener(arg0 -> {
            // Because the button is enabled only with both boxes checked, a click stores both
            // flags as true. apply writes them asynchronously before the flow moves to the warning
            // step.
            dialog.dismiss();
            if (checklicenseAgreeCB.isChecked()) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("LicenseAgreement", true);
                editor.apply();
            }
            if (dataprivacyCB.isChecked()) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putBoolean("DataPrivacy", true);
                editor.apply();
            }
            openDialog();

        });
        // Back presses and outside taps cannot dismiss the dialog, so leaving it goes through the
        // agree button or the screens its links open.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Show custom Dialogue
     */
    private void openDialog() {
        SharedPreferences defaultSharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The warning shows until a confirm with its don't show again box ticked has stored
        // laser_warning_line_of_sight as true.
        if (defaultSharedPreference != null && !defaultSharedPreference.getBoolean("laser_warning_line_of_sight", false)) {
            mainLayout.setVisibility(View.INVISIBLE);
            //initialise dialogue
            if (dialog != null) {
                // The license dialog is dismissed before openDialog runs, so on that path a new
                // warning dialog is built.
                if (!dialog.isShowing()) {
                    showLineOfSightWarning();
                }
            } else {
                showLineOfSightWarning();
            }
        } else {
            startNextActivity();
        }
    }

    private void showLineOfSightWarning() {
        // This reuses the shared dialog field. Like the license dialog it cannot be cancelled, and
        // OK always leads on to startNextActivity.
        dialog = new Dialog(SplashScreenActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_warning_line_of_sight);
        dialog.setTitle(null);
        final Button ok = dialog.findViewById(R.id.warning_dialog_ok_button);
        final CheckBox checkBoxIgnore = dialog.findViewById(R.id.warning_checkbox_dont_show_again);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                if (checkBoxIgnore.isChecked()) {
                    SharedPreferences.Editor editor = PreferenceManager
                            .getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putBoolean("laser_warning_line_of_sight", true);
                    editor.apply();

                }
                startNextActivity();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    private void startNextActivity() {
        // The splash finishes so it is not left in the back stack, and the connection screen
        // always receives firstTimeLaunch as true.
        finish();
        Intent setupIntend=new Intent(SplashScreenActivity.this, BluetoothConnectionActivity.class);
        setupIntend.putExtra("firstTimeLaunch",true);
        startActivity(setupIntend);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources resolve against the context returned by the app's locale manager.
        super.attachBaseContext(gclApp.localeManager.setLocale(newBase));
    }
}
