/*
 * Runs a remote-control screen for a line laser. Taps on the on/off, pulse and four mode tiles
 * rewrite the laser fields of one GCLDeviceSettings object, pass it to the attached context's
 * listener, and redraw the screen from it. Settings and a device type string arrive through the
 * fragment arguments built by newInstance, or later through setCurrentSettings. The type string
 * picks one of four image sets (GLL or GCL, each red or green) for both the first tiles and every
 * redraw. Before switching off, laser values are copied into the static
 * MainActivity.savedLaserSettings so the next switch-on can restore them, and a pop-up shown at
 * switch-off can be silenced through a default SharedPreferences flag.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.activity.MainActivity;

public class LineLaserRemoteFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = LineLaserRemoteFragment.class.getName();

    /**
     * Bundle key for the serialized settings. The device type uses the literal
     * "LEVELLING_DEVICE_TYPE" in newInstance, onCreateView and onResume, so those three strings
     * must stay identical.
     */
    public static final String GCL_DEVICE_SETTINGS = "LEVELLING_DEVICE_SETTINGS";

    /**
     * The one settings object every click mutates in place and every redraw reads. It is null
     * until arguments or setCurrentSettings supply it, and while it is null onClick does nothing.
     */
    private GCLDeviceSettings currentSettings;
    /**
     * Device model string that selects a branch in each switch. A value matching no case leaves
     * the tile images and the activity title untouched.
     */
    private String levellingDeviceType;

    /**
     * Set in onAttach from the context and cleared in onDetach, so clicks after detach reach no
     * listener.
     */
    private OnLineLaserFragmentInteractionListener mListener;
    /**
     * Held as a field so onDetach can dismiss a pop-up that is still showing. Each showPopUpDialog
     * call replaces it.
     */
    private Dialog dialog;

    /**
     * Off and on tiles for the laser. updateFragmentScreen shows exactly one of them: the on tile
     * while any laser value is 1, the off tile otherwise.
     */
    private LinearLayout laser_off_layout;
    private LinearLayout laser_on_layout;
    /**
     * Pulse tiles. The on tile is visible when pulse mode is 1 and the off tile is visible
     * otherwise, and tapping the visible tile flips the value.
     */
    private LinearLayout laser_pulseFunction_on_layout;
    private LinearLayout laser_pulseFunction_off_layout;

    /**
     * Images of the four mode tiles, named by screen position. Their drawables are set by the init
     * and update methods for the device family.
     */
    private ImageView laserTopLeftImageView;
    private ImageView laserTopRightImageView;
    private ImageView laserBottomLeftImageView;
    private ImageView laserBottomRightImageView;

    /**
     * Kept as a field so the GCL redraws can block taps on the bottom-right tile while the
     * pendulum is locked.
     */
    private LinearLayout laserBottomRightLayout;

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment LineLaserRemoteFragment.
     */
    public static LineLaserRemoteFragment newInstance(GCLDeviceSettings gclDeviceSettings, String levellingDeviceType) {
        // Stores both values as arguments rather than in fields, so the framework can hand them
        // back if it recreates the fragment.
        LineLaserRemoteFragment fragment = new LineLaserRemoteFragment();
        Bundle args = new Bundle();
        args.putSerializable(GCL_DEVICE_SETTINGS, gclDeviceSettings);
        args.putString("LEVELLING_DEVICE_TYPE", levellingDeviceType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor that the framework needs in order to recreate the fragment.
     * Callers should use newInstance instead.
     */
    public LineLaserRemoteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read here, before the views are built, so the type switch further down
        // already knows the device type.
        if (getArguments() != null) {
            currentSettings = (GCLDeviceSettings) getArguments().getSerializable(GCL_DEVICE_SETTINGS);
            levellingDeviceType = getArguments().getString("LEVELLING_DEVICE_TYPE");
        }

        // Inflated without attaching to the container; the framework attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_line_laser_remote, container, false);

        // Every tile, including those created only as locals here, routes its taps to this
        // fragment's onClick, which tells them apart by view id.
        laser_off_layout = (LinearLayout) view.findViewById(R.id.line_laser_off_layout);
        laser_off_layout.setOnClickListener(this);
        laser_on_layout = (LinearLayout) view.findViewById(R.id.line_laser_on_layout);
        laser_on_layout.setOnClickListener(this);
        laser_pulseFunction_off_layout = (LinearLayout) view.findViewById(R.id.line_laser_pulse_function_off_layout);
        laser_pulseFunction_off_layout.setOnClickListener(this);
        laser_pulseFunction_on_layout = (LinearLayout) view.findViewById(R.id.line_laser_pulse_function_on_layout);
        laser_pulseFunction_on_layout.setOnClickListener(this);
        LinearLayout laserTopLeftLayout = (LinearLayout) view.findViewById(R.id.laser_top_left_layout);
        laserTopLeftLayout.setOnClickListener(this);
        LinearLayout laserBottomLeftLayout = (LinearLayout) view.findViewById(R.id.laser_bottom_left_layout);
        laserBottomLeftLayout.setOnClickListener(this);
        LinearLayout laserTopRightLayout = (LinearLayout) view.findViewById(R.id.laser_top_right_layout);
        laserTopRightLayout.setOnClickListener(this);
        // Only the bottom-right layout is kept as a field, because the GCL redraws change whether
        // it can be clicked.
        laserBottomRightLayout = (LinearLayout) view.findViewById(R.id.laser_bottom_right_layout);
        laserBottomRightLayout.setOnClickListener(this);

        // The image ids and the field names describe different things; onClick and the update
        // methods work only with the field names.
        laserTopLeftImageView = (ImageView) view.findViewById(R.id.laser_two_D_image);
        laserTopRightImageView = (ImageView) view.findViewById(R.id.laser_vertical_image);
        laserBottomLeftImageView = (ImageView) view.findViewById(R.id.laser_horizontal_image);
        laserBottomRightImageView = (ImageView) view.findViewById(R.id.laser_top_down_image);

        // Sets neutral starting images for the family. No redraw happens here; onResume performs
        // the first one once settings exist.
        if (levellingDeviceType != null) {
            switch (levellingDeviceType) {
                case "GLL 3-80 C":
                case "GLL 3-80 C AP":
                case "GLL3-330C":
                    initGLL_RedDeviceViews();
                    break;
                case "GLL 3-80 CG":
                case "GLL 3-80 CG AP":
                case "GLL3-330CG":
                    initGLL_GreenDeviceViews();
                    break;
                case "GCL100-80C":
                case "GCL 2-50 C":
                    initGCL_RedDeviceViews();
                    break;
                case "GCL 2-50 CG":
                case "GCL100-80CG":
                    initGCL_GreenDeviceViews();
                    break;
            }
        }

        Log.w(TAG, "Laser Fragment View Created...");
        return view;
    }

    /**
     * Forwards the shared settings object itself, not a copy, so the listener sees exactly what
     * the tap produced.
     */
    private void onButtonPressed(GCLDeviceSettings gclDeviceSettings) {
        if (mListener != null) {
            mListener.onLaserFragmentInteraction(gclDeviceSettings);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host context does not implement the listener interface, so mListener
        // is never null while the fragment is attached.
        if (context instanceof OnLineLaserFragmentInteractionListener) {
            mListener = (OnLineLaserFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Closing the pop-up here keeps it from outliving the fragment that opened it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a pop-up dialog with a "don't show again" option
     */
    private void showPopUpDialog() {
        // Builds a fresh untitled dialog on every call. It is called only from the switch-off tap,
        // and only when the preference flag is not yet set.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle(null);
        dialog.setContentView(R.layout.popup_dialog_layout_line_laser);
        // Final so the OK button's click handler can read the checkbox state when the button is
        // pressed.
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox_dont_show_again);

        Button button = (Button) dialog.findViewById(R.id.laser_dialog_ok_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the box is ticked, the flag is stored as true under the same string-resource
                // key that the switch-off tap reads with a default of false, so later switch-offs
                // skip the pop-up. apply writes the change in the background.
                if (checkBox.isChecked()) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(getResources().getString(R.string.show_dialog_again), true);
                    editor.apply();
                }

                // The dialog is dismissed whether or not the box was ticked.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the generic title first. updateFragmentScreen may then replace it with a
        // GLL-specific title.
        getActivity().setTitle(getResources().getString(R.string.line_laser_text));

        // Arguments are read on resume only while no settings are held, so an object passed to
        // setCurrentSettings in the meantime is kept.
        if (getArguments() != null && currentSettings == null) {
            currentSettings = (GCLDeviceSettings) getArguments().getSerializable(GCL_DEVICE_SETTINGS);
            levellingDeviceType = getArguments().getString("LEVELLING_DEVICE_TYPE");
        }

        // Redraws only when settings exist, because every update method reads currentSettings
        // fields.
        if (currentSettings != null) {
            updateFragmentScreen();
        }
    }

    /**
     * Implemented by the host context. It receives the settings object after every tile tap.
     */
    public interface OnLineLaserFragmentInteractionListener {
        void onLaserFragmentInteraction(GCLDeviceSettings gclDeviceSettings);
    }

    @Override
    public void onClick(View v) {
        // Taps before any settings arrive are ignored, and nothing is forwarded to the listener.
        if (currentSettings == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.line_laser_off_layout:
                // The off tile is visible only while all laser values are 0, so this is the
                // switch-on path. It restores the three values saved at the last switch-off; pulse
                // mode and pendulum state are not touched.
                if (MainActivity.savedLaserSettings != null) {
                    currentSettings.setvLaser(MainActivity.savedLaserSettings.getvLaser());
                    currentSettings.sethLaser(MainActivity.savedLaserSettings.gethLaser());
                    currentSettings.setDotLaser(MainActivity.savedLaserSettings.getDotLaser());
                }
                else {
                    // With no saved values, switch-on defaults both lines to 1. The dot is 1 for
                    // the six GLL type strings. For the four GCL type strings the dot is 0 when
                    // the pendulum is locked, since the GCL redraw disables the dot tile in that
                    // state.
                    currentSettings.setvLaser(1);
                    currentSettings.sethLaser(1);

                    switch (levellingDeviceType) {
                        case "GLL 3-80 C":
                        case "GLL 3-80 CG":
                        case "GLL 3-80 C AP":
                        case "GLL 3-80 CG AP":
                        case "GLL3-330C":
                        case "GLL3-330CG":
                            currentSettings.setDotLaser(1);
                            break;
                        case "GCL100-80C":
                        case "GCL 2-50 CG":
                        case "GCL 2-50 C":
                        case "GCL100-80CG":
                            if (currentSettings.getPendulumLocked() == 1) {
                                currentSettings.setDotLaser(0);
                            } else {
                                currentSettings.setDotLaser(1);
                            }
                            break;
                    }
                }
                break;
            // The on tile is visible while any laser value is 1, so tapping it switches the laser
            // off.
            case R.id.line_laser_on_layout:
                // Fetch local shared preferences
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // The default of false means the pop-up appears until the user ticks "don't show
                // again" once.
                boolean dontShowAgain = sharedPreferences.getBoolean(getResources().getString(R.string.show_dialog_again), false);

                // Save laser settings before turning off the laser
                if (MainActivity.savedLaserSettings == null) {
                    // Created lazily on the first switch-off and kept in a static field, so the
                    // saved values outlive this fragment instance.
                    MainActivity.savedLaserSettings = new GCLDeviceSettings();
                }

                // Copies the values before they are zeroed below; doing it afterwards would save
                // the off state and make the next switch-on restore nothing.
                MainActivity.savedLaserSettings.sethLaser(currentSettings.gethLaser());
                MainActivity.savedLaserSettings.setvLaser(currentSettings.getvLaser());
                MainActivity.savedLaserSettings.setDotLaser(currentSettings.getDotLaser());

                // Trigger pop-up, unless the user chose not to see it again
                if (!dontShowAgain) {
                    // The pop-up is only shown and does not block: the values are zeroed, sent and
                    // redrawn right after this call returns.
                    showPopUpDialog();
                }

                // Set laser settings to 0 = Laser Off
                currentSettings.setvLaser(0);
                currentSettings.sethLaser(0);
                currentSettings.setDotLaser(0);
                break;
            // Each mode tile writes a full v/h/dot triple, so the previous mode never leaks into
            // the new one. The triple depends on the family because the tiles mean different modes
            // on GLL and GCL devices.
            case R.id.laser_top_left_layout:
                switch (levellingDeviceType) {
                    case "GLL 3-80 C":
                    case "GLL 3-80 CG":
                    case "GLL 3-80 C AP":
                    case "GLL 3-80 CG AP":
                    case "GLL3-330C":
                    case "GLL3-330CG":
                        // GLL: horizontal line only (v0 h1 d0). updateGLL redraws match case 3 and
                        // highlight the top-left image.
                        currentSettings.setvLaser(0);
                        currentSettings.sethLaser(1);
                        currentSettings.setDotLaser(0);
                        break;
                    case "GCL100-80C":
                    case "GCL 2-50 CG":
                    case "GCL 2-50 C":
                    case "GCL100-80CG":
                        // GCL: both lines on (v1 h1). With the pendulum unlocked the dot is also
                        // 1, which gives GCL case 1 and a selected 2D image; locked gives v1 h1
                        // d0, which is case 2 with the locked images.
                        currentSettings.setvLaser(1);
                        currentSettings.sethLaser(1);
                        if (currentSettings.getPendulumLocked() == 1) {
                            currentSettings.setDotLaser(0);
                        } else {
                            currentSettings.setDotLaser(1);
                        }
                        break;
                }
                break;
            // On GCL devices this tile cannot be clicked while the pendulum is locked, so its GCL
            // branch runs only when unlocked.
            case R.id.laser_bottom_right_layout:
                switch (levellingDeviceType) {
                    case "GLL 3-80 C":
                    case "GLL 3-80 CG":
                    case "GLL 3-80 C AP":
                    case "GLL 3-80 CG AP":
                    case "GLL3-330C":
                    case "GLL3-330CG":
                        // GLL: everything on (v1 h1 d1). This is GLL case 1, which highlights the
                        // bottom-right image.
                        currentSettings.setvLaser(1);
                        currentSettings.sethLaser(1);
                        currentSettings.setDotLaser(1);
                        break;
                    case "GCL100-80C":
                    case "GCL 2-50 CG":
                    case "GCL 2-50 C":
                    case "GCL100-80CG":
                        // GCL: dot only (v0 h0 d1). This falls through cases 1 to 4 into case 5,
                        // which highlights the bottom-right image.
                        currentSettings.setvLaser(0);
                        currentSettings.sethLaser(0);
                        currentSettings.setDotLaser(1);
                        break;
                }
                break;
            // GLL gives v1 h0 d0, which is GLL case 4 and highlights the bottom-left image. GCL
            // gives v0 h1 d0, which is GCL case 4 and highlights the bottom-left x-axis image.
            case R.id.laser_bottom_left_layout:
                switch (levellingDeviceType) {
                    case "GLL 3-80 C":
                    case "GLL 3-80 CG":
                    case "GLL 3-80 C AP":
                    case "GLL 3-80 CG AP":
                    case "GLL3-330C":
                    case "GLL3-330CG":
                        currentSettings.setvLaser(1);
                        currentSettings.sethLaser(0);
                        currentSettings.setDotLaser(0);
                        break;
                    case "GCL100-80C":
                    case "GCL 2-50 CG":
                    case "GCL 2-50 C":
                    case "GCL100-80CG":
                        currentSettings.setvLaser(0);
                        currentSettings.sethLaser(1);
                        currentSettings.setDotLaser(0);
                        break;
                }
                break;
            // GLL gives v1 h0 d1, which is GLL case 2 and highlights the top-right image. GCL
            // gives v1 h0 d0, which is GCL case 3 and highlights the top-right y-axis image.
            case R.id.laser_top_right_layout:
                switch (levellingDeviceType) {
                    case "GLL 3-80 C":
                    case "GLL 3-80 CG":
                    case "GLL 3-80 C AP":
                    case "GLL 3-80 CG AP":
                    case "GLL3-330C":
                    case "GLL3-330CG":
                        currentSettings.setvLaser(1);
                        currentSettings.sethLaser(0);
                        currentSettings.setDotLaser(1);
                        break;
                    case "GCL100-80C":
                    case "GCL 2-50 CG":
                    case "GCL 2-50 C":
                    case "GCL100-80CG":
                        currentSettings.setvLaser(1);
                        currentSettings.sethLaser(0);
                        currentSettings.setDotLaser(0);
                        break;
                }
                break;
            // Taps on the visible pulse tile flip pulse mode: the off tile sets 1 and the on tile
            // sets 0. Laser values are left alone.
            case R.id.line_laser_pulse_function_off_layout:
                currentSettings.setPulseMode(1);
                break;
            case R.id.line_laser_pulse_function_on_layout:
                currentSettings.setPulseMode(0);
                break;
            // Unknown ids change nothing, but they still reach the listener and the redraw below.
            default:
                break;
        }
        // Every handled tap sends the settings before redrawing, so the listener and the screen
        // always see the same values.
        onButtonPressed(currentSettings);
        updateFragmentScreen();
    }

    // Update screen components based on the current settings
    private void updateFragmentScreen() {
        // Show correct layout based on current settings for laser (on vs off)
        if (currentSettings.getvLaser() == 1 || currentSettings.gethLaser() == 1 || currentSettings.getDotLaser() == 1) {
            // Any single laser value of 1 counts as on. For example, v0 h0 d1 shows the on tile.
            laser_off_layout.setVisibility(View.GONE);
            laser_on_layout.setVisibility(View.VISIBLE);
        }
        else {
            laser_on_layout.setVisibility(View.GONE);
            laser_off_layout.setVisibility(View.VISIBLE);
        }

        // Show correct layout based on current settings for pulse mode (on vs off)
        if (currentSettings.getPulseMode() == 1) {
            // Pulse mode 1 shows the on tile; any other value, not only 0, shows the off tile.
            laser_pulseFunction_off_layout.setVisibility(View.GONE);
            laser_pulseFunction_on_layout.setVisibility(View.VISIBLE);
        }
        else {
            laser_pulseFunction_off_layout.setVisibility(View.VISIBLE);
            laser_pulseFunction_on_layout.setVisibility(View.GONE);
        }

        // Update pics of lasers according to device and current settings
        if (levellingDeviceType != null) {
            // Besides choosing the image set, this also resets the activity title: the GLL text
            // for GLL types and the generic text for GCL types, which may replace the title set in
            // onResume.
            switch (levellingDeviceType) {
                case "GLL 3-80 C":
                case "GLL 3-80 C AP":
                case "GLL3-330C":
                    getActivity().setTitle(getResources().getString(R.string.gll_line_laser_text));
                    updateGLL_RedViewsFragmentScreen();
                    break;
                case "GLL 3-80 CG":
                case "GLL 3-80 CG AP":
                case "GLL3-330CG":
                    getActivity().setTitle(getResources().getString(R.string.gll_line_laser_text));
                    updateGLL_GreenViewsFragmentScreen();
                    break;
                case "GCL100-80C":
                case "GCL 2-50 C":
                    getActivity().setTitle(getResources().getString(R.string.line_laser_text));
                    updateGCL_RedViewsFragmentScreen();
                    break;
                case "GCL 2-50 CG":
                case "GCL100-80CG":
                    getActivity().setTitle(getResources().getString(R.string.line_laser_text));
                    updateGCL_GreenViewsFragmentScreen();
                    break;
            }
        }
    }

    /**
     * @param currentSettings for LineLaserRemote Fragment
     */
    public void setCurrentSettings(GCLDeviceSettings currentSettings) {
        // Replaces the held object; later taps mutate this new instance. A null value clears it,
        // so taps are ignored until new settings arrive.
        this.currentSettings = currentSettings;
        // Redraws at once so values pushed from outside appear without waiting for onResume.
        if (currentSettings != null) {
            updateFragmentScreen();
        }
    }


    /**
     * Neutral GCL red images with nothing selected, drawn before the first redraw.
     */
    private void initGCL_RedDeviceViews() {
        laserTopLeftImageView.setImageResource(R.drawable.laser_2d);
        laserTopRightImageView.setImageResource(R.drawable.laser_yaxis);
        laserBottomLeftImageView.setImageResource(R.drawable.laser_xaxis);
        laserBottomRightImageView.setImageResource(R.drawable.laser);
    }


    /**
     * Green GCL versions of the neutral images. The bottom-right tile uses the same drawable as
     * the red set.
     */
    private void initGCL_GreenDeviceViews() {
        laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d);
        laserTopRightImageView.setImageResource(R.drawable.laser_green_yaxis);
        laserBottomLeftImageView.setImageResource(R.drawable.laser_green_xaxis);
        laserBottomRightImageView.setImageResource(R.drawable.laser);
    }


    /**
     * Neutral images for GLL red devices. updateGLL_RedViewsFragmentScreen replaces them with
     * line_laser_gll drawables on the first redraw.
     */
    private void initGLL_RedDeviceViews() {
        laserTopLeftImageView.setImageResource(R.drawable.laser_2d);
        laserTopRightImageView.setImageResource(R.drawable.laser_yaxis);
        laserBottomLeftImageView.setImageResource(R.drawable.laser_xaxis);
        laserBottomRightImageView.setImageResource(R.drawable.laser);
    }

    /**
     * Sets the same four drawables as the GLL red init. The GLL green redraw then replaces them
     * with green line_laser_gll drawables.
     */
    private void initGLL_GreenDeviceViews() {
        laserTopLeftImageView.setImageResource(R.drawable.laser_2d);
        laserTopRightImageView.setImageResource(R.drawable.laser_yaxis);
        laserBottomLeftImageView.setImageResource(R.drawable.laser_xaxis);
        laserBottomRightImageView.setImageResource(R.drawable.laser);
    }

    /**
     * Picks GCL red images from the v/h/dot triple by checking cases in order, so the first case
     * that matches wins. Values other than 0 and 1 match no case and leave the images unchanged.
     * The pendulum block at the end then overrides the bottom-right tile.
     */
    private void updateGCL_RedViewsFragmentScreen() {
        // Case - 1:
        if (currentSettings.getvLaser() == 1 && currentSettings.gethLaser() == 1 && currentSettings.getDotLaser() == 1) {
            laserTopLeftImageView.setImageResource(R.drawable.laser_2d_selected);
            laserTopRightImageView.setImageResource(R.drawable.laser_yaxis);
            laserBottomLeftImageView.setImageResource(R.drawable.laser_xaxis);
            laserBottomRightImageView.setImageResource(R.drawable.laser);
        }
        // Case - 2:
        else if (currentSettings.getvLaser() == 1 && currentSettings.gethLaser() == 1) {
            // Both lines on without the dot happens on GCL when the pendulum is locked (see
            // onClick). The locked 2D image is shown, and the dot image is disabled.
            if (currentSettings.getPendulumLocked() == 1) {
                laserTopLeftImageView.setImageResource(R.drawable.laser_2d_selected_locked);
                laserTopRightImageView.setImageResource(R.drawable.laser_yaxis);
                laserBottomLeftImageView.setImageResource(R.drawable.laser_xaxis);
                laserBottomRightImageView.setImageResource(R.drawable.laser_disable);
            } else {
                // Unlocked with v1 h1 d0: only the top-left image is replaced here, and the other
                // three keep what they last showed.
                laserTopLeftImageView.setImageResource(R.drawable.laser_2d_selected);
            }
        }
        // Case - 3:
        else if (currentSettings.getvLaser() == 1) {
            if (currentSettings.getPendulumLocked() == 1) {
                laserTopLeftImageView.setImageResource(R.drawable.laser_2d_locked);
            } else {
                laserTopLeftImageView.setImageResource(R.drawable.laser_2d);
            }
            // Reached for v1 with h not equal to 1, for example v1 h0 d0 from the top-right tap.
            // The top-left image shows the locked variant while the pendulum is locked.
            laserTopRightImageView.setImageResource(R.drawable.laser_yaxis_selected);
            laserBottomLeftImageView.setImageResource(R.drawable.laser_xaxis);
            laserBottomRightImageView.setImageResource(R.drawable.laser);
        }
        // Case - 4:
        else if (currentSettings.gethLaser() == 1) {
            if (currentSettings.getPendulumLocked() == 1) {
                laserTopLeftImageView.setImageResource(R.drawable.laser_2d_locked);
            } else {
                laserTopLeftImageView.setImageResource(R.drawable.laser_2d);
            }
            laserTopRightImageView.setImageResource(R.drawable.laser_yaxis);
            laserBottomLeftImageView.setImageResource(R.drawable.laser_xaxis_selected);
            laserBottomRightImageView.setImageResource(R.drawable.laser);
        }
        // Case - 5:
        else if (currentSettings.getDotLaser() == 1) {
            if (currentSettings.getPendulumLocked() == 1) {
                laserTopLeftImageView.setImageResource(R.drawable.laser_2d_locked);
            } else {
                laserTopLeftImageView.setImageResource(R.drawable.laser_2d);
            }
            laserTopRightImageView.setImageResource(R.drawable.laser_yaxis);
            laserBottomLeftImageView.setImageResource(R.drawable.laser_xaxis);
            // Reached only with both lines off, for example v0 h0 d1 from the bottom-right tap.
            laserBottomRightImageView.setImageResource(R.drawable.laser_selected);
        }
        // Case - 6:
        else if (currentSettings.getvLaser() == 0 && currentSettings.gethLaser() == 0 && currentSettings.getDotLaser() == 0) {
            // All off: every image is neutral, apart from the lock state shown on the top-left
            // image.
            if (currentSettings.getPendulumLocked() == 1) {
                laserTopLeftImageView.setImageResource(R.drawable.laser_2d_locked);
            } else {
                laserTopLeftImageView.setImageResource(R.drawable.laser_2d);
            }
            laserTopRightImageView.setImageResource(R.drawable.laser_yaxis);
            laserBottomLeftImageView.setImageResource(R.drawable.laser_xaxis);
            laserBottomRightImageView.setImageResource(R.drawable.laser);
        }

        // Runs after the case chain, so a locked pendulum always ends with the dot tile disabled
        // and unclickable, whatever the case above set. Unlocking makes it clickable again on the
        // next redraw.
        if (currentSettings.getPendulumLocked() == 0) {
            laserBottomRightLayout.setClickable(true);
        } else {
            laserBottomRightLayout.setClickable(false);
            laserBottomRightImageView.setImageResource(R.drawable.laser_disable);
        }
    }

    /**
     * Same case order and pendulum handling as the GCL red redraw, using green drawables. The
     * bottom-right tile uses the shared laser drawables.
     */
    private void updateGCL_GreenViewsFragmentScreen() {
        // Case - 1:
        if (currentSettings.getvLaser() == 1 && currentSettings.gethLaser() == 1 && currentSettings.getDotLaser() == 1) {
            laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d_selected);
            laserTopRightImageView.setImageResource(R.drawable.laser_green_yaxis);
            laserBottomLeftImageView.setImageResource(R.drawable.laser_green_xaxis);
            laserBottomRightImageView.setImageResource(R.drawable.laser);
        }
        // Case - 2:
        else if (currentSettings.getvLaser() == 1 && currentSettings.gethLaser() == 1) {
            // Locked with v1 h1 d0 shows the locked green 2D image and the disabled dot. Unlocked
            // changes only the top-left image.
            if (currentSettings.getPendulumLocked() == 1) {
                laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d_selected_locked);
                laserTopRightImageView.setImageResource(R.drawable.laser_green_yaxis);
                laserBottomLeftImageView.setImageResource(R.drawable.laser_green_xaxis);
                laserBottomRightImageView.setImageResource(R.drawable.laser_disable);
            } else {
                laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d_selected);
            }
        }
        // Case - 3:
        else if (currentSettings.getvLaser() == 1) {
            if (currentSettings.getPendulumLocked() == 1) {
                laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d_locked);
            } else {
                laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d);
            }
            laserTopRightImageView.setImageResource(R.drawable.laser_green_yaxis_selected);
            laserBottomLeftImageView.setImageResource(R.drawable.laser_green_xaxis);
            laserBottomRightImageView.setImageResource(R.drawable.laser);
        }
        // Case - 4:
        else if (currentSettings.gethLaser() == 1) {
            if (currentSettings.getPendulumLocked() == 1) {
                laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d_locked);
            } else {
                laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d);
            }
            laserTopRightImageView.setImageResource(R.drawable.laser_green_yaxis);
            laserBottomLeftImageView.setImageResource(R.drawable.laser_green_xaxis_selected);
            laserBottomRightImageView.setImageResource(R.drawable.laser);
        }
        // Case - 5:
        else if (currentSettings.getDotLaser() == 1) {
            if (currentSettings.getPendulumLocked() == 1) {
                laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d_locked);
            } else {
                laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d);
            }
            laserTopRightImageView.setImageResource(R.drawable.laser_green_yaxis);
            laserBottomLeftImageView.setImageResource(R.drawable.laser_green_xaxis);
            laserBottomRightImageView.setImageResource(R.drawable.laser_selected);
        }
        // Case - 6:
        else if (currentSettings.getvLaser() == 0 && currentSettings.gethLaser() == 0 && currentSettings.getDotLaser() == 0) {
            if (currentSettings.getPendulumLocked() == 1) {
                laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d_locked);
            } else {
                laserTopLeftImageView.setImageResource(R.drawable.laser_green_2d);
            }
            laserTopRightImageView.setImageResource(R.drawable.laser_green_yaxis);
            laserBottomLeftImageView.setImageResource(R.drawable.laser_green_xaxis);
            laserBottomRightImageView.setImageResource(R.drawable.laser);
        }

        // Applied last, so the lock state decides the dot tile's clickability and image,
        // overriding the case chain.
        if (currentSettings.getPendulumLocked() == 0) {
            laserBottomRightLayout.setClickable(true);
        } else {
            laserBottomRightLayout.setClickable(false);
            laserBottomRightImageView.setImageResource(R.drawable.laser_disable);
        }
    }

    /**
     * Maps each GLL tile's triple to one highlighted image, checking cases in order: v1 h1 d1
     * selects bottom-right, v1 h0 d1 selects top-right, h1 selects top-left, and v1 selects
     * bottom-left. There is no pendulum handling, and v0 h0 d1 matches no case, so the images stay
     * as they were.
     */
    private void updateGLL_GreenViewsFragmentScreen() {
        // Case - 1:
        if (currentSettings.getvLaser() == 1 && currentSettings.gethLaser() == 1 && currentSettings.getDotLaser() == 1) {
            laserTopLeftImageView.setImageResource(R.drawable.line_laser_gll_green_x_axis);
            laserTopRightImageView.setImageResource(R.drawable.line_laser_gll_green_yz_axis);
            laserBottomLeftImageView.setImageResource(R.drawable.line_laser_gll_green_y_axis);
            laserBottomRightImageView.setImageResource(R.drawable.line_laser_gll_green_xyz_axis_selected);
        }
        // Case - 2:
        else if (currentSettings.getvLaser() == 1 && currentSettings.getDotLaser() == 1 && currentSettings.gethLaser() == 0) {
            // Needs h0 explicitly; v1 h1 d1 is already taken by case 1.
            laserTopLeftImageView.setImageResource(R.drawable.line_laser_gll_green_x_axis);
            laserTopRightImageView.setImageResource(R.drawable.line_laser_gll_green_yz_axis_selected);
            laserBottomLeftImageView.setImageResource(R.drawable.line_laser_gll_green_y_axis);
            laserBottomRightImageView.setImageResource(R.drawable.line_laser_gll_green_xyz_axis);
        }
        // Case - 3:
        else if (currentSettings.gethLaser() == 1) {
            // Catches every remaining triple with h1, for example v1 h1 d0 or v0 h1 d1, and
            // highlights the top-left tile.
            laserTopLeftImageView.setImageResource(R.drawable.line_laser_gll_green_x_axis_selected);
            laserTopRightImageView.setImageResource(R.drawable.line_laser_gll_green_yz_axis);
            laserBottomLeftImageView.setImageResource(R.drawable.line_laser_gll_green_y_axis);
            laserBottomRightImageView.setImageResource(R.drawable.line_laser_gll_green_xyz_axis);
        }
        // Case - 4:
        else if (currentSettings.getvLaser() == 1) {
            // Only v1 with h0 and dot not 1 is left here, which is the bottom-left tap's v1 h0 d0.
            laserTopLeftImageView.setImageResource(R.drawable.line_laser_gll_green_x_axis);
            laserTopRightImageView.setImageResource(R.drawable.line_laser_gll_green_yz_axis);
            laserBottomLeftImageView.setImageResource(R.drawable.line_laser_gll_green_y_axis_selected);
            laserBottomRightImageView.setImageResource(R.drawable.line_laser_gll_green_xyz_axis);
        }
        // Case - 5:
        else if (currentSettings.getvLaser() == 0 && currentSettings.gethLaser() == 0 && currentSettings.getDotLaser() == 0) {
            // All off clears every highlight.
            laserTopLeftImageView.setImageResource(R.drawable.line_laser_gll_green_x_axis);
            laserTopRightImageView.setImageResource(R.drawable.line_laser_gll_green_yz_axis);
            laserBottomLeftImageView.setImageResource(R.drawable.line_laser_gll_green_y_axis);
            laserBottomRightImageView.setImageResource(R.drawable.line_laser_gll_green_xyz_axis);
        }
    }

    /**
     * Red counterpart of the GLL green redraw, with the same case order, the same mapping and no
     * pendulum handling.
     */
    private void updateGLL_RedViewsFragmentScreen() {
        // Case - 1:
        if (currentSettings.getvLaser() == 1 && currentSettings.gethLaser() == 1 && currentSettings.getDotLaser() == 1) {
            // Everything on highlights the bottom-right tile, the one whose tap sets v1 h1 d1.
            laserTopLeftImageView.setImageResource(R.drawable.line_laser_gll_red_x_axis);
            laserTopRightImageView.setImageResource(R.drawable.line_laser_gll_red_yz_axis);
            laserBottomLeftImageView.setImageResource(R.drawable.line_laser_gll_red_y_axis);
            laserBottomRightImageView.setImageResource(R.drawable.line_laser_gll_red_xyz_axis_selected);
        }
        // Case - 2:
        else if (currentSettings.getvLaser() == 1 && currentSettings.getDotLaser() == 1 && currentSettings.gethLaser() == 0) {
            // v1 h0 d1, set by the top-right tap, highlights the top-right tile.
            laserTopLeftImageView.setImageResource(R.drawable.line_laser_gll_red_x_axis);
            laserTopRightImageView.setImageResource(R.drawable.line_laser_gll_red_yz_axis_selected);
            laserBottomLeftImageView.setImageResource(R.drawable.line_laser_gll_red_y_axis);
            laserBottomRightImageView.setImageResource(R.drawable.line_laser_gll_red_xyz_axis);
        }
        // Case - 3:
        else if (currentSettings.gethLaser() == 1) {
            laserTopLeftImageView.setImageResource(R.drawable.line_laser_gll_red_x_axis_selected);
            laserTopRightImageView.setImageResource(R.drawable.line_laser_gll_red_yz_axis);
            laserBottomLeftImageView.setImageResource(R.drawable.line_laser_gll_red_y_axis);
            laserBottomRightImageView.setImageResource(R.drawable.line_laser_gll_red_xyz_axis);
        }
        // Case - 4:
        else if (currentSettings.getvLaser() == 1) {
            laserTopLeftImageView.setImageResource(R.drawable.line_laser_gll_red_x_axis);
            laserTopRightImageView.setImageResource(R.drawable.line_laser_gll_red_yz_axis);
            laserBottomLeftImageView.setImageResource(R.drawable.line_laser_gll_red_y_axis_selected);
            laserBottomRightImageView.setImageResource(R.drawable.line_laser_gll_red_xyz_axis);
        }
        // Case - 5:
        else if (currentSettings.getvLaser() == 0 && currentSettings.gethLaser() == 0 && currentSettings.getDotLaser() == 0) {
            // All off shows the four red images with no highlight. Triples matching no case, such
            // as v0 h0 d1, leave the previous images in place.
            laserTopLeftImageView.setImageResource(R.drawable.line_laser_gll_red_x_axis);
            laserTopRightImageView.setImageResource(R.drawable.line_laser_gll_red_yz_axis);
            laserBottomLeftImageView.setImageResource(R.drawable.line_laser_gll_red_y_axis);
            laserBottomRightImageView.setImageResource(R.drawable.line_laser_gll_red_xyz_axis);
        }
    }
}
