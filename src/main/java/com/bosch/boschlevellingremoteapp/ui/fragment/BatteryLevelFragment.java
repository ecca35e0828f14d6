/*
 * Shows the battery state of one device, whose settings are either GCLDeviceSettings or
 * GRLDeviceSettings. newInstance puts the settings into the arguments. onCreate sorts them into
 * one of two fields by runtime type, and onResume draws them once the views from onCreateView
 * exist. updateCurrentSettings lets the host push new settings and redraw. GCL settings show an
 * icon plus a percentage, while GRL settings show only an icon and hide both text views.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.model.device.AbstractDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;

public class BatteryLevelFragment extends BaseFragment {

    private static final String DEVICE_SETTINGS = "DEVICE_SETTINGS";
    private static final String TAG = BatteryLevelFragment.class.getName();

    /**
     * This field and the next are both null when no settings of either type were given. If both
     * are set, updateFragmentScreen draws only this one.
     */
    private GCLDeviceSettings currentSettingsLine;
    private GRLDeviceSettings currentSettingsRotation;

    private ImageView batteryImage;
    private TextView batteryPercentage;
    private TextView batteryPercentageDesc;

    public BatteryLevelFragment() {
        // Required empty public constructor
    }

    /**
     * Storing the settings as fragment arguments lets them come back when the framework recreates
     * the fragment.
     */
    public static BatteryLevelFragment newInstance(AbstractDeviceSettings devicesSettings) {
        BatteryLevelFragment fragment = new BatteryLevelFragment();
        Bundle args = new Bundle();
        args.putSerializable(DEVICE_SETTINGS, devicesSettings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            AbstractDeviceSettings settingstemp = (AbstractDeviceSettings) getArguments().getSerializable(DEVICE_SETTINGS);
            // A settings object of any other subtype, or a missing one, leaves both fields null,
            // and onResume then only logs an error.
            if (settingstemp instanceof GCLDeviceSettings)
                this.currentSettingsLine = (GCLDeviceSettings) settingstemp;
            else if (settingstemp instanceof GRLDeviceSettings)
                this.currentSettingsRotation = (GRLDeviceSettings) settingstemp;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_battery_level, container, false);
        // These cached views are what updateFragmentScreen writes to, so it must not run before
        // this point.
        batteryImage = (ImageView) view.findViewById(R.id.battery_image);
        batteryPercentage = (TextView) view.findViewById(R.id.battery_percentage_text);
        batteryPercentageDesc = (TextView) view.findViewById(R.id.battery_percentage_desc);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getResources().getString(R.string.battery_level));
        if (currentSettingsLine == null && currentSettingsRotation == null) {
            Log.e(TAG, "Fragment initialized without settings");
        } else {
            updateFragmentScreen();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void updateFragmentScreen() {
        if (currentSettingsLine != null) {
            int batLevel = currentSettingsLine.getBatLevel();
            batteryImage.setImageResource(GCLDeviceSettings.getBigBatLevelIconID(batLevel));
            batteryPercentageDesc.setVisibility(View.VISIBLE);
            batteryPercentage.setVisibility(View.VISIBLE);
            // For example, a batLevel of 75 shows "75%", because "%%" in the format produces a
            // literal percent sign.
            batteryPercentage.setText(String.format("%s%%", String.valueOf(batLevel)));
        } else if (currentSettingsRotation != null) {
            int batLevel = currentSettingsRotation.getBatteryMain();
            batteryImage.setImageResource(GRLDeviceSettings.getBigBatRotationIconID(batLevel));
            // INVISIBLE hides the text but keeps its layout space, so the icon does not shift
            // between device types.
            batteryPercentageDesc.setVisibility(View.INVISIBLE);
            batteryPercentage.setVisibility(View.INVISIBLE);
        }
    }

    public void updateCurrentSettings(AbstractDeviceSettings abstractDeviceSettings) {
        if (abstractDeviceSettings != null) {
            // Anything that is not a GCLDeviceSettings is cast to GRLDeviceSettings. Any other
            // subtype therefore throws a ClassCastException here.
            if (abstractDeviceSettings instanceof GCLDeviceSettings)
                currentSettingsLine = (GCLDeviceSettings) abstractDeviceSettings;
            else
                currentSettingsRotation = (GRLDeviceSettings) abstractDeviceSettings;
            // Redraws at once, so callers must wait until onCreateView has set the views.
            updateFragmentScreen();
        }
    }

    public interface OnBatteryLevelFragmentInteractionListener {
        void onBatteryLevelFragmentInteraction(Uri uri);
    }


}
