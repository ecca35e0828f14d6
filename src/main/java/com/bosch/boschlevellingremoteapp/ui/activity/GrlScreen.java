/*
 * Hosts the rotary laser control screen: it places GrlFragment in its container and shows
 * information popups for the mask mode, ADS and RPM icons. It also swaps in the app-settings or
 * help fragment when a fragment requests it. Child fragments call the public title helpers to set
 * the action bar for their state. SlopeSettings opens a modal dialog that closes only through its
 * OK button. Replaced fragments go on the back stack, so the back key returns to the previous one.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.model.device.AbstractDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.fragment.AppSettingsFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.BaseFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.GrlFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.HelpFragment;

public class GrlScreen extends AbstractBaseActivity implements
        GrlFragment.OnFragmentInteractionListener,
        BaseFragment.OnFragmentInteractionListener, View.OnClickListener, AppSettingsFragment.onAppSettingsFragmentInteractionListener, HelpFragment.onHelpFragmentInteractionListener {

    private static final String TAG_FRAGMENT = "TAG_FRAGMENT";
    private AppSettingsFragment appSettingsFragment;
    private HelpFragment helpFragment;
    private GCLDeviceSettings deviceSettings;
    private Dialog dialog;
    /**
     * Status icons from the layout; each click shows a popup with the matching text.
     */
    private ImageView MaskMode, Ads, RpmActive;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grl);
        setupActionBarView();
        setActionBarMode(ACTIONBAR_MODE_CONNECTION);
        setActionBarMode(ACTIONBAR_MODE_MENU_OVERVIEW);

        MaskMode = findViewById(R.id.mask_image);
        MaskMode.setOnClickListener(this);
        Ads = findViewById(R.id.ads_image);
        Ads.setOnClickListener(this);
        RpmActive = findViewById(R.id.rpm_image);
        RpmActive.setOnClickListener(this);

        createMainScreenFragment();
    }

    public void changeActionBarTitle() {
        setActionBarTitle("Rotary Laser Control", R.id.main_container_grl);
        setActionBarMode(ACTIONBAR_MODE_MENU_BACK);
    }

    public void changeActionBarTitleForSlope() {
        setActionBarTitleSlope("Slope Setting", R.id.main_container_grl);
    }

    public void changeTitle() {
        setDeviceNameTitle();
    }

    public void changeActionBarTitleForSaveConfig() {
        setActionBarTitleSaveConfig("Slope", R.id.main_container_grl);
    }

    public void changeTitleMaskMode() {
        setTitleBarMaskMode("Mask Mode", R.id.main_container_grl);
    }

    /**
     * The main fragment is added rather than replaced, under the tag mainScreenFragment. The
     * current deviceSettings field value is put into the launching intent as the gclDeviceSettings
     * extra before the commit.
     */
    private void createMainScreenFragment() {

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        final Fragment mainScreenFragment = GrlFragment.newInstance();
        getIntent().putExtra("gclDeviceSettings", deviceSettings);
        transaction.add(R.id.main_container_grl, mainScreenFragment,
                "mainScreenFragment");
        transaction.commit();
    }

    /**
     * Builds a fresh untitled dialog from fragment_speed_setting on each call; because it is not
     * cancelable, back presses and outside taps leave it open.
     */
    public void SlopeSettings() {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_speed_setting);
        dialog.setTitle(null);
        Button btnAlignHeightsToLine = (Button) dialog
                .findViewById(R.id.speed_setting_ok);


        // Dismiss the dialog when the OK button is clicked
        btnAlignHeightsToLine
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void onClick(final View view) {
        // Dispatches by view id; ids other than the three status icons are ignored.
        switch (view.getId()) {

            case R.id.mask_image:
                showPopup(MaskMode, getResources().getString(R.string.grl_mask_mode_text), -1);
                break;

            case R.id.ads_image:
                showPopup(Ads, getResources().getString(R.string.asd_string), -1);
                break;

            case R.id.rpm_image:
                showPopup(RpmActive, getResources().getString(R.string.rpm_600), -1);
                break;

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * No URI interactions from fragments are acted on here.
     */
    @Override
    public void onFragmentInteraction(final Uri uri) {
        //you can leave it empty
    }

    /**
     * Builds AppSettingsFragment for the given settings and the current levelling device type,
     * puts the action bar in back mode, then swaps the fragment in.
     */
    @Override
    public void onAppSettingsFragmentInteraction(AbstractDeviceSettings deviceSettings) {
        appSettingsFragment = AppSettingsFragment.newInstance(deviceSettings, levellingDeviceTypeManager.getLevellingDeviceType());

        setActionBarMode(ACTIONBAR_MODE_MENU_BACK);

        replaceFragment(appSettingsFragment, getResources().getString(R.string.AppSettingsFragment));

    }

    @Override
    public void onHelpFragmentInteraction(Uri uri) {
        // The help fragment depends only on the current levelling device type.
        helpFragment = HelpFragment.newInstance(levellingDeviceTypeManager.getLevellingDeviceType());

        setActionBarMode(ACTIONBAR_MODE_MENU_BACK);

        replaceFragment(helpFragment, getResources().getString(R.string.HelpFragment));

    }

    /**
     * Replaces whatever is in R.id.main_container and records the transaction on the back stack
     * under fragmentName, so back undoes the swap. The same name also serves as the fragment tag.
     */
    private void replaceFragment(Fragment fragment, String fragmentName) {

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Here all the fragments are replacing in main container.
        transaction.replace(R.id.main_container, fragment, fragmentName);
        transaction.addToBackStack(fragmentName);

        transaction.commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the app's chosen locale so resources load in that language.
        super.attachBaseContext(gclApp.localeManager.setLocale(newBase));
    }
}
