/*
 * Builds the settings screen from a device settings object and a device type passed in through
 * newInstance's arguments. onCreateView shows the line laser rows or the slope row by the type's
 * prefix and sets the two switches from the settings. A tap on either switch writes both flags
 * into that same settings object and hands it to the hosting activity. The host passes the laser's
 * reports back through updateCurrentSettings. A language choice comes back from LanguageAdapter
 * into onLanguageSelected, which expects showLanguageDialog to have built the dialog first.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.databinding.FragmentAppSettingsBinding;
import com.bosch.boschlevellingremoteapp.model.device.AbstractDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.LanguageAdapter;
import com.bosch.boschlevellingremoteapp.ui.activity.ImprintActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.LicenseAgreement;
import com.bosch.boschlevellingremoteapp.ui.activity.LicenseInfoActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.PrivacyActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.ProductVideoActivity;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;

import java.util.Arrays;

/**
 * The app settings: the language (the app restarts in the one chosen), the legal pages, contact
 * by e-mail and the product video; for a line laser GLL its signal tone and temperature monitoring
 * (TMT), which go to the laser through the host; for a rotary laser the slope unit.
 */
public class AppSettingsFragment extends BaseFragment implements View.OnClickListener, LanguageAdapter.OnLanguageSelectedListener {

    /**
     * Key under which newInstance stores the settings and onCreateView reads them back; the type
     * string uses the shared constant key instead.
     */
    private static final String DEVICE_SETTINGS = "LEVELLING_DEVICE_SETTINGS";

    /**
     * A tap on either switch changes this object in place and passes the same reference to the
     * listener; updateCurrentSettings swaps in each reported object.
     */
    private AbstractDeviceSettings deviceSettings;
    private String levellingDeviceType;
    private FragmentAppSettingsBinding binding;
    /**
     * Built by showLanguageDialog; onLanguageSelected dismisses it without a null check, so a
     * selection can only arrive after the dialog was shown.
     */
    private AlertDialog languageDialog;
    /**
     * The hosting activity, set in onAttach and cleared in onDetach; the switch branch of onClick
     * checks it for null.
     */
    private onAppSettingsFragmentInteractionListener mListener;

    public AppSettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments rather than constructor parameters, because the framework recreates fragments
     * through the empty constructor and hands the saved arguments back.
     */
    public static AppSettingsFragment newInstance(AbstractDeviceSettings deviceSettings, String levellingDeviceType) {
        AppSettingsFragment fragment = new AppSettingsFragment();
        Bundle args = new Bundle();
        args.putSerializable(DEVICE_SETTINGS, deviceSettings);
        args.putString(ConstantsUtils.LEVELLING_DEVICE_TYPE, levellingDeviceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments both fields stay null, so no line laser or slope rows appear and the
        // switches keep their layout state.
        if (getArguments() != null) {
            deviceSettings = (AbstractDeviceSettings) getArguments().getSerializable(DEVICE_SETTINGS);
            levellingDeviceType = getArguments().getString(ConstantsUtils.LEVELLING_DEVICE_TYPE);
        }
        binding = FragmentAppSettingsBinding.inflate(inflater, container, false);
        binding.languageLayout.setOnClickListener(this);
        binding.imprintLayout.setOnClickListener(this);
        binding.privacyStatementLayout.setOnClickListener(this);
        binding.liscenceAgreement.setOnClickListener(this);
        binding.licenseInfoLayout.setOnClickListener(this);
        binding.contactUsLayout.setOnClickListener(this);
        binding.settingsProductVideoLayout.setOnClickListener(this);
        binding.signalToneSwitch.setOnClickListener(this);
        binding.tmtOffSwitch.setOnClickListener(this);

        // The type is judged by its prefix, e.g. any name starting with "GLL" shows the signal
        // tone and TMT rows; a null type hides both groups.
        boolean isGll = levellingDeviceType != null && levellingDeviceType.startsWith("GLL");
        binding.layoutGllSignalTone.setVisibility(isGll ? View.VISIBLE : View.GONE);
        binding.layoutGllTmtOff.setVisibility(isGll ? View.VISIBLE : View.GONE);
        // The slope screen works in percent only, so the slope unit row just shows it.
        boolean isGrl = levellingDeviceType != null && levellingDeviceType.startsWith("GRL");
        binding.slopeSettingsGrlView.setVisibility(isGrl ? View.VISIBLE : View.GONE);
        // The adapter has one entry, so the spinner offers the percent symbol and nothing else.
        binding.slopeUnitSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                new String[]{ConstantsUtils.UNIT_PERCETAGE_SYMBOL}));

        // The stored position indexes R.array.languages, so it must lie within that array; with no
        // stored value the first entry is shown.
        binding.languageTextDisplayed.setText(getResources().getStringArray(R.array.languages)[getLanguagePosition()]);
        // Runs after the binding is inflated, because updateSwitches writes into it.
        updateSwitches();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on each resume, so it comes back when this screen returns from a screen
        // opened over it.
        getActivity().setTitle(getResources().getString(R.string.settings_text));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context fails at
        // once.
        if (context instanceof onAppSettingsFragmentInteractionListener) {
            mListener = (onAppSettingsFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement onAppSettingsFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Closes a language dialog still open so it does not outlive the fragment.
        if (languageDialog != null && languageDialog.isShowing()) {
            languageDialog.dismiss();
        }
    }

    /**
     * The laser's state as it reports it; a null update is ignored.
     */
    public void updateCurrentSettings(AbstractDeviceSettings deviceSettings) {
        // Only a non-null report replaces the held settings, so later switch taps send the latest
        // state.
        if (deviceSettings != null) {
            this.deviceSettings = deviceSettings;
            updateSwitches();
        }
    }

    /**
     * Signal tone and TMT are inverted flags of the line laser: 0 is on.
     */
    private void updateSwitches() {
        // Only line laser settings drive the switches; any other settings type leaves them as they
        // are.
        if (deviceSettings instanceof GCLDeviceSettings) {
            GCLDeviceSettings settings = (GCLDeviceSettings) deviceSettings;
            binding.signalToneSwitch.setChecked(settings.getBuzzer() == GCLDeviceSettings.BUZZER_ON);
            binding.tmtOffSwitch.setChecked(settings.getTmtOff() == GCLDeviceSettings.TMT_OFF);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.language_layout:
                showLanguageDialog();
                break;
            case R.id.imprint_layout:
                startActivity(new Intent(getActivity(), ImprintActivity.class));
                break;
            case R.id.privacy_statement_layout:
                startActivity(new Intent(getActivity(), PrivacyActivity.class));
                break;
            case R.id.liscence_agreement:
                startActivity(new Intent(getActivity(), LicenseAgreement.class));
                break;
            case R.id.license_info_layout:
                startActivity(new Intent(getActivity(), LicenseInfoActivity.class));
                break;
            case R.id.contact_us_layout:
                // Builds a mailto URI with the app name as subject; Uri.encode percent-encodes
                // spaces and other reserved characters so the query stays valid.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(ConstantsUtils.PROJECT_DETAILS_MAILTO
                        + getString(R.string.contact_us_mail_address_ca) + "?subject=" + Uri.encode(getString(R.string.app_name))));
                // The chooser lets the user pick which mail app handles the SENDTO intent.
                startActivity(Intent.createChooser(intent, getString(R.string.email_header)));
                break;
            case R.id.settings_product_video_layout:
                startActivity(new Intent(getActivity(), ProductVideoActivity.class));
                break;
            case R.id.signal_tone_switch:
            case R.id.tmt_off_switch:
                // Either switch sends both flags, read from both switches, so each message carries
                // the full pair; without line laser settings or a listener the switch flips on
                // screen but nothing is sent.
                if (deviceSettings instanceof GCLDeviceSettings && mListener != null) {
                    GCLDeviceSettings settings = (GCLDeviceSettings) deviceSettings;
                    // The reverse of updateSwitches: each checked state is turned back into the
                    // device's own constant.
                    settings.setBuzzer(binding.signalToneSwitch.isChecked() ? GCLDeviceSettings.BUZZER_ON : GCLDeviceSettings.BUZZER_OFF);
                    settings.setTmtOff(binding.tmtOffSwitch.isChecked() ? GCLDeviceSettings.TMT_OFF : GCLDeviceSettings.TMT_ON);
                    mListener.onAppSettingsFragmentInteraction(settings);
                }
                break;
            default:
                break;
        }
    }

    private int getLanguagePosition() {
        // The position is stored as a string and parsed here, so the stored value must be numeric.
        return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(ConstantsUtils.LANGUAGE_VALUE_POSITION, "0"));
    }

    private void showLanguageDialog() {
        // The fragment is passed as the listener and the dialog gets a null click listener, so the
        // adapter, not the dialog, reports the tapped row.
        LanguageAdapter languageAdapter = new LanguageAdapter(getContext(),
                Arrays.asList(getResources().getStringArray(R.array.languages)), this);
        languageDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.choose_language)
                .setAdapter(languageAdapter, null)
                .create();
        languageDialog.show();
    }

    /**
     * Stores the language chosen and restarts the screen in it; choosing the current language
     * changes nothing.
     */
    @Override
    public void onLanguageSelected(int position, String language) {
        // Dismissed first, so the dialog also closes when the same language is picked again.
        languageDialog.dismiss();
        // R.array.language_codes must be in the same order as R.array.languages, because one
        // position indexes both.
        String languageCode = getResources().getStringArray(R.array.language_codes)[position];
        if (languageCode.equals(Session.getSession().getLanguage(getContext()))) {
            return;
        }
        // apply writes the position in the background; it is what getLanguagePosition reads for
        // the label next time.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                .putString(ConstantsUtils.LANGUAGE_VALUE_POSITION, String.valueOf(position)).apply();
        gclApp.localeManager.setNewLocale(getContext(), languageCode, false);
        // Relaunches the current activity class; with CLEAR_TOP the running instance and anything
        // above it are replaced, so the views are rebuilt under the new locale.
        Intent restart = new Intent(getActivity(), getActivity().getClass());
        restart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(restart);
    }

    public interface onAppSettingsFragmentInteractionListener {
        void onAppSettingsFragmentInteraction(AbstractDeviceSettings deviceSettings);
    }
}
