/*
 * Edits the X and Y slope and self-levelling modes of a rotary laser on one screen, using up/down
 * counters, a popup numeric keyboard, mode toggles, an OpenGL tilt preview and an apply button.
 * currentSettings mirrors what the device last reported, oldGRLSettings is a snapshot used to skip
 * redundant redraws, and unappliedSettings is the working copy that the counters, keyboard, reset
 * and mode toggles edit. updateSlopeScreen rebuilds every widget state from these objects and is
 * rerun after most button clicks and after each changed device report. Apply sends the working
 * copy's modes, and its slopes unless an axis is manual, to the host, which must implement
 * OnGrlSlopeFragmentInteractionListener and be a MainActivity. A non-cancellable progress dialog
 * then stays up until setCurrentSettings sees matching values or a timeout fires.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bosch.com.grlprotocol.message.ids.setters.SelfLevellingMode;
import bosch.com.grlprotocol.message.response.items.ResponseLevellingStatus;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.enums.DialogType;
import com.bosch.boschlevellingremoteapp.enums.SlopeType;
import com.bosch.boschlevellingremoteapp.listeners.DialogCallbackListener;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.CounterView;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.CustomizedEditText;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.CustomizedNumericKeyboard;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.GLTextureView;
import com.bosch.boschlevellingremoteapp.ui.activity.AbstractBaseActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.MainActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.SlopeAnimation;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;
import com.bosch.boschlevellingremoteapp.utils.DeviceUtils;
import com.bosch.boschlevellingremoteapp.utils.DialogUtils;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import java.text.DecimalFormat;

/**
 * Implements CounterView.CounterListener for the arrow counters, DialogCallbackListener for the
 * save-changes and manual-mode dialogs, and the numeric keyboard listeners; of the keyboard
 * callbacks only onKeyPressed has a body.
 */
public class RotaryLaserSlopeFragment extends Fragment implements CounterView.CounterListener,DialogCallbackListener,
        CustomizedNumericKeyboard.OnValueChangeListener, CustomizedNumericKeyboard.OnKeyListener {
    private static final String ROTARY_LASER_SLOPE_TYPE = "RotaryLaserSlope";
    /**
     * Direction tags passed to SlopeAnimation.setRotationDirection: X_AXIS is used for both X
     * directions, Y uses Y_AXIS going up and Y_AXIS_DOWN going down, and NEUTRAL resets the
     * preview.
     */
    private static final String X_AXIS = "X-AXIS";
    private static final String Y_AXIS = "Y-AXIS";
    private static final String Y_AXIS_DOWN = "Y-AXIS-DOWN";
    private static final String NEUTRAL = "NEUTRAL";
    /**
     * Increment of each counter press, also added or subtracted before the preview angle is
     * scaled, e.g. a Y slope of 2.00 going up renders (2.00 + 0.01) / 25.
     */
    private static final float SLOPE_STEP = 0.01f;
    /**
     * Values sent as slope arguments through onManualSlopeChanged while an axis is in manual mode:
     * the counter arrows send the MANUAL_STEP pair and the dialog's slow, medium and fast choices
     * pick among the others. The MANUAL_STEP values are also excluded from the arrow-disabling
     * checks, so a stored slope equal to one of them keeps that arrow active.
     */
    private static final float MANUAL_STEP_UP = 9.99f;
    private static final float MANUAL_STEP_DOWN = -9.99f;
    private static final float FAST_STEP_UP = 9.99f;
    private static final float FAST_STEP_DOWN = -9.99f;
    private static final float MEDIUM_STEP_UP = 9.95f;
    private static final float MEDIUM_STEP_DOWN = -9.95f;
    private static final float SLOW_STEP_UP = 9.9f;
    private static final float SLOW_STEP_DOWN = -9.9f;

    /**
     * MAX_SLOPE and MIN_SLOPE bound the counters and clamp parsed text in getFloatFromValueText,
     * while the narrower MAX_SLOPE_VALUE and MIN_SLOPE_VALUE bound typed input and arrow enabling;
     * a counter can reach 8.51, which disables its up arrow because 8.51 >= 8.5.
     */
    private static final float MAX_SLOPE = 8.51f;
    private static final float MIN_SLOPE = -8.51f;
    private static final float MAX_SLOPE_VALUE = 8.5f;
    private static final float MIN_SLOPE_VALUE = -8.5f;
    /**
     * Settings last reported by the device, or passed in at creation; compared with
     * unappliedSettings to decide what the apply button and mode widgets show.
     */
    private GRLDeviceSettings currentSettings;
    /**
     * Snapshot of the last accepted device settings; setCurrentSettings returns early when a new
     * report equals it in both modes and slopes.
     */
    private GRLDeviceSettings oldGRLSettings;
    private OnGrlSlopeFragmentInteractionListener mListener;
    private ImageView upXValue, upYValue, downXValue, downYValue, reset, imageLevellingModeX, imageLevellingModeY;
    private TextView textLevellingModeX, textLevellingModeY, textXValueView, textYValueView;
    public GLTextureView glTextureView;
    private SlopeAnimation renderer;
    private Button applyButton;
    CounterView counterViewX;
    CounterView counterViewY;
    boolean isCenterFindPerformedX = false;
    boolean isCenterFindPerformedY = false;
    private ImageView manualModeX;
    private ImageView manualModeY;
    private CustomizedEditText textXValue, textYValue;
    private PopupWindow popupWindowKeyboard;
    private Dialog levellingInProgressDialog;
    /**
     * Working copy edited by the controls; null until the first updateSlopeScreen clones it from
     * currentSettings, and replaced by a fresh clone whenever the device reports a change.
     */
    private GRLDeviceSettings unappliedSettings;
    /**
     * Slopes sent by the last apply; setCurrentSettings closes the progress dialog when a report
     * carries exactly these values.
     */
    private float unappliedSlopeX;
    private float unappliedSlopeY;
    private EditText focusedEditText;
    /**
     * Gate for opening the popup keyboard by touch: true until a field is touched, set back to
     * true by the tick key and by reset; while it is false, focus changes open the keyboard
     * instead.
     */
    private boolean shouldEnableKeyboard = true;
    /**
     * False from a dismissal until the first post after the next opening, so the select-all in
     * openKeyboardView runs only once per opening.
     */
    private boolean isKeyboardOpen;
    public RelativeLayout openGlSlopeView;
    public RelativeLayout verticalSlopeViewLayout;
    public ImageView verticalSlopeView;
    public Context context;
    /**
     * Profile taken from MainActivity; while non-null, apply also writes the applied values into
     * that profile's file, and an orientation mismatch clears it.
     */
    private GRLDeviceSettings profileGrlDeviceSettings;

    public RotaryLaserSlopeFragment() {
    }


    /**
     * Stores both settings under separate keys; onCreateView reads only ROTARY_DEVICE_SETTINGS and
     * takes the profile from MainActivity instead.
     */
    public static RotaryLaserSlopeFragment newInstance(GRLDeviceSettings currentSettings, GRLDeviceSettings profileSettings) {
        RotaryLaserSlopeFragment fragment = new RotaryLaserSlopeFragment();
        Bundle args = new Bundle();
        args.putSerializable("ROTARY_DEVICE_SETTINGS", currentSettings);
        args.putSerializable("CURRENT_ROTARY_DEVICE_SETTINGS", profileSettings);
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
        // Refreshes the title and redraws all widgets from the stored settings each time the
        // fragment resumes.
        requireActivity().setTitle(getResources().getString(R.string.slope_setting));
        if(currentSettings!=null){
            updateSlopeScreen();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The host must be MainActivity for the profile lookup, and currentSettings must be
            // present because the clone below dereferences it.
            currentSettings = (GRLDeviceSettings) getArguments().getSerializable("ROTARY_DEVICE_SETTINGS");
            profileGrlDeviceSettings = ((MainActivity)requireActivity()).getProfileGrlSettings();
        }
        requireActivity().setTitle(getResources().getString(R.string.slope_setting));
        // Cloned rather than shared so that setCurrentSettings compares incoming reports against
        // an independent copy.
        oldGRLSettings = currentSettings.clone();
        // In vertical orientation both axes are forced to manual in the live settings and in the
        // snapshot alike, which keeps the two consistent for the comparison in setCurrentSettings.
        if(currentSettings.getOrientation().equals("v")) {
            currentSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
            currentSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
            oldGRLSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
            oldGRLSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
        }
        // The renderer must exist before initSlopeScreen, which hands it to the texture view.
        renderer = new SlopeAnimation(this);
        View view = inflater.inflate(R.layout.layout_rotary_laser_slope, container, false);
        initSlopeScreen(view);
        // Counters are built after initSlopeScreen because they wrap the arrow views it looks up,
        // and before updateSlopeScreen, which calls setStartNumber on them. Each runs from -8.51
        // to 8.51 in 0.01 steps without wrapping and reports to this fragment's onIncrement and
        // onDecrement.
        counterViewX = new CounterView.Builder()
                .incrementalView(upXValue)
                .decrementalView(downXValue)
                .minRange(MIN_SLOPE)
                .maxRange(MAX_SLOPE)
                .isCycle(false)
                .counterDelay(0)
                .counterStep(SLOPE_STEP)
                .listener(this)
                .build();
        counterViewX.setIsSlopeMode(true);

        counterViewY = new CounterView.Builder()
                .incrementalView(upYValue)
                .decrementalView(downYValue)
                .minRange(MIN_SLOPE)
                .maxRange(MAX_SLOPE)
                .isCycle(false)
                .counterDelay(0)
                .counterStep(SLOPE_STEP)
                .listener(this)
                .build();
        counterViewY.setIsSlopeMode(true);
        // First full render, which also creates unappliedSettings as a clone of currentSettings;
        // the orientation call after it chooses the OpenGL preview or the static vertical image
        // and may drop a profile of the other orientation.
        updateSlopeScreen();
        changeDeviceOrientation(currentSettings.getOrientation());
        return view;
    }


    /**
     * Looks up every widget, routes all taps to buttonListener and wires the popup-keyboard
     * behaviour of the two value fields; it runs before the counters are built, so nothing here
     * may touch counterViewX or counterViewY.
     */
    private void initSlopeScreen(View view) {
        imageLevellingModeX = (ImageView) view.findViewById(R.id.image_levelling_mode_x);
        imageLevellingModeX.setOnClickListener(buttonListener);

        imageLevellingModeY = (ImageView) view.findViewById(R.id.image_levelling_mode_y);
        imageLevellingModeY.setOnClickListener(buttonListener);

        textLevellingModeX = (TextView) view.findViewById(R.id.text_levelling_mode_x);
        textLevellingModeX.setOnClickListener(buttonListener);

        textLevellingModeY = (TextView) view.findViewById(R.id.text_levelling_mode_y);
        textLevellingModeY.setOnClickListener(buttonListener);

        upXValue = (ImageView) view.findViewById(R.id.image_up_value_x);
        manualModeX = (ImageView) view.findViewById(R.id.manual_slope_mode_x);
        manualModeY = (ImageView) view.findViewById(R.id.manual_slope_mode_y);
        manualModeX.setOnClickListener(buttonListener);
        manualModeY.setOnClickListener(buttonListener);

        upXValue.setOnClickListener(buttonListener);

        downXValue = (ImageView) view.findViewById(R.id.image_down_value_x);
        downXValue.setOnClickListener(buttonListener);

        upYValue = (ImageView) view.findViewById(R.id.image_up_value_y);
        upYValue.setOnClickListener(buttonListener);

        downYValue = (ImageView) view.findViewById(R.id.image_down_value_y);
        downYValue.setOnClickListener(buttonListener);

        textXValue = (CustomizedEditText) view.findViewById(R.id.text_slope_value_x);
        textYValue = (CustomizedEditText) view.findViewById(R.id.text_slope_value_y);

        // The system soft keyboard is suppressed so that only the custom popup from
        // openKeyboardView edits these fields.
        textXValue.setShowSoftInputOnFocus(false);
        textYValue.setShowSoftInputOnFocus(false);

        reset = (ImageView) view.findViewById(R.id.image_reset_value);
        reset.setOnClickListener(buttonListener);

        textXValueView = (TextView) view.findViewById(R.id.text_XValue);
        textYValueView = (TextView) view.findViewById(R.id.text_YValue);

        glTextureView = view.findViewById(R.id.mGlSurfaceView);
        // Configures the EGL surface and a client version 2 context, then makes the preview 70%
        // opaque so the layout behind it shows through.
        glTextureView.setEGLConfigChooser(8, 8, 8, 8, 1, 0);
        glTextureView.setEGLContextClientVersion(2);
        glTextureView.setAlpha(0.7f);
        // The preview starts neutral and only moves when a slope handler or reset calls
        // setRotationDirection followed by requestRender.
        renderer.setRotationDirection(NEUTRAL, 0f, 0f);
        glTextureView.setRenderer(renderer);
        // Render only when requested
        glTextureView.setRenderMode(0);
        glTextureView.bringToFront();
        ImageView img = view.findViewById(R.id.image_topGRL);
        img.bringToFront();

        applyButton = (Button) view.findViewById(R.id.button_apply);
        openGlSlopeView = (RelativeLayout) view.findViewById(R.id.opengl_slope_view);
        verticalSlopeViewLayout = (RelativeLayout) view.findViewById(R.id.vertical_slope_view_layout);
        verticalSlopeView = (ImageView) view.findViewById(R.id.vertical_slope_view);
        applyButton.setOnClickListener(buttonListener);
        // Returns immediately while unappliedSettings is still null, as on first creation;
        // updateSlopeScreen sets the real state later.
        updateApplyButton();

        textXValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Once a field has been touched, which closes the gate, and a popup exists, moving
                // focus between the two fields reopens the keyboard for the newly focused one.
                if (hasFocus && !shouldEnableKeyboard && popupWindowKeyboard != null) {
                    textXValue.setCursorVisible(true);
                    openSlopeKeyboardX(v);
                }
            }
        });
        textYValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !shouldEnableKeyboard && popupWindowKeyboard != null) {
                    textYValue.setCursorVisible(true);
                    openSlopeKeyboardY(v);
                }
            }
        });
        // The first touch opens the popup keyboard and closes the gate; returning false lets the
        // EditText still handle the touch, for example to place the cursor.
        textYValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (shouldEnableKeyboard) {
                    openSlopeKeyboardY(v);
                    textYValue.setCursorVisible(true);
                    shouldEnableKeyboard = false;
                }
                return false;
            }
        });
        textXValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (shouldEnableKeyboard) {
                    openSlopeKeyboardX(v);
                    textXValue.setCursorVisible(true);
                }
                shouldEnableKeyboard = false;
                return false;
            }
        });
        textXValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged also fires for programmatic setText calls, including the
                // clamping inside onSlopeXValueChanged; that second pass sees an in-range value
                // and ends the recursion. Incomplete text such as '-' skips the apply-button
                // refresh.
                boolean shouldReturnFunction = onSlopeXValueChanged();
                if (shouldReturnFunction) return;
                updateApplyButton();
            }
        });
        //Logic to disable Increment counter when upper slope limit is reached
        textYValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editble) {
                // Same flow as the X watcher; onSlopeYValueChanged additionally replaces a lone
                // '.' by the default value.
                boolean shouldReturnFunction = onSlopeYValueChanged();
                if (shouldReturnFunction) return;
                updateApplyButton();
            }
        });
    }

    /**
     * Records which field the popup's minus, backspace and tick keys act on, hides any system
     * keyboard that focus may have raised, then shows the popup.
     */
    private void openSlopeKeyboardY(View v) {
        focusedEditText = textYValue;
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        openKeyboardView((EditText) v);
    }


    private void openSlopeKeyboardX(View v) {
        focusedEditText = textXValue;
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        openKeyboardView((EditText) v);
    }

    /**
     * Enables apply only when the working copy differs from the device. If both axes are manual on
     * both sides there is nothing to send; if all four modes are non-manual, modes and slopes are
     * compared; any mix compares modes only, so a slope edit alone does not enable it. Example:
     * device X and Y auto-level with working X manual and Y auto-level is a mix with different
     * modes, so apply is enabled.
     */
    public void updateApplyButton() {
        if (unappliedSettings == null) {
            return;
        } else if (unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                currentSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                currentSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
            shouldEnableApplyButton(false);
        } else if (unappliedSettings.getSelfLevellingModeX() != SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                currentSettings.getSelfLevellingModeX() != SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                unappliedSettings.getSelfLevellingModeY() != SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                currentSettings.getSelfLevellingModeY() != SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
            if (!equalInLevellingSettings(unappliedSettings, currentSettings)) {
                shouldEnableApplyButton(true);
            } else {
                shouldEnableApplyButton(false);
            }
        } else {
            if (hasSameModes(unappliedSettings, currentSettings)) {
                shouldEnableApplyButton(false);
            } else {
                shouldEnableApplyButton(true);
            }
        }
    }

    /**
     * checkIfChangesSaved reads the enabled state this sets: a disabled button means there are no
     * pending changes.
     */
    public void shouldEnableApplyButton(boolean shouldEnableApplyButton) {
        if (shouldEnableApplyButton) {
            applyButton.setAlpha(1f);
            applyButton.setEnabled(true);
        } else {
            applyButton.setAlpha(0.5f);
            applyButton.setEnabled(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener interface; any other host fails at attach time with
        // a RuntimeException.
        if (context instanceof OnGrlSlopeFragmentInteractionListener) {
            mListener = (OnGrlSlopeFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener turns onApplyButton's and onManualSlopeChanged's host calls into
        // no-ops after detachment.
        super.onDetach();
        mListener = null;
    }

    /**
     * Persists the working copy into the loaded profile, if there is one, then notifies the host.
     * When either axis is manual only the modes are sent; otherwise the modes are sent first and
     * the slopes second.
     */
    public void onApplyButton(GRLDeviceSettings grlSettings) {
        // Save it to Profile
        if(profileGrlDeviceSettings!=null) {
            // The clone carries the working copy's modes and slopes but the profile's name and
            // identifier, and FileUtils.overwriteFileContents receives that identifier as its key.
            GRLDeviceSettings tmpGRLSettings = unappliedSettings.clone();
            tmpGRLSettings.setProfileName(profileGrlDeviceSettings.getProfileName());
            tmpGRLSettings.setSlopeX(unappliedSettings.getSlopeX());
            tmpGRLSettings.setSlopeY(unappliedSettings.getSlopeY());
            tmpGRLSettings.setSelfLevellingModeX(unappliedSettings.getSelfLevellingModeX());
            tmpGRLSettings.setSelfLevellingModeY(unappliedSettings.getSelfLevellingModeY());
            tmpGRLSettings.setIdentifier(profileGrlDeviceSettings.getIdentifier());
            FileUtils.overwriteFileContents(profileGrlDeviceSettings.getIdentifier(), tmpGRLSettings);
            Toast.makeText(requireActivity(), getString(R.string.profile_values_saved) + profileGrlDeviceSettings.getProfileName(), Toast.LENGTH_SHORT).show();
        }

        if(getSlopeAxisValue(textYValue).equals("-") || getSlopeAxisValue(textYValue).equals(".") || getSlopeAxisValue(textYValue).equals("-.")){
            setSlopeAxisTextValue(ConstantsUtils.SLOPE_DEFAULT_VALUE, textXValue);
        }
        if (mListener != null) {
            // The check reads unappliedSettings while the values come from grlSettings;
            // buttonListener passes unappliedSettings itself, so both refer to the same object on
            // that path.
            if (unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE ||
                    unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
                mListener.onGrlSlopeFragmentModeChanged(grlSettings.getSelfLevellingModeX(), grlSettings.getSelfLevellingModeY());
            } else {
                mListener.onGrlSlopeFragmentModeChanged(grlSettings.getSelfLevellingModeX(), grlSettings.getSelfLevellingModeY());
                mListener.onGrlSlopeFragmentSlopeChanged(grlSettings.getSlopeX(), grlSettings.getSlopeY());
            }
        }
    }

    public void onManualSlopeChanged(float slopeX, float slopeY) {
        if (mListener != null) {
            mListener.onGrlSlopeFragmentSlopeChanged(slopeX, slopeY);
        }
    }

    /**
     * Entry point for each device report. It first closes the progress dialog when the report
     * carries exactly the slopes last applied, or, when a manual mode was requested, when the
     * reported modes match the request. Reports equal to the snapshot in modes and slopes stop
     * there; any other report replaces the device mirror, the snapshot and the working copy,
     * discarding unapplied edits, and redraws.
     */
    public void setCurrentSettings(GRLDeviceSettings grlSettings) {
        if (grlSettings == null) {
            return;
        }
        Log.d("GRLRotaryLaser", "New settings; slopeX = "+unappliedSlopeX+"; slopeY = "+unappliedSlopeY);
        // Before any apply both stored slopes are 0, and the null check makes the dismiss a no-op
        // when no dialog has been shown yet.
        if (grlSettings.getSlopeX() == unappliedSlopeX && grlSettings.getSlopeY() == unappliedSlopeY) {
            Log.d("GRLRotaryLaser", "Expected message received...");
            if(levellingInProgressDialog != null) {
                levellingInProgressDialog.dismiss();
            }
        } else if (unappliedSettings != null && (unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE ||
                unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) && hasSameModes(unappliedSettings, grlSettings)) {
            if(levellingInProgressDialog != null) {
                levellingInProgressDialog.dismiss();
            }
        }
        if (equalInLevellingSettings(oldGRLSettings, grlSettings)) {
            return;
        }
        // Three separate clones keep later edits to the working copy from leaking into the device
        // mirror or the snapshot.
        oldGRLSettings = grlSettings.clone();
        currentSettings = grlSettings.clone();
        unappliedSettings = grlSettings.clone();
        updateSlopeScreen();
    }

    @Override
    public void onDialogAccepted(Context context, DialogType dialogType, int requestCode) {
        ((MainActivity) requireActivity()).handleOnBackPress(this);
    }

    @Override
    public void onDialogOptionsSelected(String dialogId, int selectedOption) {

    }

    @Override
    public void onManualModeSelected(SlopeType slopeType, int slopeMode) {
        sendManualModeCommandToDevice(slopeType, slopeMode);
    }

    @Override
    public void onKeyPressed(String keyPressed, EditText editText) {
        onKeyTap(keyPressed, editText);
        updateLatestValues();
    }

    /*contains mostly logic and specific functionality related to numeric keyboard*/
    private void onKeyTap(String keyPressed, EditText editText) {
        // Field text always ends in '%', and cursor indices are the same in the displayed and
        // stripped text, so the key is inserted at the selection end of the stripped string. When
        // everything but the '%' is selected the field is first emptied to '%', so the key
        // replaces the old value. Example: '7%' with the cursor after 7 and key '9' gives '79',
        // clamped to '8.5' and shown as '8.5%' with the cursor at 2, and the counter restarts at
        // 8.5.
        int id = editText.getId();
        if (id == R.id.text_slope_value_x) {
            if (isAllTextSelected(textXValue)) {
                textXValue.setText("%");
            }
            boolean isValid = isKeyEnteredValid(textXValue, keyPressed);
            if (isValid) {
                String currentText = getSlopeAxisValue(textXValue);
                StringBuilder stringBuilder = new StringBuilder(
                        currentText);
                int cursorPosition = textXValue.getSelectionEnd() + 1;
                stringBuilder.insert(textXValue.getSelectionEnd(), keyPressed);
                // '-', '.' and '-.' are valid prefixes that Float.parseFloat would reject, so they
                // are shown unparsed; every other result is clamped to the range from -8.5 to 8.5.
                if (!stringBuilder.toString().equals("-.") && !stringBuilder.toString().equals("-") && !stringBuilder.toString().equals(".")) {
                    if (Float.parseFloat(stringBuilder.toString()) > MAX_SLOPE_VALUE) {
                        stringBuilder = new StringBuilder("8.5");
                    } else if (Float.parseFloat(stringBuilder.toString()) < MIN_SLOPE_VALUE) {
                        stringBuilder = new StringBuilder("-8.5");
                    }
                }
                setSlopeAxisTextValue(stringBuilder.toString(), textXValue);
                textXValue.setSelection(cursorPosition);
                updateCounterValues(counterViewX, stringBuilder.toString());
            }
        }
        if (id == R.id.text_slope_value_y) {
            if (isAllTextSelected(textYValue)) {
                textYValue.setText("%");
            }
            boolean isValid = isKeyEnteredValid(textYValue, keyPressed);
            if (isValid) {
                String currentText = getSlopeAxisValue(textYValue);
                StringBuilder stringBuilder = new StringBuilder(
                        currentText);
                int cursorPosition = textYValue.getSelectionEnd() + 1;
                // The Y branch mirrors X; filterCounterValues strips nothing further here because
                // the builder already holds stripped text.
                stringBuilder.insert(textYValue.getSelectionEnd(), keyPressed);
                if (!stringBuilder.toString().equals("-.") && !stringBuilder.toString().equals("-") && !stringBuilder.toString().equals(".")) {
                    if (Float.parseFloat(filterCounterValues(stringBuilder.toString())) > MAX_SLOPE_VALUE) {
                        stringBuilder = new StringBuilder("8.5");
                    } else if (Float.parseFloat(filterCounterValues(stringBuilder.toString())) < MIN_SLOPE_VALUE) {
                        stringBuilder = new StringBuilder("-8.5");
                    }
                }
                setSlopeAxisTextValue(stringBuilder.toString(), textYValue);
                textYValue.setSelection(cursorPosition);
                updateCounterValues(counterViewY, stringBuilder.toString());
            }
        }
    }

    /**
     * A loaded profile of the other orientation is dropped here and in MainActivity, so a later
     * apply no longer writes into it. 'h' shows the OpenGL preview; any other value shows a static
     * device image chosen by isGrlGreenHvDevice for the last connected device name from Session.
     */
    public void changeDeviceOrientation(String orientation) {
        if(profileGrlDeviceSettings != null && !profileGrlDeviceSettings.getOrientation().equals(orientation)) {
            profileGrlDeviceSettings = null;
            ((MainActivity)requireActivity()).setProfileGrlSettings(null);
        }
        if (orientation.equals("h")) {
            openGlSlopeView.setVisibility(View.VISIBLE);
            verticalSlopeView.setVisibility(View.GONE);
            verticalSlopeViewLayout.setVisibility(View.GONE);
        } else {
            if (((AbstractBaseActivity) requireActivity()).isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(requireActivity()))) {
                verticalSlopeView.setBackgroundResource(R.drawable.device_image_vertical_active_green);
            } else {
                verticalSlopeView.setBackgroundResource(R.drawable.slopemode_device_fullview);
            }
            verticalSlopeViewLayout.setVisibility(View.VISIBLE);
            verticalSlopeView.setVisibility(View.VISIBLE);
            openGlSlopeView.setVisibility(View.GONE);
        }
    }

    /**
     * Main function to update whole slope screen and all its elements
     */
    private void updateSlopeScreen() {
        // The settings should never be null, if yes, abort here
        if (currentSettings == null) {
            return;
        }
        // unappliedSettings may be null, if it is the first frame for us to see it
        // init with current values in this case
        if (unappliedSettings == null) {
            unappliedSettings = currentSettings.clone();
        }

        // Do general preparation
        if (currentSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && currentSettings.getSlopeX() != 0 && isSlopeValueInValidRange(currentSettings.getSlopeX())) {
            isCenterFindPerformedX = true;
        } else {
            isCenterFindPerformedX = false;
        }
        if (currentSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && currentSettings.getSlopeY() != 0 && isSlopeValueInValidRange(currentSettings.getSlopeY())) {
            isCenterFindPerformedY = true;
        } else {
            isCenterFindPerformedY = false;
        }
        // There are various modes in GRL device, we only manange Auto Level (Slope Mode), Move to Center (Manual mode) below
        if (unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                currentSettings.getSelfLevellingModeX() != SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
            // The tag marks a requested manual mode that the device has not yet reported, and
            // buttonListener then shows a toast instead of the manual dialog. X uses '1' for this
            // state and Y uses '-1'; each is compared by identity against the same literal, which
            // works because Java interns string literals.
            manualModeX.setTag("1");
            manualModeX.setAlpha(0.5f);
        } else {
            manualModeX.setTag("-1");
            manualModeX.setAlpha(1f);
        }
        if (unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE &&
                currentSettings.getSelfLevellingModeY() != SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
            manualModeY.setTag("-1");
            manualModeY.setAlpha(0.5f);
        } else {
            manualModeY.setTag("1");
            manualModeY.setAlpha(1f);
        }
        // Y levelling mode is only available in horizontal orientation
        if (currentSettings.getOrientation().equals("h")) {
            imageLevellingModeY.setAlpha(1f);
            imageLevellingModeY.setEnabled(true);
        } else {
            imageLevellingModeY.setAlpha(0.5f);
            imageLevellingModeY.setEnabled(false);
        }

        // Color in text of levelling mode text and algorithm button
        if (isCenterFindPerformedX) {
            textLevellingModeX.setAlpha(0.5f);
            imageLevellingModeX.setAlpha(0.5f);
        } else {
            textLevellingModeX.setAlpha(1f);
            imageLevellingModeX.setAlpha(1f);
        }

        if (isCenterFindPerformedY) {
            textLevellingModeY.setAlpha(0.5f);
            imageLevellingModeY.setAlpha(0.5f);
        } else {
            textLevellingModeY.setAlpha(1f);
            imageLevellingModeY.setAlpha(1f);
        }
        // Apply state is refreshed before the axis branches below, which change visibility, text
        // and arrows but not the modes and slopes it reads.
        updateApplyButton();

        // X slope handling begins here
        if (isCenterFindPerformedX && (unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE || unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE)) {
            // Modes are: Level Off
            imageLevellingModeX.setImageResource(R.drawable.leveloff_slope_grl);
            textLevellingModeX.setText(R.string.level_off);
            textXValue.setVisibility(View.VISIBLE);
            // Slope X value set
            setSlopeAxisTextValue(ResponseLevellingStatus.parseSlopeFromFloat(unappliedSettings.getSlopeX()), textXValue);
            // setSlopeAxisTextValue fires the text watcher, which may clamp the text; the counter
            // is then aligned to the stored slope so the arrows continue from it.
            counterViewX.setStartNumber(unappliedSettings.getSlopeX());
            upXValue.setVisibility(View.VISIBLE);
            downXValue.setVisibility(View.VISIBLE);
            textXValue.setVisibility(View.VISIBLE);
            textXValueView.setVisibility(View.VISIBLE);
            manualModeX.setVisibility(View.GONE);
        } else if (unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
            // Modes are: Level Off
            imageLevellingModeX.setImageResource(R.drawable.leveloff_slope_grl);
            textLevellingModeX.setText(R.string.level_off);
            // Manual mode without the isCenterFindPerformedX flag hides the value and arrows and
            // shows the manual button, which sends steps through the manual-mode dialog instead of
            // a target slope.
            textXValue.setVisibility(View.GONE);
            upXValue.setVisibility(View.GONE);
            downXValue.setVisibility(View.GONE);
            textXValueView.setVisibility(View.GONE);
            manualModeX.setVisibility(View.VISIBLE);
        } else {
            // Modes are: Level On
            imageLevellingModeX.setImageResource(R.drawable.levelon_slope_grl);
            // Any other mode, such as auto-level or slope mode, shows the editable slope with both
            // arrows.
            textLevellingModeX.setText(R.string.level_on);
            textXValue.setVisibility(View.VISIBLE);
            // Slope X value set
            setSlopeAxisTextValue(ResponseLevellingStatus.parseSlopeFromFloat(unappliedSettings.getSlopeX()), textXValue);
            counterViewX.setStartNumber(unappliedSettings.getSlopeX());
            upXValue.setVisibility(View.VISIBLE);
            downXValue.setVisibility(View.VISIBLE);
            textXValue.setVisibility(View.VISIBLE);
            textXValueView.setVisibility(View.VISIBLE);
            manualModeX.setVisibility(View.GONE);
        }

        // A set isCenterFindPerformed flag on either axis re-enables the X value and arrows within
        // the range limits; with X non-manual and Y manual, the X value is hidden and both X
        // arrows are disabled.
        if (isCenterFindPerformedX || isCenterFindPerformedY) {
            enableSelfLevellingActionsX();
        } else if (unappliedSettings.getSelfLevellingModeX() != SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
            textXValue.setVisibility(View.INVISIBLE);
            disableButton(upXValue);
            disableButton(downXValue);
        }
        else{
            enableSelfLevellingActionsX();
        }

        // Y = HV slope handling begins here
        if (isCenterFindPerformedY && (unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE || unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE)) {
            // Modes are: Level Off
            imageLevellingModeY.setImageResource(R.drawable.leveloff_slope_grl);
            textLevellingModeY.setText(R.string.level_off);
            textYValue.setVisibility(View.VISIBLE);
            // Slope Y value set
            setSlopeAxisTextValue(ResponseLevellingStatus.parseSlopeFromFloat(unappliedSettings.getSlopeY()), textYValue);
            counterViewY.setStartNumber(unappliedSettings.getSlopeY());
            upYValue.setVisibility(View.VISIBLE);
            downYValue.setVisibility(View.VISIBLE);
            textYValueView.setVisibility(View.VISIBLE);
            manualModeY.setVisibility(View.GONE);
            textLevellingModeY.setAlpha(0.5f);
            imageLevellingModeY.setAlpha(0.5f);
        } else if (unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
            // Modes are: Level Off
            imageLevellingModeY.setImageResource(R.drawable.leveloff_slope_grl);
            textLevellingModeY.setText(R.string.level_off);
            // The Y cases mirror X, except that a manual Y hides its value with INVISIBLE rather
            // than GONE, so the field keeps its space in the layout.
            textYValue.setVisibility(View.INVISIBLE);
            upYValue.setVisibility(View.GONE);
            downYValue.setVisibility(View.GONE);
            textYValueView.setVisibility(View.GONE);
            manualModeY.setVisibility(View.VISIBLE);
        } else {
            // Modes are: Level On
            imageLevellingModeY.setImageResource(R.drawable.levelon_slope_grl);
            textLevellingModeY.setText(R.string.level_on);
            textYValue.setVisibility(View.VISIBLE);
            // Slope Y value set
            setSlopeAxisTextValue(ResponseLevellingStatus.parseSlopeFromFloat(unappliedSettings.getSlopeY()), textYValue);
            counterViewY.setStartNumber(unappliedSettings.getSlopeY());
            upYValue.setVisibility(View.VISIBLE);
            downYValue.setVisibility(View.VISIBLE);
            manualModeY.setVisibility(View.GONE);
            textYValueView.setVisibility(View.VISIBLE);
        }

        // Mirror of the X rule: with X manual and Y not, the Y field is also disabled and made
        // unclickable as well as hidden.
        if (isCenterFindPerformedX || isCenterFindPerformedY) {
            enableSelfLevellingActionsY();
        } else if (unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && unappliedSettings.getSelfLevellingModeY() != SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
            disableButton(upYValue);
            textYValue.setEnabled(false);
            textYValue.setClickable(false);
            textYValue.setVisibility(View.INVISIBLE);
            disableButton(downYValue);
        }
        else{
            enableSelfLevellingActionsY();
        }

        // In vertical orientation only the X axis is controlled, Y stays in manual mode
        if (currentSettings.getOrientation().equals("v")) {
            // This block runs after the Y branches, so it overrides what they displayed; resetting
            // unappliedSlopeY to 0 also means a vertical report with a Y slope of 0 can match the
            // last applied values.
            unappliedSlopeY = 0.0f;
            unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);

            textYValueView.setVisibility(View.GONE);
            textYValue.setVisibility(View.INVISIBLE);
            manualModeY.setVisibility(View.VISIBLE);
            upYValue.setVisibility(View.GONE);
            downYValue.setVisibility(View.GONE);
        }
        // Reset state depends on the working copy as adjusted above, so it is updated last.
        updateResetButton();
    }

    /**
     * Re-enables the X field and sets each arrow from the working slope: 8.5 or more disables up
     * and -8.5 or less disables down, except when the slope equals MANUAL_STEP_UP or
     * MANUAL_STEP_DOWN, e.g. 9.99 keeps up enabled.
     */
    private void enableSelfLevellingActionsX() {
        textXValue.setEnabled(true);
        textXValue.setClickable(true);
        if (unappliedSettings.getSlopeX() >= MAX_SLOPE_VALUE && unappliedSettings.getSlopeX() != MANUAL_STEP_UP) {
            disableButton(upXValue);
        } else {
            enableButton(upXValue);
        }
        if (unappliedSettings.getSlopeX() <= MIN_SLOPE_VALUE && unappliedSettings.getSlopeX() != MANUAL_STEP_DOWN) {
            disableButton(downXValue);
        } else {
            enableButton(downXValue);
        }
    }

    /**
     * Same rule for Y, reading the working Y slope.
     */
    private void enableSelfLevellingActionsY() {
        textYValue.setEnabled(true);
        textYValue.setClickable(true);
        if (unappliedSettings.getSlopeY() >= MAX_SLOPE_VALUE && unappliedSettings.getSlopeY() != MANUAL_STEP_UP) {
            disableButton(upYValue);
        } else {
            enableButton(upYValue);
        }
        if (unappliedSettings.getSlopeY() <= MIN_SLOPE_VALUE && unappliedSettings.getSlopeY() != MANUAL_STEP_DOWN) {
            disableButton(downYValue);
        } else {
            enableButton(downYValue);
        }
    }

    /**
     * Enabled in horizontal orientation whenever there is something to reset, meaning either axis
     * is not auto-level or any of the four slopes is non-zero. It is disabled in vertical
     * orientation and when both axes are auto-level with all slopes at 0.
     */
    private void updateResetButton() {
        // The following single situation, we disable and otherwise we enable the reset button
        if (!currentSettings.getOrientation().equals("v") &&
                (unappliedSettings == null ||
                currentSettings == null ||
                !(unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL) ||
                !(unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL) ||
                unappliedSettings.getSlopeX() != 0f ||
                currentSettings.getSlopeX() != 0f ||
                unappliedSettings.getSlopeY() != 0f ||
                currentSettings.getSlopeY() != 0f)) {
            reset.setAlpha(1f);
            reset.setEnabled(true);
        } else {
            reset.setAlpha(0.5f);
            reset.setEnabled(false);
        }
    }

    //Method for comparing the device settings on new screen with old screen
    private boolean equalInLevellingSettings(GRLDeviceSettings newSettings, GRLDeviceSettings oldSettings) {
        // True only when both objects, the modes on each side and their getMode values are all
        // non-null, getDistinctModes match on each axis, and both slopes are exactly equal as
        // floats; so 2.5 against 2.51 differs, and a null mode never matches.
        if (newSettings != null && oldSettings != null &&
                newSettings.getSelfLevellingModeX() != null &&
                newSettings.getSelfLevellingModeY() != null &&
                oldSettings.getSelfLevellingModeY() != null &&
                oldSettings.getSelfLevellingModeX() != null &&
                newSettings.getSelfLevellingModeX().getMode() != null &&
                oldSettings.getSelfLevellingModeX().getMode() != null &&
                newSettings.getSelfLevellingModeY().getMode() != null &&
                oldSettings.getSelfLevellingModeY().getMode() != null &&
                newSettings.getSelfLevellingModeX().getDistinctModes().equals(oldSettings.getSelfLevellingModeX().getDistinctModes()) &&
                newSettings.getSelfLevellingModeY().getDistinctModes().equals(oldSettings.getSelfLevellingModeY().getDistinctModes()) &&
                (newSettings.getSlopeX() == oldSettings.getSlopeX()) &&
                (newSettings.getSlopeY() == oldSettings.getSlopeY())
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same checks as equalInLevellingSettings without the slopes, so settings that differ only in
     * slope count as the same; static, so it reads no fragment state.
     */
    public static boolean hasSameModes(GRLDeviceSettings newSettings, GRLDeviceSettings oldSettings) {
        if (newSettings != null && oldSettings != null &&
                newSettings.getSelfLevellingModeX() != null &&
                newSettings.getSelfLevellingModeY() != null &&
                oldSettings.getSelfLevellingModeY() != null &&
                oldSettings.getSelfLevellingModeX() != null &&
                newSettings.getSelfLevellingModeX().getMode() != null &&
                oldSettings.getSelfLevellingModeX().getMode() != null &&
                newSettings.getSelfLevellingModeY().getMode() != null &&
                oldSettings.getSelfLevellingModeY().getMode() != null &&
                newSettings.getSelfLevellingModeX().getDistinctModes().equals(oldSettings.getSelfLevellingModeX().getDistinctModes()) &&
                newSettings.getSelfLevellingModeY().getDistinctModes().equals(oldSettings.getSelfLevellingModeY().getDistinctModes())
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Picks the normal arrow drawable by view id and enables the view; for the reset id only the
     * enabled state is set, and any other id is ignored.
     */
    private void enableButton(ImageView imageButton) {
        if (imageButton.getId() == R.id.image_up_value_x || imageButton.getId() == R.id.image_up_value_y) {
            imageButton.setBackgroundResource(R.drawable.arrowup_grl);
            imageButton.setEnabled(true);
        } else if (imageButton.getId() == R.id.image_down_value_x || imageButton.getId() == R.id.image_down_value_y) {
            imageButton.setBackgroundResource(R.drawable.arrowdown_grl);
            imageButton.setEnabled(true);
        } else if (imageButton.getId() == R.id.image_reset_value) {
            imageButton.setEnabled(true);
        }
    }

    /**
     * Counterpart of enableButton using the disabled drawables; for the reset id it clears
     * clickable instead of enabled.
     */
    private void disableButton(ImageView imageButton) {
        if (imageButton.getId() == R.id.image_up_value_x || imageButton.getId() == R.id.image_up_value_y) {
            imageButton.setBackgroundResource(R.drawable.arrow_up_slopedisable);
            imageButton.setEnabled(false);
        } else if (imageButton.getId() == R.id.image_down_value_x || imageButton.getId() == R.id.image_down_value_y) {
            imageButton.setBackgroundResource(R.drawable.arrow_down_slopedisable);
            imageButton.setEnabled(false);
        } else if (imageButton.getId() == R.id.image_reset_value) {
            imageButton.setClickable(false);
        }
    }

    /**
     * Single click handler for every tappable widget. Most branches only change unappliedSettings,
     * and the shared tail then dismisses the popup keyboard and reruns updateSlopeScreen; branches
     * that return early, such as toasts and incomplete apply input, skip that tail.
     */
    View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.image_reset_value) {
                // Reset changes only the working copy, counters, text and preview, and nothing is
                // sent until apply; it also reopens the keyboard gate.
                unappliedSettings.setSlopeX(0f);
                unappliedSettings.setSlopeY(0f);
                setSlopeAxisTextValue(ResponseLevellingStatus.parseSlopeFromFloat(unappliedSettings.getSlopeX()), textXValue);
                counterViewX.setStartNumber(unappliedSettings.getSlopeX());
                setSlopeAxisTextValue(ResponseLevellingStatus.parseSlopeFromFloat(unappliedSettings.getSlopeY()), textYValue);
                counterViewY.setStartNumber(unappliedSettings.getSlopeY());
                unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                if(currentSettings.getOrientation().equals("h")) {
                    unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                }
                // In vertical orientation both axes stay in manual mode
                if(unappliedSettings.getOrientation().equals("v")){
                    unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                    unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                }
                renderer.setRotationDirection(NEUTRAL, 0f, 0f);
                glTextureView.requestRender();
                shouldEnableKeyboard = true;
            } else if (id == R.id.image_levelling_mode_x || id == R.id.text_levelling_mode_x) {
                // An axis whose isCenterFindPerformed flag is set cannot be toggled; the toast
                // asks for a reset, and the return skips the redraw.
                if(isCenterFindPerformedX) {
                    Toast.makeText(getActivity(), requireActivity().getString(R.string.reset_slope), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Toggles between manual and auto-level, and any other mode, including slope
                    // mode, switches to manual; in vertical orientation both axes end up manual
                    // whichever way it toggled.
                    if (unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
                        unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                        if(unappliedSettings.getOrientation().equals("v")){
                            unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                            unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                        }
                    } else {
                        unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                        //Make sure that Y Axis remains in the Old position when Center Find is clicked on X Axis
                        if(unappliedSettings.getSelfLevellingModeY() != SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
                            // A Y that is not manual is set to auto-level, so a Y in slope mode
                            // becomes auto-level here.
                            unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                        }
                        if(unappliedSettings.getOrientation().equals("v")){
                            unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                            unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                        }
                    }
                }
            } else if (id == R.id.image_levelling_mode_y || id == R.id.text_levelling_mode_y) {
                 if(isCenterFindPerformedY) {
                    Toast.makeText(getActivity(), requireActivity().getString(R.string.reset_slope), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                     // The Y toggle acts only in horizontal orientation; in vertical orientation
                     // the click still falls through to the shared redraw.
                     if (currentSettings.getOrientation().equals("h")) {
                         if (unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
                             unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                             if(unappliedSettings.getOrientation().equals("v")){
                                 unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                                 unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                             }
                         } else {
                             unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                             //Make sure that X Axis remains in the Old position when Center Find is clicked on Y Axis
                             if(unappliedSettings.getSelfLevellingModeX() != SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && !isCenterFindPerformedX) {
                                 unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                             }
                         }
                     }
                 }
            } else if (id == R.id.manual_slope_mode_x) {
                // When tapped and disabled, show a toast
                if (manualModeX.getTag() == "1") {
                    Toast.makeText(getActivity(), getString(R.string.manual_mode_toast), Toast.LENGTH_SHORT).show();
                } else {
                    // Otherwise the dialog opens with the X axis constant, and the choice comes
                    // back through onManualModeSelected and sendManualModeCommandToDevice.
                    DialogUtils.showManualModeDialog(requireActivity(), RotaryLaserSlopeFragment.this, ConstantsUtils.SLOPE_MODE_MANUAL_X);
                }
            } else if (id == R.id.manual_slope_mode_y) {
                // When tapped and disabled, show a toast
                if (manualModeY.getTag() == "-1") {
                    Toast.makeText(getActivity(), getString(R.string.manual_mode_toast), Toast.LENGTH_SHORT).show();
                } else {
                    DialogUtils.showManualModeDialog(requireActivity(), RotaryLaserSlopeFragment.this, ConstantsUtils.SLOPE_MODE_MANUAL_Y);
                }
            } else if (id == R.id.button_apply) {
                // Apply does nothing while either field is empty or holds only '-', '.' or '-.',
                // since those cannot be parsed; the return also skips the popup dismissal and the
                // redraw.
                if (getSlopeAxisValue(textXValue).equals("")) {
                    return;
                }
                if (getSlopeAxisValue(textYValue).equals("") || getSlopeAxisValue(textXValue).equals("-") || getSlopeAxisValue(textYValue).equals("-") || getSlopeAxisValue(textXValue).equals("-.") || getSlopeAxisValue(textYValue).equals("-.") || getSlopeAxisValue(textXValue).equals(".") || getSlopeAxisValue(textYValue).equals(".")) {
                    return;
                }
                // Update unappliedSettings from the text fields
                unappliedSettings.setSlopeX(getFloatFromValueText(textXValue));
                unappliedSettings.setSlopeY(getFloatFromValueText(textYValue));
                Log.w("GRLRotaryLaser", "Apply button: modeX = "+unappliedSettings.getSelfLevellingModeX().getMode()+"; modeY = "+unappliedSettings.getSelfLevellingModeY().getMode()+"; slopeX = "+unappliedSettings.getSlopeX()+"; slopeX as String: "+ResponseLevellingStatus.parseSlopeFromFloat(unappliedSettings.getSlopeX()) +"; slopeY = "+unappliedSettings.getSlopeY()+"; slopeY as String: "+ResponseLevellingStatus.parseSlopeFromFloat(unappliedSettings.getSlopeY()));
                // Show a please wait dialog
                levellingInProgressDialog = new Dialog(requireActivity());
                // The dialog cannot be cancelled and is closed by setCurrentSettings, or by the
                // timeout below.
                levellingInProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                levellingInProgressDialog.setContentView(R.layout.dialog_rotary_laser_progress_dialog);
                levellingInProgressDialog.setTitle(null);
                levellingInProgressDialog.setCancelable(false);
                levellingInProgressDialog.show();

                //If the message will not be received in 100 000 msec, the dialog will hide
                Handler handler = new Handler();
                // The runnable reads the dialog field when it runs and dismisses whichever
                // progress dialog is stored then, if it is still showing; the delay comes from
                // ConstantsUtils.SLOPE_MODE_DIALOG_DELAY.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(levellingInProgressDialog.isShowing()){
                            levellingInProgressDialog.dismiss();
                        }
                    }
                }, ConstantsUtils.SLOPE_MODE_DIALOG_DELAY);
                // Put the requested slope in xy so we can check against the response later
                unappliedSlopeX = unappliedSettings.getSlopeX();
                unappliedSlopeY = unappliedSettings.getSlopeY();
                // Send apply command in callback
                onApplyButton(unappliedSettings);
            }
            // Shared tail: any open popup keyboard is closed so it does not stay over the redrawn
            // screen.
            if (popupWindowKeyboard != null) {
                popupWindowKeyboard.dismiss();
            }
            // To get the aspect right
            updateSlopeScreen();
        }
    };

    /**
     * The range is inclusive: 8.5 and -8.5 pass, 8.51 fails.
     */
    public boolean isSlopeValueInValidRange(float slopeValue) {
        if (slopeValue > MAX_SLOPE_VALUE ||
                slopeValue < MIN_SLOPE_VALUE) {
            return false;
        }
        return true;
    }

    /**
     * Parses the stripped text and clamps it to the range from -8.51 to 8.51, so '-12' becomes
     * -8.51; empty or partial text throws NumberFormatException, which callers either check for
     * first or catch in updateLatestValues.
     */
    private float getFloatFromValueText(EditText editText) {
        float slope = Float.parseFloat(getSlopeAxisValue(editText));

        if (slope > MAX_SLOPE) {
            slope = MAX_SLOPE;
        } else if (slope < MIN_SLOPE) {
            slope = MIN_SLOPE;
        }
        return slope;
    }

    /**
     * CounterView callback. The float it passes is shown as the new value by the per-axis handler,
     * which also updates the working copy and the preview, and then both action buttons are
     * refreshed; isComplete is not used.
     */
    @Override
    public void onIncrement(View view, float step, boolean isComplete) {
        int id = view.getId();
        if (id == R.id.image_up_value_x) {
            onSlopeXIncremented(step);
        } else if (id == R.id.image_up_value_y) {
            onSlopeYIncremented(step);
        }
        updateApplyButton();
        updateResetButton();
    }

    @Override
    public void onDecrement(View view, float step, boolean isComplete) {
        int id = view.getId();
        if (id == R.id.image_down_value_x) {
            onSlopeXDecrement(step);
        } else if (id == R.id.image_down_value_y) {
            onSlopeYDecrement(step);
        }
        updateApplyButton();
        updateResetButton();
    }

    /**
     * Stops repeating increments on both axes when a long press ends, whichever arrow was held.
     */
    @Override
    public void onLongPressRelease() {
        counterViewX.removeCallbacks();
        counterViewY.removeCallbacks();
    }

    /**
     * Builds a fresh popup keyboard for editText on each call, replacing any that is showing. The
     * popup is non-focusable so the EditText keeps focus and its cursor. Its right-hand icons
     * provide backspace, accept and minus, while digits and dot arrive through onKeyPressed.
     */
    private void openKeyboardView(EditText editText) {
        LayoutInflater layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popUpWindowView = layoutInflater.inflate(R.layout.bg_calculator_popup_window, null);
        CustomizedNumericKeyboard customizedNumericKeyboard = (CustomizedNumericKeyboard) popUpWindowView.findViewById(R.id.cal_keyboard_numeric);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        customizedNumericKeyboard.setValue(getSlopeAxisValue(editText));
        customizedNumericKeyboard.addKeyViews(requireActivity());
        customizedNumericKeyboard.setOnValueChangeListener(this, editText, null);
        customizedNumericKeyboard.setOnKeyListener(this);
        if (popupWindowKeyboard != null && popupWindowKeyboard.isShowing()) {
            popupWindowKeyboard.dismiss();
        }
        popupWindowKeyboard = new PopupWindow(popUpWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowKeyboard.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowKeyboard.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindowKeyboard.setFocusable(false);
        popupWindowKeyboard.setOutsideTouchable(false);
        popupWindowKeyboard.showAtLocation(editText, Gravity.BOTTOM, 0, 0);
        popupWindowKeyboard.setTouchable(true);

        // The dismiss listener resets isKeyboardOpen, so the next opening selects the value again.
        popupWindowKeyboard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isKeyboardOpen = false;
            }
        });

        // Posted so it runs after the popup is shown; on a fresh opening it selects everything
        // except the trailing '%', so the next key replaces the value through isAllTextSelected.
        editText.post(new Runnable() {
            @Override
            public void run() {
                if (!isKeyboardOpen)
                    editText.setSelection(0, editText.length() - 1);
                isKeyboardOpen = true;
            }
        });
        LinearLayout customizedKeyBoardIcons = popUpWindowView.findViewById(R.id.layout_right_icons);
        customizedKeyBoardIcons.setVisibility(View.VISIBLE);
        // The view with id remote_icon acts as backspace.
        LinearLayout remote = popUpWindowView.findViewById(R.id.remote_icon);
        remote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shouldReturnFromFunction = onBackspaceTap();
                if (shouldReturnFromFunction) return;
                updateLatestValues();
            }
        });

        LinearLayout tick = popUpWindowView.findViewById(R.id.tick_icon);
        tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting reopens the touch gate, hides both cursors and closes the popup before
                // committing the value, so the next touch opens a new keyboard.
                shouldEnableKeyboard = true;
                textXValue.setCursorVisible(false);
                textXValue.setSelection(0);
                textYValue.setSelection(0);
                textYValue.setCursorVisible(false);
                popupWindowKeyboard.dismiss();
                boolean shouldReturnFunction = onSlopeValueAccepted();
                if (shouldReturnFunction) return;
                updateLatestValues();
            }
        });

        LinearLayout minus = popUpWindowView.findViewById(R.id.minus_icon);
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shouldReturnFunction = onMinusButtonTap();
                if (shouldReturnFunction) return;
                updateLatestValues();
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams rightIconsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams leftIconsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The keyboard takes 77% and the icon column 20% of the screen width in integer pixels,
        // e.g. a display 1080 px wide gives 831 and 216.
        rightIconsLayoutParams.width = (width * 20) / 100;
        layoutParams.width = (width * 77) / 100;
        leftIconsLayoutParams.width = (width * 77) / 100;
        frameLayoutParams.width = (width * 77) / 100;
        leftIconsLayoutParams.setMargins(0, 0, 8, 0);
        frameLayoutParams.topMargin = DeviceUtils.convertDpToPx(40, requireActivity());
        customizedNumericKeyboard.setLayoutParams(layoutParams);
        customizedKeyBoardIcons.setLayoutParams(rightIconsLayoutParams);
    }

    /**
     * Only ever adds a minus: text that already contains '-' returns true, so the caller skips
     * updateLatestValues. Otherwise '-' is prepended, the cursor is placed after it and the
     * counter restarts, e.g. '3.2%' becomes '-3.2%'.
     */
    private boolean onMinusButtonTap() {
        if (focusedEditText.getId() == R.id.text_slope_value_x) {
            if (isAllTextSelected(textXValue)) {
                textXValue.setText("%");
            }
            if (textXValue.getText().toString().contains("-")) {
                return true;
            }
            StringBuilder stringBuilder = new StringBuilder(textXValue.getText().toString());
            stringBuilder.insert(0, "-");
            setSlopeAxisTextValue(stringBuilder.toString(), textXValue);
            focusedEditText.setSelection(1);
            updateCounterValues(counterViewX, stringBuilder.toString());
        } else {
            if (isAllTextSelected(textYValue)) {
                textYValue.setText("%");
            }
            if (textYValue.getText().toString().contains("-")) {
                return true;
            }
            StringBuilder stringBuilder = new StringBuilder(textYValue.getText().toString());
            stringBuilder.insert(0, "-");
            setSlopeAxisTextValue(stringBuilder.toString(), textYValue);
            focusedEditText.setSelection(1);
            updateCounterValues(counterViewY, stringBuilder.toString());
        }
        return false;
    }

    /**
     * Commits typed text on the tick key. Empty or partial text returns true and leaves the
     * working copy as it was; otherwise the value is routed by sign to the decrement or increment
     * handler, which reformats it to two decimals and updates modes, slope and preview. Example:
     * '2.5' goes to onSlopeXIncremented and is shown as '2.50%'. Focus is cleared on every path
     * that does not return early.
     */
    private boolean onSlopeValueAccepted() {
        if (popupWindowKeyboard != null) {
            if (focusedEditText.getId() == R.id.text_slope_value_x) {
                if (getSlopeAxisValue(textXValue).equals("")) {
                    return true;
                }
                if (getSlopeAxisValue(textXValue).equals("-") || getSlopeAxisValue(textXValue).equals(".") || getSlopeAxisValue(textXValue).equals("-.")) {
                    return true;
                }
                float slope = Float.parseFloat(getSlopeAxisValue(textXValue));
                if (slope < 0) {
                    onSlopeXDecrement(slope);
                } else {
                    onSlopeXIncremented(slope);
                }
                popupWindowKeyboard.dismiss();
            } else if (focusedEditText.getId() == R.id.text_slope_value_y) {
                if (getSlopeAxisValue(textYValue).equals("")) {
                    return true;
                }
                if (getSlopeAxisValue(textYValue).equals("-") || getSlopeAxisValue(textYValue).equals(".") || getSlopeAxisValue(textYValue).equals("-.")) {
                    return true;
                }
                float slope = Float.parseFloat(getSlopeAxisValue(textYValue));
                if (slope < 0) {
                    onSlopeYDecrement(slope);
                } else {
                    onSlopeYIncremented(slope);
                }
                popupWindowKeyboard.dismiss();
            }
        }
        focusedEditText.clearFocus();
        return false;
    }

    /**
     * Deletes the character before the cursor in the focused field while the popup is showing. A
     * full selection first empties the field, a cursor after the '%' returns true without
     * deleting, and a lone '.' is replaced by the default value. Example: '3.25%' with the cursor
     * at 4 becomes '3.2%' with the cursor at 3.
     */
    private boolean onBackspaceTap() {
        if (popupWindowKeyboard != null && popupWindowKeyboard.isShowing()) {
            if (focusedEditText.getId() == R.id.text_slope_value_x) {
                if (isAllTextSelected(focusedEditText)) {
                    textXValue.setText("%");
                }
                if (textXValue.getSelectionEnd() == textXValue.getText().toString().length())
                    return true;
                if (textXValue.getText().toString().replace("%", "").equals(".")) {
                    setSlopeAxisTextValue(ConstantsUtils.SLOPE_DEFAULT_VALUE, textXValue);
                    return true;
                }
                String currentString = getSlopeAxisValue(textXValue);
                if (currentString.length() >= 1 && textXValue.getSelectionEnd() >= 1) {
                    StringBuilder newString = new StringBuilder(currentString);
                    int position = textXValue.getSelectionEnd();
                    newString.deleteCharAt(textXValue.getSelectionEnd() - 1);
                    setSlopeAxisTextValue(newString.toString(), textXValue);
                    textXValue.setSelection(position - 1);
                    updateCounterValues(counterViewX, newString.toString());
                }
            } else if (focusedEditText.getId() == R.id.text_slope_value_y) {
                if (isAllTextSelected(focusedEditText)) {
                    textYValue.setText("%");
                }
                if (textYValue.getSelectionEnd() == textYValue.getText().toString().length())
                    return true;
                if (textYValue.getText().toString().replace("%", "").equals(".")) {
                    setSlopeAxisTextValue(ConstantsUtils.SLOPE_DEFAULT_VALUE, textYValue);
                    return true;
                }
                String currentString = getSlopeAxisValue(textYValue);
                if (currentString.length() >= 1 && textYValue.getSelectionEnd() >= 1) {
                    StringBuilder newString = new StringBuilder(currentString);
                    int position = textYValue.getSelectionEnd();
                    newString.deleteCharAt(textYValue.getSelectionEnd() - 1);
                    setSlopeAxisTextValue(newString.toString(), textYValue);
                    textYValue.setSelection(position - 1);
                    updateCounterValues(counterViewY, newString.toString());
                }
            }
        }
        return false;
    }

    /**
     * Copies both parsed fields into the working copy and refreshes apply and reset. If either
     * field holds partial text the parse error is logged; an X value parsed before a failing Y
     * stays stored, and the buttons are not refreshed.
     */
    private void updateLatestValues() {
        try {
            unappliedSettings.setSlopeX(getFloatFromValueText(textXValue));
            unappliedSettings.setSlopeY(getFloatFromValueText(textYValue));
            updateApplyButton();
            updateResetButton();
        } catch (NumberFormatException exception) {
            Log.e("GRLRotaryLaser", "updateLatestValues: "+exception.getMessage());
        }
    }

    /**
     * Removes the '%' suffix and turns ',' into '.', so text formatted with a comma decimal
     * separator parses with Float.parseFloat.
     */
    public String getSlopeAxisValue(EditText editTextValue) {
        return editTextValue.getText().toString().replace("%", "").replace(",", ".");
    }

    public String filterCounterValues(String editTextValue) {
        return editTextValue.replace("%", "").replace(",", ".");
    }

    /**
     * Appends '%' when it is missing, normalises ',' to '.' and drops '+', e.g. '2,50' is shown as
     * '2.50%'; every call fires the field's text watcher.
     */
    public void setSlopeAxisTextValue(String editTextValue, EditText editText) {
        String text = !editTextValue.contains("%") ? editTextValue + "%" : editTextValue;
        editText.setText(text.replace(",", ".").replace("+", ""));
    }

    /**
     * Rejects a key when the cursor sits after the '%' or before a leading '-', when a second dot
     * is typed, when the stripped text is already too long, or when '.' or '-' would start an
     * empty field. Lengths are checked before insertion: up to 3 characters without '-' or up to 4
     * with '-' still accept a key, so '1.5' can become '1.25' and '-1.5' can become '-1.25', but
     * '1.25' takes no more keys.
     */
    public boolean isKeyEnteredValid(EditText editTextValue, String keyPressed) {
        if (editTextValue.getSelectionEnd() == editTextValue.getText().toString().length()) {
            return false;
        } else if (editTextValue.getText().toString().contains("-")) {
            if (editTextValue.getSelectionEnd() == 0) {
                return false;
            }
        }
        String value = getSlopeAxisValue(editTextValue);
        /* Dot already present and entering again. */
        if (keyPressed.equals(".") && value.contains(".")) {
            return false;
        }
        if (value.contains("-") && value.contains(".") && getSlopeAxisValue(editTextValue).length() > 5) {
            return false;
        }
        if (value.contains("-") && !value.contains(".") && getSlopeAxisValue(editTextValue).length() > 4) {
            return false;
        }
        if (value.contains(".") && !value.contains("-") && getSlopeAxisValue(editTextValue).length() > 3) {
            return false;
        }
        if (value.contains(".") && value.contains("-") && getSlopeAxisValue(editTextValue).length() > 4) {
            return false;
        }
        if (!value.contains(".") && !value.contains("-") && getSlopeAxisValue(editTextValue).length() > 3) {
            return false;
        }
        if (value.equals("") && keyPressed.equals(".")) {
            return false;
        }
        if (value.equals("") && keyPressed.equals("-")) {
            return false;
        }
        return true;
    }

    /**
     * True when the selection spans from 0 to just before the trailing '%', i.e. the whole number;
     * for '3.2%' that is 0 to 3. Empty text never matches.
     */
    public boolean isAllTextSelected(EditText editTextValue) {
        return editTextValue.getSelectionStart() == 0 && editTextValue.getSelectionEnd() == (editTextValue.getText().length() - 1);
    }

    /**
     * Restarts the counter from the typed text, using 0 for empty input, input made only of '-'
     * characters or only of '.' characters, or repeats of '-.'; e.g. '-.' gives 0 and '-2.5%'
     * gives -2.5.
     */
    public void updateCounterValues(CounterView counterView, String currentString) {
        String filterString = currentString.replace("%", "");
        if (filterString.isEmpty() || filterString.replace("-", "").equals("") || filterString.replace(".", "").equals("") || filterString.replace("-.", "").equals("")) {
            counterView.setStartNumber(0);
        } else {
            counterView.setStartNumber(Float.parseFloat(filterString));
        }
    }

    /**
     * Shows fValue with two decimals and sets the Y arrows, then acts by mode. When Y is requested
     * manual and is not a device-manual axis with isCenterFindPerformedY set, a device already in
     * manual mode receives MANUAL_STEP_DOWN on Y through onManualSlopeChanged, and nothing else
     * changes. Otherwise the slope is stored, both modes become auto-level at 0 (manual in
     * vertical orientation) or slope mode at any other value, and the preview tilts by -(slope -
     * 0.01) / 25, e.g. -2.00 renders 0.0804.
     */
    void onSlopeYDecrement(float fValue) {
        DecimalFormat df = new DecimalFormat("#0.00");
        double degree = fValue;
        setSlopeAxisTextValue(df.format(degree), textYValue);
        if (degree <= MIN_SLOPE_VALUE) {
            downYValue.setClickable(false);
            downYValue.setBackgroundResource(R.drawable.arrow_down_slopedisable);
        } else {
            downYValue.setClickable(true);
            downYValue.setBackgroundResource(R.drawable.arrowdown_grl);
            upYValue.setClickable(true);
            upYValue.setBackgroundResource(R.drawable.arrowup_grl);
        }
        if (unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && !(currentSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && isCenterFindPerformedY)) {
            if (currentSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
                onManualSlopeChanged(0.0f, MANUAL_STEP_DOWN);
            }
        } else {
            unappliedSettings.setSlopeY(getFloatFromValueText(textYValue));
            float currentSlope = unappliedSettings.getSlopeY();
            if (currentSlope == 0) {
                unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                // In vertical orientation both axes stay in manual mode
                if(unappliedSettings.getOrientation().equals("v")){
                    unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                    unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                }
            }else {
                unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE);
                unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE);
            }
            if(currentSlope < MIN_SLOPE) {
                return;
            }
            renderer.setRotationDirection(Y_AXIS_DOWN, 0.0f, -(currentSlope - SLOPE_STEP) / 25f);
            glTextureView.requestRender();
        }

    }

    /**
     * X counterpart of onSlopeYDecrement, also used by onSlopeValueAccepted for any typed negative
     * value; the preview angle is (slope - 0.01) / 15 on X_AXIS, e.g. -3.00 renders -0.2007.
     */
    void onSlopeXDecrement(float fValue) {
        DecimalFormat df = new DecimalFormat("#0.00");
        double degree = fValue;
        setSlopeAxisTextValue(df.format(degree), textXValue);
        if (degree <= MIN_SLOPE_VALUE) {
            downXValue.setClickable(false);
            downXValue.setBackgroundResource(R.drawable.arrow_down_slopedisable);
        } else {
            downXValue.setClickable(true);
            downXValue.setBackgroundResource(R.drawable.arrowdown_grl);
            upXValue.setClickable(true);
            upXValue.setBackgroundResource(R.drawable.arrowup_grl);
        }

        if (unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && !(currentSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && isCenterFindPerformedX)) {
            if (currentSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
                onManualSlopeChanged(MANUAL_STEP_DOWN, 0.0f);
            }
        } else {
            unappliedSettings.setSlopeX(getFloatFromValueText(textXValue));
            float currentSlope = unappliedSettings.getSlopeX();
            if (currentSlope == 0) {
                unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                // In vertical orientation both axes stay in manual mode
                if(unappliedSettings.getOrientation().equals("v")){
                    unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                    unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                }
            }else {
                unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE);
                unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE);
            }
            if(currentSlope < MIN_SLOPE) {
                return;
            }
            renderer.setRotationDirection(X_AXIS, (currentSlope - SLOPE_STEP) / 15f, 0.0f);
            glTextureView.requestRender();
        }
    }

    /**
     * Upward Y handler, also used for typed values of 0 or more; a stored 0 switches both axes
     * back to auto-level. The preview receives (slope + 0.01) / 25 as its second argument, e.g.
     * 2.00 renders 0.0804.
     */
    void onSlopeYIncremented(float fValue) {
        DecimalFormat df = new DecimalFormat("#0.00");
        double degree = fValue;
        setSlopeAxisTextValue(df.format(degree), textYValue);
        if (degree >= MAX_SLOPE_VALUE) {
            upYValue.setClickable(false);
            upYValue.setBackgroundResource(R.drawable.arrow_up_slopedisable);
        } else {
            upYValue.setClickable(true);
            upYValue.setBackgroundResource(R.drawable.arrowup_grl);
            downYValue.setClickable(true);
            downYValue.setBackgroundResource(R.drawable.arrowdown_grl);
        }

        if (unappliedSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && !(currentSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && isCenterFindPerformedY)) {
            if (currentSettings.getSelfLevellingModeY() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
                onManualSlopeChanged(0.0f, MANUAL_STEP_UP);
            }
        } else {
            unappliedSettings.setSlopeY(getFloatFromValueText(textYValue));
            float currentSlope = unappliedSettings.getSlopeY();
            if (currentSlope == 0) {
                unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                // In vertical orientation both axes stay in manual mode
                if(unappliedSettings.getOrientation().equals("v")){
                    unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                    unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                }
            }else {
                unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE);
                unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE);
            }

            if(currentSlope > MAX_SLOPE) {
                return;
            }
            renderer.setRotationDirection(Y_AXIS, (currentSlope + SLOPE_STEP) / 25f, 0.0f);
            glTextureView.requestRender();
        }
    }

    /**
     * Upward X handler with the same mode rules; the preview receives -(slope + 0.01) / 15, e.g.
     * 3.00 renders -0.2007.
     */
    void onSlopeXIncremented(float fValue) {
        DecimalFormat df = new DecimalFormat("#0.00");
        double degree = fValue;
        setSlopeAxisTextValue(df.format(degree), textXValue);
        if (degree >= MAX_SLOPE_VALUE) {
            upXValue.setClickable(false);
            upXValue.setBackgroundResource(R.drawable.arrow_up_slopedisable);
        } else {
            upXValue.setClickable(true);
            upXValue.setBackgroundResource(R.drawable.arrowup_grl);
            downXValue.setClickable(true);
            downXValue.setBackgroundResource(R.drawable.arrowdown_grl);
        }

        if (unappliedSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && !(currentSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE && isCenterFindPerformedX)) {
            if (currentSettings.getSelfLevellingModeX() == SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE) {
                onManualSlopeChanged(MANUAL_STEP_UP, 0.0f);
            }
        } else {
            unappliedSettings.setSlopeX(getFloatFromValueText(textXValue));
            float currentSlope = unappliedSettings.getSlopeX();
            if (currentSlope == 0) {
                unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_AUTO_LEVEL);
                // In vertical orientation both axes stay in manual mode
                if(unappliedSettings.getOrientation().equals("v")){
                    unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                    unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_MANUAL_MODE);
                }
            }else {
                unappliedSettings.setSelfLevellingModeX(SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE);
                unappliedSettings.setSelfLevellingModeY(SelfLevellingMode.SELF_LEVELLING_SLOPE_MODE);
            }

            if(currentSlope > MAX_SLOPE) {
                return;
            }
            renderer.setRotationDirection(X_AXIS, -(currentSlope + SLOPE_STEP) / 15f, 0.0f);
            glTextureView.requestRender();
        }

    }

    /**
     * Maps the dialog's SlopeType to an axis-specific constant and sends it through
     * onManualSlopeChanged, with 0 for the other axis; a slopeAxis equal to SLOPE_MODE_MANUAL_X
     * selects X and any other value selects Y. At most one branch matches per call, so one command
     * is sent, and none for a SlopeType not listed here.
     */
    private void sendManualModeCommandToDevice(SlopeType keyPressed, int slopeAxis) {
        if (mListener == null) {
            mListener = (OnGrlSlopeFragmentInteractionListener) context;
        }
        if (slopeAxis == ConstantsUtils.SLOPE_MODE_MANUAL_X) {
            if (keyPressed == SlopeType.SLOW_STEP_UP) {
                onManualSlopeChanged(SLOW_STEP_UP, 0.0f);
            } else if (keyPressed == SlopeType.SLOW_STEP_DOWN) {
                onManualSlopeChanged(SLOW_STEP_DOWN, 0.0f);
            }
            if (keyPressed == SlopeType.MEDIUM_STEP_UP) {
                onManualSlopeChanged(MEDIUM_STEP_UP, 0.0f);
            } else if (keyPressed == SlopeType.MEDIUM_STEP_DOWN) {
                onManualSlopeChanged(MEDIUM_STEP_DOWN, 0.0f);
            }
            if (keyPressed == SlopeType.FAST_STEP_UP) {
                onManualSlopeChanged(FAST_STEP_UP, 0.0f);
            } else if (keyPressed == SlopeType.FAST_STEP_DOWN) {
                onManualSlopeChanged(FAST_STEP_DOWN, 0.0f);
            }
        } else {
            if (keyPressed == SlopeType.SLOW_STEP_UP) {
                onManualSlopeChanged(0.0f, SLOW_STEP_UP);
            } else if (keyPressed == SlopeType.SLOW_STEP_DOWN) {
                onManualSlopeChanged(0.0f, SLOW_STEP_DOWN);
            }
            if (keyPressed == SlopeType.MEDIUM_STEP_UP) {
                onManualSlopeChanged(0.0f, MEDIUM_STEP_UP);
            } else if (keyPressed == SlopeType.MEDIUM_STEP_DOWN) {
                onManualSlopeChanged(0.0f, MEDIUM_STEP_DOWN);
            }
            if (keyPressed == SlopeType.FAST_STEP_UP) {
                onManualSlopeChanged(0.0f, FAST_STEP_UP);
            } else if (keyPressed == SlopeType.FAST_STEP_DOWN) {
                onManualSlopeChanged(0.0f, FAST_STEP_DOWN);
            }
        }
    }

    /**
     * The keyboard's value and backspace callbacks are left empty; editing goes through
     * onKeyPressed and the popup's own icons.
     */
    @Override
    public void onValueChange(String newValue, EditText editText1, EditText editText2, boolean isBackSpaced) {

    }

    @Override
    public void onBackspacePressed(String currentValue, EditText editText, EditText editText2) {

    }

    /*@returns - true if the entered text is incomplete and further handling should stop,
                 false - otherwise*/
    private boolean onSlopeYValueChanged() {
        // Empty text returns false, so the watcher still refreshes apply. A lone '.' is replaced
        // by the default value and the counter is synced; '-', '.' and '-.' stop there.
        // Out-of-range numbers are rewritten as '8.5' or '-8.5', which re-enters the watcher once
        // with an in-range value. The arrows are then set as in enableSelfLevellingActionsY, but
        // from the text rather than the working slope.
        if (!getSlopeAxisValue(textYValue).isEmpty()) {
            if (textYValue.getText().toString().replace("%", "").equals(".")) {
                setSlopeAxisTextValue(ConstantsUtils.SLOPE_DEFAULT_VALUE, textYValue);
                updateCounterValues(counterViewY, getSlopeAxisValue(textYValue));
                return true;
            }
            if (getSlopeAxisValue(textYValue).equals("-") || getSlopeAxisValue(textYValue).equals(".") ||
                    getSlopeAxisValue(textYValue).equals("-.")) {
                return true;
            } else if (Float.parseFloat(getSlopeAxisValue(textYValue)) > MAX_SLOPE_VALUE) {
                setSlopeAxisTextValue("8.5", textYValue);
            } else if (Float.parseFloat(getSlopeAxisValue(textYValue)) < MIN_SLOPE_VALUE) {
                setSlopeAxisTextValue("-8.5", textYValue);
            }
            if (Float.parseFloat(getSlopeAxisValue(textYValue)) >= MAX_SLOPE_VALUE && unappliedSettings.getSlopeY() != MANUAL_STEP_UP) {
                disableButton(upYValue);
            } else {
                enableButton(upYValue);
            }
            if (Float.parseFloat(getSlopeAxisValue(textYValue)) <= MIN_SLOPE_VALUE && unappliedSettings.getSlopeY() != MANUAL_STEP_DOWN) {
                disableButton(downYValue);
            } else {
                enableButton(downYValue);
            }
        }
        return false;
    }

    /*@returns - true if the entered text is incomplete and further handling should stop,
               false - otherwise*/
    private boolean onSlopeXValueChanged() {
        // X version of onSlopeYValueChanged without the lone-'.' replacement;
        // String.valueOf(MAX_SLOPE_VALUE) yields '8.5'.
        if (!getSlopeAxisValue(textXValue).isEmpty()) {
            if (getSlopeAxisValue(textXValue).equals("-") || getSlopeAxisValue(textXValue).equals(".") ||
                    getSlopeAxisValue(textXValue).equals("-.")) {
                return true;
            } else if (Float.parseFloat(getSlopeAxisValue(textXValue)) > MAX_SLOPE_VALUE) {
                setSlopeAxisTextValue(String.valueOf(MAX_SLOPE_VALUE), textXValue);
            } else if (Float.parseFloat(getSlopeAxisValue(textXValue)) < MIN_SLOPE_VALUE) {
                setSlopeAxisTextValue("-8.5", textXValue);
            }
            if (Float.parseFloat(getSlopeAxisValue(textXValue)) >= MAX_SLOPE_VALUE && unappliedSettings.getSlopeX() != MANUAL_STEP_UP) {
                disableButton(upXValue);
            } else {
                enableButton(upXValue);
            }
            if (Float.parseFloat(getSlopeAxisValue(textXValue)) <= MIN_SLOPE_VALUE && unappliedSettings.getSlopeX() != MANUAL_STEP_DOWN) {
                disableButton(downXValue);
            } else {
                enableButton(downXValue);
            }
        }
        return false;
    }

    /**
     * Returns true when apply is disabled, meaning there are no pending edits; otherwise it shows
     * the save-changes dialog with this fragment as listener and returns false, and accepting the
     * dialog continues in onDialogAccepted.
     */
    public boolean checkIfChangesSaved() {
        if (applyButton.isEnabled()) {
            DialogUtils.showSaveChangesDialog(getActivity(), true, this, DialogType.SAVECHANGES);
            return false;
        }
        return true;
    }

    @Override
    public void onKey(View view, CustomizedNumericKeyboard.NumAction numAction) {

    }

    /**
     * The popup keyboard is attached to the activity window rather than to the fragment's view, so
     * it is closed explicitly before pausing.
     */
    @Override
    public void onPause() {
        if (popupWindowKeyboard != null) {
            popupWindowKeyboard.dismiss();
        }
        super.onPause();
    }

    /**
     * Contract for the host activity: mode changes and slope changes arrive as separate calls,
     * onApplyButton sends modes before slopes, and manual steps use only the slope call.
     */
    public interface OnGrlSlopeFragmentInteractionListener {
        public void onGrlSlopeFragmentModeChanged(SelfLevellingMode selfLevellingModeX, SelfLevellingMode selfLevellingModeY);

        public void onGrlSlopeFragmentSlopeChanged(float slopeX, float slopeY);
    }
}
