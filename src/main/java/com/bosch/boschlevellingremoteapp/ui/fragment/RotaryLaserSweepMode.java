/*
 * Shows a screen of sweep position and sweep angle buttons for a rotary laser. It keeps the user's
 * choice in a pending settings object and passes it to the hosting activity when Apply is pressed.
 * onCreateView reads the device state and an optional profile from the arguments and wires every
 * button to one shared click listener. The highlights are redrawn after each click. Apply may
 * first send a mask-off change, then sends the sweep change and, when a profile was given, writes
 * the pending settings to that profile's file. The host must implement the mask mode interaction
 * interface, which onAttach checks.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import bosch.com.grlprotocol.message.ids.setters.MaskMode;
import bosch.com.grlprotocol.message.ids.setters.SweepAngleOpening;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import java.util.ArrayList;

public class RotaryLaserSweepMode extends Fragment {

    private static final String TAG = RotaryLaserSweepMode.class.getSimpleName();

    // Controls
    private Button applyBtn;
    private Switch tSwitchMaskSweep;
    private LinearLayout tSweep;

    private Button tSweepPos0, tSweepPos90, tSweepPos120;
    private Button tSweepVal0, tSweepVal10, tSweepVal25, tSweepVal50, tSweepValOff;
    /**
     * Both lists are filled in initSweepModeScreen in the order the buttons are looked up. The
     * update methods walk them to grey out every button other than the selected one.
     */
    private ArrayList<Button> tSweepAnglePositionButtons = new ArrayList<>();
    private ArrayList<Button> tSweepAngleValueButtons = new ArrayList<>();

    // Data
    private GRLDeviceSettings currentSettings;  // - Current values coming from the device
    /**
     * After initSweepModeScreen this refers to the same object as currentSettings, not a copy, so
     * the setters called in btListener also change what currentSettings returns.
     */
    private GRLDeviceSettings unappliedSettings; // - Settings saved to local variable when user clicks a sweep setting button

    /**
     * The profile chosen by the caller, or null. When it is set, Apply also saves the pending
     * settings under its identifier.
     */
    private GRLDeviceSettings profileGrlDeviceSettings;

    // Listener
    private RotaryLaserMaskModeView.OnGrlMaskModeFragmentInteraction mListener;

    public RotaryLaserSweepMode() {
        // Required empty public constructor
    }

    /**
     * Stores both settings objects in the argument bundle under the keys onCreateView reads back.
     * putSerializable requires GRLDeviceSettings to be Serializable.
     */
    public static RotaryLaserSweepMode newInstance(GRLDeviceSettings selectedProfileDesiredState, GRLDeviceSettings currentSettings, boolean slideRight) {
        RotaryLaserSweepMode fragment = new RotaryLaserSweepMode();
        Bundle args = new Bundle();
        args.putSerializable("CURRENT_ROTARY_DEVICE_SETTINGS", currentSettings);
        args.putSerializable("ROTARY_DEVICE_SETTINGS", selectedProfileDesiredState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so coming back from another screen restores the sweep
        // mode title.
        getActivity().setTitle(getResources().getString(R.string.grl_sweep_mode_text));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getArguments() != null) {
            // The bundle keys are read as newInstance stores them. currentSettings
            // comes from "CURRENT_ROTARY_DEVICE_SETTINGS" and profileGrlDeviceSettings from
            // "ROTARY_DEVICE_SETTINGS".
            currentSettings = (GRLDeviceSettings) getArguments().getSerializable("CURRENT_ROTARY_DEVICE_SETTINGS");
            profileGrlDeviceSettings = (GRLDeviceSettings) getArguments().getSerializable("ROTARY_DEVICE_SETTINGS");
        }

        View rootView = inflater.inflate(R.layout.fragment_grl_rotarylaser_sweepmode,
                container, false);

        View updatedRootView = initSweepModeScreen(rootView);
        // This runs after initSweepModeScreen has looked up all buttons, which the update methods
        // dereference.
        updateSweepModeScreen();

        return updatedRootView;
    }

    private View initSweepModeScreen(View root) {

        // Each button is first greyed out, then added to its group list and given the shared
        // listener. The highlight is set afterwards by updateSweepModeScreen, once the settings
        // are known.
        tSweep = root.findViewById(R.id.layout_seep_settings);

        tSweepPos0 = root.findViewById(R.id.button_sweep_pos_0);
        deactivateSweepButton(tSweepPos0);
        tSweepAnglePositionButtons.add(tSweepPos0);
        tSweepPos0.setOnClickListener(btListener);

        tSweepPos90 = root.findViewById(R.id.button_sweep_pos_90);
        deactivateSweepButton(tSweepPos90);
        tSweepAnglePositionButtons.add(tSweepPos90);
        tSweepPos90.setOnClickListener(btListener);

        tSweepPos120 = root.findViewById(R.id.button_sweep_pos_120);
        deactivateSweepButton(tSweepPos120);
        tSweepAnglePositionButtons.add(tSweepPos120);
        tSweepPos120.setOnClickListener(btListener);

        tSweepVal0 = root.findViewById(R.id.button_sweep_value_0);
        deactivateSweepButton(tSweepVal0);
        tSweepAngleValueButtons.add(tSweepVal0);
        tSweepVal0.setOnClickListener(btListener);

        tSweepVal10 = root.findViewById(R.id.button_sweep_value_10);
        deactivateSweepButton(tSweepVal10);
        tSweepAngleValueButtons.add(tSweepVal10);
        tSweepVal10.setOnClickListener(btListener);

        tSweepVal25 = root.findViewById(R.id.button_sweep_value_25);
        deactivateSweepButton(tSweepVal25);
        tSweepAngleValueButtons.add(tSweepVal25);
        tSweepVal25.setOnClickListener(btListener);

        tSweepVal50 = root.findViewById(R.id.button_sweep_value_50);
        deactivateSweepButton(tSweepVal50);
        tSweepAngleValueButtons.add(tSweepVal50);
        tSweepVal50.setOnClickListener(btListener);

        tSweepValOff = root.findViewById(R.id.button_sweep_value_off);
        deactivateSweepButton(tSweepValOff);
        tSweepAngleValueButtons.add(tSweepValOff);
        tSweepValOff.setOnClickListener(btListener);

        applyBtn = root.findViewById(R.id.btn_Apply);
        // Apply uses the same listener, but its case sends the pending values instead of changing
        // them.
        applyBtn.setOnClickListener(btListener);

        // Init the unappliedSettings to the current settings by default
        unappliedSettings = currentSettings;

        updateLayoutVisibility();
        updateSweepModeScreen();

        return root;
    }

    /**
     * The selection buttons only change unappliedSettings, and nothing is sent until Apply. For
     * example, tapping the 25 button and then Apply passes SWEEP_ANGLE_25_DEGREE and the stored
     * position to the listener.
     */
    View.OnClickListener btListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_Apply:

                    // Turn the mask off before applying sweep settings when plumb down is off
                    if(currentSettings.getMaskMode() != MaskMode.MASK_OFF_0 && currentSettings.getPlumbDown() == 0){
                        // The mask mode is changed and sent before the sweep call, so the host
                        // receives the mask-off request first. Because both fields share one
                        // object, the condition above reads the mask mode before this line changes
                        // it.
                        unappliedSettings.setMaskMode(MaskMode.MASK_OFF_0);
                        onMaskSettingsChanged(unappliedSettings.getMaskMode());
                    }

                    // Sends whatever angle and position are pending. If no button was pressed,
                    // these are the values the device reported.
                    onSweepSettingsChanged(unappliedSettings.getSweepAngleValue(), unappliedSettings.getSweepAnglePosition());
                    break;
                case R.id.button_sweep_pos_0:
                    // Positions are stored as these float literals.
                    // getSelectedSweepPosButtonByValue compares against the same literals exactly,
                    // so the two places must change together.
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
                    break;
                case R.id.button_sweep_value_10:
                    unappliedSettings.setSweepAngleValue(SweepAngleOpening.SWEEP_ANGLE_10_DEGREE);
                    break;
                case R.id.button_sweep_value_25:
                    unappliedSettings.setSweepAngleValue(SweepAngleOpening.SWEEP_ANGLE_25_DEGREE);
                    break;
                case R.id.button_sweep_value_50:
                    unappliedSettings.setSweepAngleValue(SweepAngleOpening.SWEEP_ANGLE_50_DEGREE);
                    break;
                case R.id.button_sweep_value_off:
                    // The Off button maps to the 360 degree opening, and the reverse lookup
                    // reaches it through its default case.
                    unappliedSettings.setSweepAngleValue(SweepAngleOpening.SWEEP_ANGLE_360_DEGREE);
                    break;
            }
            // This runs after every click, including Apply, so the newly chosen button turns blue
            // and the rest of its group turn grey.
            updateSweepModeScreen();
        }
    };

    /**
     * Does nothing while no listener is attached, so after onDetach the profile file is not
     * written and the host is not told. With a profile, the pending settings overwrite the
     * profile's file and a toast shows the profile name, before the host is told.
     */
    public void onSweepSettingsChanged(SweepAngleOpening setting, float position) {
        if (mListener != null) {
            if(profileGrlDeviceSettings != null) {
                FileUtils.overwriteFileContents(profileGrlDeviceSettings.getIdentifier(), unappliedSettings);
                Toast.makeText(getActivity(), getString(R.string.profile_values_saved) + profileGrlDeviceSettings.getProfileName(), Toast.LENGTH_SHORT).show();
            }
            mListener.onGrlMaskFragmentSweepModeChanged(setting, position);
        }
    }

    /**
     * Forwards only while a host listener is attached; otherwise the change is dropped.
     */
    public void onMaskSettingsChanged(MaskMode setting) {
        if (mListener != null) {
            mListener.onGrlMaskFragmentMaskModeChanged(setting);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement the interaction
        // interface, since every change is sent through it.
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
        // Clearing the reference stops the listener methods from calling into a detached activity.
        mListener = null;
    }

    /**
     * Does nothing while currentSettings is null, so buttons keep the inactive look set in
     * initSweepModeScreen. This is called both from initSweepModeScreen and again from
     * onCreateView.
     */
    private void updateSweepModeScreen() {

        if (currentSettings != null) {

            // If settings don't exist yet, init them to the current settings
            if (unappliedSettings == null) {
                unappliedSettings = currentSettings;
            }

            updateSweepPositionButtonState();
            updateSweepValueButtonState();
        }
    }

    private void updateSweepPositionButtonState() {
        // Returns early while initSweepModeScreen has not yet collected the buttons.
        if (tSweepAnglePositionButtons == null || tSweepAnglePositionButtons.isEmpty()) {
            return;
        }
        // The selected button is highlighted first and then skipped in the loop, so only one
        // position button ends up active.
        Button selectedButton = getSelectedSweepPosButtonByValue(unappliedSettings.getSweepAnglePosition());
        activateSweepButton(selectedButton);
        for (Button button : tSweepAnglePositionButtons) {
            if (button != selectedButton) {
                deactivateSweepButton(button);
            }
        }
    }

    private void updateSweepValueButtonState() {
        if (tSweepAngleValueButtons == null || tSweepAngleValueButtons.isEmpty()) {
            return;
        }
        // The guard is needed because the switch in getSelectedSweepValButtonByValue would throw a
        // NullPointerException on a null enum. With no angle, the buttons keep their previous
        // look.
        if (unappliedSettings.getSweepAngleValue() == null) { return; }

        Button selectedButton = getSelectedSweepValButtonByValue(unappliedSettings.getSweepAngleValue());
        activateSweepButton(selectedButton);
        for (Button button : tSweepAngleValueButtons) {
            if (button != selectedButton) {
                deactivateSweepButton(button);
            }
        }

    }

    private void updateLayoutVisibility() {
        // Makes the sweep settings container visible no matter what the settings are.
        tSweep.setVisibility(View.VISIBLE);
    }

    private void activateSweepButton(Button button) {
        // The activated state, blue background and white text mark the selected button.
        button.setActivated(true);
        button.setBackgroundColor(getResources().getColor(R.color.boschBlueColor));
        button.setTextColor(getResources().getColor(R.color.white));
    }

    private void deactivateSweepButton(Button button) {
        // A grey background with blue text marks a button that is not selected.
        button.setActivated(false);
        button.setBackgroundColor(getResources().getColor(R.color.bosch_grey));
        button.setTextColor(getResources().getColor(R.color.text_blue));
    }

    private Button getSelectedSweepPosButtonByValue(float value) {
        // Exact float comparison against the literals btListener stores. A position of 1.571f
        // picks the 90 button. Any value not listed, such as 1.5708f or 3.0f, falls through to the
        // 0 button.
        if (value == 0f) {
            return tSweepPos0;
        } else if (value == 1.571f) {
            return tSweepPos90;
        } else if (value == 2.094f) {
            return tSweepPos120;
        }
        return tSweepPos0;
    }

    private Button getSelectedSweepValButtonByValue(SweepAngleOpening setting) {
        Button selectedButton;
        // Each named opening maps to its own button. SWEEP_ANGLE_360_DEGREE and any other value
        // land in default and select the Off button.
        switch (setting) {
            case SWEEP_ANGLE_SPOT:
                selectedButton = tSweepVal0;
                break;
            case SWEEP_ANGLE_10_DEGREE:
                selectedButton = tSweepVal10;
                break;
            case SWEEP_ANGLE_25_DEGREE:
                selectedButton = tSweepVal25;
                break;
            case SWEEP_ANGLE_50_DEGREE:
                selectedButton = tSweepVal50;
                break;
            default:
                selectedButton = tSweepValOff;
        }
        return selectedButton;
    }
}
