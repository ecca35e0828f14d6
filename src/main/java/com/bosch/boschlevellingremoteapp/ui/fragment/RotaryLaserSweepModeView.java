/*
 * Lets the user edit a rotary laser's sweep: the opening is picked with five buttons, and the
 * position in degrees with a counter that cycles from 0 to 360, both drawn on a MaskModeView.
 * Edits go into unappliedSettings, which starts as a clone of currentSettings. Each button click
 * or counter tick passes them through applyChangesToDevice to the host activity's listener. That
 * path first turns the mask off when needed, and when a profile is loaded it also writes a copy to
 * the profile file. The host must implement OnGrlMaskModeFragmentInteraction and be a
 * MainActivity, and the arguments must carry settings before onCreateView runs.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import bosch.com.grlprotocol.message.ids.setters.MaskMode;
import bosch.com.grlprotocol.message.ids.setters.SweepAngleOpening;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.enums.DialogType;
import com.bosch.boschlevellingremoteapp.enums.SlopeType;
import com.bosch.boschlevellingremoteapp.listeners.DialogCallbackListener;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.CounterView;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.MaskModeView;
import com.bosch.boschlevellingremoteapp.ui.activity.AbstractBaseActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.MainActivity;
import com.bosch.boschlevellingremoteapp.utils.DialogUtils;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * This class provides UI to configure the sweep mode of a rotary laser, i.e. the
 * sweep angle opening and the sweep angle position.
 */
public class RotaryLaserSweepModeView extends Fragment implements CounterView.CounterListener, DialogCallbackListener {

    /**
     * Set in onAttach and cleared in onDetach. While it is null, neither change method does
     * anything, and that includes the profile file write.
     */
    private RotaryLaserMaskModeView.OnGrlMaskModeFragmentInteraction mListener;

    /**
     * Baseline settings, taken from the arguments or from setCurrentSettings. checkIfChangesSaved
     * compares against it, and applyChangesToDevice reads its mask mode and plumb-down value.
     */
    private GRLDeviceSettings currentSettings;
    /**
     * Taken from MainActivity in onCreateView. When it is non-null, each sweep change is also
     * written to the file named by its identifier.
     */
    private GRLDeviceSettings profileGrlDeviceSettings;

    private static final String TAG = "RotaryLaserSweepMode";

    private ArrayList<Button> tSweepAnglePositionButtons = new ArrayList<Button>();
    /**
     * Holds the five opening buttons in the order they were added. updateSweepValueButtonState
     * walks it to deactivate every button except the selected one.
     */
    private ArrayList<Button> tSweepAngleValueButtons = new ArrayList<Button>();
    private Button tSweepVal0, tSweepVal10, tSweepVal25, tSweepVal50, tSweepValOff;
    private Switch tSwitchMaskSweep;
    private LinearLayout tSweep;

    CounterView counterViewX;
    MaskModeView maskModeView;
    ImageButton btnDecrementValue, btnIncrementValue;
    TextView subheading, heading;
    /**
     * Opening in degrees as drawn on the canvas: 0 for spot, 10, 25, 50, or 360 for off. The click
     * handler and updateSweepAngleUI keep it in step with unappliedSettings.
     */
    int sweepAngleValue;
    /**
     * Position in whole degrees from the last counter tick, truncated from the float count.
     */
    int sweepAnglePosition;

    // Last value being updated by user.
    private GRLDeviceSettings unappliedSettings;
    /**
     * Hold time added up by each counter tick and reset to 0 in onLongPressRelease.
     */
    int heldTimeMs = 0;
    /**
     * Used both as the counter's repeat delay and as the amount added to heldTimeMs per tick, so
     * heldTimeMs counts ticks in milliseconds.
     */
    private int CONSTANT_COUNTER_DELAY = 200;
    private int SWEEP_VALUE_FIRST_INCREMENT_TIME = 1000;
    private int SWEEP_VALUE_SECOND_INCREMENT_TIME = 2000;
    private int SWEEP_POSITION_FIRST_INCREMENT = 5;
    private int SWEEP_POSITION_SECOND_INCREMENT = 10;

    public static RotaryLaserSweepModeView newInstance(GRLDeviceSettings currentSettings, GRLDeviceSettings profileSettings,
                                                       boolean isOverwritingProfile) {
        RotaryLaserSweepModeView fragment = new RotaryLaserSweepModeView();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("CURRENT_ROTARY_DEVICE_SETTINGS", profileSettings);
        mBundle.putSerializable("ROTARY_DEVICE_SETTINGS", currentSettings);
        fragment.setArguments(mBundle);

        return fragment;
    }

    public RotaryLaserSweepModeView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(getActivity()).setTitle(getResources().getString(R.string.grl_sweep_mode_text));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments currentSettings stays null, and initSweepModeScreen then fails on
        // getOrientation.
        if (getArguments() != null) {
            // The "ROTARY_DEVICE_SETTINGS" key holds the current settings from newInstance, which
            // this fragment edits. The "CURRENT_ROTARY_DEVICE_SETTINGS" entry is never read
            // here.
            currentSettings = (GRLDeviceSettings) getArguments().getSerializable("ROTARY_DEVICE_SETTINGS");
            // The cast requires the host to be a MainActivity. The returned profile may be null,
            // and then no profile file is written.
            profileGrlDeviceSettings = ((MainActivity) requireActivity()).getProfileGrlSettings();
        }

        View view = inflater.inflate(R.layout.fragment_grl_rotarylaser_canvas_sweepmode, container, false);
        return initSweepModeScreen(view);
    }

    /**
     * The order of steps matters here. The counter must exist before updateSweepAngleUI calls
     * setStartNumber, and the buttons must be in the list before updateSweepModeScreen highlights
     * one of them.
     */
    private View initSweepModeScreen(View view) {
        maskModeView = view.findViewById(R.id.mask_mode_view);
        // Picks the canvas color from the last connected device's name: the green resource color
        // for green HV devices, red for all others.
        if (((AbstractBaseActivity) requireActivity()).isGrlGreenHvDevice(Session.getSession()
                .getLastConnectedDeviceName(requireActivity()))) {
            maskModeView.setEllipsePaintColorAsPerDeviceType(ResourcesCompat.getColor(getResources(),
                    R.color.green_device_canvas_color, null));
        } else {
            maskModeView.setEllipsePaintColorAsPerDeviceType(Color.RED);
        }
        maskModeView.setIsSweepMode(true);
        // Only "h" selects false. Any other orientation string selects true.
        if (currentSettings.getOrientation().equals("h")) {
            maskModeView.setDeviceOrientation(false);
        } else {
            maskModeView.setDeviceOrientation(true);
        }
        btnIncrementValue = view.findViewById(R.id.btn_move_angle_right);
        btnDecrementValue = view.findViewById(R.id.btn_move_angle_left);
        heading = view.findViewById(R.id.sweep_angle_heading);
        subheading = view.findViewById(R.id.sweep_angle_sub_heading);

        // The counter wraps between 0 and 360 and steps by 1 every 200 ms while held. onIncrement
        // and onDecrement raise the step during a long hold.
        counterViewX = new CounterView.Builder()
                .incrementalView(btnIncrementValue)
                .decrementalView(btnDecrementValue)
                .minRange(0)
                .maxRange(360)
                .isCycle(true)
                .counterDelay(CONSTANT_COUNTER_DELAY)
                .counterStep(1)
                .listener(this)
                .build();

        // Every opening button starts deactivated. The later call to updateSweepValueButtonState
        // highlights the one that matches the settings.
        tSweepVal0 = view.findViewById(R.id.button_sweep_value_0);
        deactivateSweepButton(tSweepVal0);
        tSweepAngleValueButtons.add(tSweepVal0);
        tSweepVal0.setOnClickListener(btListener);

        tSweepVal10 = view.findViewById(R.id.button_sweep_value_10);
        deactivateSweepButton(tSweepVal10);
        tSweepAngleValueButtons.add(tSweepVal10);
        tSweepVal10.setOnClickListener(btListener);

        tSweepVal25 = view.findViewById(R.id.button_sweep_value_25);
        deactivateSweepButton(tSweepVal25);
        tSweepAngleValueButtons.add(tSweepVal25);
        tSweepVal25.setOnClickListener(btListener);

        tSweepVal50 = view.findViewById(R.id.button_sweep_value_50);
        deactivateSweepButton(tSweepVal50);
        tSweepAngleValueButtons.add(tSweepVal50);
        tSweepVal50.setOnClickListener(btListener);

        tSweepValOff = view.findViewById(R.id.button_sweep_value_off);
        deactivateSweepButton(tSweepValOff);
        tSweepAngleValueButtons.add(tSweepValOff);
        tSweepValOff.setOnClickListener(btListener);

        Button btnApply = view.findViewById(R.id.btn_Apply);
        // The Apply button is hidden because changes are sent on every click and tick instead,
        // though it still gets the shared listener.
        btnApply.setVisibility(View.INVISIBLE);
        btnApply.setOnClickListener(btListener);

        unappliedSettings = new GRLDeviceSettings();
        // checkIfChangesSaved compares this working copy against currentSettings to detect unsaved
        // edits.
        unappliedSettings = currentSettings.clone();

        updateSweepModeScreen();
        updateSweepAngleUI();
        return view;
    }

    /**
     * Maps the opening enum to degrees. Positions are stored in radians and truncated to whole
     * degrees, so 1.571 rad gives 90.01 and then 90, while 2.094 rad gives 119.98 and then 119. If
     * the enum matches none of the five cases, sweepAngleValue keeps its previous value. Only the
     * 360 case changes the arrow alpha.
     */
    private void updateSweepAngleUI() {

        if (unappliedSettings.getSweepAngleValue() == SweepAngleOpening.SWEEP_ANGLE_SPOT) {
            sweepAngleValue = 0;
        } else if (unappliedSettings.getSweepAngleValue() == SweepAngleOpening.SWEEP_ANGLE_10_DEGREE) {
            sweepAngleValue = 10;
        } else if (unappliedSettings.getSweepAngleValue() == SweepAngleOpening.SWEEP_ANGLE_25_DEGREE) {
            sweepAngleValue = 25;
        } else if (unappliedSettings.getSweepAngleValue() == SweepAngleOpening.SWEEP_ANGLE_50_DEGREE) {
            sweepAngleValue = 50;
        } else if (unappliedSettings.getSweepAngleValue() == SweepAngleOpening.SWEEP_ANGLE_360_DEGREE) {
            sweepAngleValue = 360;
            btnDecrementValue.setAlpha(0.5f);
            btnIncrementValue.setAlpha(0.5f);
        }
        maskModeView.setSweepAngleState(sweepAngleValue,
                (int) Math.toDegrees(unappliedSettings.getSweepAnglePosition()));
        counterViewX.setStartNumber((int) Math.toDegrees(unappliedSettings.getSweepAnglePosition()));
    }

    /**
     * Updates unappliedSettings for the clicked button, sends it, then refreshes the arrow alpha,
     * the button highlight and the canvas. The position cases store radians, where 1.571 is about
     * pi/2 and 2.094 is about 2pi/3.
     */
    View.OnClickListener btListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.button_sweep_pos_0:
                    unappliedSettings.setSweepAnglePosition(0.0f);
                    break;
                case R.id.button_sweep_pos_90:
                    unappliedSettings.setSweepAnglePosition(1.571f);
                    break;
                case R.id.button_sweep_pos_120:
                    unappliedSettings.setSweepAnglePosition(2.094f);
                    break;
                case R.id.button_sweep_value_0:
                    unappliedSettings.setSweepAngleValue(SweepAngleOpening.SWEEP_ANGLE_SPOT);
                    sweepAngleValue = 0;
                    break;
                case R.id.button_sweep_value_10:
                    unappliedSettings.setSweepAngleValue(SweepAngleOpening.SWEEP_ANGLE_10_DEGREE);
                    sweepAngleValue = 10;
                    break;
                case R.id.button_sweep_value_25:
                    unappliedSettings.setSweepAngleValue(SweepAngleOpening.SWEEP_ANGLE_25_DEGREE);
                    sweepAngleValue = 25;
                    break;
                case R.id.button_sweep_value_50:
                    unappliedSettings.setSweepAngleValue(SweepAngleOpening.SWEEP_ANGLE_50_DEGREE);
                    sweepAngleValue = 50;
                    break;
                case R.id.button_sweep_value_off:
                    unappliedSettings.setSweepAngleValue(SweepAngleOpening.SWEEP_ANGLE_360_DEGREE);
                    sweepAngleValue = 360;
                    break;
                case R.id.btn_Apply:
                    applyChangesToDevice();
                    break;
            }
            // Runs after every click, whichever button was pressed, so the listener always gets
            // the latest unapplied values.
            applyChangesToDevice();
            // Half alpha dims the position arrows while the opening is off (360). Any other
            // opening restores full alpha.
            if (unappliedSettings.getSweepAngleValue() == SweepAngleOpening.SWEEP_ANGLE_360_DEGREE) {
                btnDecrementValue.setAlpha(0.5f);
                btnIncrementValue.setAlpha(0.5f);
            } else {
                btnDecrementValue.setAlpha(1);
                btnIncrementValue.setAlpha(1);
            }
            updateSweepModeScreen();
            maskModeView.setSweepAngleState(sweepAngleValue,
                    (int) Math.toDegrees(unappliedSettings.getSweepAnglePosition()));
        }
    };

    /**
     * When the device's mask is on and plumb down is 0, switches the working mask off and reports
     * that first, then reports the sweep. The check reads currentSettings, not the working copy.
     */
    private void applyChangesToDevice() {
        if (currentSettings.getMaskMode() != MaskMode.MASK_OFF_0
                && currentSettings.getPlumbDown() == 0) {
            unappliedSettings.setMaskMode(MaskMode.MASK_OFF_0);
            onMaskSettingsChanged(unappliedSettings.getMaskMode());
        }
        onSweepSettingsChanged(unappliedSettings.getSweepAngleValue(), unappliedSettings.getSweepAnglePosition());
    }

    /**
     * When a profile is loaded, builds a clone of the working settings tagged with the profile's
     * name and identifier and applies the given sweep values. For any opening other than 360 it
     * also forces the mask off and plumb down to 0. It saves that clone and shows a toast, then
     * notifies the listener.
     */
    public void onSweepSettingsChanged(SweepAngleOpening sweepAngleOpening, float sweepAnglePosition) {
        if (mListener != null) {
            if (profileGrlDeviceSettings != null) {
                GRLDeviceSettings clonedDeviceSettings = unappliedSettings.clone();
                clonedDeviceSettings.setProfileName(profileGrlDeviceSettings.getProfileName());
                clonedDeviceSettings.setIdentifier(profileGrlDeviceSettings.getIdentifier());

                clonedDeviceSettings.setSweepAngleValue(sweepAngleOpening);
                clonedDeviceSettings.setSweepAnglePosition(sweepAnglePosition);
                if (clonedDeviceSettings.getSweepAngleValue() != SweepAngleOpening.SWEEP_ANGLE_360_DEGREE) {
                    clonedDeviceSettings.setMaskMode(MaskMode.MASK_OFF_0);
                    clonedDeviceSettings.setPlumbDown(0);
                }

                FileUtils.overwriteFileContents(profileGrlDeviceSettings.getIdentifier(), clonedDeviceSettings);
                Toast.makeText(getActivity(), getString(R.string.profile_values_saved)
                        + profileGrlDeviceSettings.getProfileName(), Toast.LENGTH_SHORT).show();
            }
            mListener.onGrlMaskFragmentSweepModeChanged(sweepAngleOpening, sweepAnglePosition);
        }
    }

    public void onMaskSettingsChanged(MaskMode maskMode) {
        if (mListener != null) {
            mListener.onGrlMaskFragmentMaskModeChanged(maskMode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host does not implement the interaction interface.
        if (context instanceof RotaryLaserMaskModeView.OnGrlMaskModeFragmentInteraction) {
            mListener = (RotaryLaserMaskModeView.OnGrlMaskModeFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Does nothing while currentSettings is null. Otherwise it builds the working copy if it is
     * missing, then refreshes the button highlight.
     */
    private void updateSweepModeScreen() {
        if (currentSettings == null) {
            // Some thing went wrong..hence exit
            return;
        }

        if (unappliedSettings == null) {
            unappliedSettings = new GRLDeviceSettings();
            unappliedSettings = currentSettings.clone();
        }
        updateSweepValueButtonState();
    }

    private void updateSweepValueButtonState() {
        if (tSweepAngleValueButtons == null || tSweepAngleValueButtons.isEmpty())
        // something went wrong here
        {
            return;
        }

        // Return if the buttonstate is not known.
        if (unappliedSettings.getSweepAngleValue() == null)
            return;

        Button selButton = getSelectedSweepValButtonByValue(unappliedSettings
                .getSweepAngleValue());
        // Highlights the selected button with blue background and white text, then resets all the
        // others.
        activateSweepButton(selButton);
        for (Button b : tSweepAngleValueButtons) {
            if (b != selButton)
                deactivateSweepButton(b);
        }
    }

    /**
     * Activates a button by highlighting it.
     *
     * @param button
     */
    private void activateSweepButton(Button button) {
        button.setActivated(true);
        button.setBackgroundColor(getResources().getColor(R.color.boschBlueColor));
        button.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Deactivates a button
     *
     * @param button
     */
    private void deactivateSweepButton(Button button) {
        // The spot button drops its background drawable for a flat list color. The other buttons
        // get the sweep-angle drawable back.
        if (button.getId() == R.id.button_sweep_value_0) {
            button.setBackgroundResource(0);
            button.setBackgroundColor(getResources().getColor(R.color.list_background));
        } else {
            button.setBackgroundResource(R.drawable.button_background_sweep_angle);
        }
        button.setActivated(false);
        button.setTextColor(getResources().getColor(R.color.text_blue));
    }

    /**
     * Get the selected button.
     *
     * @param value
     * @return button
     */
    private Button getSelectedSweepValButtonByValue(SweepAngleOpening value) {

        Button retButton = null;

        // Any value other than the four named ones, including SWEEP_ANGLE_360_DEGREE, selects the
        // Off button.
        switch (value) {
            case SWEEP_ANGLE_SPOT:
                retButton = tSweepVal0;
                break;
            case SWEEP_ANGLE_10_DEGREE:
                retButton = tSweepVal10;
                break;
            case SWEEP_ANGLE_25_DEGREE:
                retButton = tSweepVal25;
                break;
            case SWEEP_ANGLE_50_DEGREE:
                retButton = tSweepVal50;
                break;
            default:
                retButton = tSweepValOff;
                break;

        }
        return retButton;
    }

    /**
     * Delegates to MainActivity's back-press handling with this fragment.
     */
    public void changeDeviceOrientation(String orientation) {
        ((MainActivity) requireActivity()).handleOnBackPress(this);
    }

    /**
     * On the back key, runs the activity's back handling only when checkIfChangesSaved reports no
     * pending changes. Otherwise that method shows the save dialog. It returns false, so the key
     * event is not consumed.
     */
    private void handleSweepBackpress(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (checkIfChangesSaved()) {
                    ((MainActivity) requireActivity()).handleOnBackPress(this);
                }
            }
            return false;
        });
    }

    @Override
    public void onIncrement(View view, float count, boolean ison) {
        // heldTimeMs counts the time held in 200 ms ticks. After 5 ticks (1000 ms) the step
        // becomes 5 degrees, and after 10 ticks (2000 ms) it becomes 10. The checks use exact
        // equality, so each one triggers once per hold.
        heldTimeMs = heldTimeMs + CONSTANT_COUNTER_DELAY;
        Log.e(TAG, "onIncrement: " + heldTimeMs + " count " + counterViewX.getCounterStep());

        if (heldTimeMs == SWEEP_VALUE_FIRST_INCREMENT_TIME) {
            counterViewX.setCounterStep(SWEEP_POSITION_FIRST_INCREMENT);
        }
        if (heldTimeMs == SWEEP_VALUE_SECOND_INCREMENT_TIME) {
            counterViewX.setCounterStep(SWEEP_POSITION_SECOND_INCREMENT);
        }
        // count is in degrees and is stored as radians, so 90 becomes about 1.5708. The canvas
        // gets the truncated whole degrees.
        sweepAnglePosition = (int) count;
        unappliedSettings.setSweepAnglePosition((float) Math.toRadians(count));
        maskModeView.setSweepAngleState(sweepAngleValue, sweepAnglePosition);
        applyChangesToDevice();
    }

    @Override
    public void onDecrement(View view, float count, boolean ison) {
        // Uses the same hold-time stepping as onIncrement and shares heldTimeMs with it, so
        // alternating directions during one hold adds up in the same counter.
        heldTimeMs = heldTimeMs + CONSTANT_COUNTER_DELAY;
        Log.e(TAG, "onDecrement: " + heldTimeMs + " count " + counterViewX.getCounterStep());

        if (heldTimeMs == SWEEP_VALUE_FIRST_INCREMENT_TIME) {
            counterViewX.setCounterStep(SWEEP_POSITION_FIRST_INCREMENT);
        }
        if (heldTimeMs == SWEEP_VALUE_SECOND_INCREMENT_TIME) {
            counterViewX.setCounterStep(SWEEP_POSITION_SECOND_INCREMENT);
        }
        sweepAnglePosition = (int) count;
        unappliedSettings.setSweepAnglePosition((float) Math.toRadians(count));
        maskModeView.setSweepAngleState(sweepAngleValue, sweepAnglePosition);
        applyChangesToDevice();
    }

    @Override
    public void onLongPressRelease() {
        // Resets the hold so the next press starts again with a step of 1.
        heldTimeMs = 0;
        counterViewX.setCounterStep(1);
    }

    /**
     * Replaces both the baseline and the working copy, so checkIfChangesSaved sees no difference
     * afterwards. It refreshes the canvas and counter but not the button highlight.
     */
    public void setCurrentSettings(GRLDeviceSettings userApplySettings) {
        currentSettings = userApplySettings;
        unappliedSettings = userApplySettings.clone();
        updateSweepAngleUI();
    }

    /**
     * Compares the opening by enum identity and the position by Math.round of the radian values.
     * For example, 0 and 0.35 rad (about 20 degrees) both round to 0 and count as saved.
     */
    public boolean checkIfChangesSaved() {

        if (unappliedSettings != null && currentSettings != null) {
            if ((unappliedSettings.getSweepAngleValue() !=
                    currentSettings.getSweepAngleValue()) || Math.round(unappliedSettings.getSweepAnglePosition()) != Math.round(currentSettings.getSweepAnglePosition())) {

                // Shows the dialog with this fragment as the callback, so accepting it reaches
                // onDialogAccepted.
                DialogUtils.showSaveChangesDialog(getActivity(), true, this, DialogType.SAVECHANGES);
                return false;
            }
        } else {
            // When either settings object is null, there is nothing to compare, so it reports
            // saved.
            return true;
        }
        return true;
    }

    /**
     * Any acceptance goes on with back handling, whatever the dialog type or value.
     */
    @Override
    public void onDialogAccepted(Context mContext, DialogType dialogType, int value) {
        ((MainActivity) requireActivity()).handleOnBackPress(this);
    }

    /**
     * Sweep mode has no manual slope options, so this callback is empty.
     */
    @Override
    public void onManualModeSelected(SlopeType slopValues, int dialogMode) {
    }

    @Override
    public void onDialogOptionsSelected(String settingName, int dialogMode) {

    }
}
