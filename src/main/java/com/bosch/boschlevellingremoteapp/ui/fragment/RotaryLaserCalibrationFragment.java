/*
 * Runs a calibration screen for a rotary laser. Device-reported steps (CalibrationEventId) and
 * local taps are fed through the CalState machine, whose nextState picks the next state.
 * sendFragmentMessage then passes any matching CalibrationCmdId to the host activity, and
 * updateFragmentScreen switches views, texts and images. The device's step arrives first through
 * the newInstance arguments and later through setCurrentSettings. currentStepId and currentState
 * are shared by all of these, and nothing advances until onResume has picked a starting state.
 * Dialog results return through DialogCallbackListener, where accepting a cancel or error dialog
 * sends an abort command.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bosch.com.grlprotocol.message.ids.getters.CalibrationCmdId;
import bosch.com.grlprotocol.message.ids.setters.CalibrationEventId;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.enums.DialogType;
import com.bosch.boschlevellingremoteapp.enums.SlopeType;
import com.bosch.boschlevellingremoteapp.listeners.DialogCallbackListener;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.activity.AbstractBaseActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.MainActivity;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;
import com.bosch.boschlevellingremoteapp.utils.DialogUtils;
import com.bosch.boschlevellingremoteapp.utils.LoggerUtils;

import java.util.Objects;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnCalibrationFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link RotaryLaserCalibrationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RotaryLaserCalibrationFragment extends Fragment implements DialogCallbackListener {

    /**
     * Log tag for the per-state messages in updateFragmentScreen and for the error log in
     * CalState.CALIBRATION_CANCELED; updateFragmentState logs under a separate tag.
     */
    private static final String TAG = "CalFragment";

    /**
     * Bundle key: newInstance writes the settings under it and onCreate reads them back from the
     * same key.
     */
    private static final String GRL_DEVICE_SETTINGS = "GRL_DEVICE_SETTINGS";

    /**
     * Latest settings from the device. Its getCalStepId() is compared with currentStepId to tell
     * whether the device has moved to a new step.
     */
    private GRLDeviceSettings currentSettings;

    /**
     * Indeterminate progress dialog shown after a tap while the device works. It is dismissed on
     * pause and whenever setCurrentSettings brings a new step.
     */
    private AlertDialog callibrationDialog;

    /**
     * Last event fed to the state machine. It is either a device step taken from currentSettings
     * or a local USER_INTERACTION_CONFIRM or USER_INTERACTION_CANCEL. It is null until the first
     * onResume.
     */
    private CalibrationEventId currentStepId;

    /**
     * Null until onResume chooses a start state. While it is null, updateFragmentState does
     * nothing, which is the case after the receiver-error branch of onResume.
     */
    private CalState currentState;

    /**
     * View references bound once in onCreateView and shown, hidden or filled per state by
     * updateFragmentScreen.
     */
    private RelativeLayout calGrlMainContainer;
    private ProgressBar calGrlProgressBar;
    private TextView calGrlLongDescription;
    private ImageView calGrlUpperImg;
    private LinearLayout calGrlAccuracyShort, calGrlAccuracyLong;
    /**
     * Title and subtitle of the two accuracy options. SELECT_ACCURACY fills them with either feet
     * or metre texts.
     */
    private TextView calAccuracySubTitleOptionOne, calAccuracySubTitleOptionTwo, calAccuracyTitleOptionOne, calAccuracyTitleOptionTwo;

    private LinearLayout distanceInstructionLyt;
    private ImageView calGrlLowerImg;
    private Button calGrlConfirmBtn, calGrlCancelBtn;
    /**
     * Milliseconds (2000, i.e. two seconds) that onResume waits before showing the no-receiver
     * dialog.
     */
    private int DELAY_FOR_ERROR_POPUP = 2000;
    /**
     * Set in onCreateView from the last connected device name. When true, every step screen uses
     * the _green variant of its image.
     */
    boolean isGreenDeviceConnected;
    /**
     * Host activity, set in onAttach and cleared in onDetach. sendNextStepId drops commands while
     * it is null.
     */
    private OnCalibrationFragmentInteractionListener mListener;

    public RotaryLaserCalibrationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param grlDeviceSettings Parameter 1.
     * @return A new instance of fragment RotaryLaserCalibrationFragment.
     */
    public static RotaryLaserCalibrationFragment newInstance(GRLDeviceSettings grlDeviceSettings) {
        RotaryLaserCalibrationFragment fragment = new RotaryLaserCalibrationFragment();
        Bundle args = new Bundle();
        // Stored as Serializable in the fragment arguments, which the framework keeps when it
        // re-creates the fragment, so onCreate can restore the settings.
        args.putSerializable(GRL_DEVICE_SETTINGS, grlDeviceSettings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments exist only when the fragment was built through newInstance; otherwise
            // currentSettings stays null here.
            currentSettings = (GRLDeviceSettings) getArguments().getSerializable(GRL_DEVICE_SETTINGS);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The progress dialog is closed when the screen leaves the foreground. A newer dialog is
        // created by the next tap.
        if (callibrationDialog != null && callibrationDialog.isShowing())
            callibrationDialog.dismiss();
    }

    /**
     * Syncs this screen with the device's calibration step. On the first resume the stored step id
     * is mapped to the state whose nextState() returns that same state for that id. The call to
     * updateFragmentState() then keeps the state and only redraws it. STEP_ID_Y_AXIS_2_OK instead
     * maps to STEP_2_Y_WAITING, which moves on to CALIBRATION_READY. For example,
     * STEP_ID_X_AXIS_2_OK maps to STEP_1_1_Y, and STEP_1_1_Y.nextState(STEP_ID_X_AXIS_2_OK) is
     * STEP_1_1_Y again. Any id that is not listed maps to STATE_INIT, which moves on to
     * START_CALIBRATION and sends CMD_ID_START_CAL. currentSettings must be non-null here, so the
     * fragment has to be created through newInstance().
     */
    @Override
    public void onResume() {
        super.onResume();
        // The step is read from the settings only on the first resume. Later resumes keep the last
        // event, which may be a local confirm or cancel.
        if (currentStepId == null) {
            currentStepId = currentSettings.getCalStepId();
        }
        // On a later resume, a step that changed while the screen was paused is fed to the
        // machine, and then CMD_ID_START_CAL is sent again.
        if (currentState != null) {
            if (!currentStepId.equals(currentSettings.getCalStepId())) {
                currentStepId = currentSettings.getCalStepId();
                updateFragmentState();
                sendNextStepId(CalibrationCmdId.CMD_ID_START_CAL);

            }
        } else if (currentStepId == CalibrationEventId.ERROR_ID_NO_RECEIVER || currentStepId == CalibrationEventId.ERROR_ID_TWO_RECEIVER) {
            // For receiver errors no state is chosen, so currentState stays null and later steps
            // are ignored. The main content is hidden and the error dialog appears after
            // DELAY_FOR_ERROR_POPUP.
            calGrlMainContainer.setVisibility(View.GONE);
            // A Handler created without a Looper argument binds to the current thread's looper, so
            // the Runnable runs on the UI thread that called onResume.
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showNoRecieverCallibrationErrorDialog(getActivity(), RotaryLaserCalibrationFragment.this);
                }
            }, DELAY_FOR_ERROR_POPUP);

            // The return skips the logging and updateFragmentState at the end of the method.
            return;
        } else {
            if (currentStepId == CalibrationEventId.STEP_ID_CAL_START) {
                currentState = CalState.SELECT_ACCURACY;
            } else if (currentStepId == CalibrationEventId.STEP_ID_ACCURACY_SET) {
                currentState = CalState.STEP_1_1_X;
            } else if (currentStepId == CalibrationEventId.STEP_ID_X_INFO_READ) {
                currentState = CalState.STEP_1_2_X;
            } else if (currentStepId == CalibrationEventId.STEP_ID_X_AXIS_1_START) {
                currentState = CalState.STEP_1_X_WAITING;
            } else if (currentStepId == CalibrationEventId.STEP_ID_X_AXIS_1_OK) {
                currentState = CalState.STEP_2_X;
            } else if (currentStepId == CalibrationEventId.STEP_ID_X_AXIS_2_START) {
                currentState = CalState.STEP_2_X_WAITING;
            } else if (currentStepId == CalibrationEventId.STEP_ID_X_AXIS_2_OK) {
                currentState = CalState.STEP_1_1_Y;
            } else if (currentStepId == CalibrationEventId.STEP_ID_Y_INFO_READ) {
                currentState = CalState.STEP_1_2_Y;
            } else if (currentStepId == CalibrationEventId.STEP_ID_Y_AXIS_1_START) {
                currentState = CalState.STEP_1_Y_WAITING;
            } else if (currentStepId == CalibrationEventId.STEP_ID_Y_AXIS_1_OK) {
                currentState = CalState.STEP_2_Y;
            } else if (currentStepId == CalibrationEventId.STEP_ID_Y_AXIS_2_START) {
                currentState = CalState.STEP_2_Y_WAITING;
            } else if (currentStepId == CalibrationEventId.STEP_ID_Y_AXIS_2_OK) {
                currentState = CalState.STEP_2_Y_WAITING;
            } else {
                currentState = CalState.STATE_INIT;
            }
        }
        Log.d(TAG, "Current state: " + currentState + "; current step: " + currentStepId);
        // Advances from the mapped state using the same step id, which redraws that state. For
        // STATE_INIT this moves to START_CALIBRATION and sends the start command.
        updateFragmentState();
    }

    /**
     * Asks before leaving. Accepting reaches the SAVECHANGES branch of onDialogAccepted, which
     * leaves directly on STEP_ID_NO_ACTION and otherwise cancels and sends
     * CMD_ID_ABORT_CAL_STEP_1.
     */
    public void confirmExitFromCalibration() {
        DialogUtils.showSaveChangesDialog(getActivity(), false, this, DialogType.SAVECHANGES);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_grl_calibration, container, false);
        // Read before any state is drawn, because SELECT_ACCURACY and STEP_1_1_X use it to choose
        // feet or metre texts.
        lastConnectedDeviceName = Session.getSession().getLastConnectedDeviceName(getActivity());
        calGrlMainContainer = view.findViewById(R.id.cal_grl_main_container);
        calGrlProgressBar = view.findViewById(R.id.cal_grl_progress_bar);
        calGrlLongDescription = view.findViewById(R.id.cal_grl_long_description);
        calGrlAccuracyShort = view.findViewById(R.id.calibration_accuracy_short);
        calGrlAccuracyLong = view.findViewById(R.id.calibration_accuracy_long);
        calGrlUpperImg = view.findViewById(R.id.cal_grl_upper_img);
        calAccuracyTitleOptionOne = view.findViewById(R.id.accuracy_title_one);
        calAccuracySubTitleOptionOne = view.findViewById(R.id.accuracy_subheader_one);
        calAccuracySubTitleOptionTwo = view.findViewById(R.id.accuracy_subheader_two);
        calAccuracyTitleOptionTwo = view.findViewById(R.id.accuracy_title_two);
        distanceInstructionLyt = view.findViewById(R.id.distance_instructions_text_lyt);
        // The upper image starts visible; each state then sets its own visibility.
        calGrlUpperImg.setVisibility(View.VISIBLE);
        calGrlLowerImg = view.findViewById(R.id.cal_grl_lower_img);
        calGrlConfirmBtn = view.findViewById(R.id.cal_grl_confirm_button);
        calGrlConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the last device step is STEP_ID_Y_AXIS_2_OK, the tap only sends
                // CMD_ID_NEXT_STEP and leaves currentStepId and the state untouched. Any other
                // step goes through onAccuracyTap as a confirm.
                if (currentStepId == CalibrationEventId.STEP_ID_Y_AXIS_2_OK) {
                    sendNextStepId(CalibrationCmdId.CMD_ID_NEXT_STEP);
                } else {
                    onAccuracyTap(CalibrationEventId.USER_INTERACTION_CONFIRM);
                }
            }
        });
        // Both accuracy options are handled alike: each one feeds USER_INTERACTION_CONFIRM, just
        // as the confirm button does.
        calGrlAccuracyShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAccuracyTap(CalibrationEventId.USER_INTERACTION_CONFIRM);
            }
        });
        calGrlAccuracyLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAccuracyTap(CalibrationEventId.USER_INTERACTION_CONFIRM);
            }
        });
        calGrlCancelBtn = view.findViewById(R.id.cal_grl_cancel_button);
        calGrlCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting this dialog reaches the CALLIBRATIONUSERCANCELLED branch of
                // onDialogAccepted, which feeds a cancel event and sends CMD_ID_ABORT_CAL_STEP_1.
                DialogUtils.showSaveChangesDialog(getActivity(), false, RotaryLaserCalibrationFragment.this, DialogType.CALLIBRATIONUSERCANCELLED);
            }
        });
        requireActivity().setTitle(getResources().getString(R.string.grl_uCAL_assistant));
        // The cast needs the host to be an AbstractBaseActivity, or a ClassCastException is thrown
        // while the view is being created.
        isGreenDeviceConnected = ((AbstractBaseActivity) requireActivity()).isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(requireActivity()));
        return view;
    }

    /**
     * Feeds a local confirm. In every step state a confirm keeps the same state, so
     * sendFragmentMessage sends CMD_ID_NEXT_STEP. The stored progress dialog then stays up until
     * setCurrentSettings reports a new step. For example, STEP_1_1_X plus confirm stays STEP_1_1_X
     * and sends the next-step command; the device then reports STEP_ID_X_INFO_READ and the state
     * becomes STEP_1_2_X.
     */
    private void onAccuracyTap(CalibrationEventId stepId) {
        vibratePhone();
        currentStepId = stepId;
        updateFragmentState();
        callibrationDialog = DialogUtils.showInDeterminateProgressDialog(callibrationDialog, getActivity(), DialogType.CALLIBRATIONDIALOG);
    }

    /**
     * Like onAccuracyTap but with no vibration and no progress dialog. The step states turn a
     * USER_INTERACTION_CANCEL into CALIBRATION_CANCELED, while the waiting states turn it into
     * CALIBRATION_FINISHED.
     */
    private void onSilentCalibrationExit(CalibrationEventId stepId) {
        currentStepId = stepId;
        updateFragmentState();
    }


    /**
     * The only path by which commands leave this fragment. Nothing is sent while the fragment is
     * detached.
     */
    public void sendNextStepId(CalibrationCmdId calibrationCmdId) {
        if (mListener != null) {
            mListener.onCalibrationIdUpdated(calibrationCmdId);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails immediately with a
        // RuntimeException.
        if (context instanceof OnCalibrationFragmentInteractionListener) {
            mListener = (OnCalibrationFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment cannot send commands to an activity it no longer
        // belongs to.
        mListener = null;
    }

    /**
     * Takes fresh device settings. Only a step id that differs from currentStepId advances the
     * machine, so a repeated report of the same step is ignored. currentStepId must already be
     * set, which onResume does. For example, after a confirm in STEP_1_2_X, a report of
     * STEP_ID_X_AXIS_1_START differs from USER_INTERACTION_CONFIRM: the dialog closes and the
     * state becomes STEP_1_X_WAITING.
     */
    public void setCurrentSettings(GRLDeviceSettings currentSettings) {
        this.currentSettings = currentSettings;
        if (!currentStepId.equals(currentSettings.getCalStepId())) {
            if (callibrationDialog != null && callibrationDialog.isShowing())
                callibrationDialog.dismiss();
            currentStepId = currentSettings.getCalStepId();
            updateFragmentState();
        }
    }


    /**
     * The order is fixed: first the transition, then any command for the new state, then the
     * redraw. Each call consumes currentStepId once.
     */
    private void updateFragmentState() {
        // Null before onResume and after the receiver-error branch, in which case events are
        // dropped.
        if (currentState == null) return;

        currentState = currentState.nextState(currentStepId);
        Log.w("Calibration", "Setting new state: " + currentState.name());
        sendFragmentMessage();
        updateFragmentScreen();
    }

    /**
     * Sends the command that belongs to the state just entered. STATE_INIT and the four waiting
     * states have no case, so entering them sends nothing.
     */
    private void sendFragmentMessage() {
        switch (currentState) {
            case START_CALIBRATION: {
                sendNextStepId(CalibrationCmdId.CMD_ID_START_CAL);
                break;
            }
            case SELECT_ACCURACY:
            case STEP_1_1_X:
            case STEP_1_2_X:
            case STEP_2_X:
            case STEP_1_1_Y:
            case STEP_1_2_Y:
            case STEP_2_Y:
            case CALIBRATION_READY: {
                // Only a local confirm sends CMD_ID_NEXT_STEP. A device-reported step that lands
                // in one of these states only redraws the screen.
                if (currentStepId == CalibrationEventId.USER_INTERACTION_CONFIRM)
                    sendNextStepId(CalibrationCmdId.CMD_ID_NEXT_STEP);

                // Entering CALIBRATION_READY from STEP_2_Y_WAITING through STEP_ID_Y_AXIS_2_OK
                // simulates a tap on confirm. Its handler sees that step and sends
                // CMD_ID_NEXT_STEP without changing the state.
                if (currentState.equals(CalState.CALIBRATION_READY)) {
                    if (currentStepId == CalibrationEventId.STEP_ID_Y_AXIS_2_OK) {
                        calGrlConfirmBtn.performClick();
                    }

                }
                break;
            }
            case CALIBRATION_FINISHED: {
                // CALIBRATION_FINISHED returns itself, so this runs again for every new step. A
                // confirm or STEP_ID_CAL_SUCCESS sends next-step, and STEP_ID_NO_ACTION does
                // nothing. Either receiver error shows the no-receiver dialog, and any other id
                // shows the generic error dialog with that id.
                if (currentStepId.equals(CalibrationEventId.USER_INTERACTION_CONFIRM)
                        || currentStepId.equals(CalibrationEventId.STEP_ID_CAL_SUCCESS))
                    sendNextStepId(CalibrationCmdId.CMD_ID_NEXT_STEP);
                else if (currentStepId != CalibrationEventId.STEP_ID_NO_ACTION) {
                    if (currentStepId == CalibrationEventId.ERROR_ID_NO_RECEIVER ||
                            currentStepId == CalibrationEventId.ERROR_ID_TWO_RECEIVER) {
                        DialogUtils.showNoRecieverCallibrationErrorDialog(requireActivity(), this);
                    } else {
                        DialogUtils.showCalibrationErrorDialog(getActivity(), this, currentStepId);
                    }
                }
                break;
            }
            case CALIBRATION_CANCELED: {
                // CALIBRATION_CANCELED keeps itself for non-error ids, so each further step that
                // arrives while canceled sends this abort command again.
                sendNextStepId(CalibrationCmdId.CMD_ID_ABORT_CAL_STEP_1);
                break;
            }
        }

    }

    /**
     * Set in onCreateView and used by the region checks that choose between feet and metre texts.
     */
    String lastConnectedDeviceName;

    /**
     * Draws one screen per state. START_CALIBRATION, CALIBRATION_CANCELED and the waiting states
     * hide the main content and show the progress bar. CALIBRATION_FINISHED changes nothing beyond
     * the description visibility, leaving the previous layout behind any dialog.
     */
    private void updateFragmentScreen() {
        // Made visible first for every state, including those that then hide the main container
        // around it.
        calGrlLongDescription.setVisibility(View.VISIBLE);
        switch (currentState) {
            case START_CALIBRATION: {
                Log.w(TAG, "new state: START_CALIBRATION");
                calGrlMainContainer.setVisibility(View.GONE);
                calGrlProgressBar.setVisibility(View.VISIBLE);
                break;
            }
            case SELECT_ACCURACY: {
                Log.w(TAG, "new state: SELECT_ACCURACY");
                calGrlMainContainer.setVisibility(View.VISIBLE);
                calGrlProgressBar.setVisibility(View.GONE);
                distanceInstructionLyt.setVisibility(View.VISIBLE);
                calGrlLongDescription.setVisibility(View.VISIBLE);

                // The cast needs a MainActivity host, and requireNonNull throws if the fragment is
                // detached. Hosts that are neither connected to nor last connected to an EU device
                // get 100 ft and 50 ft texts; EU devices get 30 m and 15 m texts.
                if (!((MainActivity) Objects.requireNonNull(getActivity())).isConnectedDeviceOrLastConnectedDeviceEU(lastConnectedDeviceName)) {

                    calGrlLongDescription.setText(getString(R.string.grl_cal_description_state_select_accuracy_ft));
                    calAccuracyTitleOptionOne.setText(getString(R.string.grl_cal_100ft__dist));
                    calAccuracyTitleOptionTwo.setText(getString(R.string.grl_cal_50ft_dist));
                    calAccuracySubTitleOptionOne.setText(getString(R.string.grl_cal_100ft__accuracy));
                    calAccuracySubTitleOptionTwo.setText(getString(R.string.grl_cal_100ft_accuracy_dist));
                } else {
                    calGrlLongDescription.setText(R.string.grl_cal_description_state_select_accuracy);
                    calAccuracyTitleOptionOne.setText(getString(R.string.grl_cal_30m_dist));
                    calAccuracyTitleOptionTwo.setText(getString(R.string.grl_cal_15m__dist));
                    calAccuracySubTitleOptionOne.setText(getString(R.string.grl_cal_30m__accuracy));
                    calAccuracySubTitleOptionTwo.setText(getString(R.string.grl_cal_30m_accuracy_dist));
                }
                calGrlConfirmBtn.setText(R.string.ok);
                calGrlUpperImg.setVisibility(View.GONE);
                calGrlLowerImg.setVisibility(View.GONE);
                // Both buttons are hidden here, so the flow only continues when the user taps one
                // of the two accuracy options.
                calGrlConfirmBtn.setVisibility(View.GONE);
                calGrlCancelBtn.setVisibility(View.GONE);
                break;
            }
            case STEP_1_1_X: {
                Log.w(TAG, "new state: STEP_1_1_x");
                calGrlMainContainer.setVisibility(View.VISIBLE);
                calGrlProgressBar.setVisibility(View.GONE);
                // Green devices get the green image variant; the same choice repeats in every step
                // state.
                if (isGreenDeviceConnected) {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_2_green);
                } else {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_2);
                }
                calGrlLongDescription.setVisibility(View.VISIBLE);
                if (!((MainActivity) Objects.requireNonNull(getActivity())).isConnectedDeviceOrLastConnectedDeviceEU(lastConnectedDeviceName)) {
                    calGrlLongDescription.setText(R.string.grl_cal_description_state_step_1_1_x_axis_50_ft);
                } else {
                    calGrlLongDescription.setText(R.string.grl_cal_description_state_step_1_1_x_axis_15_m);
                }
                distanceInstructionLyt.setVisibility(View.GONE);
                calGrlUpperImg.setVisibility(View.GONE);
                calGrlLowerImg.setVisibility(View.VISIBLE);
                // Only this state and the ready and accuracy states set the button text.
                // STEP_1_2_X through STEP_2_Y keep this confirm label.
                calGrlConfirmBtn.setText(R.string.text_confirm);
                calGrlConfirmBtn.setVisibility(View.VISIBLE);
                calGrlCancelBtn.setVisibility(View.VISIBLE);
                break;
            }
            case STEP_1_2_X: {
                Log.w(TAG, "new state: STEP_1_2_x");
                calGrlMainContainer.setVisibility(View.VISIBLE);
                calGrlProgressBar.setVisibility(View.GONE);
                distanceInstructionLyt.setVisibility(View.GONE);
                calGrlLongDescription.setVisibility(View.VISIBLE);
                calGrlLongDescription.setText(R.string.grl_cal_description_state_step_1_2_x_axis);
                if (isGreenDeviceConnected) {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_3_green);
                } else {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_3);
                }
                calGrlUpperImg.setVisibility(View.GONE);
                calGrlLowerImg.setVisibility(View.VISIBLE);
                calGrlConfirmBtn.setVisibility(View.VISIBLE);
                calGrlCancelBtn.setVisibility(View.VISIBLE);
                break;
            }
            case STEP_2_X: {
                Log.w(TAG, "new state: STEP_2_x");
                calGrlMainContainer.setVisibility(View.VISIBLE);
                calGrlProgressBar.setVisibility(View.GONE);
                distanceInstructionLyt.setVisibility(View.GONE);
                calGrlLongDescription.setVisibility(View.VISIBLE);
                calGrlLongDescription.setText(R.string.grl_cal_description_state_step_2_x_axis);

                if (isGreenDeviceConnected) {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_6_green);
                } else {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_6);
                }
                calGrlUpperImg.setVisibility(View.GONE);
                calGrlLowerImg.setVisibility(View.VISIBLE);
                calGrlConfirmBtn.setVisibility(View.VISIBLE);
                calGrlCancelBtn.setVisibility(View.VISIBLE);
                break;
            }
            // The Y-axis steps show the upper image together with the lower one, unlike the X-axis
            // steps.
            case STEP_1_1_Y: {
                Log.w(TAG, "new state: STEP_1_1_y");
                calGrlMainContainer.setVisibility(View.VISIBLE);
                calGrlProgressBar.setVisibility(View.GONE);
                distanceInstructionLyt.setVisibility(View.GONE);
                calGrlLongDescription.setVisibility(View.VISIBLE);
                calGrlLongDescription.setText(R.string.grl_cal_description_state_step_1_1_y_axis);
                if (isGreenDeviceConnected) {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_5_green);
                } else {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_5);
                }
                calGrlUpperImg.setVisibility(View.VISIBLE);
                calGrlLowerImg.setVisibility(View.VISIBLE);
                calGrlConfirmBtn.setVisibility(View.VISIBLE);
                calGrlCancelBtn.setVisibility(View.VISIBLE);
                break;
            }
            // Uses the same lower image as STEP_1_1_Y; only the description differs.
            case STEP_1_2_Y: {
                Log.w(TAG, "new state: STEP_1_2_y");
                calGrlMainContainer.setVisibility(View.VISIBLE);
                calGrlProgressBar.setVisibility(View.GONE);
                distanceInstructionLyt.setVisibility(View.GONE);
                calGrlLongDescription.setVisibility(View.VISIBLE);
                if (isGreenDeviceConnected) {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_5_green);
                } else {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_5);
                }
                calGrlLongDescription.setText(R.string.grl_cal_description_state_step_1_2_y_axis);
                calGrlUpperImg.setVisibility(View.VISIBLE);
                calGrlLowerImg.setVisibility(View.VISIBLE);
                calGrlConfirmBtn.setVisibility(View.VISIBLE);
                calGrlCancelBtn.setVisibility(View.VISIBLE);
                break;
            }
            case STEP_2_Y: {
                Log.w(TAG, "new state: STEP_2_y");
                calGrlMainContainer.setVisibility(View.VISIBLE);
                calGrlProgressBar.setVisibility(View.GONE);
                distanceInstructionLyt.setVisibility(View.GONE);
                calGrlLongDescription.setVisibility(View.VISIBLE);
                if (isGreenDeviceConnected) {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_4_green);
                } else {
                    calGrlLowerImg.setBackgroundResource(R.drawable.img_ucal_4);
                }
                calGrlLongDescription.setText(R.string.grl_cal_description_state_step_2_y_axis);
                calGrlUpperImg.setVisibility(View.VISIBLE);
                calGrlLowerImg.setVisibility(View.VISIBLE);
                calGrlConfirmBtn.setVisibility(View.VISIBLE);
                calGrlCancelBtn.setVisibility(View.VISIBLE);
                break;
            }

            // The progress bar visibility is not changed here, unlike in the step states.
            case CALIBRATION_READY: {
                Log.w(TAG, "new state: CALIBRATION_READY");
                calGrlMainContainer.setVisibility(View.VISIBLE);
                distanceInstructionLyt.setVisibility(View.GONE);
                calGrlLongDescription.setVisibility(View.VISIBLE);
                calGrlLongDescription.setText(R.string.grl_cal_description_state_calibration_ready);
                calGrlConfirmBtn.setText(R.string.ok);
                calGrlUpperImg.setVisibility(View.GONE);
                calGrlLowerImg.setVisibility(View.VISIBLE);
                // The check image replaces the step illustration. Cancel is hidden, so OK is the
                // only action left.
                calGrlLowerImg.setBackgroundResource(R.drawable.check);
                calGrlConfirmBtn.setVisibility(View.VISIBLE);
                calGrlCancelBtn.setVisibility(View.GONE);
                break;
            }
            case CALIBRATION_CANCELED: {
                Log.w(TAG, "new state: CALIBRATION_CANCELED");
                calGrlMainContainer.setVisibility(View.GONE);
                calGrlProgressBar.setVisibility(View.VISIBLE);
                break;
            }
            // No view changes; the outcome is shown by the dialogs that sendFragmentMessage opens
            // for this state.
            case CALIBRATION_FINISHED: {
                Log.w(TAG, "new state: CALIBRATION_FINISHED");
                break;
            }
            // Each waiting state only shows the spinner until the device reports the matching *_OK
            // step.
            case STEP_1_X_WAITING: {
                Log.w(TAG, "new state: STEP_1_x_WAITING");
                calGrlMainContainer.setVisibility(View.GONE);
                calGrlProgressBar.setVisibility(View.VISIBLE);
                break;
            }
            case STEP_2_X_WAITING: {
                Log.w(TAG, "new state: STEP_2_x_WAITING");
                calGrlMainContainer.setVisibility(View.GONE);
                calGrlProgressBar.setVisibility(View.VISIBLE);
                break;
            }
            case STEP_1_Y_WAITING: {
                Log.w(TAG, "new state: STEP_1_y_WAITING");
                calGrlMainContainer.setVisibility(View.GONE);
                calGrlProgressBar.setVisibility(View.VISIBLE);
                break;
            }
            case STEP_2_Y_WAITING: {
                Log.w(TAG, "new state: STEP_2_y_WAITING");
                calGrlMainContainer.setVisibility(View.GONE);
                calGrlProgressBar.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Required by DialogCallbackListener; this screen opens no option-list dialog, so nothing
     * happens here.
     */
    @Override
    public void onDialogOptionsSelected(String option, int which) {

    }

    /**
     * Also required by the listener; this screen does not use manual slope mode.
     */
    @Override
    public void onManualModeSelected(SlopeType slopeAngle, int position) {

    }

    /**
     * Handles accepted dialogs by type; any other type is ignored. Any exception, such as
     * requireActivity() failing after detach, is logged instead of being thrown back into the
     * dialog code.
     */
    @Override
    public void onDialogAccepted(Context context, DialogType dialogType, int calibrationError) {
        try {
            if (dialogType.equals(DialogType.CALLIBRATIONERROR)) {
                // A missing receiver sends no abort command, but the screen is still left.
                if (calibrationError != ConstantsUtils.CALLIBRATION_NO_RECIEVER_ERROR)
                    sendNextStepId(CalibrationCmdId.CMD_ID_ABORT_CAL_STEP_2);
                ((MainActivity) requireActivity()).handleOnBackPress(this);
            } else if (dialogType.equals(DialogType.SAVECHANGES)) {
                // With STEP_ID_NO_ACTION there is no running step to abort, so the screen is left
                // without sending anything.
                if (currentStepId == CalibrationEventId.STEP_ID_NO_ACTION) {
                    ((MainActivity) requireActivity()).handleOnBackPress(this);
                    return;
                }
                // The cancel event is fed to the machine first, and CMD_ID_ABORT_CAL_STEP_1 is
                // then sent explicitly. The abort therefore goes out even from states whose cancel
                // transition does not reach CALIBRATION_CANCELED. This branch does not leave the
                // screen itself.
                onSilentCalibrationExit(CalibrationEventId.USER_INTERACTION_CANCEL);
                sendNextStepId(CalibrationCmdId.CMD_ID_ABORT_CAL_STEP_1);
            } else if (dialogType.equals(DialogType.CALLIBRATIONUSERCANCELLED)) {
                // Same as the SAVECHANGES branch but without the STEP_ID_NO_ACTION shortcut.
                onSilentCalibrationExit(CalibrationEventId.USER_INTERACTION_CANCEL);
                sendNextStepId(CalibrationCmdId.CMD_ID_ABORT_CAL_STEP_1);
            }
        } catch (Exception e) {
            LoggerUtils.e(e);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnCalibrationFragmentInteractionListener {
        /**
         * Receives each command the fragment issues through sendNextStepId, in the order they are
         * sent.
         */
        void onCalibrationIdUpdated(CalibrationCmdId calibrationCmdId);
    }

    /**
     * Vibrates for 100 ms as tap feedback. It needs an attached activity, because getActivity() is
     * used to reach the vibrator service.
     */
    public void vibratePhone() {
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(100);
    }

    /**
     * One transition function per state. Step states advance on their expected device step and
     * stay on a confirm or on the id that led into them. A cancel leads to CALIBRATION_CANCELED
     * and any other id to CALIBRATION_FINISHED. Waiting states accept only their *_START id (stay)
     * or *_OK id (advance). For example, STEP_2_X with STEP_ID_X_AXIS_2_START gives
     * STEP_2_X_WAITING, and then STEP_ID_X_AXIS_2_OK gives STEP_1_1_Y.
     */
    private enum CalState {
        /**
         * Moves to START_CALIBRATION whatever the step id, and does not read it.
         */
        STATE_INIT {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                return START_CALIBRATION;
            }
        },
        /**
         * Only STEP_ID_CAL_START opens accuracy selection. Any other id, including a cancel, ends
         * in CALIBRATION_FINISHED.
         */
        START_CALIBRATION {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_CAL_START))
                    return SELECT_ACCURACY;
                return CALIBRATION_FINISHED;
            }
        },
        /**
         * STEP_ID_CAL_START keeps this state as well, which is how onResume redraws it after
         * mapping that step here.
         */
        SELECT_ACCURACY {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_ACCURACY_SET))
                    return STEP_1_1_X;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CONFIRM)
                        || currentStep.equals(CalibrationEventId.STEP_ID_CAL_START))
                    return SELECT_ACCURACY;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CANCEL))
                    return CALIBRATION_CANCELED;
                return CALIBRATION_FINISHED;
            }
        },
        STEP_1_1_X {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_X_INFO_READ))
                    return STEP_1_2_X;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CONFIRM)
                        || currentStep.equals(CalibrationEventId.STEP_ID_ACCURACY_SET))
                    return STEP_1_1_X;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CANCEL))
                    return CALIBRATION_CANCELED;

                return CALIBRATION_FINISHED;
            }
        },
        STEP_1_2_X {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_X_AXIS_1_START))
                    return STEP_1_X_WAITING;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CONFIRM)
                        || currentStep.equals(CalibrationEventId.STEP_ID_X_INFO_READ))
                    return STEP_1_2_X;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CANCEL))
                    return CALIBRATION_CANCELED;

                return CALIBRATION_FINISHED;
            }
        },
        /**
         * There is no cancel transition here: USER_INTERACTION_CANCEL, like any unexpected id,
         * gives CALIBRATION_FINISHED.
         */
        STEP_1_X_WAITING {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_X_AXIS_1_START))
                    return STEP_1_X_WAITING;
                else if (currentStep.equals(CalibrationEventId.STEP_ID_X_AXIS_1_OK))
                    return STEP_2_X;

                return CALIBRATION_FINISHED;
            }
        },
        STEP_2_X {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_X_AXIS_2_START))
                    return STEP_2_X_WAITING;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CONFIRM) ||
                        currentStep.equals(CalibrationEventId.STEP_ID_X_AXIS_1_OK))
                    return STEP_2_X;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CANCEL))
                    return CALIBRATION_CANCELED;

                return CALIBRATION_FINISHED;
            }
        },
        /**
         * STEP_ID_X_AXIS_2_OK ends the X axis and opens the first Y-axis instruction screen.
         */
        STEP_2_X_WAITING {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_X_AXIS_2_START))
                    return STEP_2_X_WAITING;
                else if (currentStep.equals(CalibrationEventId.STEP_ID_X_AXIS_2_OK))
                    return STEP_1_1_Y;

                return CALIBRATION_FINISHED;
            }
        },
        STEP_1_1_Y {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_Y_INFO_READ))
                    return STEP_1_2_Y;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CONFIRM) ||
                        currentStep.equals(CalibrationEventId.STEP_ID_X_AXIS_2_OK))
                    return STEP_1_1_Y;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CANCEL))
                    return CALIBRATION_CANCELED;
                return CALIBRATION_FINISHED;
            }
        },
        STEP_1_2_Y {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_Y_AXIS_1_START))
                    return STEP_1_Y_WAITING;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CONFIRM)
                        || currentStep.equals(CalibrationEventId.STEP_ID_Y_INFO_READ))
                    return STEP_1_2_Y;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CANCEL))
                    return CALIBRATION_CANCELED;

                return CALIBRATION_FINISHED;
            }
        },
        STEP_1_Y_WAITING {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_Y_AXIS_1_START))
                    return STEP_1_Y_WAITING;
                else if (currentStep.equals(CalibrationEventId.STEP_ID_Y_AXIS_1_OK))
                    return STEP_2_Y;
                return CALIBRATION_FINISHED;
            }
        },
        STEP_2_Y {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_Y_AXIS_2_START))
                    return STEP_2_Y_WAITING;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CONFIRM)
                        || currentStep.equals(CalibrationEventId.STEP_ID_Y_AXIS_1_OK))
                    return STEP_2_Y;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CANCEL))
                    return CALIBRATION_CANCELED;

                return CALIBRATION_FINISHED;
            }
        },
        /**
         * STEP_ID_Y_AXIS_2_OK completes both axes and leads to CALIBRATION_READY, where
         * sendFragmentMessage simulates the confirm tap.
         */
        STEP_2_Y_WAITING {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_Y_AXIS_2_START))
                    return STEP_2_Y_WAITING;
                else if (currentStep.equals(CalibrationEventId.STEP_ID_Y_AXIS_2_OK))
                    return CALIBRATION_READY;
                return CALIBRATION_FINISHED;
            }
        },
        /**
         * STEP_ID_CAL_SUCCESS finishes and a confirm stays here. Every other id, including a
         * cancel or an error, gives CALIBRATION_CANCELED.
         */
        CALIBRATION_READY {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_CAL_SUCCESS))
                    return CALIBRATION_FINISHED;
                else if (currentStep.equals(CalibrationEventId.USER_INTERACTION_CONFIRM))
                    return CALIBRATION_READY;

                return CALIBRATION_CANCELED;
            }
        },
        /**
         * STEP_ID_NO_ACTION or any of the listed error ids moves on to CALIBRATION_FINISHED after
         * logging the step's numeric id. Every other id keeps the canceled state.
         */
        CALIBRATION_CANCELED {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                if (currentStep.equals(CalibrationEventId.STEP_ID_NO_ACTION)
                        || currentStep.equals(CalibrationEventId.ERROR_ID_UNKNOWN)
                        || currentStep.equals(CalibrationEventId.ERROR_ID_NO_RECEIVER)
                        || currentStep.equals(CalibrationEventId.ERROR_ID_TWO_RECEIVER)
                        || currentStep.equals(CalibrationEventId.ERROR_ID_RECEIVER_LOST_X)
                        || currentStep == CalibrationEventId.ERROR_ID_RECEIVER_LOST_Y
                        || currentStep.equals(CalibrationEventId.ERROR_ID_ABORTED_BY_RECEIVER_X)
                        || currentStep == CalibrationEventId.ERROR_ID_ABORTED_BY_RECEIVER_Y
                        || currentStep.equals(CalibrationEventId.ERROR_ID_TIMEOUT_X)
                        || currentStep == CalibrationEventId.ERROR_ID_TIMEOUT_Y
                        || currentStep.equals(CalibrationEventId.ERROR_ID_GENERAL_ERR_X)
                        || currentStep == CalibrationEventId.ERROR_ID_GENERAL_ERR_Y) {
                    Log.d(TAG, "Error code: " + currentStep.getStepId());
                    return CALIBRATION_FINISHED;
                }
                return CALIBRATION_CANCELED;
            }
        },
        /**
         * End state: returns itself for every id, so the calibration cannot restart from here
         * within this fragment.
         */
        CALIBRATION_FINISHED {
            @Override
            CalState nextState(CalibrationEventId currentStep) {
                return this;
            }
        };


        /**
         * Called only from updateFragmentState with currentStepId. Most constants call equals on
         * that id, so it must not be null; STATE_INIT and CALIBRATION_FINISHED do not read it.
         */
        abstract CalState nextState(CalibrationEventId currentStep);
    }
}
