/*
 * Shows the cal-guard status screen for one levelling device. The settings object arrives
 * serialized in the fragment arguments and is restored in onCreate. It is painted into the views
 * on each onResume, and again whenever updateCurrentSettings receives non-null settings. Painting
 * turns the temperature, shock and interval labels red when their triggered flags are set, enables
 * the accuracy-check button only while a cal-guard event is active, and fills in the last
 * accuracy-check date and the newest shock or temperature event date. Taps on the three rows or
 * the button open CalGuardDetailsFragment in the matching mode, and taps on the info icons open
 * explanatory dialogs.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.model.device.AppSyncCalibrationDataInputMessage;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.PairData;
import com.bosch.boschlevellingremoteapp.ui.activity.MainActivity;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CalGuardFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag used when the screen resumes without settings.
     */
    private static final String TAG = CalGuardFragment.class.getCanonicalName();
    /**
     * Bundle key under which newInstance stores the settings and onCreate reads them back.
     */
    private static final String GCL_DEVICE_SETTINGS = "LEVELLING_DEVICE_SETTINGS";
    /**
     * Stays null when no arguments were given; onResume then skips painting and logs an error.
     */
    private GCLDeviceSettings currentSettings;
    private TextView temperature_text, shock_text, interval_indicator_text, text_view_accuracy_check_date, text_view_last_event_happened_date;
    private Button accuracyCheckButton;

    /**
     * Host activity, bound in onAttach; onCreateView calls it without a null check, so it must be
     * set by then.
     */
    private OnCalGuardFragmentInteractionListener mListener;

    public CalGuardFragment() {
        // Required empty public constructor
    }

    /**
     * Passing the settings as a Serializable argument lets the Bundle restore them if the system
     * recreates the fragment, which the empty constructor alone could not do.
     */
    public static CalGuardFragment newInstance(GCLDeviceSettings currentSettings) {
        CalGuardFragment fragment = new CalGuardFragment();
        Bundle args = new Bundle();
        args.putSerializable(GCL_DEVICE_SETTINGS, currentSettings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentSettings = (GCLDeviceSettings) getArguments().getSerializable(GCL_DEVICE_SETTINGS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cal_guard_main, container, false);

        // The temperature, shock and interval rows all route to onClick, which opens the matching
        // details mode.
        RelativeLayout layoutTemperature = (RelativeLayout) view.findViewById(R.id.layout_cal_guard_temperature);
        RelativeLayout layoutShock = (RelativeLayout) view.findViewById(R.id.layout_cal_guard_shock);
        RelativeLayout layoutIntervalIndicator = (RelativeLayout) view.findViewById(R.id.layout_cal_guard_interval_indicator);
        layoutTemperature.setOnClickListener(this);
        layoutShock.setOnClickListener(this);
        layoutIntervalIndicator.setOnClickListener(this);

        // The small info icons share the same listener; onClick tells them apart by view id and
        // shows a dialog instead of navigating.
        ImageView temperatureIcon = (ImageView) view.findViewById(R.id.indicator_info_temperature);
        ImageView shockIcon = (ImageView) view.findViewById(R.id.indicator_info_shock);
        ImageView intervalIcon = (ImageView) view.findViewById(R.id.indicator_info_timer);
        temperatureIcon.setOnClickListener(this);
        shockIcon.setOnClickListener(this);
        intervalIcon.setOnClickListener(this);


        // Kept as fields because updateFragmentScreen recolours and refills them later, after the
        // view has been built.
        temperature_text = (TextView) view.findViewById(R.id.temperature_text);
        shock_text = (TextView) view.findViewById(R.id.shock_text);
        interval_indicator_text = (TextView) view.findViewById(R.id.interval_indicator_text);
        text_view_accuracy_check_date = (TextView) view.findViewById(R.id.text_view_accuracy_check_date);
        text_view_last_event_happened_date = (TextView) view.findViewById(R.id.text_view_last_event_happened_date);
        accuracyCheckButton = (Button) view.findViewById(R.id.cal_guard_gll_accuracy_check);

        accuracyCheckButton.setOnClickListener(this);

        // Notifies the host with a null Uri each time the view is created.
        mListener.onCalGuardFragmentInteraction(null);

        return view;
    }

    /**
     * Throws a RuntimeException if the host does not implement the listener interface, so every
     * later mListener call can assume it is set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCalGuardFragmentInteractionListener) {
            mListener = (OnCalGuardFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Resets the activity title and repaints from currentSettings each time the screen becomes
     * visible, so settings changed while another screen was shown appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getResources().getString(R.string.cal_guard_text));
        if (currentSettings != null) {
            updateFragmentScreen();
        } else {
            Log.e(TAG, "Fragment initialized without settings");
        }

    }

    /**
     * MainActivity.progressDialog is a static shared dialog; dismissing it here keeps it from
     * staying on screen after this fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (MainActivity.progressDialog != null && MainActivity.progressDialog.isShowing()) {
            MainActivity.progressDialog.dismiss();
        }
    }

    /**
     * Reads everything from currentSettings and writes into the views from onCreateView, so it
     * must run only after the view exists. A flag counts as triggered only when it equals exactly
     * 0x01; any other value paints the normal text colour.
     */
    private void updateFragmentScreen() {

        // Temperature turns red if either the high or the low limit was hit.
        if (currentSettings.gettHighCalGuardTriggered() == 0x01 || currentSettings.gettLowCalGuardTriggered() == 0x01) {
            temperature_text.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.error_shock_red_color));
        } else {
            temperature_text.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.bt_text));
        }

        if (currentSettings.getShockCalGuardTriggered() == 0x01) {
            shock_text.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.error_shock_red_color));
        } else {
            shock_text.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.bt_text));
        }

        if (currentSettings.getTimeCalGuardTriggered() == 0x01) {
            interval_indicator_text.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.error_shock_red_color));
        } else {
            interval_indicator_text.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.bt_text));
        }


        // The disabled state is both non-clickable and half transparent, so the button also looks
        // inactive.
        if (currentSettings.isCalGuardTriggered()) {
            accuracyCheckButton.setClickable(true);
            accuracyCheckButton.setAlpha(1);
        } else {
            accuracyCheckButton.setClickable(false);
            accuracyCheckButton.setAlpha((float) 0.5);
        }

        // When there is no calibrated input data, neither date label is touched and both keep
        // whatever text they had.
        if (currentSettings.getCalibratedInputData() != null) {
            // Timestamps at or below CAL_GUARD_VALID_TIME_STAMP are treated as unset and shown as a
            // dash instead of a date.
            if (currentSettings.getCalibratedInputData().getLastCalibrationDataMessage().getLastCalibrationTimestamp() > CalGuardDetailsFragment.CAL_GUARD_VALID_TIME_STAMP) {
                String dateAccuracyCheck = FileUtils.getDateFromTimestamp(currentSettings.getCalibratedInputData().getLastCalibrationDataMessage().getLastCalibrationTimestamp());
                text_view_accuracy_check_date.setText(dateAccuracyCheck);
            } else {
                text_view_accuracy_check_date.setText(getResources().getString(R.string.dash_text));
            }


            // Shock and temperature events are merged into one list so a single sort can find the
            // newest event of either kind.
            List<PairData<Boolean, AppSyncCalibrationDataInputMessage>> calGuardDetailsList = new ArrayList<>();
            if (currentSettings.getCalibratedInputData().getShockCalibrationData().size() > 0) {
                calGuardDetailsList.addAll(currentSettings.getCalibratedInputData().getShockCalibrationData());
            }
            if (currentSettings.getCalibratedInputData().getTemperatureCalibrationData().size() > 0) {
                calGuardDetailsList.addAll(currentSettings.getCalibratedInputData().getTemperatureCalibrationData());
            }

            // Example: start timestamps 100, 300 and 200 sort to 300, 200, 100, so index 0 holds
            // 300. The comparator uses comparisons rather than subtraction, so no difference can
            // overflow.
            if (calGuardDetailsList.size() > 0) {
                // Newest event first
                Collections.sort(calGuardDetailsList, new Comparator<PairData<Boolean, AppSyncCalibrationDataInputMessage>>() {
                    @Override
                    public int compare(PairData<Boolean, AppSyncCalibrationDataInputMessage> o1, PairData<Boolean, AppSyncCalibrationDataInputMessage> o2) {
                        // Sorts descending by start timestamp. Equal timestamps compare as 0.
                        if (o1.secondObject.getStartTimestamp() < o2.secondObject.getStartTimestamp()) {
                            return 1;
                        }
                        return o1.secondObject.getStartTimestamp() > o2.secondObject.getStartTimestamp() ? -1 : 0;
                    }
                });
                // The newest event must pass the same validity threshold as the calibration date;
                // otherwise a dash is shown.
                if (calGuardDetailsList.get(0).secondObject.getStartTimestamp() > CalGuardDetailsFragment.CAL_GUARD_VALID_TIME_STAMP) {
                    setLastEventHappenedText(FileUtils.getDateFromTimestamp(calGuardDetailsList.get(0).secondObject.getStartTimestamp()));
                } else {
                    setLastEventHappenedText(getResources().getString(R.string.dash_text));
                }


            } else if (currentSettings.getCalibratedInputData().getLastCalibrationDataMessage().getLastCalibrationTimestamp() > CalGuardDetailsFragment.CAL_GUARD_VALID_TIME_STAMP) {
                // With no shock or temperature events, the last accuracy-check timestamp stands in
                // as the last event date, under the same threshold.
                String dateCheck = FileUtils.getDateFromTimestamp(currentSettings.getCalibratedInputData().getLastCalibrationDataMessage().getLastCalibrationTimestamp());
                setLastEventHappenedText(dateCheck);
            } else {
                // Reached when there are no events and no valid calibration timestamp.
                setLastEventHappenedText(getResources().getString(R.string.dash_text));
            }

        }

    }

    /**
     * Info icons open a dialog with a title, an icon and body text. Rows and the accuracy-check
     * button replace this screen with CalGuardDetailsFragment in the matching mode, each passing
     * the current settings and the same tag.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.indicator_info_temperature:
                showCalGuardInfoDialog(getString(R.string.text_temperature), R.drawable.temperature_dialog_icon, getString(R.string.text_temperature_info_body));
                break;
            case R.id.indicator_info_shock:
                showCalGuardInfoDialog(getString(R.string.text_shock), R.drawable.gll_device_shock_icon, getString(R.string.text_shock_info_body));
                break;
            case R.id.indicator_info_timer:
                showCalGuardInfoDialog(getString(R.string.text_interval_indicator), R.drawable.timer, getString(R.string.text_interval_indicator_info_body));
                break;
            case R.id.layout_cal_guard_temperature:
                replaceFragment(CalGuardDetailsFragment.newInstance(currentSettings, CalGuardDetailsFragment.CAL_GUARD_DETAILS_TEMPERATURE), "CalGuardDetailsFragment");
                break;
            case R.id.layout_cal_guard_shock:
                replaceFragment(CalGuardDetailsFragment.newInstance(currentSettings, CalGuardDetailsFragment.CAL_GUARD_DETAILS_SHOCK), "CalGuardDetailsFragment");
                break;
            case R.id.layout_cal_guard_interval_indicator:
                replaceFragment(CalGuardDetailsFragment.newInstance(currentSettings, CalGuardDetailsFragment.CAL_GUARD_INTERVAL_INDICATOR), "CalGuardDetailsFragment");
                break;
            case R.id.cal_guard_gll_accuracy_check:
                replaceFragment(CalGuardDetailsFragment.newInstance(currentSettings, CalGuardDetailsFragment.CAL_GUARD_ACCURACY_CHECK), "CalGuardDetailsFragment");
                break;
            default:
                break;
        }

    }


    /**
     * Null settings are ignored, leaving the old ones on screen. Painting happens at once, so this
     * needs the views from onCreateView to exist already.
     */
    public void updateCurrentSettings(GCLDeviceSettings currentSettings) {
        if (currentSettings != null) {
            this.currentSettings = currentSettings;
            updateFragmentScreen();
        }
    }

    /**
     * Skips the write when the label has not been looked up yet.
     */
    private void setLastEventHappenedText(String text) {
        if (text_view_last_event_happened_date != null) {
            text_view_last_event_happened_date.setText(text);
        }
    }

    /**
     * Implemented by the host activity; onAttach enforces this.
     */
    public interface OnCalGuardFragmentInteractionListener {
        void onCalGuardFragmentInteraction(Uri uri);
    }
}
