/*
 * Lets the user pick one of three power profiles and shows the profile the laser reports. The
 * screen never decides the checked button itself: taps send a profile number to the host activity.
 * The laser's answer comes back through updatePowerProfile, which sets all three buttons and the
 * runtime text. onResume sends a request number from GCLDeviceController so the screen fills in
 * each time it becomes visible.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.GCLDeviceController;
import com.bosch.boschlevellingremoteapp.databinding.FragmentPowerProfileBinding;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;

/**
 * The power profile of a line laser: maximum, regular or minimum output. The laser answers each
 * choice with the profile it runs and the battery runtime left under it.
 */
public class PowerProfileFragment extends BaseFragment implements View.OnClickListener {

    private FragmentPowerProfileBinding binding;
    private OnPowerProfileFragmentInteractionListener mListener;

    public PowerProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPowerProfileBinding.inflate(inflater, container, false);
        // Click listeners rather than checked-change listeners, so the setChecked calls in
        // updatePowerProfile do not send a profile back to the laser.
        binding.radioButtonMaximum.setOnClickListener(this);
        binding.radioButtonRegular.setOnClickListener(this);
        binding.radioButtonMinimum.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getResources().getString(R.string.power_profile_text));
        // Asks which profile the laser runs.
        mListener.onPowerProfileFragmentInteraction(GCLDeviceController.INITIAL_REQUEST_POWER_PROFILE_NUMBER);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context fails at
        // once.
        if (context instanceof OnPowerProfileFragmentInteractionListener) {
            mListener = (OnPowerProfileFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnPowerProfileFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // Each button sends its profile constant; the laser's answer through updatePowerProfile
        // then sets the checked state.
        switch (view.getId()) {
            case R.id.radio_button_maximum:
                mListener.onPowerProfileFragmentInteraction(ConstantsUtils.GCL_PROFILE_MAX);
                break;
            case R.id.radio_button_regular:
                mListener.onPowerProfileFragmentInteraction(ConstantsUtils.GCL_PROFILE_MEDIUM);
                break;
            case R.id.radio_button_minimum:
                mListener.onPowerProfileFragmentInteraction(ConstantsUtils.GCL_PROFILE_MIN);
                break;
            default:
                break;
        }
    }

    /**
     * The profile the laser reports, with its remaining runtime in minutes (negative when the
     * laser sent none).
     */
    public void updatePowerProfile(int profileNumber, int remainingTime) {
        // Each button is checked only when its constant matches, so a number matching none leaves
        // all three unchecked.
        binding.radioButtonMaximum.setChecked(profileNumber == ConstantsUtils.GCL_PROFILE_MAX);
        binding.radioButtonRegular.setChecked(profileNumber == ConstantsUtils.GCL_PROFILE_MEDIUM);
        binding.radioButtonMinimum.setChecked(profileNumber == ConstantsUtils.GCL_PROFILE_MIN);
        // A negative time keeps the previous text; e.g. 135 minutes is passed as 2 hours and 15
        // minutes into the format string.
        if (remainingTime >= 0) {
            binding.batteryRuntimeWarningView.setText(getString(R.string.power_profile_remaining_time,
                    remainingTime / 60, remainingTime % 60));
        }
    }

    public interface OnPowerProfileFragmentInteractionListener {
        void onPowerProfileFragmentInteraction(int profileNumber);
    }
}
