package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import bosch.com.grlprotocol.message.ids.setters.MaskMode;
import bosch.com.grlprotocol.message.ids.setters.SweepAngleOpening;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.databinding.FragmentGrlRotarylaserCanvasMaskmodeBinding;
import com.bosch.boschlevellingremoteapp.listeners.MaskModeListener;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.activity.AbstractBaseActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.MainActivity;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;
import com.bosch.boschlevellingremoteapp.utils.MaskModeHelper;

/**
 * This class provides UI to configure the mask mode of a rotary laser: the sides of the rotating
 * beam that are masked. Each valid choice of sectors on the canvas goes to the laser at once; the
 * switch turns to the set of sectors rotated by 45 degrees, with all sides lit.
 */
public class RotaryLaserMaskModeView extends Fragment implements MaskModeListener {

    private OnGrlMaskModeFragmentInteraction mListener;

    private GRLDeviceSettings currentSettings;
    private GRLDeviceSettings profileGrlDeviceSettings;
    private FragmentGrlRotarylaserCanvasMaskmodeBinding binding;

    public static RotaryLaserMaskModeView newInstance(GRLDeviceSettings currentSettings, GRLDeviceSettings profileSettings,
                                                      boolean isOverwritingProfile) {
        RotaryLaserMaskModeView fragment = new RotaryLaserMaskModeView();
        Bundle mBundle = new Bundle();
        // Stored under the key onCreateView reads back.
        mBundle.putSerializable("ROTARY_DEVICE_SETTINGS", currentSettings);
        fragment.setArguments(mBundle);
        return fragment;
    }

    public RotaryLaserMaskModeView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        requireActivity().setTitle(getResources().getString(R.string.grl_mask_mode_text));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            currentSettings = (GRLDeviceSettings) getArguments().getSerializable("ROTARY_DEVICE_SETTINGS");
            // A non-null profile makes every mask change also get written into that profile's file.
            profileGrlDeviceSettings = ((MainActivity) requireActivity()).getProfileGrlSettings();
        }
        binding = FragmentGrlRotarylaserCanvasMaskmodeBinding.inflate(inflater, container, false);
        // The host must be an AbstractBaseActivity here and a MainActivity above, or the casts
        // throw; green HV lasers get the green canvas colour, all others red.
        if (((AbstractBaseActivity) requireActivity()).isGrlGreenHvDevice(Session.getSession()
                .getLastConnectedDeviceName(requireActivity()))) {
            binding.maskModeView.setEllipsePaintColorAsPerDeviceType(ResourcesCompat.getColor(getResources(),
                    R.color.green_device_canvas_color, null));
        } else {
            binding.maskModeView.setEllipsePaintColorAsPerDeviceType(Color.RED);
        }
        // As on the sweep screen, a choice goes to the laser when it is made.
        binding.btnApply.setVisibility(View.INVISIBLE);
        // A click listener rather than a checked-change listener, so setChecked in
        // updateMaskModeScreen does not fire another change.
        binding.switchMaskmode.setOnClickListener(v -> onMaskMode45Changed(binding.switchMaskmode.isChecked()));
        // With no mask the switch starts off; otherwise it follows the set of sectors the mask
        // needs.
        updateMaskModeScreen(currentSettings, false);
        return binding.getRoot();
    }

    /**
     * Shows the mask of the settings in the set of sectors that makes it; with no mask, in the set
     * asked for. The canvas's 45 degree set makes the modes MaskModeHelper marks as not 45
     * (getMask45FromButtonConfig), so its flag is the helper's turned over.
     */
    private void updateMaskModeScreen(GRLDeviceSettings settings, boolean isMaskMode45) {
        // With the switch on, isMaskMode45 is true and the helper is asked for false, which the
        // canvas draws as its 45 degree set.
        MaskModeHelper maskModeHelper = MaskModeHelper.getMaskModeInfo(settings, !isMaskMode45, false);
        binding.switchMaskmode.setChecked(!maskModeHelper.isMaskMode45());
        // The orientation is read from currentSettings even when a clone is passed in; the clone
        // carries the same one.
        binding.maskModeView.setMaskModeValues(maskModeHelper, this, !maskModeHelper.isMaskMode45(), false,
                currentSettings.getOrientation(), true);
    }

    /**
     * Turning to the other set of sectors lights all sides, which is no mask in either set, and
     * sends that.
     */
    private void onMaskMode45Changed(boolean isMaskMode45) {
        // A clone, so currentSettings keeps the laser's reported mask until the laser answers with
        // the new one.
        GRLDeviceSettings noMaskSettings = currentSettings.clone();
        noMaskSettings.setMaskMode(MaskMode.MASK_OFF_0);
        updateMaskModeScreen(noMaskSettings, isMaskMode45);
        binding.maskModeView.setCurrentMaskModeValues();
    }

    /**
     * A valid choice of sectors on the canvas. Does nothing while the fragment is detached,
     * including the profile save.
     */
    @Override
    public void onMaskModeSettingsApplied(MaskMode maskMode) {
        if (mListener != null) {
            if (profileGrlDeviceSettings != null) {
                // Works on a clone so the profile name and identifier never leak into the settings
                // shown.
                GRLDeviceSettings clonedDeviceSettings = currentSettings.clone();
                clonedDeviceSettings.setProfileName(profileGrlDeviceSettings.getProfileName());
                clonedDeviceSettings.setIdentifier(profileGrlDeviceSettings.getIdentifier());
                clonedDeviceSettings.setMaskMode(maskMode);
                // The profile file is overwritten as a whole: every value becomes the current
                // settings, with only the mask from this choice.
                FileUtils.overwriteFileContents(profileGrlDeviceSettings.getIdentifier(), clonedDeviceSettings);
                Toast.makeText(getActivity(), getString(R.string.profile_values_saved)
                        + profileGrlDeviceSettings.getProfileName(), Toast.LENGTH_SHORT).show();
            }
            // The laser gets the mask after the profile is saved, and also when no profile is
            // being edited.
            mListener.onGrlMaskFragmentMaskModeChanged(maskMode);
        }
    }

    /**
     * The mask the laser reports replaces the one on the canvas, in the set of sectors shown.
     */
    public void setCurrentSettings(GRLDeviceSettings userApplySettings) {
        currentSettings = userApplySettings;
        // Before the view exists only the settings are kept.
        if (binding != null) {
            // Passing the switch state keeps the set of sectors already shown.
            updateMaskModeScreen(currentSettings, binding.switchMaskmode.isChecked());
        }
    }

    /**
     * A change of orientation leaves this screen through the host's back handling.
     */
    public void changeDeviceOrientation(String orientation) {
        ((MainActivity) requireActivity()).handleOnBackPress(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the mask-mode interaction interface. Otherwise
        // attaching fails with a RuntimeException.
        if (context instanceof OnGrlMaskModeFragmentInteraction) {
            mListener = (OnGrlMaskModeFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnGrlMaskModeFragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, choices on the canvas send nothing and save nothing.
        mListener = null;
    }

    /**
     * Implemented by the host activity; the mask change is called for each valid choice on the
     * canvas.
     */
    public interface OnGrlMaskModeFragmentInteraction {
        void onGrlMaskFragmentMaskModeChanged(MaskMode maskModeStatus);

        void onGrlMaskFragmentSweepModeChanged(SweepAngleOpening sweep, float sweepPosition);
    }
}
