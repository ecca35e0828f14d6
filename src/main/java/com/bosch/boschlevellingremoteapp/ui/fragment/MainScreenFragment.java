/*
 * Builds a main screen whose layout and tiles depend on a levelling device type string, and keeps
 * the tiles' enabled or dimmed look in step with the latest device settings. onCreateView reads
 * the type from the fragment arguments and the GCL and GRL settings from the hosting activity's
 * intent, inflates the layout for that type, and hands it to one init method. That method binds
 * the views into shared fields and then calls the matching update method. Later calls to
 * updateMainScreenUI repeat the same type switch, so the tiles follow new settings. Most tile
 * clicks are reduced to one canonical view id and passed to the host through
 * MainScreenFragmentInteractionListener; the GRL product video and keypad tiles also open dialogs
 * or an activity here.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.enums.DialogType;
import com.bosch.boschlevellingremoteapp.enums.SlopeType;
import com.bosch.boschlevellingremoteapp.listeners.DialogCallbackListener;
import com.bosch.boschlevellingremoteapp.model.device.AbstractDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.activity.AbstractBaseActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.MainActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.ProductVideoActivity;
import com.bosch.boschlevellingremoteapp.utils.DialogUtils;

/**
 * Acts as the click listener for every tile it binds, and as the dialog callback for the keypad
 * dialog it opens. Only one layout variant is live at a time, so many view fields below stay
 * unassigned for a given device type.
 */
public class MainScreenFragment extends BaseFragment implements View.OnClickListener, DialogCallbackListener {

    /**
     * GCL-side settings, reloaded from the activity intent on each onCreateView. Every GCL and GLL
     * init method passes this object to its update method, so a null here dims those screens.
     */
    private GCLDeviceSettings mGCLDeviceSettings;
    /**
     * GRL-side settings, first read from the intent and then replaced whenever
     * updateGRLMainScreenUI runs. The keypad click handling and onResume both read it.
     */
    private GRLDeviceSettings mGRLDeviceSettings;

    // the fragment initialization parameters
    private static final String ARG_PARAM2 = "param2";

    /**
     * The host activity, cast in onAttach and cleared in onDetach; selectedViewItem checks it for
     * null so clicks made while detached are dropped.
     */
    private MainScreenFragmentInteractionListener mListener;
    /**
     * Assigned only by initGCLRedDevice, initGLLRedDevice and initGLLDeviceAP; the NA and GRL
     * layouts have no rotation tile, so the update methods for those layouts never touch it.
     */
    private ImageView rotation_base_remote;
    private ImageView line_laser_remote;
    private ImageView power_profile;
    /**
     * Holds either the product video image or the cal guard image, depending on which init method
     * ran. The GCL update methods give it the product video drawable, and the GLL ones give it a
     * cal guard drawable.
     */
    private ImageView product_video_cal_guard;
    private TextView text_power_profile;
    private TextView text_rotation_base_remote;
    private TextView text_line_laser_remote;
    /**
     * Text that goes with product_video_cal_guard, bound to the product video label on GCL layouts
     * and to the cal guard label on GLL layouts.
     */
    private TextView text_video_cal_guard;
    /**
     * Tappable container of the rotation tile. Its clickable flag is what the update methods
     * switch on and off.
     */
    private LinearLayout rotation_layout;
    private LinearLayout linear_layout;
    private LinearLayout settings_layout;
    private LinearLayout help_layout;
    /**
     * Cal guard tile container, bound only by initGLLRedDevice and initGLLDeviceNA. Only the GLL
     * update methods for those two layouts change its clickable state.
     */
    private LinearLayout cal_guard_gll_layout;

    /**
     * The GRL views from here down are bound only by initGRLDevice and are driven by
     * updateGRLMainScreenUI through enableuCalAndRotaryLaser and disableuCalAndRotaryLaser.
     */
    private LinearLayout g_r_grl_layout;
    private ImageView g_r_grl_image;

    private TextView g_r_text_grl;
    private LinearLayout cal_grl_layout;
    private ImageView cal_grl_image;

    private TextView cal_text_grl;
    /**
     * Keypad lock tile. Its image and text show the lock state from the GRL settings. onResume
     * also dims it when the laser state is 0.
     */
    private LinearLayout keypad_grl_layout;
    private ImageView keypad_grl_image;

    private TextView keypad_text_grl;
    /**
     * Product video container. It is not bound by initGLLRedDevice or initGLLDeviceAP, so only the
     * GCL, GLL NA and GRL updates set it clickable.
     */
    private LinearLayout product_video_layout;
    private LinearLayout power_profile_layout;

    /**
     * Device type string from the fragment arguments. Both switch statements compare it against
     * the same exact case strings, so a string that differs only in spacing or case falls through
     * to the default branch.
     */
    private String levellingDeviceType;

    /**
     * Creates the new instance of the MainScreenFragment class.
     * @param levellingDeviceType the levelling device type value.
     * @param param2 the second paramter.
     * @return the MainSreenFragment instance.
     */
    public static MainScreenFragment newInstance(String levellingDeviceType, String param2) {
        MainScreenFragment fragment = new MainScreenFragment();
        Bundle args = new Bundle();
        // The type goes under a literal key, and onCreateView reads it back with that same
        // literal; the two strings must stay identical.
        args.putString("LEVELLING_DEVICE_TYPE", levellingDeviceType);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MainScreenFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so its fields, when the activity is recreated. The view is
        // still rebuilt, and onCreateView reads the intent extras again, which overwrites both
        // settings fields.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // The settings come from the activity's intent rather than from the fragment arguments, so
        // they are the values the activity was started with, not the values of any later update.
        Intent intent = getActivity().getIntent();
        Bundle bundle = getArguments();
        levellingDeviceType = bundle.getString("LEVELLING_DEVICE_TYPE", null);
        // The casts depend on whoever put the extras storing these exact classes under these keys.
        // A missing extra gives null, which the update methods show as a fully dimmed screen.
        mGCLDeviceSettings = (GCLDeviceSettings) intent.getSerializableExtra("gclDeviceSettings");
        mGRLDeviceSettings = (GRLDeviceSettings) intent.getSerializableExtra("grlDeviceSettings");
        Log.w("MainScreenFragment", "onCreateView called; GRL settings " + (mGRLDeviceSettings != null ? "exist" : "are NULL") + "; GCL settings " + (mGCLDeviceSettings != null ? "exist" : "are NULL"));

        // When the type is null the switch is skipped and view stays null, so the method returns
        // no view and no init or update method runs.
        if (null != levellingDeviceType)
        switch (levellingDeviceType){
            // Uses the same layout and init path as the group below. Each branch inflates without
            // attaching to the container, and then lets the init method bind views and apply the
            // current settings.
            case "GRL 650 CHVG":
                view = inflater.inflate(R.layout.fragment_grl_main_screen_layout, container, false);
                view = initGRLDevice(view);
                break;

            // Every GRL type string shares one layout and initGRLDevice, which then calls
            // updateMainScreenUI with mGRLDeviceSettings so that the same type switch picks
            // updateGRLMainScreenUI.
            case "GRL 600 CHV":
            case "GRL4000-90CHVG":
            case "GRL4000-90CHVG SAMPLE":
            case "GRL4000-80CH":
            case "GRL4000-80CHV":
            case "GRL 600 CHV AP":
            case "GRL 4000 C":
                view = inflater.inflate(R.layout.fragment_grl_main_screen_layout, container, false);
                view = initGRLDevice(view);
                break;

            // The two GCL NA strings use the NA GCL layout, which has no rotation tile.
            case "GCL100-80CG":
                view = inflater.inflate(R.layout.main_screen_layout_na_gcl, container, false);
                view = initGCLDeviceNA(view);
                break;

            case "GCL100-80C":
                view = inflater.inflate(R.layout.main_screen_layout_na_gcl, container, false);
                view = initGCLDeviceNA(view);
                break;

            // The two GCL red strings share main_screen_layout with the default branch.
            case "GCL 2-50 C":
                view = inflater.inflate(R.layout.main_screen_layout, container, false);
                view = initGCLRedDevice(view);
                break;

            case "GCL 2-50 CG":
                view = inflater.inflate(R.layout.main_screen_layout, container, false);
                view = initGCLRedDevice(view);
                break;
            // The two GLL red strings use the GLL layout, where the product video slot is a cal
            // guard tile.
            case "GLL 3-80 C":
                view = inflater.inflate(R.layout.fragment_gll_main_screen_layout, container, false);
                view = initGLLRedDevice(view);
                break;
            case "GLL 3-80 CG":
                view = inflater.inflate(R.layout.fragment_gll_main_screen_layout, container, false);
                view = initGLLRedDevice(view);
                break;

            // The two GLL NA strings use a layout that carries both a product video tile and a cal
            // guard tile.
            case "GLL3-330C":
                view = inflater.inflate(R.layout.main_screen_layout_na_gll, container, false);
                view = initGLLDeviceNA(view);
                break;

            case "GLL3-330CG":
                view = inflater.inflate(R.layout.main_screen_layout_na_gll, container, false);
                view = initGLLDeviceNA(view);
                break;

            // The two GLL AP strings use a layout with no product video tile and no cal guard
            // tile.
            case "GLL 3-80 C AP":
                view = inflater.inflate(R.layout.main_screen_layout_ap_gll, container, false);
                view = initGLLDeviceAP(view);
                break;

            case "GLL 3-80 CG AP":
                view = inflater.inflate(R.layout.main_screen_layout_ap_gll, container, false);
                view = initGLLDeviceAP(view);
                break;

            // Any other non-null string, for example an empty one, gets the plain GCL layout and
            // is then updated from mGCLDeviceSettings.
            default:
                view = inflater.inflate(R.layout.main_screen_layout, container, false);
                view = initGCLRedDevice(view);
                break;
        }


        // May be null when the type was null, as traced above.
        return view;
    }

    /**
     * Binds the views of main_screen_layout into the shared fields and registers this fragment on
     * each tappable container. setOnClickListener also makes each container clickable. The update
     * call must come after every lookup, because it writes to all of these fields.
     */
    public View initGCLRedDevice(View view){

        rotation_base_remote = (ImageView) view.findViewById(R.id.rotation_laser_image);

        text_rotation_base_remote = (TextView) view.findViewById(R.id.rotation_laser_text);

        line_laser_remote = (ImageView) view.findViewById(R.id.linear_laser_image);

        text_line_laser_remote = (TextView) view.findViewById(R.id.linear_laser_text);
        rotation_layout = (LinearLayout) view.findViewById(R.id.layout_rotational_laser);
        rotation_layout.setOnClickListener(this);
        linear_layout = (LinearLayout) view.findViewById(R.id.layout_linear_laser);
        linear_layout.setOnClickListener(this);

        // Settings and help are made clickable here, and the null branch of updateGCLMainScreenUI
        // does not clear that, so they stay usable with no device settings.
        settings_layout = (LinearLayout) view.findViewById(R.id.layout_settings);
        settings_layout.setOnClickListener(this);

        help_layout = (LinearLayout) view.findViewById(R.id.layout_help);
        help_layout.setOnClickListener(this);

        power_profile_layout = (LinearLayout) view.findViewById(R.id.layout_power_profile);
        power_profile_layout.setOnClickListener(this);

        power_profile = (ImageView) view.findViewById(R.id.power_profile_image);
        text_power_profile = (TextView) view.findViewById(R.id.power_profile_text);

        product_video_layout = (LinearLayout) view.findViewById(R.id.layout_product_video);
        product_video_layout.setOnClickListener(this);

        text_video_cal_guard = (TextView) view.findViewById(R.id.product_video_text);
        product_video_cal_guard = (ImageView) view.findViewById(R.id.product_video_image);

        // Goes through updateMainScreenUI rather than updating directly, so the type switch
        // decides which update runs; an unknown type reaches the GCL update through the default
        // branch.
        updateMainScreenUI(mGCLDeviceSettings);
        return view;

    }

    /**
     * Binds the GLL layout's views. The product video fields are pointed at the cal guard tile
     * here, and product_video_layout is not assigned.
     */
    public View initGLLRedDevice(View view){

        rotation_base_remote = (ImageView) view.findViewById(R.id.rotation_laser_image_gll);
        text_rotation_base_remote = (TextView) view.findViewById(R.id.rotation_laser_text_gll);

        line_laser_remote = (ImageView) view.findViewById(R.id.linear_laser_image_gll);

        text_line_laser_remote = (TextView) view.findViewById(R.id.linear_laser_text_gll);
        rotation_layout = (LinearLayout) view.findViewById(R.id.layout_rotational_laser_gll);
        rotation_layout.setOnClickListener(this);
        linear_layout = (LinearLayout) view.findViewById(R.id.layout_linear_laser_gll);
        linear_layout.setOnClickListener(this);

        settings_layout = (LinearLayout) view.findViewById(R.id.layout_settings_gll);
        settings_layout.setOnClickListener(this);

        help_layout = (LinearLayout) view.findViewById(R.id.layout_help_gll);
        help_layout.setOnClickListener(this);

        power_profile_layout = (LinearLayout) view.findViewById(R.id.layout_power_profile_gll);
        power_profile_layout.setOnClickListener(this);

        power_profile = (ImageView) view.findViewById(R.id.power_profile_image_gll);
        text_power_profile = (TextView) view.findViewById(R.id.power_profile_text_gll);

        cal_guard_gll_layout = (LinearLayout) view.findViewById(R.id.layout_cal_guard_gll);
        cal_guard_gll_layout.setOnClickListener(this);

        text_video_cal_guard = (TextView) view.findViewById(R.id.cal_guard_text_gll);
        product_video_cal_guard = (ImageView) view.findViewById(R.id.cal_guard_gll);

        // Calls updateGLLMainScreenUI directly, which also sets the cal guard image to red when
        // the GCL settings report a cal guard trigger.
        updateGLLMainScreenUI(mGCLDeviceSettings);
        return view;
    }

    /**
     * Binds the NA GCL layout: line laser, settings, help, power profile and product video. It
     * binds no rotation views, which matches updateGCLMainScreenForNA never touching them.
     */
    public View initGCLDeviceNA(View view){

        line_laser_remote = (ImageView) view.findViewById(R.id.linear_laser_image_gcl_na);
        text_line_laser_remote = (TextView) view.findViewById(R.id.linear_laser_text_gcl_na);
        linear_layout = (LinearLayout) view.findViewById(R.id.layout_linear_laser_gcl_na);
        linear_layout.setOnClickListener(this);

        settings_layout = (LinearLayout) view.findViewById(R.id.layout_settings_gcl_na);
        settings_layout.setOnClickListener(this);

        help_layout = (LinearLayout) view.findViewById(R.id.layout_help_gcl_na);
        help_layout.setOnClickListener(this);

        power_profile_layout = (LinearLayout) view.findViewById(R.id.layout_power_profile_gcl_na);
        power_profile_layout.setOnClickListener(this);

        power_profile = (ImageView) view.findViewById(R.id.power_profile_image_gcl_na);
        text_power_profile = (TextView) view.findViewById(R.id.power_profile_text_gcl_na);

        product_video_layout = (LinearLayout) view.findViewById(R.id.layout_product_video_gcl_na);
        product_video_layout.setOnClickListener(this);

        text_video_cal_guard = (TextView) view.findViewById(R.id.product_video_text_gcl_na);
        product_video_cal_guard = (ImageView) view.findViewById(R.id.product_video_image_gcl_na);

        // Applies the GCL settings read in onCreateView; null dims the line laser and power
        // profile tiles.
        updateGCLMainScreenForNA(mGCLDeviceSettings);
        return view;
    }

    /**
     * Binds the NA GLL layout. Both the product video and cal guard containers get the click
     * listener, but the shared image and text fields point at the cal guard tile.
     */
    public View initGLLDeviceNA(View view){

        line_laser_remote = (ImageView) view.findViewById(R.id.linear_laser_image_gll_na);
        text_line_laser_remote = (TextView) view.findViewById(R.id.linear_laser_text_gll_na);
        linear_layout = (LinearLayout) view.findViewById(R.id.layout_linear_laser_gll_na);
        linear_layout.setOnClickListener(this);

        settings_layout = (LinearLayout) view.findViewById(R.id.layout_settings_gll_na);
        settings_layout.setOnClickListener(this);

        help_layout = (LinearLayout) view.findViewById(R.id.layout_help_gll_na);
        help_layout.setOnClickListener(this);

        power_profile_layout = (LinearLayout) view.findViewById(R.id.layout_power_profile_gll_na);
        power_profile_layout.setOnClickListener(this);

        power_profile = (ImageView) view.findViewById(R.id.power_profile_image_gll_na);
        text_power_profile = (TextView) view.findViewById(R.id.power_profile_text_gll_na);

        // The product video container is kept clickable by updateGLLMainScreenForNA and is routed
        // through the shared product video case in onClick.
        product_video_layout = (LinearLayout) view.findViewById(R.id.layout_product_video_gll_na);
        product_video_layout.setOnClickListener(this);

        cal_guard_gll_layout = (LinearLayout) view.findViewById(R.id.layout_cal_guard_gll_na);
        cal_guard_gll_layout.setOnClickListener(this);

        text_video_cal_guard = (TextView) view.findViewById(R.id.cal_guard_text_gll_na);
        product_video_cal_guard = (ImageView) view.findViewById(R.id.cal_guard_gll_na);

        // Shows the cal guard state on the cal guard tile, or dims it when the settings are null.
        updateGLLMainScreenForNA(mGCLDeviceSettings);
        return view;
    }

    /**
     * Binds the AP GLL layout, which has rotation, line laser, settings, help and power profile
     * tiles, but no product video or cal guard tile.
     */
    public View initGLLDeviceAP(View view){
        rotation_base_remote = (ImageView) view.findViewById(R.id.rotation_laser_image_gll_ap);
        text_rotation_base_remote = (TextView) view.findViewById(R.id.rotation_laser_text_gll_ap);

        line_laser_remote = (ImageView) view.findViewById(R.id.linear_laser_image_gll_ap);

        text_line_laser_remote = (TextView) view.findViewById(R.id.linear_laser_text_gll_ap);
        rotation_layout = (LinearLayout) view.findViewById(R.id.layout_rotational_laser_gll_ap);
        rotation_layout.setOnClickListener(this);
        linear_layout = (LinearLayout) view.findViewById(R.id.layout_linear_laser_gll_ap);
        linear_layout.setOnClickListener(this);

        settings_layout = (LinearLayout) view.findViewById(R.id.layout_settings_gll_ap);
        settings_layout.setOnClickListener(this);

        help_layout = (LinearLayout) view.findViewById(R.id.layout_help_gll_ap);
        help_layout.setOnClickListener(this);

        power_profile_layout = (LinearLayout) view.findViewById(R.id.layout_power_profile_gll_ap);
        power_profile_layout.setOnClickListener(this);

        power_profile = (ImageView) view.findViewById(R.id.power_profile_image_gll_ap);
        text_power_profile = (TextView) view.findViewById(R.id.power_profile_text_gll_ap);

        // The AP update writes only to the fields bound above, so the unbound video and cal guard
        // fields are not touched.
        updateGLLMainScreenForAP(mGCLDeviceSettings);
        return view;
    }

    /**
     * Binds the GRL layout: rotary laser, uCal, keypad, product video, settings and help. All GRL
     * tiles get the click listener before updateMainScreenUI dims or enables them by lock state.
     */
    private View initGRLDevice(View view){
        g_r_grl_image = (ImageView) view.findViewById(R.id.rotary_laser_image_grl);
        g_r_text_grl = (TextView) view.findViewById(R.id.rotary_laser_text_grl);
        g_r_grl_layout = (LinearLayout) view.findViewById(R.id.layout_rotary_laser_grl);
        g_r_grl_layout.setOnClickListener(this);

        cal_grl_image = (ImageView) view.findViewById(R.id.rotation_cal_grl);
        cal_text_grl = (TextView) view.findViewById(R.id.rotation_cal_text_grl);
        cal_grl_layout = (LinearLayout) view.findViewById(R.id.layout_cal_grl);
        cal_grl_layout.setOnClickListener(this);

    // Keypad tile; taps reach the keypad case in onClick, which may open the keypad dialog.
    keypad_grl_image = (ImageView) view.findViewById(R.id.keypad_grl);
    keypad_text_grl = (TextView) view.findViewById(R.id.keypad_text_grl);
    keypad_grl_layout = (LinearLayout) view.findViewById(R.id.layout_keypad_grl);
    keypad_grl_layout.setOnClickListener(this);

        product_video_layout = (LinearLayout) view.findViewById(R.id.layout_product_video_grl);
        product_video_layout.setOnClickListener(this);

        settings_layout = (LinearLayout) view.findViewById(R.id.layout_settings_grl);
        settings_layout.setOnClickListener(this);

        help_layout = (LinearLayout) view.findViewById(R.id.layout_help_grl);
        help_layout.setOnClickListener(this);
        // Passes the GRL settings, so the type switch, or its default instanceof check, routes to
        // updateGRLMainScreenUI.
        updateMainScreenUI(mGRLDeviceSettings);
        return view;
    }
    @Override
    public void onClick(View view) {

        // Each branch looks up the fragment registered under the MainScreenFragment tag. If it is
        // found and visible, nothing happens; otherwise one canonical id goes to the listener.
        // Layout-specific ids are collapsed first, so for example a tap on layout_help_gll_ap is
        // reported as layout_help.
        switch (view.getId()) {
            // Forwards the back navigation id under the same visibility check as the tiles.
            case R.id.back_nav_menu:
                MainScreenFragment backNavFragment = (MainScreenFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.MainScreenFragment));
                if (backNavFragment != null && backNavFragment.isVisible()) {
                } else {
                    selectedViewItem(R.id.back_nav_menu);
                }
                break;
            // All six help container ids from the different layouts are reported as layout_help.
            case R.id.layout_help_gcl_na:
            case R.id.layout_help_gll_na:
            case R.id.layout_help:
            case R.id.layout_help_grl:
            case R.id.layout_help_gll:
            case R.id.layout_help_gll_ap:
                MainScreenFragment mainScreenFragment = (MainScreenFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.MainScreenFragment));
                if (mainScreenFragment != null && mainScreenFragment.isVisible()) {
                } else {
                    selectedViewItem(R.id.layout_help);
                }
                break;
            // The GRL rotary laser tile is reported under its own id, because no other layout has
            // it.
            case R.id.layout_rotary_laser_grl:

                MainScreenFragment rotaryLaserControlFragment = (MainScreenFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.MainScreenFragment));
                if (rotaryLaserControlFragment != null && rotaryLaserControlFragment.isVisible()) {
                } else {
                    selectedViewItem(R.id.layout_rotary_laser_grl);
                }
                break;

            // The uCal tile is disabled while the keypad lock state is 1, so this branch runs only
            // when the last GRL update showed it unlocked.
            case R.id.layout_cal_grl:
                MainScreenFragment uCalAssistantFragment = (MainScreenFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.MainScreenFragment));
                if (uCalAssistantFragment != null && uCalAssistantFragment.isVisible()) {
                } else {
                    selectedViewItem(R.id.layout_cal_grl);
                }
                break;

            // Unlike the other product video ids, the GRL one is not forwarded to the listener; it
            // goes straight to the network check and may open the video activity here.
            case R.id.layout_product_video_grl:
                validateDisplayOfProductVideo();
                break;
            // The keypad tap always ends in onKeypadLockAction. What differs is whether the keypad
            // dialog or the progress dialog appears.
            case R.id.layout_keypad_grl:
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // Lock state 0 with settings present is the only route that can show the keypad
                // dialog. Null settings or any other lock state go to the else branch.
                if (mGRLDeviceSettings != null && (mGRLDeviceSettings.getLockState() == 0)) {
                    // A missing KeypadLock preference reads as false, so the dialog is shown until
                    // something stores true under that key.
                    if (sharedPreferences != null && (!sharedPreferences.getBoolean("KeypadLock", false))) {
                        // Opens the KEYPAD dialog with this fragment as callback, so accepting it
                        // reaches onDialogAccepted. The extra flag comes from the host activity
                        // and is cast to AbstractBaseActivity.
                        DialogUtils.showGenericDialog(getContext(), this, DialogType.KEYPAD, ((AbstractBaseActivity)requireActivity()).isConnectedGrlDeviceNaHtype());
                        // The listener is told right after the dialog opens, without waiting for
                        // the user to accept it.
                        onKeypadLockAction();
                    } else {
                        // When the dialog is skipped because the preference is true, the progress
                        // dialog is started at once instead of after an acceptance.
                        onKeypadLockAction();
                        //update Keypad Progress Dialog
                        ((MainActivity)getContext()).handleKeyPadProgressDialog();
                    }
                } else {
                    // Example: with lock state 1, or no GRL settings, no dialog appears; the
                    // listener gets layout_keypad_grl and the activity's keypad progress dialog is
                    // handled straight away.
                    onKeypadLockAction();
                    ((MainActivity)getContext()).handleKeyPadProgressDialog();
                }

                break;

            // The three rotation container ids are reported as layout_rotational_laser.
            case R.id.layout_rotational_laser:
            case R.id.layout_rotational_laser_gll:
            case R.id.layout_rotational_laser_gll_ap:
                MainScreenFragment rotationLaserControlFragment = (MainScreenFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.MainScreenFragment));
                if (rotationLaserControlFragment != null && rotationLaserControlFragment.isVisible()) {
                } else {
                    selectedViewItem(R.id.layout_rotational_laser);
                }
                break;

            // The five line laser container ids are reported as layout_linear_laser.
            case R.id.layout_linear_laser:
            case R.id.layout_linear_laser_gll:
            case R.id.layout_linear_laser_gll_ap:
            case R.id.layout_linear_laser_gcl_na:
            case R.id.layout_linear_laser_gll_na:
                MainScreenFragment linearLaserControlFragment = (MainScreenFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.MainScreenFragment));
                if (linearLaserControlFragment != null && linearLaserControlFragment.isVisible()) {
                } else {
                    selectedViewItem(R.id.layout_linear_laser);
                }
                break;

            // Both cal guard container ids are reported as layout_cal_guard_gll.
            case R.id.layout_cal_guard_gll:
            case R.id.layout_cal_guard_gll_na:
                MainScreenFragment callGaurdControlFragment = (MainScreenFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.MainScreenFragment));
                if (callGaurdControlFragment != null && callGaurdControlFragment.isVisible()) {
                } else {
                    selectedViewItem(R.id.layout_cal_guard_gll);
                }
                break;

            // Power profile taps are forwarded even when pulse mode 1 shows the tile dimmed,
            // because the GCL and GLL update methods leave it clickable in that case.
            case R.id.layout_power_profile:
            case R.id.layout_power_profile_gll:
            case R.id.layout_power_profile_gll_ap:
            case R.id.layout_power_profile_gcl_na:
            case R.id.layout_power_profile_gll_na:
                MainScreenFragment powerProfileControlFragment = (MainScreenFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.MainScreenFragment));
                if (powerProfileControlFragment != null && powerProfileControlFragment.isVisible()) {
                } else {
                    selectedViewItem(R.id.layout_power_profile);
                }
                break;

            // The GCL, NA GCL and NA GLL product video ids go to the listener. Only the GRL
            // product video id is handled locally above.
            case R.id.layout_product_video:
            case R.id.layout_product_video_gcl_na:
            case R.id.layout_product_video_gll_na:
                MainScreenFragment productControlFragment = (MainScreenFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.MainScreenFragment));
                if (productControlFragment != null && productControlFragment.isVisible()) {
                } else {
                    selectedViewItem(R.id.layout_product_video);
                }
                break;

            // The six settings container ids are reported as layout_settings.
            case R.id.layout_settings:
            case R.id.layout_settings_gcl_na:
            case R.id.layout_settings_grl:
            case R.id.layout_settings_gll:
            case R.id.layout_settings_gll_ap:
            case R.id.layout_settings_gll_na:
                MainScreenFragment settingControlFragment = (MainScreenFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.MainScreenFragment));
                if (settingControlFragment != null && settingControlFragment.isVisible()) {
                } else {
                    selectedViewItem(R.id.layout_settings);
                }
                break;
        }

    }

    /**
     * Starts the video activity with no extras.
     */
    private void openProductVideo() {
        final Intent intent = new Intent(getActivity(), ProductVideoActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the video straight away when there is no active network or when the active network is
     * not mobile; on a mobile network the data warning dialog is shown first.
     */
    private void validateDisplayOfProductVideo() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network at all the else branch still opens the video, so the activity
        // opens even when offline.
        if (activeNetwork != null) {
            //Mobile network check
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // The dialog's OK button calls openProductVideo itself, so this branch does not
                // start the activity.
                displayMobileNetworkAlert(requireActivity());
            } else {
                //any non-mobile network
                openProductVideo();
            }
        } else {
            openProductVideo();
        }

    }

    /**
     * The host must implement MainScreenFragmentInteractionListener. Otherwise attaching fails at
     * once with a ClassCastException naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Keeps the cast reference so that selectedViewItem can report clicks without casting
            // each time.
            mListener = (MainScreenFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement MainScreenFragmentInteractionListener");
        }
    }

    /**
     * Clearing the listener makes later selectedViewItem calls do nothing until the next attach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Updates the activity title and, for GRL types only, enables or dims the keypad tile by laser
     * state. The type check belongs to MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setDeviceNameTitle();
        //disabling kepad lock when laser power 0 for grl
        if (((MainActivity) getActivity()).isGRLDeviceType(levellingDeviceType)) {
            // Precondition: keypad_grl_layout must have been bound by initGRLDevice. Null settings
            // count as laser on, so the tile stays enabled and the lock state decides the rest.
            if (mGRLDeviceSettings != null && (mGRLDeviceSettings.getLaserState() == 0)) {
                keypad_grl_layout.setEnabled(false);
                keypad_grl_layout.setClickable(false);
                keypad_grl_layout.setAlpha(0.5f);
            } else {
                keypad_grl_layout.setEnabled(true);
                keypad_grl_layout.setClickable(true);
                keypad_grl_layout.setAlpha(1.0f);
            }

        }
    }

    /**
     * Sole route to the host; a null listener drops the event without error.
     */
    void selectedViewItem(int type) {
        if (null != mListener) {
            mListener.onMainScreenFragmentInteraction(type);
        }
    }

    /**
     * Updates the main screen.
     * @param deviceSettings The device settings object.
     */
    public void updateMainScreenUI(AbstractDeviceSettings deviceSettings){


        // A null type skips every update, which matches onCreateView inflating nothing in that
        // case.
        if (null != levellingDeviceType){
            switch (levellingDeviceType){
                // Each branch casts the settings to the class its update expects, so the caller
                // must pass GRL settings for GRL types and GCL settings for all others.
                case "GRL 650 CHVG":
                    updateGRLMainScreenUI((GRLDeviceSettings) deviceSettings);
                    break;
                case "GRL 600 CHV":
                case "GRL4000-90CHVG":
                case "GRL4000-90CHVG SAMPLE":
                case "GRL4000-80CH":
                case "GRL4000-80CHV":
                case "GRL 600 CHV AP":
                case "GRL 4000 C":
                    updateGRLMainScreenUI((GRLDeviceSettings) deviceSettings);
                    break;
                case "GCL100-80CG":
                    updateGCLMainScreenForNA((GCLDeviceSettings) deviceSettings);
                    break;
                case "GCL100-80C":
                    updateGCLMainScreenForNA((GCLDeviceSettings) deviceSettings);
                    break;
                case "GCL 2-50 C":
                    updateGCLMainScreenUI((GCLDeviceSettings) deviceSettings);
                    break;
                case "GCL 2-50 CG":
                    updateGCLMainScreenUI((GCLDeviceSettings) deviceSettings);
                    break;
                case "GLL 3-80 C":
                    updateGLLMainScreenUI((GCLDeviceSettings) deviceSettings);
                    break;
                case "GLL 3-80 CG":
                    updateGLLMainScreenUI((GCLDeviceSettings) deviceSettings);
                    break;
                case "GLL3-330C":
                    updateGLLMainScreenForNA((GCLDeviceSettings) deviceSettings);
                    break;
                case "GLL3-330CG":
                    updateGLLMainScreenForNA((GCLDeviceSettings) deviceSettings);
                    break;
                case "GLL 3-80 C AP":
                    updateGLLMainScreenForAP((GCLDeviceSettings) deviceSettings);
                    break;
                case "GLL 3-80 CG AP":
                    updateGLLMainScreenForAP((GCLDeviceSettings) deviceSettings);
                    break;
                // Unknown types pick an update from the runtime class of the settings rather than
                // from the type string.
                default:
                    // Example: an unknown type with GCLDeviceSettings goes to
                    // updateGCLMainScreenUI.
                    if(deviceSettings instanceof GCLDeviceSettings){
                        updateGCLMainScreenUI((GCLDeviceSettings) deviceSettings);
                    }else {
                        // Null also goes to the GCL update, whose null branch dims the GCL tiles;
                        // any other non-GCL object is cast to GRLDeviceSettings.
                        if(deviceSettings == null){
                            updateGCLMainScreenUI((GCLDeviceSettings) deviceSettings);
                        }else{
                            updateGRLMainScreenUI((GRLDeviceSettings) deviceSettings);
                        }
                    }
                    break;
            }

        }
    }

    /**
     * updates gcl main screen
     *
     * @param gclDeviceSettings
     */
    public void updateGCLMainScreenUI(GCLDeviceSettings gclDeviceSettings) {

        // Product video stays clickable whatever the settings are, and the null branch never turns
        // it off.
        product_video_layout.setClickable(true);
        product_video_cal_guard.setImageResource(R.drawable.product_video_selector);

        // With settings present, the tiles' colours and images come from the rotary base and pulse
        // mode values.
        if (gclDeviceSettings != null) {

            // Only the value 1 gives the rotation tile its active look; any other value dims it.
            if (gclDeviceSettings.getRotaryBasePlugged() == 1) {

                text_rotation_base_remote.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
                rotation_base_remote.setImageResource(R.drawable.rotation_laser_selector);
                rotation_layout.setClickable(true);

            } else {

                text_rotation_base_remote.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
                rotation_base_remote.setImageResource(R.drawable.rotation_base_remote_disable);
                // The container stays clickable in this dimmed state too, so taps are still
                // forwarded; only the null branch makes it unclickable.
                rotation_layout.setClickable(true);

            }
            // Pulse mode 1 dims the power profile tile but does not change its clickable flag,
            // which is set true a few lines below.
            if (gclDeviceSettings.getPulseMode() == 1) {
                text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
                power_profile.setImageResource(R.drawable.powerprofile_disable);

            } else {
                text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
                power_profile.setImageResource(R.drawable.power_profile_selector);

            }
            // The line laser tile is enabled whenever settings exist, independent of the two flags
            // above.
            line_laser_remote.setImageResource(R.drawable.linear_laser_selector);
            text_line_laser_remote.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
            linear_layout.setClickable(true);
            power_profile_layout.setClickable(true);
            settings_layout.setClickable(true);
            help_layout.setClickable(true);
            text_video_cal_guard.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));

        } else {

            // Null settings: rotation, line laser and power profile are dimmed and made
            // unclickable. Settings, help and product video keep their current state.
            rotation_base_remote.setImageResource(R.drawable.rotation_base_remote_disable);
            text_rotation_base_remote.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
            line_laser_remote.setImageResource(R.drawable.linelaser_remote_disable);
            text_line_laser_remote.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
            power_profile.setImageResource(R.drawable.powerprofile_disable);
            text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
            power_profile_layout.setClickable(false);
            rotation_layout.setClickable(false);
            linear_layout.setClickable(false);
            text_video_cal_guard.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));

        }
    }

    /**
     * update GLL main screen
     *
     * @param gclDeviceSettings
     */
    public void updateGLLMainScreenUI(GCLDeviceSettings gclDeviceSettings) {

        // Same rotary and pulse logic as the GCL update, plus the cal guard tile, which takes the
        // product video slot on this layout.
        if (gclDeviceSettings != null) {

            // As in the GCL update, the rotation container is clickable in both branches; only the
            // look changes.
            if (gclDeviceSettings.getRotaryBasePlugged() == 1) {

                text_rotation_base_remote.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
                rotation_base_remote.setImageResource(R.drawable.rotation_laser_selector);
                rotation_layout.setClickable(true);

            } else {

                text_rotation_base_remote.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
                rotation_base_remote.setImageResource(R.drawable.rotation_base_remote_disable);
                rotation_layout.setClickable(true);

            }
            if (gclDeviceSettings.getPulseMode() == 1) {
                text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
                power_profile.setImageResource(R.drawable.powerprofile_disable);

            } else {
                text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
                power_profile.setImageResource(R.drawable.power_profile_selector);

            }
            line_laser_remote.setImageResource(R.drawable.laser_selector_gll);
            text_line_laser_remote.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
            linear_layout.setClickable(true);
            power_profile_layout.setClickable(true);

            settings_layout.setClickable(true);
            help_layout.setClickable(true);
            // The cal guard container is clickable whenever settings exist, triggered or not.
            cal_guard_gll_layout.setClickable(true);

            // A triggered cal guard switches the tile to the red image and red text; otherwise it
            // uses the normal image and text.
            if (gclDeviceSettings.isCalGuardTriggered()) {
                product_video_cal_guard.setImageResource(R.drawable.cal_guard_selector_gll_red);
                text_video_cal_guard.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_red));
            } else {
                product_video_cal_guard.setImageResource(R.drawable.cal_guard_selector_gll);
                text_video_cal_guard.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
            }

        } else {

            // Null settings disable the cal guard tile as well, using the cal guard disabled image
            // and dimmed text.
            rotation_base_remote.setImageResource(R.drawable.rotation_base_remote_disable);
            text_rotation_base_remote.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
            line_laser_remote.setImageResource(R.drawable.linelaser_remote_gll_disable);
            text_line_laser_remote.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
            power_profile.setImageResource(R.drawable.powerprofile_disable);
            text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
            power_profile_layout.setClickable(false);
            rotation_layout.setClickable(false);
            linear_layout.setClickable(false);
            cal_guard_gll_layout.setClickable(false);


            // The shared video fields point at the cal guard tile on this layout, so this sets its
            // disabled image.
            product_video_cal_guard.setImageResource(R.drawable.calgaurd_disable);
            text_video_cal_guard.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
        }
    }

    /**
     * gcl main screen update for NA
     *
     * @param gclDeviceSettings
     */
    public void updateGCLMainScreenForNA(GCLDeviceSettings gclDeviceSettings) {

        // NA GCL version of updateGCLMainScreenUI without the rotation tile; only pulse mode
        // affects the look.
        product_video_layout.setClickable(true);
        product_video_cal_guard.setImageResource(R.drawable.product_video_selector);

        // Settings present: line laser enabled, and power profile bright unless pulse mode is 1.
        if (gclDeviceSettings != null) {

            if (gclDeviceSettings.getPulseMode() == 1) {
                text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
                power_profile.setImageResource(R.drawable.powerprofile_disable);

            } else {
                text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
                power_profile.setImageResource(R.drawable.power_profile_selector);

            }
            line_laser_remote.setImageResource(R.drawable.linear_laser_selector);
            text_line_laser_remote.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
            linear_layout.setClickable(true);
            power_profile_layout.setClickable(true);
            settings_layout.setClickable(true);
            help_layout.setClickable(true);
            text_video_cal_guard.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));

        } else {

            // Null settings dim the line laser and power profile tiles and make them unclickable.
            // Product video stays available with normal text colour.
            line_laser_remote.setImageResource(R.drawable.linelaser_remote_disable);
            text_line_laser_remote.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
            power_profile.setImageResource(R.drawable.powerprofile_disable);
            text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
            power_profile_layout.setClickable(false);

            linear_layout.setClickable(false);
            text_video_cal_guard.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));

        }
    }

    /**
     * GLL main sccreen update NA
     *
     * @param gclDeviceSettings
     */
    public void updateGLLMainScreenForNA(GCLDeviceSettings gclDeviceSettings) {
        // Product video stays clickable here as well, but the shared image field on this layout
        // shows the cal guard state, not a video image.
        product_video_layout.setClickable(true);
        // Combines the pulse mode check with the cal guard check; there is no rotation tile on
        // this layout.
        if (gclDeviceSettings != null) {

            if (gclDeviceSettings.getPulseMode() == 1) {
                text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
                power_profile.setImageResource(R.drawable.powerprofile_disable);

            } else {
                text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
                power_profile.setImageResource(R.drawable.power_profile_selector);

            }
            line_laser_remote.setImageResource(R.drawable.laser_selector_gll);
            text_line_laser_remote.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));

            linear_layout.setClickable(true);
            power_profile_layout.setClickable(true);
            settings_layout.setClickable(true);
            help_layout.setClickable(true);
            cal_guard_gll_layout.setClickable(true);

            // Same red or normal cal guard rule as in updateGLLMainScreenUI.
            if (gclDeviceSettings.isCalGuardTriggered()) {
                product_video_cal_guard.setImageResource(R.drawable.cal_guard_selector_gll_red);
                text_video_cal_guard.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_red));
            } else {
                product_video_cal_guard.setImageResource(R.drawable.cal_guard_selector_gll);
                text_video_cal_guard.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
            }

        } else {

            // Null settings dim the line laser, power profile and cal guard tiles and make all
            // three unclickable. The product video container stays clickable.
            line_laser_remote.setImageResource(R.drawable.linelaser_remote_gll_disable);
            text_line_laser_remote.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
            power_profile.setImageResource(R.drawable.powerprofile_disable);
            text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
            power_profile_layout.setClickable(false);

            linear_layout.setClickable(false);
            cal_guard_gll_layout.setClickable(false);

            product_video_cal_guard.setImageResource(R.drawable.calgaurd_disable);
            text_video_cal_guard.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
        }
    }

    /**
     * GLL main screen update for AP
     *
     * @param gclDeviceSettings
     */
    public void updateGLLMainScreenForAP(GCLDeviceSettings gclDeviceSettings) {

        // AP GLL version: rotary and pulse logic only, with no product video or cal guard tile to
        // update.
        if (gclDeviceSettings != null) {

            // As in the other layouts, an unplugged base only dims the rotation tile and leaves it
            // clickable.
            if (gclDeviceSettings.getRotaryBasePlugged() == 1) {

                text_rotation_base_remote.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
                rotation_base_remote.setImageResource(R.drawable.rotation_laser_selector);
                rotation_layout.setClickable(true);

            } else {

                text_rotation_base_remote.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
                rotation_base_remote.setImageResource(R.drawable.rotation_base_remote_disable);
                rotation_layout.setClickable(true);

            }
            if (gclDeviceSettings.getPulseMode() == 1) {
                text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
                power_profile.setImageResource(R.drawable.powerprofile_disable);

            } else {
                text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
                power_profile.setImageResource(R.drawable.power_profile_selector);

            }
            line_laser_remote.setImageResource(R.drawable.laser_selector_gll);
            text_line_laser_remote.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text));
            linear_layout.setClickable(true);
            power_profile_layout.setClickable(true);

            settings_layout.setClickable(true);
            help_layout.setClickable(true);


        } else {

            // Null settings dim rotation, line laser and power profile and make them unclickable.
            // Settings and help keep their state.
            rotation_base_remote.setImageResource(R.drawable.rotation_base_remote_disable);
            text_rotation_base_remote.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
            line_laser_remote.setImageResource(R.drawable.linelaser_remote_gll_disable);
            text_line_laser_remote.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
            power_profile.setImageResource(R.drawable.powerprofile_disable);
            text_power_profile.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_disabled));
            power_profile_layout.setClickable(false);
            rotation_layout.setClickable(false);
            linear_layout.setClickable(false);

        }
    }

    /**
     * Applies lock state to the GRL screen. Lock state 1 shows the lock-on keypad and disables
     * rotary laser and uCal; any other value shows lock-off and enables them.
     */
    public void updateGRLMainScreenUI(GRLDeviceSettings grlDeviceSettings) {
        // Kept for the keypad tile and onResume, which act on the state last shown
        mGRLDeviceSettings = grlDeviceSettings;
        // Null settings go to the fully dimmed branch, which also makes the keypad unclickable.
        if (grlDeviceSettings != null) {

            // Only the exact value 1 counts as locked; for example, 0 or 2 both take the unlocked
            // branch.
            if (grlDeviceSettings.getLockState() == 1) {


                keypad_grl_image.setImageResource(R.drawable.keypadlock_on);
                keypad_text_grl.setTextColor
                        (ContextCompat.getColor(getContext(), R.color.text_light_blue_color));
                keypad_text_grl.setText(R.string.grl_keypad_lock);

                disableuCalAndRotaryLaser();

            } else {

                keypad_grl_image.setImageResource(R.drawable.keypadlock_off);
                keypad_text_grl.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
                keypad_text_grl.setText(R.string.grl_keypad_unlock);

                enableuCalAndRotaryLaser();
            }

            // These four are made clickable in both lock states. The null branch does not reset
            // product video, settings or help.
            keypad_grl_layout.setClickable(true);
            product_video_layout.setClickable(true);
            settings_layout.setClickable(true);
            help_layout.setClickable(true);

        } else {

            // Without settings, rotary laser and uCal are disabled, and the keypad is shown in its
            // disabled lock-on image and made unclickable.
            disableuCalAndRotaryLaser();

            keypad_grl_image.setImageResource(R.drawable.keypadlock_on_disable);
            keypad_text_grl.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
            keypad_grl_layout.setClickable(false);

        }
    }

    /**
     * Shows the rotary laser and uCal tiles as active and clickable; it is called only when the
     * lock state is not 1.
     */
    private void enableuCalAndRotaryLaser(){

        g_r_grl_image.setImageResource(R.drawable.rotary_laser_device);
        g_r_text_grl.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        g_r_grl_layout.setClickable(true);

        cal_grl_image.setImageResource(R.drawable.grl_cal);
        cal_text_grl.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        cal_grl_layout.setClickable(true);
    }

    /**
     * Dims the rotary laser and uCal tiles and makes them unclickable, so their onClick cases
     * cannot fire.
     */
    private void disableuCalAndRotaryLaser(){

        g_r_grl_image.setImageResource(R.drawable.rotarylaser_control_disable);
        g_r_text_grl.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
        g_r_grl_layout.setClickable(false);


        cal_grl_image.setImageResource(R.drawable.ic_ucal_menu_disable);
        cal_text_grl.setTextColor(ContextCompat.getColor(getContext(), R.color.text_disabled));
        cal_grl_layout.setClickable(false);
    }

    /**
     * Part of the dialog callback contract; this screen takes no action on option choices.
     */
    @Override
    public void onDialogOptionsSelected(String LRSelected, int position) {

    }

    /**
     * Part of the dialog callback contract; manual mode choices are ignored here.
     */
    @Override
    public void onManualModeSelected(SlopeType viewType, int position) {

    }

    /**
     * Reacts only to the KEYPAD dialog that onClick opens, and casts the given context, not this
     * fragment's own, to MainActivity to start the keypad progress dialog.
     */
    @Override
    public void onDialogAccepted(Context context, DialogType dialogType, int checkBoxChecked) {
        if(dialogType == DialogType.KEYPAD){
            ((MainActivity) context).handleKeyPadProgressDialog();
        }
    }

    /**
     * Forwards layout_keypad_grl to the listener unless the fragment under the MainScreenFragment
     * tag is found and visible.
     */
    void onKeypadLockAction() {
        MainScreenFragment keypadLockControlFragment = null;
        // With no fragment manager the lookup is skipped, the reference stays null, and the id is
        // forwarded; selectedViewItem still checks the listener.
        if (getFragmentManager() != null) {
            keypadLockControlFragment = (MainScreenFragment) getFragmentManager().findFragmentByTag(getResources().getString(R.string.MainScreenFragment));
        }
        if (keypadLockControlFragment != null && keypadLockControlFragment.isVisible()) {
        } else {
            selectedViewItem(R.id.layout_keypad_grl);

        }
    }


    /**
     * This method will display the limited data usage warning message
     *
     * @param context MainActivity context
     */
    public void displayMobileNetworkAlert(Context context) {
        // Built on the context passed in, which onClick supplies as the hosting activity.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // Not cancelable, so the user has to pick OK or Cancel; back or outside taps do not close
        // it.
        alertDialogBuilder.setMessage(R.string.limited_data_wraning_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    // OK closes the warning and then opens the video activity.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        openProductVideo();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel only closes the warning, and no video is opened.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // Shows the dialog at once; the method returns before the user answers.
        alertDialogBuilder.create().show();
    }

    /**
     * Must be implemented by the hosting activity, as onAttach enforces.
     */
    public interface MainScreenFragmentInteractionListener {
        /**
         * Receives the canonical tile id chosen in onClick, such as layout_help or
         * layout_settings, or layout_keypad_grl from onKeypadLockAction.
         */
        void onMainScreenFragmentInteraction(int viewId);
    }

}
