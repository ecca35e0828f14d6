/*
 * Drives a rotary laser's remote-control screen by drawing the latest device settings as a grid of
 * tiles and turning taps into commands. Commands go out through the host activity, which must
 * implement OnGrlRemoteFragmentInteractionListener. Two pieces of state are shared across the
 * methods: currentSettingsGRL, the last reported device state, and profileGrlDeviceSettings, the
 * active saved profile, which is mirrored in MainActivity. While a profile is active, each changed
 * setting is also written back to that profile's file. Applying a profile sends its settings as a
 * chain of delayed commands on a background scheduler. Every redraw goes through
 * updateFragmentScreen, which runs after each tile tap and each new status from
 * setCurrentSettings.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import bosch.com.grlprotocol.message.ids.setters.AdsSensitivity;
import bosch.com.grlprotocol.message.ids.setters.AdsState;
import bosch.com.grlprotocol.message.ids.setters.CenterLockAppToDevice;
import bosch.com.grlprotocol.message.ids.setters.LaserState;
import bosch.com.grlprotocol.message.ids.setters.MaskMode;
import bosch.com.grlprotocol.message.ids.setters.PlumbDownState;
import bosch.com.grlprotocol.message.ids.setters.SelfLevellingMode;
import bosch.com.grlprotocol.message.ids.setters.SmartSlopeSensitivity;
import bosch.com.grlprotocol.message.ids.setters.SweepAngleOpening;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.enums.DialogType;
import com.bosch.boschlevellingremoteapp.enums.SlopeType;
import com.bosch.boschlevellingremoteapp.listeners.DialogCallbackListener;
import com.bosch.boschlevellingremoteapp.listeners.OnProfileDeleteListener;
import com.bosch.boschlevellingremoteapp.listeners.OnProfileEditListener;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.GRLProfileListAdapter;
import com.bosch.boschlevellingremoteapp.ui.activity.AbstractBaseActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.MainActivity;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;
import com.bosch.boschlevellingremoteapp.utils.DeviceUtils;
import com.bosch.boschlevellingremoteapp.utils.DialogUtils;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;
import com.bosch.boschlevellingremoteapp.utils.MaskModeHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for every tile and as the callback target for the profile-name
 * dialog, the profile list adapter and the generic info dialogs, so all user input returns to this
 * one object.
 */
public class RotaryLaserRemoteFragment extends BaseFragment implements GrlFragment.OnFragmentInteractionListener,
        View.OnClickListener, DialogCallbackListener, OnProfileDeleteListener, OnProfileEditListener {
    public static final String TAG                       = "GRLRotaryLaser";
    /**
     * The speed dialog works in tenths of these values: 150, 300 and 600 rpm are sent and stored
     * as 15, 30 and 60, and setCurrentSettingsValues multiplies by 10 again for display.
     */
    public static final  int    HIGH_RPM_SPEED            = 600;
    public static final  int    MEDIUM_RPM_SPEED          = 300;
    public static final  int    LOW_RPM_SPEED             = 150;
    /**
     * Milliseconds the progress dialog stays up after a manual sleep-mode toggle before the
     * Handler in updatesleepModeView closes it.
     */
    public static final int    DELAY_FOR_SLEEP_MODE_POPUP = 3000;
    private View mainView;

    private ConstraintLayout sleepModeTile;
    private TextView         sleepModeText;
    private ImageView        sleepModeImage;

    private ConstraintLayout slopeSettingsTile;
    private ConstraintLayout adsTile;
    private ConstraintLayout maskModeTile;
    private ConstraintLayout sweepAngleTile;
    private ConstraintLayout speedTile;
    private ConstraintLayout plumbDownTile;
    private ConstraintLayout grlFunctionsContainer;

    private ImageView speedImage;
    private ImageView rpmImage;
    private ImageView plumbDownImage;

    private TextView    sp_values;
    private TextView    profileHeading;
    private ImageView   openProfileView;
    private ImageView   saveProfile;
    private TextView    rpmText;

    private TextView slopeValues;
    private TextView maskModeValues;
    private TextView sweepAngleValues;
    private TextView rpmValues;
    private TextView adsValues;
    private TextView plumbDownValues;
    private TextView slopeModeText;
    private TextView sweepAngleText;
    private TextView adsText;
    private TextView plumbDownText;
    private TextView maskModeText;

    /**
     * Passed back into DialogUtils.showInDeterminateProgressDialog on each manual toggle, so the
     * same field always holds the most recent sleep-mode progress dialog.
     */
    private AlertDialog sleepModeDialog;
    /**
     * Shown while a profile is being applied; it closes either through the scheduled
     * progressBarDismiss task or earlier, when setCurrentSettings sees the device report the
     * profile's slope values.
     */
    private AlertDialog profileApplyDialog;
    private Dialog      centerLockInProgressDialog;
    private Dialog      slopeProtectDialog;
    private Dialog      speedDialog;
    private View        addProfileView;

    private SwitchCompat sleepModeState;

    private ImageView maskModeImage;
    private ImageView sweepAngleIcn;
    private ImageView adsImage;
    private ImageView slopeSettingsIcn;
    private ImageView slope_protect_image_grl;
    View profileDropDown;
    View adsLabel;
    View slopeLabel;
    View sweepLabel;
    View rpmLabel;
    View plumbLabel;
    View plumbDownDivider;
    /**
     * A new popup is built on each open in showProfileListPopup; the field stays null until the
     * list has been opened once.
     */
    ListPopupWindow profileListPopup;
    private View smartProtectLabel;
    private View maskModeLabel;

    private SharedPreferences prefs;
    GRLProfileListAdapter     grlProfileListAdapter;
    /**
     * Running delay offset used while sendCurrentProfileGrlDeviceSetting schedules its commands;
     * it is reset to the base delay at the start of each apply.
     */
    int                       profileScheduleTime    = ConstantsUtils.PROFILE_COMMAND_SEND_DELAY_IN_MILLISECONDS;
    /**
     * True while the profile popup is showing; the popup's dismiss listener clears it, which lets
     * the dropdown icon work as an open/close toggle.
     */
    boolean                   toggleProfilePopup     = false;


    /**
     * Profiles shown in the popup. Positions passed back by the adapter callbacks (edit, delete,
     * item click) index straight into this list, so it must keep the same order as the adapter.
     */
    ArrayList<GRLDeviceSettings> grlDeviceSettingsList;
    /**
     * Active profile, or null when none is active; every onNew...Set method uses a non-null value
     * here as its cue to also overwrite that profile's file.
     */
    GRLDeviceSettings profileGrlDeviceSettings;



    private TextView slope_protect_grl_text_grl;
    private RadioButton grl_slope_protect_Off;
    private RadioButton grl_slope_protect_2;
    private RadioButton grl_slope_protect_5;
    private TextView smartProtectValues;
    private ConstraintLayout slope_protect_grl;
    private ConstraintLayout sleep_mode_grl;
    private int axisChosen;
    boolean offSensitivtyChosen;
    boolean lowSensitivityChosen;
    boolean highSensitivityChosen;
    /**
     * State codes used by the ADS sensitivity dialog: 0 off, 1 low, 2 high, and -99 meaning not
     * yet known; previous holds the device state when the dialog opened and current holds the
     * user's choice.
     */
    int previousADSState = -99;
    int currentADSState = -99;


    /**
     * The framework recreates fragments through this no-argument constructor; device settings
     * arrive through the arguments bundle set in newInstance.
     */
    public RotaryLaserRemoteFragment() {

    }

    /**
     * Stores the settings as a Serializable under GRL_DEVICE_SETTINGS, the same key onCreateView
     * reads back.
     */
    public static RotaryLaserRemoteFragment newInstance(GRLDeviceSettings currentSettings) {
        RotaryLaserRemoteFragment fragment = new RotaryLaserRemoteFragment();
        Bundle args = new Bundle();
        args.putSerializable(GRL_DEVICE_SETTINGS, currentSettings);
        fragment.setArguments(args);
        return fragment;
    }

    public static final String GRL_DEVICE_SETTINGS                     = "ROTARY_DEVICE_SETTINGS";
    public static final String CURRENT_GRL_DEVICE_SETTINGS             = "CURRENT_ROTARY_DEVICE_SETTINGS";
    /**
     * Latest device state. It is the source for every redraw, for the profile snapshots in
     * saveChangesToProfile and saveUserProfile, and for local edits made in the smart-protect and
     * ADS dialogs before their commands go out.
     */
    private              GRLDeviceSettings currentSettingsGRL;

    /**
     * Set in onAttach and cleared in onDetach; the onNew...Set methods check it for null, so while
     * detached those calls neither send a command nor save to the profile.
     */
    private OnGrlRemoteFragmentInteractionListener mListener;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The arguments are read before the views are bound because the dropdown click handler and
     * onResume later read currentSettingsGRL.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        if (getArguments() != null) {
            currentSettingsGRL = (GRLDeviceSettings) getArguments().getSerializable(GRL_DEVICE_SETTINGS);
        }
        getActivity().setTitle(getResources().getString(R.string.grl_rotary_laser));
        mainView = inflater.inflate(R.layout.fragment_grlrotary_laser, container, false);
        View view                              = initRemoteScreen(mainView);
        Log.w(TAG, "Laser Fragment View Created...");
        return view;
    }



    /**
     * Binds every tile view and wires its click listener, then installs the sleep-mode switch and
     * profile-icon handlers. Finally it restores the active profile from MainActivity so it
     * survives the fragment being rebuilt.
     */
    private View initRemoteScreen(final View view) {

        prefs                = PreferenceManager.getDefaultSharedPreferences(getActivity());
        profileGrlDeviceSettings = null;
        grlDeviceSettingsList     = new ArrayList<>();
        sleepModeTile            = view.findViewById(R.id.sleep_mode_grl);
        plumbDownDivider         = view.findViewById(R.id.rpm_plumb_down_horizontal_divider);
        sleepModeText            = view.findViewById(R.id.sleep_mode_text_grl);
        saveProfile              = view.findViewById(R.id.img_save);
        profileHeading           = view.findViewById(R.id.profile_heading);
        openProfileView          = view.findViewById(R.id.profile_list_view);
        grlFunctionsContainer    = view.findViewById(R.id.grl_functions_container);
        sleepModeTile.setOnClickListener(this);
        sleepModeImage = view.findViewById(R.id.sleep_mode_image_grl);
        adsTile = view.findViewById(R.id.asd_grl_layout);
        adsTile.setOnClickListener(this);
        adsImage = view.findViewById(R.id.asdGrl_image);
        slopeSettingsTile = view.findViewById(R.id.slope_settings_grl);
        slopeSettingsTile.setOnClickListener(this);
        maskModeTile = view.findViewById(R.id.mask_mode_grl);
        maskModeTile.setOnClickListener(this);
        speedTile = view.findViewById(R.id.speed_grl);
        speedTile.setOnClickListener(this);
        speedImage = view.findViewById(R.id.speed_image_grl);
        sweepAngleTile = view.findViewById(R.id.sweep_angle_grl);
        sweepAngleTile.setOnClickListener(this);
        plumbDownTile = view.findViewById(R.id.plumb_down_grl);
        plumbDownTile.setOnClickListener(this);
        plumbDownImage = view.findViewById(R.id.plumb_down_image_grl);
        profileDropDown = view.findViewById(R.id.profile_dropdown);
        slopeValues = view.findViewById(R.id.slope_values);
        smartProtectValues = view.findViewById(R.id.smart_protect_values);
        adsValues = view.findViewById(R.id.ads_values);
        plumbDownValues = view.findViewById(R.id.plumb_down_values);
        maskModeValues = view.findViewById(R.id.mask_mode_values);
        sweepAngleValues = view.findViewById(R.id.sweep_angle_values);
        slopeSettingsIcn = view.findViewById(R.id.slope_settings_image_grl);
        sweepAngleIcn = view.findViewById(R.id.sweep_angle_image_grl);
        slopeLabel = view.findViewById(R.id.slope_rounded_corner);
        sweepLabel = view.findViewById(R.id.sweep_rounded_corner);
        rpmLabel = view.findViewById(R.id.rpm_rounded_corner);
        plumbLabel = view.findViewById(R.id.plumb_rounded_corner);
        smartProtectLabel = view.findViewById(R.id.smart_protect_rounded_corner);
        adsLabel = view.findViewById(R.id.ads_rounded_corner);
        maskModeLabel = view.findViewById(R.id.mask_mode_rounded_corner);
        slopeModeText = view.findViewById(R.id.slope_settings_text_grl);
        maskModeText =  view.findViewById(R.id.mask_mode_text_grl);
        adsText = view.findViewById(R.id.ads_text_grl);
        sweepAngleText = view.findViewById(R.id.sweep_angle_text_grl);
        rpmText = view.findViewById(R.id.speed_text_grl);
        plumbDownText = view.findViewById(R.id.plumb_down_text_grl);
        rpmValues = view.findViewById(R.id.rpm_values);
        sleepModeState = view.findViewById(R.id.sleep_mode_state);
        maskModeImage = view.findViewById(R.id.mask_mode_image_grl);
        slope_protect_image_grl = view.findViewById(R.id.slope_protect_image_grl);
        slope_protect_image_grl.setOnClickListener(this);
        slope_protect_grl = view.findViewById(R.id.slope_protect_grl);
        slope_protect_grl.setOnClickListener(this);
        slope_protect_grl_text_grl = view.findViewById(R.id.slope_protect_grl_text_grl);

        // The smart-protect tile is shown only for devices that isGrlGreenHvDevice accepts;
        // INVISIBLE still reserves its space, so the tile grid keeps its shape for other devices.
        if (((AbstractBaseActivity) requireActivity()).isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(requireActivity()))) {
            slope_protect_grl.setVisibility(View.VISIBLE);
        } else slope_protect_grl.setVisibility(View.INVISIBLE);

      sleepModeState.setOnCheckedChangeListener((buttonView, isChecked) -> {
          // updateSleepModeValues calls setChecked whenever the device state is redrawn, and that
          // also fires this listener; only a real user press gets past this check, so a redraw
          // never resends laser commands.
          if (!buttonView.isPressed()) {
              return;
          }
          // The tiles are dimmed and the progress dialog is shown at once, before the device
          // confirms; the next status update redraws from the real laser state.
          updatesleepModeView(isChecked,true);
          if (isChecked) {
              // The sleep-mode info dialog appears while the "SleepMode" preference is false or
              // missing.
              if (prefs != null && !prefs.getBoolean("SleepMode", false)) {
                 DialogUtils.showGenericDialog(getContext(), this, DialogType.SLEEPMODE,((AbstractBaseActivity) requireActivity()).isConnectedGrlDeviceNaHtype());
              }

              // Entering sleep mode sends LASER_OFF only when the device reports laser state 1.
              // Leaving sleep mode sends LASER_ON without any check.
              if (currentSettingsGRL != null && currentSettingsGRL.getLaserState()== 1){
                  onNewLaserStateSet(LaserState.LASER_OFF);
              }
          } else {
              onNewLaserStateSet(LaserState.LASER_ON);
          }
      });
        openProfileView.setOnClickListener(view1 -> {
            if (profileListPopup != null && toggleProfilePopup) {
                profileListPopup.dismiss();
            } else {

                // The list opens only when the laser state is 1. State 0 is drawn as sleep mode by
                // updateSleepModeValues, so profiles cannot be picked while asleep.
                if(currentSettingsGRL.getLaserState()==1) {
                    toggleProfilePopup = true;
                    showProfileListPopup(profileDropDown);
                }
            }
        });
        // switchProfileLayout shows this save icon only when no profile exists for the current
        // orientation. The name the user enters comes back through onDialogOptionsSelected.
        saveProfile.setOnClickListener(v -> DialogUtils.showProfileNameDialog(getActivity(), RotaryLaserRemoteFragment.this, DialogType.PROFILE, -1
                , ""));
        // Picks up the profile MainActivity already holds, so a profile chosen before the fragment
        // was rebuilt stays active.
        profileGrlDeviceSettings = ((MainActivity) requireActivity()).getProfileGrlSettings();
         return view;

    }
    /**
     * isPressed is true only for a user toggle; only then is the timed progress dialog shown. The
     * visual part runs for redraws too: checked dims the function container to 0.5 alpha, disables
     * the six function tiles and blocks the save icon.
     */
    public void updatesleepModeView(boolean isChecked, boolean isPressed) {
        if(isPressed){
        sleepModeDialog = DialogUtils.showInDeterminateProgressDialog(sleepModeDialog, getActivity(), DialogType.CALLIBRATIONDIALOG);
            // Handler() binds to the calling thread's looper, here the main thread. The isShowing
            // check covers a dialog that was already closed some other way during the 3000 ms
            // wait.
            new Handler().postDelayed(() -> {
                if (sleepModeDialog != null && sleepModeDialog.isShowing()) {
                    sleepModeDialog.dismiss();
                }
            }, DELAY_FOR_SLEEP_MODE_POPUP);
        }
        if (isChecked){
            saveProfile.setEnabled(false);
            saveProfile.setClickable(false);
            grlFunctionsContainer.setAlpha(0.5f);
            sleepModeImage.setImageResource(R.drawable.sleep_mode_grl_on);
            disableRotaryActionsOnClick();
            sleepModeText.setText(getString(R.string.sleep_mode_on));
            sleepModeText.setTextColor(getResources().getColor(R.color.text_light_blue_color));
        }
        else {
            saveProfile.setEnabled(true);
            saveProfile.setClickable(true);
            grlFunctionsContainer.setAlpha(1.0f);
            sleepModeImage.setImageResource(R.drawable.sleepmodeoff);
            enableRotaryActionsOnClick();
            sleepModeText.setText(getString(R.string.sleep_mode_off));
            sleepModeText.setTextColor(getResources().getColor(R.color.boschBlueColor));
        }
    }

    /**
     * Only the six function tiles are disabled. The sleep-mode tile and the smart-protect tile
     * stay usable, so sleep mode can still be switched off.
     */
    public void disableRotaryActionsOnClick() {
        plumbDownTile.setEnabled(false);
        sweepAngleTile.setEnabled(false);
        speedTile.setEnabled(false);
        maskModeTile.setEnabled(false);
        slopeSettingsTile.setEnabled(false);
        adsTile.setEnabled(false);
    }
    public void enableRotaryActionsOnClick() {
        plumbDownTile.setEnabled(true);
        sweepAngleTile.setEnabled(true);
        speedTile.setEnabled(true);
        maskModeTile.setEnabled(true);
        slopeSettingsTile.setEnabled(true);
        adsTile.setEnabled(true);
    }
    /**
     * Rebuilds the popup each time it opens. Profiles are loaded for the device's current
     * orientation, so horizontal and vertical profiles never mix. The loaded order is reversed,
     * and saveUserProfile later inserts new entries at index 0 to match this front-first layout.
     */
    private void showProfileListPopup(View anchorView) {
        profileListPopup = new ListPopupWindow(requireActivity());
        profileListPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.boschBlueColor)));
        profileListPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);

        grlDeviceSettingsList = FileUtils.getAllUserProfiles(currentSettingsGRL.getOrientation());

        Collections.reverse(grlDeviceSettingsList);

        grlProfileListAdapter = new GRLProfileListAdapter(grlDeviceSettingsList, getActivity(), RotaryLaserRemoteFragment.this, RotaryLaserRemoteFragment.this);

        profileListPopup.setAdapter(grlProfileListAdapter);
        profileListPopup.setAnchorView(anchorView);
        profileListPopup.setOnDismissListener(() -> toggleProfilePopup = false);

        // Set listener for popup list item click
        profileListPopup.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            // Tapping the profile that is already active does nothing, so its commands are not
            // resent.
            if (profileGrlDeviceSettings != null && (profileGrlDeviceSettings.getIdentifier().equals(grlDeviceSettingsList.get(position).getIdentifier()))) {
                return;
            }

            // The new profile is set here and in MainActivity before
            // sendCurrentProfileGrlDeviceSetting runs, because the scheduled tasks read
            // profileGrlDeviceSettings when they fire.
            profileGrlDeviceSettings = grlDeviceSettingsList.get(position);

            ((MainActivity) requireActivity()).setProfileGrlSettings(profileGrlDeviceSettings);

            profileHeading.setText(grlDeviceSettingsList.get(position).getProfileName());
            profileListPopup.dismiss();
            sendCurrentProfileGrlDeviceSetting();
        });

        addProfileView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_profile_header, null);
        profileListPopup.setPromptView(addProfileView);

        // Ten profiles is the cap. At 10 or more the "add" header is dimmed, and tapping it shows
        // a toast instead of the name dialog; with 9 profiles the dialog still opens.
        if (grlDeviceSettingsList.size() >= 10) {
            addProfileView.setAlpha(0.5f);
        } else {
            addProfileView.setAlpha(1.0f);
        }

        addProfileView.setOnClickListener(v -> {
            if (grlProfileListAdapter.getCount() < 10) {
                DialogUtils.showProfileNameDialog(getActivity(), RotaryLaserRemoteFragment.this, DialogType.PROFILE, -1, "");
            } else {
                Toast.makeText(getActivity(), getString(R.string.max_profile_limit), Toast.LENGTH_SHORT).show();
            }
        });
        // Size comes from the whole display, not the window. For example, a 1920 px tall display
        // with 50 dp converting to 150 px gives 960 − 150 = 810 px, and a 1080 px wide display
        // minus 150 dp (450 px) gives a 630 px width.
        int height = Resources.getSystem().getDisplayMetrics().heightPixels / 2 - DeviceUtils.convertDpToPx(50, getActivity());
        profileListPopup.setHeight(height);
        profileListPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        profileListPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        int width = Resources.getSystem().getDisplayMetrics().widthPixels - DeviceUtils.convertDpToPx(150, getActivity());
        profileListPopup.setWidth(width);
        profileListPopup.setModal(true);
        profileListPopup.show();
    }
    /**
     * Applies the active profile by scheduling eight conditional tasks on one background thread at
     * offsets D, 2D, … 8D, where D is PROFILE_COMMAND_SEND_DELAY_IN_MILLISECONDS. The order is
     * mask, plumb down, sweep, ADS, rpm, slope, ADS sensitivity and smart protect. The tasks call
     * mListener from that executor thread, not from the main thread.
     */
    public void sendCurrentProfileGrlDeviceSetting() {

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

        final Runnable maskModeScheduler = () -> {
            // Mask is sent here only for a 360-degree profile; for narrower sweeps
            // sweepModeScheduler sends the mask together with the sweep angle.
            if (profileGrlDeviceSettings.getSweepAngleValue() == SweepAngleOpening.SWEEP_ANGLE_360_DEGREE) {
                mListener.onGrlMaskFragmentMaskModeChanged(profileGrlDeviceSettings.getMaskMode());
            }
        };
        final Runnable sweepModeScheduler = () -> {
            // A sweep needs plumb down off; the mask goes first, then the sweep angle and its
            // position.
            if (profileGrlDeviceSettings.getSweepAngleValue() != SweepAngleOpening.SWEEP_ANGLE_360_DEGREE && profileGrlDeviceSettings.getPlumbDown() != 1) {
                mListener.onGrlMaskFragmentMaskModeChanged(profileGrlDeviceSettings.getMaskMode());
                mListener.onGrlMaskFragmentSweepModeChanged(profileGrlDeviceSettings.getSweepAngleValue(), profileGrlDeviceSettings.getSweepAnglePosition());
            }
        };

        final Runnable adsModeScheduler = () -> {
            if (profileGrlDeviceSettings.getAdsState() == 0) {
                mListener.onGrlRemoteFragmentAdsModeChanged(AdsState.ADS_STATE_DISABLED);
            } else {
                mListener.onGrlRemoteFragmentAdsModeChanged(AdsState.ADS_STATE_ENABLED);
            }
        };

        final Runnable plumbDownScheduler = () -> {

            // Plumb down is handled only when the device is not in "h" orientation. It is switched
            // off only when the profile has it off and the device currently reports it on.
            // currentSettingsGRL is read when the task fires, so it reflects status received after
            // the earlier commands.
            if (!currentSettingsGRL.getOrientation().equals("h") && profileGrlDeviceSettings.getPlumbDown() == 1) {
                mListener.onGrlRemoteFragmentPlumbDownChanged(PlumbDownState.PLUMB_DOWN_ON);
            } else if ((!currentSettingsGRL.getOrientation().equals("h") && profileGrlDeviceSettings.getPlumbDown() == 0
                    && currentSettingsGRL.getPlumbDown() == 1)) {
                mListener.onGrlRemoteFragmentPlumbDownChanged(PlumbDownState.PLUMB_DOWN_OFF);
            }
        };
        final Runnable rpmScheduler = () -> {
            // Speed only matters while rotating, so it is sent only for a 360-degree profile
            // without plumb down.
            if (profileGrlDeviceSettings.getSweepAngleValue() == SweepAngleOpening.SWEEP_ANGLE_360_DEGREE &&
                    (profileGrlDeviceSettings.getPlumbDown() != 1)) {
                mListener.onGrlRemoteFragmentRpmSpeedChanged(profileGrlDeviceSettings.getSpeed());
            }
        };
        final Runnable slopeScheduler = () -> {
            // Slope is skipped entirely when the profile uses plumb down.
            if (profileGrlDeviceSettings.getPlumbDown() != 1) {
                    // A horizontal profile applied to a vertical device keeps only the X axis
                    if(profileGrlDeviceSettings.getOrientation().equals("h") && currentSettingsGRL.getOrientation().equals("v")) {
                        mListener.onGrlSlopeFragmentSlopeChanged(profileGrlDeviceSettings.getSlopeX(), 0.0f);
                        mListener.onGrlSlopeFragmentModeChanged(profileGrlDeviceSettings.getSelfLevellingModeX(), SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);

                        // The stored profile file is rewritten with Y slope 0 and Y manual, so it
                        // matches what was just sent. The in-memory profileGrlDeviceSettings keeps
                        // its old Y values until it is reloaded.
                        GRLDeviceSettings tempGRLProfileDeviceSettings = profileGrlDeviceSettings.clone();
                        tempGRLProfileDeviceSettings.setProfileName(profileGrlDeviceSettings.getProfileName());
                        tempGRLProfileDeviceSettings.setSlopeY(0.0f);
                        tempGRLProfileDeviceSettings.setSelfLevellingModeX(profileGrlDeviceSettings.getSelfLevellingModeX());
                        tempGRLProfileDeviceSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                        tempGRLProfileDeviceSettings.setIdentifier(profileGrlDeviceSettings.getIdentifier());
                        FileUtils.overwriteFileContents(profileGrlDeviceSettings.getIdentifier(), tempGRLProfileDeviceSettings);
                    }
                    else {
                        mListener.onGrlSlopeFragmentSlopeChanged(profileGrlDeviceSettings.getSlopeX(), profileGrlDeviceSettings.getSlopeY());
                        mListener.onGrlSlopeFragmentModeChanged(profileGrlDeviceSettings.getSelfLevellingModeX(), profileGrlDeviceSettings.getSelfLevellingModeY());
                    }
             }
        };
        final Runnable adsSensitivityScheduler = () -> {
            AdsSensitivity currentAdsTypeState;
            // Stored sensitivity 1 maps to high; any other value, including 0, maps to low.
            if (profileGrlDeviceSettings.getAdsSensitivityState() == 1) {
                currentAdsTypeState = AdsSensitivity.ADS_HIGH_SENSITIVITY;
            } else {
                currentAdsTypeState = AdsSensitivity.ADS_LOW_SENSITIVITY;
            }
            mListener.onGrlRemoteFragmentAdsSensitivityChanged(currentAdsTypeState);
        };

        final Runnable smartProtectScheduler = () -> {

            // The stored string "0", "2" or "5" picks the enum; any other string keeps the
            // SENSITIVITY_0 default set on the line above.
            SmartSlopeSensitivity smartSlopeSensitivity = SmartSlopeSensitivity.SENSITIVITY_0;
            if (profileGrlDeviceSettings.getSmartProtectSensitivity().equals("0")) {
                smartSlopeSensitivity = SmartSlopeSensitivity.SENSITIVITY_0;
            } else if (profileGrlDeviceSettings.getSmartProtectSensitivity().equals("2")) {
                smartSlopeSensitivity = SmartSlopeSensitivity.SENSITIVITY_2;
            } else if (profileGrlDeviceSettings.getSmartProtectSensitivity().equals("5")) {
                smartSlopeSensitivity = SmartSlopeSensitivity.SENSITIVITY_5;
            }
            mListener.onGrlRemoteFragmentSmartSlopeProtectStatusChanged(smartSlopeSensitivity);
        };

        final Runnable progressBarDismiss = () -> {
            if (profileApplyDialog != null && profileApplyDialog.isShowing()) {
                profileApplyDialog.dismiss();
            }
        };
        // The progress dialog is shown on the calling thread before any task is scheduled.
        profileApplyDialog = DialogUtils.showInDeterminateProgressDialog(profileApplyDialog, getActivity(), DialogType.CALLIBRATIONDIALOG);
        // Reset so that a second apply starts again at D instead of continuing from the last
        // offset.
        profileScheduleTime = ConstantsUtils.PROFILE_COMMAND_SEND_DELAY_IN_MILLISECONDS;
        executor.schedule(maskModeScheduler, profileScheduleTime, TimeUnit.MILLISECONDS);
        // Each call moves the offset forward by D, so with D = 500 the tasks would fire at 500,
        // 1000, … 4000 ms.
        incrementProfileCommandScheduleTime(profileScheduleTime);
        executor.schedule(plumbDownScheduler, profileScheduleTime, TimeUnit.MILLISECONDS);
        incrementProfileCommandScheduleTime(profileScheduleTime);
        executor.schedule(sweepModeScheduler, profileScheduleTime, TimeUnit.MILLISECONDS);
        incrementProfileCommandScheduleTime(profileScheduleTime);
        executor.schedule(adsModeScheduler, profileScheduleTime, TimeUnit.MILLISECONDS);
        incrementProfileCommandScheduleTime(profileScheduleTime);
        executor.schedule(rpmScheduler, profileScheduleTime, TimeUnit.MILLISECONDS);
        incrementProfileCommandScheduleTime(profileScheduleTime);
        executor.schedule(slopeScheduler, profileScheduleTime, TimeUnit.MILLISECONDS);
        incrementProfileCommandScheduleTime(profileScheduleTime);
        executor.schedule(adsSensitivityScheduler, profileScheduleTime, TimeUnit.MILLISECONDS);
        incrementProfileCommandScheduleTime(profileScheduleTime);
        executor.schedule(smartProtectScheduler, profileScheduleTime, TimeUnit.MILLISECONDS);

        // The dismissal runs at its own fixed delay, not one measured from the last command;
        // setCurrentSettings may close the dialog earlier.
        executor.schedule(progressBarDismiss, ConstantsUtils.PROFILE_SLOPE_MODE_DIALOG_DELAY, TimeUnit.MILLISECONDS);
        // shutdown stops new submissions; under ScheduledThreadPoolExecutor's default policy the
        // delayed tasks already queued still run, and the thread ends after the last one.
        executor.shutdown();

    }
    /**
     * Sets the field to the given value plus D; passing the field itself advances it by D, for
     * example from 2D to 3D.
     */
    public void incrementProfileCommandScheduleTime(int profileScheduleTime) {
        this.profileScheduleTime = profileScheduleTime + ConstantsUtils.PROFILE_COMMAND_SEND_DELAY_IN_MILLISECONDS;
    }

    /**
     * The profile icons are refreshed at once. The orientation check waits 2000 ms and reads
     * currentSettingsGRL when it runs, after the status request below has been sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        switchProfileLayout();
     new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
             updateProfileConfigurations(currentSettingsGRL.getOrientation());
         }
     }, 2000);
        getActivity().setTitle(getResources().getString(R.string.grl_rotary_laser_text));
        if (currentSettingsGRL != null) {
            updateFragmentScreen();
        }

        if (profileGrlDeviceSettings != null) {
            profileHeading.setText(profileGrlDeviceSettings.getProfileName());
        }

        ((MainActivity)getActivity()).sendDeviceStatusRequestCommand();

        // Devices for which isConnectedGrlDeviceNaHtype is true lose the sweep, speed and
        // plumb-down tiles and their divider; GONE also frees their layout space.
        if(((MainActivity)getActivity()).isConnectedGrlDeviceNaHtype()) {
            sweepAngleTile.setVisibility(View.GONE);
            speedTile.setVisibility(View.GONE);
            plumbDownTile.setVisibility(View.GONE);
            plumbDownDivider.setVisibility(View.GONE);
        }
        else{
            sweepAngleTile.setVisibility(View.VISIBLE);
            speedTile.setVisibility(View.VISIBLE);
            plumbDownTile.setVisibility(View.VISIBLE);
            plumbDownDivider.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Drops the active profile when its orientation differs from the device's. For example, an "h"
     * profile on a device now reporting "v" resets the heading and clears the copy in
     * MainActivity. The icons are then refreshed for the new orientation's profile count.
     */
    private void updateProfileConfigurations(String orientation) {
        if (profileGrlDeviceSettings != null) {
            if (!profileGrlDeviceSettings.getOrientation().equals(orientation)) {
                profileGrlDeviceSettings = null;
                profileHeading.setText(getResources().getString(R.string.default_heading));
                ((MainActivity) requireActivity()).setProfileGrlSettings(null);
            }
        }
        switchProfileLayout();
    }
    @Override
    public void onPause() {
        // Closing the popup here also runs its dismiss listener, which resets toggleProfilePopup
        // for the next open.
        super.onPause();
        if (profileListPopup != null) {
            profileListPopup.dismiss();
        }
    }

    /**
     * Fills the slope, sweep, speed and mask value texts from currentSettingsGRL.
     * updateFragmentScreen calls it after the update*View methods, so its texts replace any they
     * set.
     */
    public void setCurrentSettingsValues() {

        String slopeX = String.valueOf(currentSettingsGRL.getSlopeX());
        String slopeY = String.valueOf(currentSettingsGRL.getSlopeY());

        // X shows " - " when manual mode holds 0.0 or a value above 8.5, or when the value is
        // below -8.5 in any mode. So manual 9.0 shows " - ", automatic 9.0 shows "9.0", and -9.0
        // always shows " - ".
        if ((currentSettingsGRL.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                currentSettingsGRL.getSlopeX() == 0.0) ||
                (currentSettingsGRL.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                        currentSettingsGRL.getSlopeX() > 8.5) ||
                (currentSettingsGRL.getSlopeX() < -8.5)) {
            slopeX = " - ";
        }

        if ((currentSettingsGRL.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                currentSettingsGRL.getSlopeY() == 0.0) ||
                (currentSettingsGRL.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                        currentSettingsGRL.getSlopeY() > 8.5) ||
                (currentSettingsGRL.getSlopeY() < -8.5)) {
            slopeY = " - ";
        }

         // A vertical device has no Y slope to show, so Y is always " - " there.
         if (currentSettingsGRL.getOrientation().equals("v")) {
                slopeY = " - ";
            }

        slopeValues.setText(getResources().getString(R.string.slope_value, slopeX, slopeY));

        // Every comma in the formatted text becomes a dot, so 1,5 shows as 1.5. This applies to
        // the whole string, including any comma in the template itself.
        if (slopeValues.getText().toString().contains(",")) {
            String slopeText = slopeValues.getText().toString();
            slopeText = slopeText.replace(",", ".");
            slopeValues.setText(slopeText);
        }

        if (currentSettingsGRL.getSweepAngleValue() != null) {
            // Degrees are shown only with mask off, laser not 0 and plumb down off; otherwise, and
            // for the 360-degree setting, the text reads "off". For example, SWEEP_ANGLE_25_DEGREE
            // fills the template with 25.
            if (currentSettingsGRL.getMaskMode() == MaskMode.MASK_OFF_0 && currentSettingsGRL.getLaserState() != 0
                    && currentSettingsGRL.getPlumbDown() != 1) {
                if (currentSettingsGRL.getSweepAngleValue().equals(SweepAngleOpening.SWEEP_ANGLE_SPOT)) {
                    sweepAngleValues.setText(getResources().getString(R.string.sweep_angle_in_degrees, 0));
                } else if (currentSettingsGRL.getSweepAngleValue().equals(SweepAngleOpening.SWEEP_ANGLE_10_DEGREE)) {
                    sweepAngleValues.setText(getResources().getString(R.string.sweep_angle_in_degrees, 10));
                } else if (currentSettingsGRL.getSweepAngleValue().equals(SweepAngleOpening.SWEEP_ANGLE_25_DEGREE)) {
                    sweepAngleValues.setText(getResources().getString(R.string.sweep_angle_in_degrees, 25));
                } else if (currentSettingsGRL.getSweepAngleValue().equals(SweepAngleOpening.SWEEP_ANGLE_50_DEGREE)) {
                    sweepAngleValues.setText(getResources().getString(R.string.sweep_angle_in_degrees, 50));
                } else if (currentSettingsGRL.getSweepAngleValue().equals(SweepAngleOpening.SWEEP_ANGLE_360_DEGREE)) {
                    sweepAngleValues.setText(getResources().getString(R.string.off));
                }
            }
            else  sweepAngleValues.setText(getResources().getString(R.string.off));
        }

        // Speed is stored in tens of rpm
        if (currentSettingsGRL.getSweepAngleValue() != null && currentSettingsGRL.getSweepAngleValue().equals(SweepAngleOpening.SWEEP_ANGLE_360_DEGREE) ) {
            // For example, a stored 30 displays as 300; any non-360 setting displays 0.
            rpmValues.setText(String.valueOf(currentSettingsGRL.getSpeed() * 10));
        } else {
            rpmValues.setText("0");
        }

        if (currentSettingsGRL.getMaskMode() != null) {
            modifyMaskButtonGroup(MaskModeHelper.getMaskModeInfo(currentSettingsGRL, true, false));
        }
    }

    /**
     * Styles the smart-protect tile for "0", "2" or "5"; a null value or any other string leaves
     * the tile as it was.
     */
    public void setCurrentSlopeValues() {
        if (currentSettingsGRL != null) {
            String slopesensitivitycurrentunit = currentSettingsGRL.getSmartProtectSensitivity();
            if (slopesensitivitycurrentunit != null) {
                if (slopesensitivitycurrentunit.equals("0")) {
                    smartProtectValues.setText(R.string.text_off);
                    smartProtectLabel.setBackgroundResource(R.drawable.label_rounded_corners);
                    slope_protect_image_grl.setBackgroundResource(R.drawable.rotary_green_slope_protect_inactive);
                    slope_protect_grl_text_grl.setTextColor(getResources().getColor(R.color.boschBlueColor));
                } else if (slopesensitivitycurrentunit.equals("2")) {
                    smartProtectValues.setText(R.string.slope_sensitivity_two);
                    smartProtectLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
                    slope_protect_image_grl.setBackgroundResource(R.drawable.rotary_green_slope_protect_active);
                    slope_protect_grl_text_grl.setTextColor(getResources().getColor(R.color.text_light_blue_color));
                } else if (slopesensitivitycurrentunit.equals("5")) {
                    smartProtectValues.setText(R.string.slope_sensitivity_five);
                    smartProtectLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
                    slope_protect_image_grl.setBackgroundResource(R.drawable.rotary_green_slope_protect_active);
                    slope_protect_grl_text_grl.setTextColor(getResources().getColor(R.color.text_light_blue_color));
                }
            }
        }
    }

    /**
     * The profile file is updated before the command is sent; the other onNew...Set methods follow
     * the same order.
     */
    public void onNewRpmSpeedSet(final int rpmSpeed) {
        if (mListener != null) {
            if(profileGrlDeviceSettings != null) {
                saveChangesToProfile(rpmSpeed, ConstantsUtils.GRL_COMMAND_TYPE_RPM);
            }
            mListener.onGrlRemoteFragmentRpmSpeedChanged(rpmSpeed);
        }
    }

    /**
     * Writes a snapshot of the current device state, not of the stored profile, with one field
     * overridden and the profile's name and identifier kept, over the profile's file. An unknown
     * commandType still saves the snapshot without an override.
     */
    private void saveChangesToProfile(int value, int commandType){

        GRLDeviceSettings tempGRLProfileDeviceSettings = currentSettingsGRL.clone();
        tempGRLProfileDeviceSettings.setProfileName(profileGrlDeviceSettings.getProfileName());

        if(commandType == ConstantsUtils.GRL_COMMAND_TYPE_RPM) {
            tempGRLProfileDeviceSettings.setSpeed(value);
            // Plumb down is cleared so the saved profile passes the plumbDown != 1 check
            // rpmScheduler applies before sending speed.
            tempGRLProfileDeviceSettings.setPlumbDown(0);
        }
        else if(commandType == ConstantsUtils.GRL_COMMAND_TYPE_PLUMB_DOWN) {
            tempGRLProfileDeviceSettings.setPlumbDown(value);
        }else if(commandType == ConstantsUtils.GRL_COMMAND_TYPE_ADS) {
            tempGRLProfileDeviceSettings.setAdsState(value);
        }else if(commandType == ConstantsUtils.GRL_COMMAND_TYPE_ADS_SENSITIVITY) {
            tempGRLProfileDeviceSettings.setAdsSensitivityState(value);
        }else if(commandType == ConstantsUtils.GRL_COMMAND_TYPE_SLOPE_PROTECT_SENSITIVITY) {
            tempGRLProfileDeviceSettings.setSmartProtectSensitivity(String.valueOf(value));
        }
        tempGRLProfileDeviceSettings.setIdentifier(profileGrlDeviceSettings.getIdentifier());
        FileUtils.overwriteFileContents(profileGrlDeviceSettings.getIdentifier(), tempGRLProfileDeviceSettings);
        Toast.makeText(getActivity(),getString(R.string.profile_values_saved) + profileGrlDeviceSettings.getProfileName(),Toast.LENGTH_SHORT).show();

    }

    public void onNewPlumbDownSet(PlumbDownState plumbDownState) {
        if (mListener != null) {
            if (profileGrlDeviceSettings != null) {
                // Only PLUMB_DOWN_ON is stored as 1; every other state is stored as 0.
                if (plumbDownState == PlumbDownState.PLUMB_DOWN_ON)
                {
                saveChangesToProfile(1, ConstantsUtils.GRL_COMMAND_TYPE_PLUMB_DOWN);
             }else{
                    saveChangesToProfile(0, ConstantsUtils.GRL_COMMAND_TYPE_PLUMB_DOWN);
                }
            }
            mListener.onGrlRemoteFragmentPlumbDownChanged(plumbDownState);
        }
    }

    /**
     * Laser state is never written into the profile; the command is only forwarded.
     */
    public void onNewLaserStateSet(LaserState laserState) {

        if (mListener != null) {
            mListener.onGrlRemoteFragmentLaserStateChanged(laserState);
        }
    }

    public void onNewAdsStateSet(final AdsState adsState) {
        if (mListener != null) {
            if (profileGrlDeviceSettings != null) {
                // Both ENABLED and ARMED count as on (1) in the profile; anything else is stored
                // as 0.
                if (adsState == AdsState.ADS_STATE_ENABLED || adsState == AdsState.ADS_STATE_ARMED) {
                    saveChangesToProfile(1, ConstantsUtils.GRL_COMMAND_TYPE_ADS);
                } else {
                    saveChangesToProfile(0, ConstantsUtils.GRL_COMMAND_TYPE_ADS);
                }
            }
            mListener.onGrlRemoteFragmentAdsModeChanged(adsState);
        }
    }

    public void onNewGreenAdsStateSet(final AdsSensitivity sensitivity) {
        if (mListener != null) {
            if (profileGrlDeviceSettings != null) {
                // Stores the enum ordinal; adsSensitivityScheduler reads it back by treating 1 as
                // high and anything else as low.
                saveChangesToProfile(sensitivity.ordinal(), ConstantsUtils.GRL_COMMAND_TYPE_ADS_SENSITIVITY);
            }
            mListener.onGrlRemoteFragmentAdsSensitivityChanged(sensitivity);
        }
    }

    public void onSmartSlopeProtectStateSet(final SmartSlopeSensitivity slopeSensitivity) {
        if (mListener != null) {
            if (profileGrlDeviceSettings != null) {
                // The mode string is parsed to an int and turned back into a string inside
                // saveChangesToProfile, so "5" is stored as "5".
                saveChangesToProfile(Integer.parseInt(slopeSensitivity.getMode()), ConstantsUtils.GRL_COMMAND_TYPE_SLOPE_PROTECT_SENSITIVITY);
            }
            mListener.onGrlRemoteFragmentSmartSlopeProtectStatusChanged(slopeSensitivity);
        }
    }

    /**
     * Tells the host which sub-screen was opened, after replaceFragment has swapped it in.
     */
    public void onSubFragment(Fragment fragment) {
        if (mListener != null) {
            mListener.onGrlRemoteFragmentSubFragment(fragment);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other context throws at attach time.
        if (context instanceof OnGrlRemoteFragmentInteractionListener) {
            mListener = (OnGrlRemoteFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.sweep_angle_grl:
                // The sweep sub-screen gets the current settings and the active profile, which may
                // be null, so it can save into the profile too.
                RotaryLaserSweepModeView newSweepModeFragment = RotaryLaserSweepModeView.newInstance(currentSettingsGRL, profileGrlDeviceSettings, true);
                replaceFragment(newSweepModeFragment, "RotaryLaserSweepMode");
                onSubFragment(newSweepModeFragment);
                break;
            case R.id.speed_grl:
                showSpeedSelectionDialog();
                break;
            case R.id.mask_mode_grl:
                if (currentSettingsGRL.getMaskMode() != null) {
                    // Mask settings are refused with a toast while plumb down is on and the
                    // orientation is not "h"; a null mask mode skips the tile entirely.
                    if ((currentSettingsGRL.getPlumbDown() != 0)
                            && (!currentSettingsGRL.getOrientation().equals("h"))) {
                        Toast.makeText(getActivity(), getString(R.string.plumb_down_function_not_available), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        RotaryLaserMaskModeView rotaryFragment = RotaryLaserMaskModeView.newInstance(currentSettingsGRL, profileGrlDeviceSettings, false);
                        replaceFragment(rotaryFragment, "RotaryLaserMaskMode");
                        onSubFragment(rotaryFragment);
                    }
                }
                break;
            case R.id.plumb_down_grl:
                // Plumb down exists only outside "h" orientation. If the "PlumbDown" preference is
                // false or missing, the info dialog opens and onDialogAccepted sends ON. Otherwise
                // ON is sent straight away. Both paths act only when plumb down is currently off;
                // tapping while on does nothing.
                if (!currentSettingsGRL.getOrientation().equalsIgnoreCase("h")) {
                    if (prefs != null && !prefs.getBoolean("PlumbDown", false)) {
                        if (currentSettingsGRL != null && currentSettingsGRL.getPlumbDown() == 0){
                            DialogUtils.showGenericDialog(getContext(), this, DialogType.PLUMBDOWN, ((AbstractBaseActivity) requireActivity()).isConnectedGrlDeviceNaHtype());
                        }
                    } else {
                        if (currentSettingsGRL.getPlumbDown() == 0) {
                            onNewPlumbDownSet(PlumbDownState.PLUMB_DOWN_ON);
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.vertical_orientation_function_not_available, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.slope_protect_image_grl:
                 // A new dialog is built on each tap, and its radio buttons are preselected from
                 // the stored sensitivity string "0", "2" or "5".
                 slopeProtectDialog = new Dialog(requireActivity());
                slopeProtectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                slopeProtectDialog.setContentView(R.layout.dialog_slope_protect);
                slopeProtectDialog.setTitle(null);
                grl_slope_protect_Off = slopeProtectDialog.findViewById(R.id.grl_slope_protect_off);
                grl_slope_protect_2 = slopeProtectDialog.findViewById(R.id.grl_slope_protect_2);
                grl_slope_protect_5 = slopeProtectDialog.findViewById(R.id.grl_slope_protect_5);

                if (currentSettingsGRL != null) {
                    String currentSlopeMode = currentSettingsGRL.getSmartProtectSensitivity();
                    if (currentSlopeMode != null) {
                        if (currentSlopeMode.equals("0")) {
                            grl_slope_protect_Off.setChecked(true);
                            smartProtectValues.setText(R.string.text_off);
                            smartProtectLabel.setBackgroundResource(R.drawable.label_rounded_corners);
                            slope_protect_image_grl.setBackgroundResource(R.drawable.rotary_green_slope_protect_inactive);
                            slope_protect_grl_text_grl.setTextColor(getResources().getColor(R.color.boschBlueColor));
                        } else if (currentSlopeMode.equals("2")) {
                            grl_slope_protect_2.setChecked(true);
                            smartProtectValues.setText(R.string.slope_sensitivity_two);
                            smartProtectLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
                            slope_protect_image_grl.setBackgroundResource(R.drawable.rotary_green_slope_protect_active);
                            slope_protect_grl_text_grl.setTextColor(getResources().getColor(R.color.text_light_blue_color));
                        } else if (currentSlopeMode.equals("5")) {
                            grl_slope_protect_5.setChecked(true);
                            smartProtectValues.setText(R.string.slope_sensitivity_five);
                            smartProtectLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
                            slope_protect_image_grl.setBackgroundResource(R.drawable.rotary_green_slope_protect_active);
                            slope_protect_grl_text_grl.setTextColor(getResources().getColor(R.color.text_light_blue_color));
                        }
                    }
                }
                // A radio tap only changes currentSettingsGRL and the tile look; nothing is sent
                // until OK. The dialog is not cancelable, so OK is the only way out.
                grl_slope_protect_Off.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        grl_slope_protect_2.setChecked(false);
                        grl_slope_protect_5.setChecked(false);
                        smartProtectLabel.setBackgroundResource(R.drawable.label_rounded_corners);
                        slope_protect_image_grl.setBackgroundResource(R.drawable.rotary_green_slope_protect_inactive);
                        smartProtectValues.setText(R.string.text_off);
                        currentSettingsGRL.setSmartProtectSensitivity("0");
                    }
                });

                grl_slope_protect_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        grl_slope_protect_Off.setChecked(false);
                        grl_slope_protect_5.setChecked(false);
                        smartProtectLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
                        slope_protect_image_grl.setBackgroundResource(R.drawable.rotary_green_slope_protect_active);
                        smartProtectValues.setText(R.string.slope_sensitivity_two);
                        currentSettingsGRL.setSmartProtectSensitivity("2");
                    }
                });
                grl_slope_protect_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        grl_slope_protect_Off.setChecked(false);
                        grl_slope_protect_2.setChecked(false);
                        smartProtectLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
                        slope_protect_image_grl.setBackgroundResource(R.drawable.rotary_green_slope_protect_active);
                        smartProtectValues.setText(R.string.slope_sensitivity_five);
                        currentSettingsGRL.setSmartProtectSensitivity("5");
                    }
                });

                View slopeOkBt1 = slopeProtectDialog.findViewById(R.id.slope_protect_ok_button);
                slopeOkBt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Maps the edited string back to the enum, falling back to SENSITIVITY_0.
                        // The dialog is dismissed before the command and the profile save run.
                        SmartSlopeSensitivity slopeSensit = SmartSlopeSensitivity.SENSITIVITY_0;
                        if (currentSettingsGRL.getSmartProtectSensitivity().equals("0")) {
                            slopeSensit = SmartSlopeSensitivity.SENSITIVITY_0;
                        } else if (currentSettingsGRL.getSmartProtectSensitivity().equals("2")) {
                            slopeSensit = SmartSlopeSensitivity.SENSITIVITY_2;
                        } else if (currentSettingsGRL.getSmartProtectSensitivity().equals("5")) {
                            slopeSensit = SmartSlopeSensitivity.SENSITIVITY_5;

                        }
                        slopeProtectDialog.dismiss();
                        onSmartSlopeProtectStateSet(slopeSensit);
                    }
                });
                slopeProtectDialog.setCancelable(false);
                slopeProtectDialog.show();
                break;
            case R.id.slope_settings_grl:
                // Same plumb-down rule as the mask tile: slope settings are blocked while plumb
                // down is on and the orientation is not "h".
                if ((currentSettingsGRL.getPlumbDown() != 0)
                        && (!currentSettingsGRL.getOrientation().equals("h"))) {
                    Toast.makeText(getActivity(), getString(R.string.plumb_down_function_not_available), Toast.LENGTH_SHORT).show();
                }
                else {
                RotaryLaserSlopeFragment newSlopeFragment = RotaryLaserSlopeFragment.newInstance(currentSettingsGRL, profileGrlDeviceSettings);
                replaceFragment(newSlopeFragment, "RotaryLaserSlopeFragment");
                onSubFragment(newSlopeFragment);
                }
                break;
            case R.id.asd_grl_layout:
                if (currentSettingsGRL != null) {
                     showADSPopUp();
                }
                break;
            default:
                break;
        }
        updateFragmentScreen();
    }

    private void showADSPopUp() {
        // Devices accepted by isGrlGreenHvDevice get the three-way sensitivity dialog; all others
        // get the on/off warning flow.
        if (((AbstractBaseActivity) requireActivity()).isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(requireActivity()))) {
            showGreenShockWarningSettingsAdsPopUp();
        } else {
            shouldShowRedShockWarningSettingsAdsPopup();
        }
    }

    /**
     * A device reporting ADS off is being switched on; any other state is being switched off. Each
     * direction shows its warning unless its own "don't show again" preference is set, in which
     * case the command is sent directly.
     */
    private void shouldShowRedShockWarningSettingsAdsPopup() {
        if (currentSettingsGRL.getAdsState() == 0) {
            if (!prefs.getBoolean("PREFERENCE_ADS_TRIGGERED_ON", false)) {
                Log.d(TAG, "red-enabled");
                showRedShockWarningSettingsAdsPopup(AdsState.ADS_STATE_ENABLED);
            } else {
                onNewAdsStateSet(AdsState.ADS_STATE_ENABLED);
                Log.d(TAG, "bypass-red-enabled");
            }
        } else {
             if (!prefs.getBoolean("PREFERENCE_ADS_TRIGGERED_OFF", false)) {
                showRedShockWarningSettingsAdsPopup(AdsState.ADS_STATE_DISABLED);
                 Log.d(TAG, "red-disabled");
            } else {
                onNewAdsStateSet(AdsState.ADS_STATE_DISABLED);
                 Log.d(TAG, "bypass-red-disabled");
            }
        }
    }
    /**
     * The warning is shown only when neither preference is set; either one suppresses it for both
     * directions. For example, after ticking "don't show again" while enabling, a later disable on
     * this path is sent without a dialog.
     */
    private void showRedPopupForGreenDevices(AdsState state) {
        if (!prefs.getBoolean("PREFERENCE_ADS_TRIGGERED_ON", false) &&
                !prefs.getBoolean("PREFERENCE_ADS_TRIGGERED_OFF", false)) {
            showRedShockWarningSettingsAdsPopup(state);
        } else {
            onNewAdsStateSet(state);
        }
    }
    /**
     * Builds the confirmation dialog for the requested state. OK sends that state, closes the
     * dialog and, if the checkbox is ticked, stores the matching preference for ENABLED or
     * DISABLED. Any other state gets a warning text with the checkbox hidden, and confirms as
     * ARMED.
     */
    private void showRedShockWarningSettingsAdsPopup(final AdsState adsState) {
        final  Dialog adsWarningDialog = new Dialog(getActivity());
        adsWarningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adsWarningDialog.setContentView(R.layout.dialog_warning_ads);
        final TextView warningtitledialog = adsWarningDialog.findViewById(R.id.ads_header);
        final TextView msgtextview = adsWarningDialog.findViewById(R.id.ads_description);
        final ImageView popupImage = adsWarningDialog.findViewById(R.id.ads_image);
        Button yesBt = adsWarningDialog.findViewById(R.id.warning_dialog_ok_button);
        CheckBox checkBoxTriggeredOn = adsWarningDialog.findViewById(R.id.warning_checkbox_dont_show_again);

        if (adsState == AdsState.ADS_STATE_ENABLED) {
            warningtitledialog.setText(getString(R.string.laser_dialog_title_text));
            msgtextview.setText(getString(R.string.ads_triggered_on_warning));
            popupImage.setImageDrawable(getResources().getDrawable(R.drawable.info_big));
        }else  if (adsState == AdsState.ADS_STATE_DISABLED){
            warningtitledialog.setText(getString(R.string.laser_dialog_title_text));
            msgtextview.setText(getString(R.string.ads_triggered_off_warning));
            popupImage.setImageDrawable(getResources().getDrawable(R.drawable.info_big));
        }else {
            checkBoxTriggeredOn.setVisibility(View.GONE);
            warningtitledialog.setText(getString(R.string.warning_title));
            msgtextview.setText(getString(R.string.ads_triggered));
            popupImage.setImageDrawable(getResources().getDrawable(R.drawable.warning));
        }
        adsWarningDialog.setTitle(null);
        yesBt.setOnClickListener(v -> {
            if (adsState == AdsState.ADS_STATE_ENABLED) {
                onNewAdsStateSet(AdsState.ADS_STATE_ENABLED);
            } else if (adsState == AdsState.ADS_STATE_DISABLED) {
                onNewAdsStateSet(AdsState.ADS_STATE_DISABLED);
            } else {
                onNewAdsStateSet(AdsState.ADS_STATE_ARMED);
            }
            adsWarningDialog.dismiss();
            if (checkBoxTriggeredOn.isChecked()) {
                SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                if (adsState == AdsState.ADS_STATE_ENABLED) {
                    prefEditor.putBoolean("PREFERENCE_ADS_TRIGGERED_ON", true);
                } else if (adsState == AdsState.ADS_STATE_DISABLED) {
                    prefEditor.putBoolean("PREFERENCE_ADS_TRIGGERED_OFF", true);
                }
                // apply writes the preferences asynchronously; the in-memory values are visible to
                // the next prefs read straight away.
                prefEditor.apply();
            }
            updateFragmentScreen();
        });
        adsWarningDialog.setCancelable(false);
        adsWarningDialog.show();
    }
    /**
     * Opens the sensitivity dialog with off, low and high options. previousADSState records the
     * device state when it opens, and currentADSState the choice on OK; equal codes mean no
     * change, so nothing is sent. The flags are reset each time because the OK handler tests them.
     */
    private void showGreenShockWarningSettingsAdsPopUp() {

        highSensitivityChosen = false;
        lowSensitivityChosen = false;
        offSensitivtyChosen = false;
        currentADSState = -99;
        previousADSState = -99;
        final Dialog adsWarningDialog = new Dialog(getActivity());
        adsWarningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adsWarningDialog.setContentView(R.layout.dialog_warning_ads_650);
        Button yesBt = adsWarningDialog.findViewById(R.id.warning_dialog_ok_button);
        adsWarningDialog.setTitle(null);
        adsWarningDialog.setCancelable(false);
        adsWarningDialog.show();
        RadioButton highSensitivityButton = adsWarningDialog.findViewById(R.id.grl650_high_sensivity_rb);
        RadioButton lowSensitivityButton = adsWarningDialog.findViewById(R.id.grl650_low_sensivity_rb);
        RadioButton offSensitivityButton = adsWarningDialog.findViewById(R.id.grl650_sensitivity_off);


        // ADS state 0 maps to off (0). State 1 or 2 maps to high (2) with sensitivity 1, or to low
        // (1) with sensitivity 0. Any other combination preselects nothing and leaves
        // previousADSState at -99.
        if (currentSettingsGRL.getAdsState() == 0) {
            previousADSState = 0;
            offSensitivityButton.setChecked(true);
            highSensitivityButton.setChecked(false);
            lowSensitivityButton.setChecked(false);
        }
        else if(currentSettingsGRL.getAdsSensitivityState() == 1 &&
                (currentSettingsGRL.getAdsState() == 1 ||
                        currentSettingsGRL.getAdsState() == 2)){
            previousADSState = 2;
            highSensitivityButton.setChecked(true);
            lowSensitivityButton.setChecked(false);
            offSensitivityButton.setChecked(false);
        }else if(currentSettingsGRL.getAdsSensitivityState() == 0 &&
                (currentSettingsGRL.getAdsState() == 1 ||
                        currentSettingsGRL.getAdsState() == 2)){
            previousADSState = 1;
            lowSensitivityButton.setChecked(true);
            highSensitivityButton.setChecked(false);
            offSensitivityButton.setChecked(false);
        }
        // Each listener unchecks the other two, so only one option stays checked.
        highSensitivityButton.setOnClickListener(v -> {
            lowSensitivityButton.setChecked(false);
            offSensitivityButton.setChecked(false);
        });
        lowSensitivityButton.setOnClickListener(v -> {
            highSensitivityButton.setChecked(false);
            offSensitivityButton.setChecked(false);
        });
        offSensitivityButton.setOnClickListener(v -> {
            highSensitivityButton.setChecked(false);
            lowSensitivityButton.setChecked(false);
        });
        // currentSettingsGRL is changed locally first, and adsSensitive is then read back from it.
        // For example, a device on low (previous 1) with high chosen gives current 2: sensitivity
        // high is sent, then enabling goes through showRedPopupForGreenDevices. Choosing off sends
        // no sensitivity command.
        yesBt.setOnClickListener(v -> {
            if (highSensitivityButton.isChecked()) {
                currentSettingsGRL.setAdsSensitivityState(1);
                currentSettingsGRL.setAdsState(AdsState.ADS_STATE_ENABLED.ordinal());
                highSensitivityChosen = true;
                currentADSState = 2;
            }
             if (lowSensitivityButton.isChecked()) {
                currentSettingsGRL.setAdsSensitivityState(0);
                currentSettingsGRL.setAdsState(AdsState.ADS_STATE_ENABLED.ordinal());
                lowSensitivityChosen = true;
                currentADSState = 1;
            }
             if (offSensitivityButton.isChecked()) {
                offSensitivtyChosen = true;
                currentSettingsGRL.setAdsState(AdsState.ADS_STATE_DISABLED.ordinal());
                currentADSState = 0;
            }

            AdsSensitivity adsSensitive;
            AdsState adsState = AdsState.ADS_STATE_DISABLED;

            if (currentSettingsGRL.getAdsSensitivityState() == 1) {
                adsSensitive = AdsSensitivity.ADS_HIGH_SENSITIVITY;
            } else
                adsSensitive = AdsSensitivity.ADS_LOW_SENSITIVITY;

            // If nothing was checked, current stays -99; the dialog then closes without a command,
            // whether or not previous is also -99.
            if (previousADSState != currentADSState) {
                if (highSensitivityChosen) {
                    previousADSState = 2;
                    adsState = AdsState.ADS_STATE_ENABLED;
                    onNewGreenAdsStateSet(adsSensitive);
                    showRedPopupForGreenDevices(adsState);
                } else if (lowSensitivityChosen) {
                    previousADSState = 1;
                    adsState = AdsState.ADS_STATE_ENABLED;
                    onNewGreenAdsStateSet(adsSensitive);
                    showRedPopupForGreenDevices(adsState);
                } else if (offSensitivtyChosen) {
                    previousADSState = 0;
                    adsState = AdsState.ADS_STATE_DISABLED;
                    showRedPopupForGreenDevices(adsState);
                }
                adsWarningDialog.cancel();
            } else {
                adsWarningDialog.cancel();
            }
        });
    }


    /**
     * Takes each new device state from the host and redraws. With a profile active, the apply
     * progress dialog closes early once the reported X and Y slopes equal the profile's exactly,
     * or once either axis is manual and hasSameModes matches the two settings.
     */
    public void setCurrentSettings(final GRLDeviceSettings currentSettings) {
        currentSettingsGRL = currentSettings;

        if (currentSettingsGRL != null) {
            updateFragmentScreen();

            if (profileGrlDeviceSettings != null) {

                if(currentSettingsGRL.getSlopeX()==profileGrlDeviceSettings.getSlopeX() && currentSettingsGRL.getSlopeY()==profileGrlDeviceSettings.getSlopeY()){
                    Log.d(TAG, "Expected message received...");
                    if (profileApplyDialog != null && profileApplyDialog.isShowing()) {
                        profileApplyDialog.dismiss();
                    }
                } else if ((currentSettingsGRL.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE ||
                        (currentSettingsGRL.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE)) &&
                        RotaryLaserSlopeFragment.hasSameModes(profileGrlDeviceSettings, currentSettingsGRL)) {
                    if (profileApplyDialog != null && profileApplyDialog.isShowing()) {
                        profileApplyDialog.dismiss();
                    }
                }
            }
        }
    }
    @Override
    public void onProfileEdited(String profileName, int position) {
        // The heading changes only when the renamed profile is the active one, matched by
        // identifier.
        if (profileGrlDeviceSettings != null && (profileGrlDeviceSettings.getIdentifier().equals(
                grlDeviceSettingsList.get(position).getIdentifier()))) {
            profileHeading.setText(profileName);
        }
    }
    public void changeDeviceOrientation(String orientation) {
        updateProfileConfigurations(orientation);
    }

    /**
     * Builds the speed dialog. A stored speed of 15, 30 or 60 preselects its option; any other
     * value leaves all unchecked, and OK with nothing checked only logs a warning. The screen is
     * redrawn before the dialog closes.
     */
    private void showSpeedSelectionDialog() {

        speedDialog = new Dialog(getActivity());
        speedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        speedDialog.setTitle(null);
        speedDialog.setContentView(R.layout.fragment_speed_setting);
        Button speedSettingOkBt1 = speedDialog.findViewById(R.id.speed_setting_ok);
        RadioGroup speedsettingsRadioGrp = speedDialog.findViewById(R.id.speed_selection_radio_group);

        if (currentSettingsGRL != null) {
            switch (currentSettingsGRL.getSpeed()) {
                 case 15:
                    speedsettingsRadioGrp.check(R.id.speed_selection_radio_button_rpm150);
                    break;
                case 30:
                    speedsettingsRadioGrp.check(R.id.speed_selection_radio_button_rpm300);
                    break;
                case 60:
                    speedsettingsRadioGrp.check(R.id.speed_selection_radio_button_rpm600);
                    break;
            }
        }
        speedSettingOkBt1.setOnClickListener(v -> {
            switch (speedsettingsRadioGrp.getCheckedRadioButtonId()) {
                case R.id.speed_selection_radio_button_rpm150:
                    onNewRpmSpeedSet(15);
                    break;
                case R.id.speed_selection_radio_button_rpm300:
                    onNewRpmSpeedSet(30);
                    break;
                case R.id.speed_selection_radio_button_rpm600:
                    onNewRpmSpeedSet(60);
                    break;
                default:
                    Log.w(TAG, "Invalid RadioButton ID delivered");
                    break;
            }
            updateFragmentScreen();
            speedDialog.dismiss();
        });
        speedDialog.setCancelable(false);
        speedDialog.show();
    }

    /**
     * Redraws in a fixed order: the tile styling methods run first, then setCurrentSettingsValues
     * and setCurrentSlopeValues, whose texts win over any set earlier. With null settings nothing
     * is drawn.
     */
    private void updateFragmentScreen() {
        if (currentSettingsGRL != null) {
            updateSleepModeValues();
            updateSlopeModeView();
            updateMaskModeView();
            updateSweepModeView();
            updateAdsView();
            updatePlumbDownView();
            setCurrentSettingsValues();
            setCurrentSlopeValues();
        }
    }

    private void updateSleepModeValues() {
        // Laser state 0 is shown as sleep mode. setChecked fires the switch listener, but
        // isPressed is false there, so no command or progress dialog follows.
        if (currentSettingsGRL.getLaserState() == 0) {
            sleepModeState.setChecked(true);
            updatesleepModeView(true,false);
        }
        else {
            sleepModeState.setChecked(false);
            updatesleepModeView(false,false);
        }
    }
    private void updateMaskModeView() {
        if (currentSettingsGRL.getMaskMode() == MaskMode.MASK_OFF_0) {
            maskModeText.setTextColor(getResources().getColor(R.color.boschBlueColor));
            maskModeLabel.setBackgroundResource(R.drawable.label_rounded_corners);
        } else {
            maskModeText.setTextColor(getResources().getColor(R.color.text_light_blue_color));
            maskModeLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
        }
    }

    private void updateSlopeModeView() {
        // The tile is inactive when both slopes are 0.0 or either lies outside ±8.5. For example,
        // X = 2.0 and Y = 0.0 is active, while X = 9.0 is inactive. The icon also depends on
        // orientation and on the device type check.
        boolean greenHvDevice = ((AbstractBaseActivity) requireActivity()).isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(requireActivity()));
        if ((currentSettingsGRL.getSlopeY() == 0.0 && currentSettingsGRL.getSlopeX() == 0.0) || (currentSettingsGRL.getSlopeX() > 8.5 || currentSettingsGRL.getSlopeX() < -8.5) ||
                (currentSettingsGRL.getSlopeY() > 8.5 || currentSettingsGRL.getSlopeY() < -8.5)) {

            if (currentSettingsGRL.getOrientation().equalsIgnoreCase("h")) {
                if (greenHvDevice) {
                    slopeSettingsIcn.setImageResource(R.drawable.slop_setting_off_green);
                } else slopeSettingsIcn.setImageResource(R.drawable.slop_setting_off);
            }
             else {
                if (greenHvDevice) {
                    slopeSettingsIcn.setImageResource(R.drawable.device_image_vertical_active_green);
                } else slopeSettingsIcn.setImageResource(R.drawable.device_image_vertical_inactive);
            }
             slopeLabel.setBackgroundResource(R.drawable.label_rounded_corners);
             slopeModeText.setTextColor(getResources().getColor(R.color.boschBlueColor));
        }
        else {
            if (currentSettingsGRL.getOrientation().equalsIgnoreCase("h")) {
                if (greenHvDevice) {
                    slopeSettingsIcn.setImageResource(R.drawable.slop_setting_on_green);
                } else slopeSettingsIcn.setImageResource(R.drawable.slope_setting_on);
            } else {
                if (greenHvDevice) {
                    slopeSettingsIcn.setImageResource(R.drawable.device_image_vertical_active_green);
                } else slopeSettingsIcn.setImageResource(R.drawable.device_image_vertical_active);
            }
            slopeLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
            slopeModeText.setTextColor(getResources().getColor(R.color.text_light_blue_color));
        }
    }

    private void updateSweepModeView() {
        // Sweep counts as active only when it is not 360 degrees, plumb down is off, the laser is
        // not 0 and the mask is off; the rpm tile is then greyed out. Otherwise rpm is highlighted
        // only when plumb down is 0.
        if ((currentSettingsGRL.getSweepAngleValue() != SweepAngleOpening.SWEEP_ANGLE_360_DEGREE &&
                currentSettingsGRL.getPlumbDown() != 1) && (currentSettingsGRL.getLaserState() != 0 && (currentSettingsGRL.getMaskMode() == MaskMode.MASK_OFF_0))) {
            sweepAngleIcn.setImageResource(R.drawable.sweep_angle_light);
            sweepLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
            sweepAngleText.setTextColor(getResources().getColor(R.color.text_light_blue_color));
            updateRPMView(false);

        } else {
            sweepAngleIcn.setImageResource(R.drawable.sweep_angle);
            sweepLabel.setBackgroundResource(R.drawable.label_rounded_corners);
            sweepAngleValues.setText(getResources().getString(R.string.off));
            sweepAngleText.setTextColor(getResources().getColor(R.color.boschBlueColor));

            if (currentSettingsGRL.getPlumbDown() == 0) {
                updateRPMView(true);
            } else {
                updateRPMView(false);
            }
        }
    }

    /**
     * Disabling also resets the speed text to 0; setCurrentSettingsValues rewrites that text
     * afterwards in updateFragmentScreen.
     */
    private void updateRPMView(boolean isEnabled) {
        if (isEnabled) {
            rpmLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
            rpmText.setTextColor(getResources().getColor(R.color.text_light_blue_color));
            speedImage.setBackgroundResource(R.drawable.rpm_light_highlight);

        } else {
            rpmLabel.setBackgroundResource(R.drawable.label_rounded_corners);
            rpmText.setTextColor(getResources().getColor(R.color.boschBlueColor));
            speedImage.setBackgroundResource(R.drawable.rpm_unhighlight);
            rpmValues.setText("0");
        }
    }

    private void updateAdsView() {
        // Only state 0 shows as off; every other value, including 2, shows as on.
        if (currentSettingsGRL.getAdsState() == 0) {
            adsImage.setImageResource(R.drawable.ads_off_menu);
            adsValues.setText(R.string.off);
            adsText.setTextColor(getResources().getColor(R.color.boschBlueColor));
            adsLabel.setBackgroundResource(R.drawable.label_rounded_corners);
        } else {
            adsValues.setText(R.string.on);
            adsImage.setImageResource(R.drawable.adson_light);
            adsText.setTextColor(getResources().getColor(R.color.text_light_blue_color));
            adsLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
        }
    }
    private void updatePlumbDownView() {
        // In "h" orientation the plumb-down tile is dimmed and labelled disabled. Otherwise plumb
        // down on dims the mask and slope tiles to 0.5, the same condition under which onClick
        // refuses them.
        if (currentSettingsGRL.getOrientation().equalsIgnoreCase("h")) {
            plumbDownTile.setAlpha(0.5f);
            slopeSettingsTile.setAlpha(1.0f);
            maskModeTile.setAlpha(1.0f);
            plumbDownValues.setText(R.string.disabled);
            plumbDownImage.setImageResource(R.drawable.plumbdown_grl);
            plumbLabel.setBackgroundResource(R.drawable.label_rounded_corners);
            plumbDownText.setTextColor(getResources().getColor(R.color.boschBlueColor));
        } else {
            if (currentSettingsGRL.getPlumbDown() == 0) {
                plumbDownImage.setImageResource(R.drawable.plumbdown_grl);
                plumbDownText.setTextColor(getResources().getColor(R.color.boschBlueColor));
                maskModeTile.setAlpha(1.0f);
                slopeSettingsTile.setAlpha(1.0f);
                plumbDownValues.setText(R.string.off);
                plumbDownTile.setAlpha(1.0f);
                plumbLabel.setBackgroundResource(R.drawable.label_rounded_corners);
             } else {
                plumbDownImage.setImageResource(R.drawable.plumbdown_light);
                plumbDownText.setTextColor(getResources().getColor(R.color.text_light_blue_color));
                maskModeTile.setAlpha(0.5f);
                slopeSettingsTile.setAlpha(0.5f);
                plumbDownValues.setText(R.string.on);
                plumbDownTile.setAlpha(1.0f);
                plumbLabel.setBackgroundResource(R.drawable.label_rounded_corners_active);
            }
        }
    }

    /**
     * In both branches, 1 to 3 selected sectors show the "on" image and text, while 0 or all 4
     * show "off"; for example, all four sectors masked reads as off.
     */
    private void modifyMaskButtonGroup(MaskModeHelper maskModeHelper) {
        if (maskModeHelper.isMaskMode45()) {
            int maskModeSelected = getMaskModeSelectedCount(maskModeHelper);
            if (maskModeSelected == 1) {
                maskModeImage.setImageDrawable(getResources().getDrawable(R.drawable.maskmode_90_state_normal));
                maskModeValues.setText(R.string.on);
            } else if (maskModeSelected == 2) {
                maskModeImage.setImageDrawable(getResources().getDrawable(R.drawable.maskmode_90_state_normal));
                maskModeValues.setText(R.string.on);
            } else if (maskModeSelected == 3) {
                maskModeImage.setImageDrawable(getResources().getDrawable(R.drawable.maskmode_90_state_normal));
                maskModeValues.setText(R.string.on);
            } else {
                maskModeImage.setImageDrawable(getResources().getDrawable(R.drawable.mask_mode));
                maskModeValues.setText(R.string.off);
            }
        } else {
            int maskModeSelected = getMaskModeSelectedCount(maskModeHelper);
            if (maskModeSelected == 1) {
                maskModeImage.setImageDrawable(getResources().getDrawable(R.drawable.maskmode_90_state_normal));
                maskModeValues.setText(R.string.on);
            } else if (maskModeSelected == 2) {
                maskModeImage.setImageDrawable(getResources().getDrawable(R.drawable.maskmode_90_state_normal));
                maskModeValues.setText(R.string.on);
            } else if (maskModeSelected == 3) {
                maskModeImage.setImageDrawable(getResources().getDrawable(R.drawable.maskmode_90_state_normal));
                maskModeValues.setText(R.string.on);
            } else {
                maskModeImage.setImageDrawable(getResources().getDrawable(R.drawable.mask_mode));
                maskModeValues.setText(R.string.off);
            }
        }
    }

    /**
     * Counts how many of the four sector flags are set, giving 0 to 4.
     */
    public static int getMaskModeSelectedCount(MaskModeHelper maskModeHelper) {
        int maskModeSelectedCount = 0;
        if (maskModeHelper.isMaskModeN_NW()) {
            maskModeSelectedCount++;
        }

        if (maskModeHelper.isMaskModeW_NE()) {
            maskModeSelectedCount++;
        }

        if (maskModeHelper.isMaskModeE_SW()) {
            maskModeSelectedCount++;
        }

        if (maskModeHelper.isMaskModeS_SE()) {
            maskModeSelectedCount++;
        }

        return maskModeSelectedCount;

    }
    @Override
    public void onProfileDeleted(int position) {
        // Delegates to onProfileDeletion, where the list and the popup views are updated.
        onProfileDeletion(position);
    }
    @Override
    public void onFragmentInteraction(final Uri uri) {
    }
    @Override
    public void onManualModeSelected(final SlopeType slopeType, final int axis) {

    }
    @Override
    public void onDialogAccepted(final Context context, final DialogType dialogType, final int value) {
        // Only the plumb-down dialog triggers a command here; for sleep mode the laser command was
        // already sent by the switch listener.
        if (dialogType == DialogType.PLUMBDOWN) {
            onNewPlumbDownSet(PlumbDownState.PLUMB_DOWN_ON);
        }
    }


    /**
     * Contract the host activity must implement; every device command this screen produces leaves
     * through one of these calls.
     */
    public interface OnGrlRemoteFragmentInteractionListener {
        void onGrlRemoteFragmentLaserStateChanged(LaserState laserState);

        void onGrlRemoteFragmentPlumbDownChanged(PlumbDownState plumbDownState);

        void onGrlRemoteFragmentRpmSpeedChanged(int rpmSpeed);

        void onGrlRemoteFragmentAdsModeChanged(AdsState adsModeState);

        void onGrlRemoteFragmentAdsSensitivityChanged(AdsSensitivity adsSensitivity);

        void onGrlRemoteFragmentCenterLockStatusChanged(CenterLockAppToDevice centerLockX,
                                                        CenterLockAppToDevice centerLockY);

        void onGrlMaskFragmentMaskModeChanged(MaskMode maskModeStatus);

        void onGrlMaskFragmentSweepModeChanged(SweepAngleOpening sweep, float sweepPosition);

        void onGrlRemoteFragmentSubFragment(Fragment fragment);

        void onGrlSlopeFragmentModeChanged(SelfLevellingMode slopeMode, SelfLevellingMode selfLevellingMode);

        void onGrlSlopeFragmentSlopeChanged(float slopeX, float slopeY);

        void onGrlRemoteFragmentSmartSlopeProtectStatusChanged(SmartSlopeSensitivity slopeSensitivity);

    }

    /**
     * The save waits 300 ms on the main thread; the position argument is not used.
     */
    @Override
    public void onDialogOptionsSelected(String profileName, int position) {
        new Handler().postDelayed(() -> saveUserProfile(profileName), 300);
    }

    /**
     * Saves a snapshot of the current device state as JSON under a new random UUID. If it turns
     * out to be the only profile for this orientation, it also becomes the active one. For
     * example, with no profiles yet, the first save sets the heading and hides the save icon
     * through switchProfileLayout.
     */
    void saveUserProfile(String profileName){

        FileUtils.createAppDataDirectory(getActivity());
        String identifier = UUID.randomUUID().toString();
        GRLDeviceSettings grlDeviceSettings = currentSettingsGRL.clone();
        grlDeviceSettings.setProfileName(profileName);
        grlDeviceSettings.setIdentifier(identifier);

        if (FileUtils.saveProfiles(identifier, new Gson().toJson(grlDeviceSettings))) {

            if(FileUtils.getAllUserProfiles(currentSettingsGRL.getOrientation()).size()==1){
                profileHeading.setText(grlDeviceSettings.getProfileName());
                profileGrlDeviceSettings = grlDeviceSettings;
                ((MainActivity)requireActivity()).setProfileGrlSettings(grlDeviceSettings);
            }

            // Inserted at index 0 to match the reversed, front-first order used by
            // showProfileListPopup; the adapter is refreshed only if the popup has already been
            // built.
            grlDeviceSettingsList.add(0, grlDeviceSettings);

            if (profileListPopup != null) {
                profileListPopup.setAdapter(grlProfileListAdapter);
                grlProfileListAdapter.notifyDataSetChanged();

                if (grlDeviceSettingsList.size() >= 10) {
                    addProfileView.setAlpha(0.5f);
                } else {
                    addProfileView.setAlpha(1.0f);
                }
            }
            switchProfileLayout();
        }
    }

    public void onProfileDeletion(int position) {

        // Identifiers are compared ignoring case; deleting the active profile resets the heading
        // and clears the copy in MainActivity.
        if((profileGrlDeviceSettings != null) && (profileGrlDeviceSettings.getIdentifier().equalsIgnoreCase(
                grlDeviceSettingsList.get(position).getIdentifier()))){
            profileHeading.setText(getResources().getString(R.string.heading));
            profileGrlDeviceSettings = null;
            ((MainActivity)requireActivity()).setProfileGrlSettings(null);
        }
        grlDeviceSettingsList.remove(position);
        grlProfileListAdapter.notifyDataSetChanged();
        profileListPopup.setAdapter(grlProfileListAdapter);
        // The remaining file count decides the icons: with none left, the save icon returns, the
        // dropdown hides and the popup closes.
        if(FileUtils.getAllUserProfiles(currentSettingsGRL.getOrientation()).size()==0){
            saveProfile.setVisibility(View.VISIBLE);
            openProfileView.setVisibility(View.INVISIBLE);
            profileListPopup.dismiss();
        }
        else{
            saveProfile.setVisibility(View.GONE);
            openProfileView.setVisibility(View.VISIBLE);
        }
        if (grlDeviceSettingsList.size() >= 10) {
            addProfileView.setAlpha(0.5f);
        } else {
            addProfileView.setAlpha(1.0f);
        }
    }
    /**
     * Exactly one of the save icon and the dropdown icon is visible, chosen by whether any profile
     * file exists for the current orientation.
     */
    void switchProfileLayout(){
        if(FileUtils.getAllUserProfiles(currentSettingsGRL.getOrientation()).size()==0){
            saveProfile.setVisibility(View.VISIBLE);
            openProfileView.setVisibility(View.INVISIBLE);
        }
        else{
            saveProfile.setVisibility(View.GONE);
            openProfileView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String [] permission, int[] grantResults) {
        // When the storage permission is granted, profiles are migrated and the buttons refreshed.
        if (requestCode != ConstantsUtils.REQUEST_CODE_ASK_PERMISSIONS_STORAGE) {
            super.onRequestPermissionsResult(requestCode, permission, grantResults);
        } else if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            FileUtils.migrateProfiles();
            switchProfileLayout();
        } else {
            Toast.makeText(getActivity(), getString(R.string.storage_permission_denied), Toast.LENGTH_SHORT).show();
        }
    }

}
