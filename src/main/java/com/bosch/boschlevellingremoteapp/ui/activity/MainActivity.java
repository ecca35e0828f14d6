package com.bosch.boschlevellingremoteapp.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.AbstractDeviceController;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.GCLDeviceController;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.GRLDeviceController;
import com.bosch.boschlevellingremoteapp.databinding.ActivityMainBinding;
import com.bosch.boschlevellingremoteapp.enums.DialogType;
import com.bosch.boschlevellingremoteapp.model.device.AbstractDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.CalibratedInputData;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.settings.onRotationalFragmentInteractionInterface;
import com.bosch.boschlevellingremoteapp.ui.fragment.AppSettingsFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.BatteryLevelFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.CalGuardDetailsFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.CalGuardFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.HelpFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.LineLaserRemoteFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.MainScreenFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.PowerProfileFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotaryLaserCalibrationFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotaryLaserMaskModeView;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotaryLaserRemoteFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotaryLaserSlopeFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotaryLaserSweepModeView;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotationBaseSpeedSelectionFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotationalLaserFragment;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;
import com.bosch.boschlevellingremoteapp.utils.DialogUtils;

import bosch.com.grlprotocol.message.command.CommandFactory;
import bosch.com.grlprotocol.message.command.GrlCommand;
import bosch.com.grlprotocol.message.ids.getters.CalibrationCmdId;
import bosch.com.grlprotocol.message.ids.setters.AdsSensitivity;
import bosch.com.grlprotocol.message.ids.setters.AdsState;
import bosch.com.grlprotocol.message.ids.setters.CenterLockAppToDevice;
import bosch.com.grlprotocol.message.ids.setters.LaserState;
import bosch.com.grlprotocol.message.ids.setters.LockState;
import bosch.com.grlprotocol.message.ids.setters.MaskMode;
import bosch.com.grlprotocol.message.ids.setters.PlumbDownState;
import bosch.com.grlprotocol.message.ids.setters.SelfLevellingMode;
import bosch.com.grlprotocol.message.ids.setters.SmartSlopeSensitivity;
import bosch.com.grlprotocol.message.ids.setters.SweepAngleOpening;
import bosch.com.grlprotocol.message.response.GenericResponse;
import bosch.com.grlprotocol.message.response.items.ResponseOkMessage;

/**
 * The screens of the connected laser. It shows the main menu of the laser type (MainScreenFragment)
 * and the screen of each tile in R.id.main_container, turns what the screens ask for into the
 * commands of the laser's controller, and hands the state the laser reports (the controllers'
 * broadcasts) to the screen in front.
 */
public class MainActivity extends AbstractBaseActivity implements
        MainScreenFragment.MainScreenFragmentInteractionListener,
        LineLaserRemoteFragment.OnLineLaserFragmentInteractionListener,
        CalGuardFragment.OnCalGuardFragmentInteractionListener,
        CalGuardDetailsFragment.OnCalGuardDetailsFragmentInteractionListener,
        HelpFragment.onHelpFragmentInteractionListener,
        RotaryLaserRemoteFragment.OnGrlRemoteFragmentInteractionListener,
        RotaryLaserSlopeFragment.OnGrlSlopeFragmentInteractionListener,
        RotaryLaserMaskModeView.OnGrlMaskModeFragmentInteraction,
        RotaryLaserCalibrationFragment.OnCalibrationFragmentInteractionListener,
        RotationBaseSpeedSelectionFragment.OnRotationalFragmentInteractionListener,
        onRotationalFragmentInteractionInterface,
        AppSettingsFragment.onAppSettingsFragmentInteractionListener,
        PowerProfileFragment.OnPowerProfileFragmentInteractionListener {

    /**
     * The beams the line laser had when the line laser screen switched it off, so the next tap
     * switches the same beams back on.
     */
    public static GCLDeviceSettings savedLaserSettings;

    /**
     * Shown while the line laser hands over its calibration events (RUN_PROGRESS_BAR) until they
     * are all in (CALIBRATED_DATA_RECEIVED) or the laser fails to answer (ERROR).
     */
    public static Dialog progressDialog;

    /**
     * Tells the Bluetooth connection result apart in onActivityResult.
     */
    private static final int REQUEST_CODE_BLUETOOTH_CONNECTION = 1;

    /**
     * Remote control key that toggles the pulse mode (receiver mode) of a line laser. Keys 5 and 6
     * turn the rotation base by a step (GCLDeviceController).
     */
    private static final int KEY_PULSE_MODE = 4;

    /**
     * Means no keypad lock change is awaited; the laser's reported lock states are compared with
     * this.
     */
    private static final int NO_LOCK_STATE_REQUESTED = -1;

    private ActivityMainBinding binding;
    private GCLDeviceSettings gclDeviceSettings;
    private GRLDeviceSettings grlDeviceSettings;
    private GRLDeviceSettings profileGrlSettings;

    /**
     * The pulse mode the line laser last reported; the line laser screen changes the settings it
     * was handed before the laser has taken the change.
     */
    private int reportedPulseMode;

    private AlertDialog keypadProgressDialog;
    /**
     * Set when the keypad tile sends a lock change; cleared when the laser reports that state.
     */
    private int requestedLockState = NO_LOCK_STATE_REQUESTED;

    /**
     * Receives the state the connected laser reports and the progress of its calibration events.
     */
    private final BroadcastReceiver deviceStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConstantsUtils.ACTION_SYSTEM_STATE_RECEIVED.equals(action)) {
                updateGclState((GCLDeviceSettings) intent.getSerializableExtra(ConstantsUtils.EXTRA_SYSTEM_STATE_MESSAGE));
            } else if (ConstantsUtils.ACTION_GRL_RESPONSE_RECEIVED.equals(action)) {
                updateGrlState((GenericResponse) intent.getSerializableExtra(ConstantsUtils.EXTRA_GRL_RESPONSE_MESSAGE));
            } else if (ConstantsUtils.ACTION_POWER_PROFILE_MESSAGE_RECIEVED.equals(action)) {
                // Without the extras the profile number is 0 and the remaining time -1.
                Fragment fragment = getVisibleFragment();
                if (fragment instanceof PowerProfileFragment) {
                    ((PowerProfileFragment) fragment).updatePowerProfile(
                            intent.getIntExtra(ConstantsUtils.EXTRA_POWER_PROFILE_NUMBER, 0),
                            intent.getIntExtra(ConstantsUtils.EXTRA_POWER_PROFILE_REMAINING_TIME, -1));
                }
            } else if (ConstantsUtils.ACTION_CALIBRATED_DATA_MESSAGE_RECEIVED.equals(action)) {
                // Dismissed before the null check, so the dialog closes even when no line laser
                // state is held and the data is dropped.
                dismissProgressDialog();
                if (gclDeviceSettings != null) {
                    gclDeviceSettings.setCalibratedInputData((CalibratedInputData) intent.getSerializableExtra(ConstantsUtils.EXTRA_CALIBRATED_DATA));
                    Fragment fragment = getVisibleFragment();
                    if (fragment instanceof CalGuardFragment) {
                        ((CalGuardFragment) fragment).updateCurrentSettings(gclDeviceSettings);
                    }
                }
            } else if (ConstantsUtils.ACTION_DISPLAY_PROGRESS.equals(action)) {
                // A single dialog: a second progress broadcast while it shows adds none. It is not
                // cancelable, so only calibrated data or an error closes it.
                if (progressDialog == null || !progressDialog.isShowing()) {
                    ProgressDialog dialog = new ProgressDialog(MainActivity.this);
                    dialog.setMessage(getString(R.string.loading));
                    dialog.setCancelable(false);
                    dialog.show();
                    progressDialog = dialog;
                }
            } else if (ConstantsUtils.ACTION_ERROR.equals(action)) {
                dismissProgressDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBarView();
        setActionBarMode(ACTIONBAR_MODE_MENU_OVERVIEW);
        // The splash flow is over once this screen is up; a connection made from now on sets the
        // device type again (onDeviceConnected).
        isFromSplashScreen = false;

        binding.bluetoothToolbar.bluetooth.setOnClickListener(view -> startActivityForResult(
                new Intent(this, BluetoothConnectionActivity.class), REQUEST_CODE_BLUETOOTH_CONNECTION));
        // KEEP leaves the other axis's lock as it is; only the DISABLE axis is released.
        binding.btnCancelXAxis.setOnClickListener(view -> onGrlRemoteFragmentCenterLockStatusChanged(
                CenterLockAppToDevice.CENTER_LOCK_DISABLE, CenterLockAppToDevice.CENTER_LOCK_KEEP));
        binding.btnCancelYAxis.setOnClickListener(view -> onGrlRemoteFragmentCenterLockStatusChanged(
                CenterLockAppToDevice.CENTER_LOCK_KEEP, CenterLockAppToDevice.CENTER_LOCK_DISABLE));
        binding.btnCancelBothAxis.setOnClickListener(view -> onGrlRemoteFragmentCenterLockStatusChanged(
                CenterLockAppToDevice.CENTER_LOCK_DISABLE, CenterLockAppToDevice.CENTER_LOCK_DISABLE));
        // The back arrow shows while any screen is on the back stack; the menu shows on the main
        // menu alone.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> setActionBarMode(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? ACTIONBAR_MODE_MENU_OVERVIEW : ACTIONBAR_MODE_MENU_BACK));
        // Taken for as long as this screen lives, so its state stays current while another screen
        // is on top; the screens get it only when resumed (getVisibleFragment).
        IntentFilter filter = new IntentFilter(ConstantsUtils.ACTION_SYSTEM_STATE_RECEIVED);
        filter.addAction(ConstantsUtils.ACTION_GRL_RESPONSE_RECEIVED);
        filter.addAction(ConstantsUtils.ACTION_POWER_PROFILE_MESSAGE_RECIEVED);
        filter.addAction(ConstantsUtils.ACTION_CALIBRATED_DATA_MESSAGE_RECEIVED);
        filter.addAction(ConstantsUtils.ACTION_DISPLAY_PROGRESS);
        filter.addAction(ConstantsUtils.ACTION_ERROR);
        // Paired with the unregister in onDestroy.
        registerReceiver(deviceStateReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device type is known once the connection state has been replayed (super.onResume).
        showMainScreen();
        // Asked on every resume, so the screens start from the laser's current state.
        sendDeviceStatusRequestCommand();
    }

    /**
     * The laser may have gone while another screen was on top; the screens are resumed by now.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (!btDeviceMgr.isConnected()) {
            onDeviceDisconnected();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no broadcast reaches a screen being torn down.
        unregisterReceiver(deviceStateReceiver);
        super.onDestroy();
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        // Posted to the UI thread, as the fragment transaction must run there.
        runOnUiThread(this::showMainScreen);
    }

    @Override
    public void onDeviceDisconnected() {
        super.onDeviceDisconnected();
        // Clears the gone laser's state, and the copies in the intent, so a screen opened later
        // does not start from it.
        runOnUiThread(() -> {
            gclDeviceSettings = null;
            grlDeviceSettings = null;
            getIntent().removeExtra(ConstantsUtils.INTENT_EXTRA_GCL_DEVICE_SETTINGS);
            getIntent().removeExtra(ConstantsUtils.INTENT_EXTRA_GRL_DEVICE_SETTINGS);
            binding.bluetoothToolbar.bluetooth.setImageResource(R.drawable.bluetooth);
            binding.bluetoothToolbar.battery.setVisibility(View.INVISIBLE);
            Fragment fragment = getVisibleFragment();
            // Null makes the main menu show the disconnected state.
            if (fragment instanceof MainScreenFragment) {
                ((MainScreenFragment) fragment).updateMainScreenUI(null);
            }
        });
    }

    /**
     * Shows the main menu of the connected device type, unless it is already shown. A new device
     * type starts from its main menu with no state of the former laser.
     */
    private void showMainScreen() {
        String deviceType = levellingDeviceTypeManager.getLevellingDeviceType();
        Fragment mainScreen = getSupportFragmentManager().findFragmentByTag(ConstantsUtils.TAG_MAIN_SCREEN_FRAGMENT);
        // The same device type keeps the main screen and whatever screens are stacked on it.
        if (mainScreen != null && deviceType.equals(mainScreen.getArguments().getString(ConstantsUtils.LEVELLING_DEVICE_TYPE))) {
            return;
        }
        // Only a former main screen means a former laser; on the first show there is no state to
        // clear.
        if (mainScreen != null) {
            gclDeviceSettings = null;
            grlDeviceSettings = null;
            getIntent().removeExtra(ConstantsUtils.INTENT_EXTRA_GCL_DEVICE_SETTINGS);
            getIntent().removeExtra(ConstantsUtils.INTENT_EXTRA_GRL_DEVICE_SETTINGS);
        }
        // Empties the back stack at once, so the new main screen is the root and is not itself
        // added to the stack.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, MainScreenFragment.newInstance(deviceType, null), ConstantsUtils.TAG_MAIN_SCREEN_FRAGMENT)
                .commit();
    }

    /**
     * The screen in R.id.main_container, when it is up (resumed).
     */
    private Fragment getVisibleFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        // Null for a screen that is paused or stopped. Broadcasts then update only the stored
        // state, and the screen catches up when reopened.
        return fragment != null && fragment.isResumed() ? fragment : null;
    }

    /**
     * Opens a screen in R.id.main_container; back returns to the screen before.
     */
    private void replaceFragment(Fragment fragment, String fragmentName) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment, fragmentName)
                .addToBackStack(fragmentName)
                .commit();
    }

    private void updateGclState(GCLDeviceSettings settings) {
        gclDeviceSettings = settings;
        // Kept apart from the settings, which the line laser screen changes before the laser takes
        // the change.
        reportedPulseMode = settings.getPulseMode();
        getIntent().putExtra(ConstantsUtils.INTENT_EXTRA_GCL_DEVICE_SETTINGS, settings);
        updateStatusIcons(settings.getBatLevel());

        Fragment fragment = getVisibleFragment();
        if (fragment instanceof MainScreenFragment) {
            ((MainScreenFragment) fragment).updateMainScreenUI(settings);
        } else if (fragment instanceof LineLaserRemoteFragment) {
            ((LineLaserRemoteFragment) fragment).setCurrentSettings(settings);
        } else if (fragment instanceof CalGuardFragment) {
            ((CalGuardFragment) fragment).updateCurrentSettings(settings);
        } else if (fragment instanceof BatteryLevelFragment) {
            ((BatteryLevelFragment) fragment).updateCurrentSettings(settings);
        } else if (fragment instanceof AppSettingsFragment) {
            ((AppSettingsFragment) fragment).updateCurrentSettings(settings);
        }
    }

    /**
     * Each GRL message updates part of the state; the screens get their own copy of the whole
     * state, as they change their copy before the laser confirms a change.
     */
    private void updateGrlState(GenericResponse response) {
        // A bare "ok" to a command changes no state, so no screen is redrawn from it.
        if (response instanceof ResponseOkMessage) {
            return;
        }
        // Created on the first message that carries state; each message then fills in its part.
        if (grlDeviceSettings == null) {
            grlDeviceSettings = new GRLDeviceSettings();
        }
        // Read before the update, so a change of orientation can be told apart.
        String oldOrientation = grlDeviceSettings.getOrientation();
        grlDeviceSettings.updateSettingsWithResponse(response, this);
        getIntent().putExtra(ConstantsUtils.INTENT_EXTRA_GRL_DEVICE_SETTINGS, grlDeviceSettings);
        updateStatusIcons(grlDeviceSettings.getBatteryMain());
        updateCenterLockView();
        // The wait ends only when the laser reports the requested lock state; any other report
        // leaves the dialog up.
        if (grlDeviceSettings.getLockState() == requestedLockState) {
            requestedLockState = NO_LOCK_STATE_REQUESTED;
            if (keypadProgressDialog != null && keypadProgressDialog.isShowing()) {
                keypadProgressDialog.dismiss();
            }
        }

        String orientation = grlDeviceSettings.getOrientation();
        // An empty former orientation means none was known yet, so the first report is not taken
        // as a change.
        boolean orientationChanged = !oldOrientation.isEmpty() && !oldOrientation.equals(orientation);
        Fragment fragment = getVisibleFragment();
        if (fragment instanceof MainScreenFragment) {
            ((MainScreenFragment) fragment).updateMainScreenUI(grlDeviceSettings);
        } else if (fragment instanceof RotaryLaserRemoteFragment) {
            ((RotaryLaserRemoteFragment) fragment).setCurrentSettings(grlDeviceSettings.clone());
            if (orientationChanged) {
                ((RotaryLaserRemoteFragment) fragment).changeDeviceOrientation(orientation);
            }
        } else if (fragment instanceof RotaryLaserSlopeFragment) {
            ((RotaryLaserSlopeFragment) fragment).setCurrentSettings(grlDeviceSettings.clone());
            if (orientationChanged) {
                ((RotaryLaserSlopeFragment) fragment).changeDeviceOrientation(orientation);
            }
        } else if (fragment instanceof RotaryLaserSweepModeView) {
            // Sweep and mask screens get either the new orientation or the new settings from one
            // message, never both.
            if (orientationChanged) {
                ((RotaryLaserSweepModeView) fragment).changeDeviceOrientation(orientation);
            } else {
                ((RotaryLaserSweepModeView) fragment).setCurrentSettings(grlDeviceSettings.clone());
            }
        } else if (fragment instanceof RotaryLaserMaskModeView) {
            if (orientationChanged) {
                ((RotaryLaserMaskModeView) fragment).changeDeviceOrientation(orientation);
            } else {
                ((RotaryLaserMaskModeView) fragment).setCurrentSettings(grlDeviceSettings.clone());
            }
        } else if (fragment instanceof RotaryLaserCalibrationFragment) {
            ((RotaryLaserCalibrationFragment) fragment).setCurrentSettings(grlDeviceSettings.clone());
        } else if (fragment instanceof BatteryLevelFragment) {
            ((BatteryLevelFragment) fragment).updateCurrentSettings(grlDeviceSettings);
        } else if (fragment instanceof AppSettingsFragment) {
            ((AppSettingsFragment) fragment).updateCurrentSettings(grlDeviceSettings);
        }
    }

    private void updateStatusIcons(int batteryLevel) {
        binding.bluetoothToolbar.bluetooth.setImageResource(R.drawable.bluetooth_connected2);
        // The line laser's icon table serves both laser types.
        binding.bluetoothToolbar.battery.setImageResource(GCLDeviceSettings.getSmallBatLevelIconID(batteryLevel));
        binding.bluetoothToolbar.battery.setVisibility(View.VISIBLE);
    }

    /**
     * The centre-lock overlay stands over the screens while the laser holds an axis at its centre
     * (or failed to), with a cancel button for each locked axis and one for both.
     */
    private void updateCenterLockView() {
        int stateX = grlDeviceSettings.getCenterLockDeviceToAppXState();
        int stateY = grlDeviceSettings.getCenterLockDeviceToAppYState();
        // A failed lock also counts as locked, so its cancel button stays up.
        boolean lockedX = stateX == GRLDeviceSettings.CENTER_LOCK_TRIGGERED || stateX == GRLDeviceSettings.CENTER_LOCK_FAILED;
        boolean lockedY = stateY == GRLDeviceSettings.CENTER_LOCK_TRIGGERED || stateY == GRLDeviceSettings.CENTER_LOCK_FAILED;
        binding.centerLockLayout.setVisibility(lockedX || lockedY ? View.VISIBLE : View.GONE);
        binding.btnCancelXAxis.setVisibility(lockedX ? View.VISIBLE : View.GONE);
        binding.btnCancelYAxis.setVisibility(lockedY ? View.VISIBLE : View.GONE);
        // The button for both axes shows only when both are locked.
        binding.btnCancelBothAxis.setVisibility(lockedX && lockedY ? View.VISIBLE : View.GONE);
        binding.imageviewCenterlockError.setVisibility(stateX == GRLDeviceSettings.CENTER_LOCK_FAILED
                || stateY == GRLDeviceSettings.CENTER_LOCK_FAILED ? View.VISIBLE : View.GONE);
    }

    /**
     * Static like the dialog it closes, which outlives any one activity.
     */
    private static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private GCLDeviceController getGclController() {
        AbstractDeviceController controller = btDeviceMgr.getDeviceController();
        // Null when the connected laser is not a line laser or none is connected; callers then
        // send nothing.
        return controller instanceof GCLDeviceController ? (GCLDeviceController) controller : null;
    }

    private void sendGrlCommand(GrlCommand command) {
        AbstractDeviceController controller = btDeviceMgr.getDeviceController();
        // A command for a rotary laser is dropped when another controller is connected.
        if (controller instanceof GRLDeviceController) {
            ((GRLDeviceController) controller).sendCommand(command);
        }
    }

    /**
     * Asks the connected laser for its whole state.
     */
    public void sendDeviceStatusRequestCommand() {
        AbstractDeviceController controller = btDeviceMgr.getDeviceController();
        if (controller instanceof GRLDeviceController) {
            ((GRLDeviceController) controller).requestDeviceState();
        } else if (controller instanceof GCLDeviceController) {
            ((GCLDeviceController) controller).requestDeviceSystemInfo();
        }
    }

    public GRLDeviceSettings getProfileGrlSettings() {
        return profileGrlSettings;
    }

    /**
     * The GRL profile in use (null for none); the GRL screens save their changes into it.
     */
    public void setProfileGrlSettings(GRLDeviceSettings profileGrlSettings) {
        this.profileGrlSettings = profileGrlSettings;
    }

    /**
     * Leaves the screen once it has settled what to do with its changes.
     */
    public void handleOnBackPress(Fragment fragment) {
        // Pops the top of the back stack whatever fragment is passed.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Waits, after the keypad tile sent its command, until the laser reports the keypad lock
     * state asked for.
     */
    public void handleKeyPadProgressDialog() {
        // Only while a lock change is outstanding. With no GRL state the tile sends nothing, so no
        // dialog shows.
        if (requestedLockState != NO_LOCK_STATE_REQUESTED) {
            keypadProgressDialog = DialogUtils.showInDeterminateProgressDialog(keypadProgressDialog, this, DialogType.CALLIBRATIONDIALOG);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getVisibleFragment();
        // The slope and sweep screens ask first when changes are not applied, the calibration
        // assistant asks before it aborts; they leave through handleOnBackPress.
        if (fragment instanceof RotaryLaserSlopeFragment && !((RotaryLaserSlopeFragment) fragment).checkIfChangesSaved()) {
            return;
        }
        if (fragment instanceof RotaryLaserSweepModeView && !((RotaryLaserSweepModeView) fragment).checkIfChangesSaved()) {
            return;
        }
        // The calibration assistant always takes the back key; it leaves only through
        // handleOnBackPress.
        if (fragment instanceof RotaryLaserCalibrationFragment) {
            ((RotaryLaserCalibrationFragment) fragment).confirmExitFromCalibration();
            return;
        }
        super.onBackPressed();
    }

    @Override
    void onActionBarItemClick(View item) {
        if (item.getId() == R.id.back_nav_menu) {
            onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data opens a screen. The battery screen wins when both
        // extras are set.
        if (requestCode == REQUEST_CODE_BLUETOOTH_CONNECTION && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra(ConstantsUtils.EXTRA_BATTERY_LAUNCH, false)) {
                // Line laser state if held, else rotary laser state; null when neither has been
                // reported.
                AbstractDeviceSettings settings = gclDeviceSettings != null ? gclDeviceSettings : grlDeviceSettings;
                replaceFragment(BatteryLevelFragment.newInstance(settings), "BatteryLevelFragment");
            } else if (data.getBooleanExtra(ConstantsUtils.EXTRA_CAL_GUARD_LAUNCH, false)) {
                replaceFragment(CalGuardFragment.newInstance(gclDeviceSettings), ConstantsUtils.CAL_GUARD_FRAGMENT);
            }
        }
    }

    /**
     * A tile of the main menu, by the id of its standard layout.
     */
    @Override
    public void onMainScreenFragmentInteraction(int viewId) {
        String deviceType = levellingDeviceTypeManager.getLevellingDeviceType();
        switch (viewId) {
            case R.id.back_nav_menu:
                onBackPressed();
                break;
            case R.id.layout_help:
                replaceFragment(HelpFragment.newInstance(deviceType), getString(R.string.HelpFragment));
                break;
            case R.id.layout_rotary_laser_grl:
                // The GRL tiles open nothing until the laser's first state has arrived.
                if (grlDeviceSettings != null) {
                    replaceFragment(RotaryLaserRemoteFragment.newInstance(grlDeviceSettings.clone()), ConstantsUtils.GRL_ROTARY_LASER_FRAGMENT);
                }
                break;
            case R.id.layout_cal_grl:
                if (grlDeviceSettings != null) {
                    replaceFragment(RotaryLaserCalibrationFragment.newInstance(grlDeviceSettings.clone()), ConstantsUtils.GRL_ROTARY_LASER_CAL_FRAGMENT);
                }
                break;
            case R.id.layout_keypad_grl:
                // The tile switches the keypad lock over; handleKeyPadProgressDialog then waits for it.
                if (grlDeviceSettings != null) {
                    // A reported lock state of 1 sends LOCK_OFF; any other value sends LOCK_ON.
                    LockState lockState = grlDeviceSettings.getLockState() == 1 ? LockState.LOCK_OFF : LockState.LOCK_ON;
                    // The command's mode as a number, to compare with the lock states the laser
                    // reports.
                    requestedLockState = Integer.parseInt(lockState.getMode());
                    sendGrlCommand(CommandFactory.getInstance().setLock(lockState));
                }
                break;
            case R.id.layout_rotational_laser:
                // The line laser screens open even before any state has arrived; their settings
                // are then null.
                replaceFragment(RotationalLaserFragment.newInstance(gclDeviceSettings), "RotationalLaserFragment");
                break;
            case R.id.layout_linear_laser:
                replaceFragment(LineLaserRemoteFragment.newInstance(gclDeviceSettings, deviceType), "LineLaserRemoteFragment");
                break;
            case R.id.layout_cal_guard_gll:
                replaceFragment(CalGuardFragment.newInstance(gclDeviceSettings), ConstantsUtils.CAL_GUARD_FRAGMENT);
                break;
            case R.id.layout_power_profile:
                replaceFragment(new PowerProfileFragment(), ConstantsUtils.POWER_PROFILE_FRAGMENT);
                break;
            case R.id.layout_product_video:
                startActivity(new Intent(this, ProductVideoActivity.class));
                break;
            case R.id.layout_settings:
                AbstractDeviceSettings settings = gclDeviceSettings != null ? gclDeviceSettings : grlDeviceSettings;
                replaceFragment(AppSettingsFragment.newInstance(settings, deviceType), getString(R.string.AppSettingsFragment));
                break;
            default:
                break;
        }
    }

    /**
     * The line laser screen's beams, or its pulse mode, which the laser's remote key switches.
     */
    @Override
    public void onLaserFragmentInteraction(GCLDeviceSettings settings) {
        GCLDeviceController controller = getGclController();
        if (controller == null) {
            return;
        }
        // A pulse mode that differs from the last reported one means the screen toggled it. That
        // goes out as a key press only; the beams are not sent in the same call.
        if (settings.getPulseMode() != reportedPulseMode) {
            controller.requestKeySimulation(KEY_PULSE_MODE);
        } else {
            controller.requestLaserOperation(settings.gethLaser(), settings.getvLaser(), settings.getDotLaser(),
                    settings.getTmtOff(), settings.getBuzzer());
        }
    }

    /**
     * The signal tone and TMT switches of the settings go to the line laser with its beams.
     */
    @Override
    public void onAppSettingsFragmentInteraction(AbstractDeviceSettings deviceSettings) {
        GCLDeviceController controller = getGclController();
        if (controller != null && deviceSettings instanceof GCLDeviceSettings) {
            GCLDeviceSettings settings = (GCLDeviceSettings) deviceSettings;
            controller.requestLaserOperation(settings.gethLaser(), settings.getvLaser(), settings.getDotLaser(),
                    settings.getTmtOff(), settings.getBuzzer());
        }
    }

    /**
     * A speed button of the rotation base pressed (status 1) or released (0). Steps (speed 2) are
     * repeated while the button is held; the other speeds turn the motor on until released.
     */
    @Override
    public void onRotationFragmentInteraction(int status, int dir, int speed) {
        GCLDeviceController controller = getGclController();
        if (controller == null) {
            return;
        }
        if (speed == GCLDeviceSettings.TURN_STEP) {
            // Steps repeat while the button is held: MOTOR_ON starts them, any other status stops
            // them.
            controller.requestMotorContinuousStep(status == GCLDeviceSettings.MOTOR_ON, dir);
        } else {
            controller.requestMotorOperation(status, dir, speed, 0);
        }
    }

    @Override
    public void OnRotationTakeAction(String deviceName, String mode) {
        // The angle page of the rotation base sends nothing.
    }

    @Override
    public void onPowerProfileFragmentInteraction(int profileNumber) {
        GCLDeviceController controller = getGclController();
        if (controller != null) {
            controller.requestPowerProfileOperation(profileNumber);
        }
    }

    /**
     * The CalGuard summary is up: its events are fetched from the laser.
     */
    @Override
    public void onCalGuardFragmentInteraction(Uri uri) {
        GCLDeviceController controller = getGclController();
        if (controller != null) {
            controller.requestLastCalibrationData();
        }
    }

    /**
     * The accuracy check is passed: the laser clears its events and the summary shows again.
     */
    @Override
    public void OnCalGuardDetailsFragmentInteraction() {
        GCLDeviceController controller = getGclController();
        if (controller != null) {
            controller.requestClearCalibrationData();
        }
        // Returns to the summary even when no line laser controller is connected to clear the
        // events.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onHelpFragmentInteraction(Uri uri) {
        // The help page asks nothing of the laser.
    }

    @Override
    public void onGrlRemoteFragmentLaserStateChanged(LaserState laserState) {
        sendGrlCommand(CommandFactory.getInstance().setSleepMode(laserState));
    }

    @Override
    public void onGrlRemoteFragmentPlumbDownChanged(PlumbDownState plumbDownState) {
        sendGrlCommand(CommandFactory.getInstance().setPlumbDown(plumbDownState));
    }

    @Override
    public void onGrlRemoteFragmentRpmSpeedChanged(int rpmSpeed) {
        sendGrlCommand(CommandFactory.getInstance().setSpeed(rpmSpeed));
    }

    @Override
    public void onGrlRemoteFragmentAdsModeChanged(AdsState adsModeState) {
        sendGrlCommand(CommandFactory.getInstance().setAds(adsModeState));
    }

    @Override
    public void onGrlRemoteFragmentAdsSensitivityChanged(AdsSensitivity adsSensitivity) {
        sendGrlCommand(CommandFactory.getInstance().setAdsSensitivity(adsSensitivity));
    }

    /**
     * Sent by the cancel buttons of the centre-lock overlay: X first, then Y.
     */
    @Override
    public void onGrlRemoteFragmentCenterLockStatusChanged(CenterLockAppToDevice centerLockX, CenterLockAppToDevice centerLockY) {
        sendGrlCommand(CommandFactory.getInstance().setDisableCenterLock(centerLockX, centerLockY));
    }

    @Override
    public void onGrlMaskFragmentMaskModeChanged(MaskMode maskModeStatus) {
        sendGrlCommand(CommandFactory.getInstance().setMaskMode(maskModeStatus));
    }

    @Override
    public void onGrlMaskFragmentSweepModeChanged(SweepAngleOpening sweep, float sweepPosition) {
        // Two commands: the opening angle first, then its position.
        sendGrlCommand(CommandFactory.getInstance().setSweepAngleValue(sweep));
        sendGrlCommand(CommandFactory.getInstance().setSweepAnglePosition(sweepPosition));
    }

    @Override
    public void onGrlRemoteFragmentSubFragment(Fragment fragment) {
        // The screen is on the back stack already; the action bar follows the back stack.
    }

    @Override
    public void onGrlSlopeFragmentModeChanged(SelfLevellingMode selfLevellingModeX, SelfLevellingMode selfLevellingModeY) {
        sendGrlCommand(CommandFactory.getInstance().setSelfLevelling(selfLevellingModeX, selfLevellingModeY));
    }

    @Override
    public void onGrlSlopeFragmentSlopeChanged(float slopeX, float slopeY) {
        sendGrlCommand(CommandFactory.getInstance().setSlope(slopeX, slopeY));
    }

    @Override
    public void onGrlRemoteFragmentSmartSlopeProtectStatusChanged(SmartSlopeSensitivity slopeSensitivity) {
        sendGrlCommand(CommandFactory.getInstance().setSmartSlopeSensitivity(slopeSensitivity));
    }

    @Override
    public void onCalibrationIdUpdated(CalibrationCmdId calibrationCmdId) {
        sendGrlCommand(CommandFactory.getInstance().setCalibrationStep(calibrationCmdId));
    }
}
