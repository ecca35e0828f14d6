/*
 * Binds the views of the fragment_app_settings layout to typed fields, so callers get each
 * required child without looking it up themselves. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up 21 ids beneath that root and stops at the first one
 * not found; otherwise it passes every result, with the root, to the private constructor. A
 * finished object only ever holds non-null views, because a layout lacking any listed id makes
 * bind throw rather than return part of a binding. Each call makes a new binding over the given
 * tree, and instances share no state.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

/**
 * Each public field is final and set once by the constructor, so a binding always refers to the
 * views found when it was made; a re-inflated layout needs a new binding.
 */
public final class FragmentAppSettingsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; a layout whose top element is
   * another class fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contactUsLayout;

  @NonNull
  public final RelativeLayout imprintLayout;

  @NonNull
  public final RelativeLayout languageLayout;

  @NonNull
  public final TextView languageTextDisplayed;

  @NonNull
  public final TextView languageTextTitle;

  @NonNull
  public final LinearLayout layoutGllSignalTone;

  @NonNull
  public final LinearLayout layoutGllTmtOff;

  @NonNull
  public final RelativeLayout licenseInfoLayout;

  @NonNull
  public final RelativeLayout liscenceAgreement;

  @NonNull
  public final RelativeLayout privacyStatementLayout;

  @NonNull
  public final RelativeLayout settingsGllDeviceBuzzer;

  @NonNull
  public final RelativeLayout settingsGllTmtOff;

  @NonNull
  public final RelativeLayout settingsProductVideoLayout;

  @NonNull
  public final ToggleButton signalToneSwitch;

  @NonNull
  public final TextView slopeSettingUnit;

  @NonNull
  public final RelativeLayout slopeSettingsGrlRel;

  @NonNull
  public final LinearLayout slopeSettingsGrlView;

  @NonNull
  public final Spinner slopeUnitSpinner;

  @NonNull
  public final ToggleButton tmtOffSwitch;

  @NonNull
  public final TextView tmtOffText;

  /**
   * Declared as plain View, so any widget class carrying this id satisfies bind, whereas for the
   * other fields the layout's class must match the declared one.
   */
  @NonNull
  public final View viewVideoSettingBorder;

  /**
   * Private, so bind is the only way in. The arguments are positional, and the call in bind must
   * list them in this same order, or two fields of the same class could be swapped without any
   * compile error.
   */
  private FragmentAppSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contactUsLayout, @NonNull RelativeLayout imprintLayout,
      @NonNull RelativeLayout languageLayout, @NonNull TextView languageTextDisplayed,
      @NonNull TextView languageTextTitle, @NonNull LinearLayout layoutGllSignalTone,
      @NonNull LinearLayout layoutGllTmtOff, @NonNull RelativeLayout licenseInfoLayout,
      @NonNull RelativeLayout liscenceAgreement, @NonNull RelativeLayout privacyStatementLayout,
      @NonNull RelativeLayout settingsGllDeviceBuzzer, @NonNull RelativeLayout settingsGllTmtOff,
      @NonNull RelativeLayout settingsProductVideoLayout, @NonNull ToggleButton signalToneSwitch,
      @NonNull TextView slopeSettingUnit, @NonNull RelativeLayout slopeSettingsGrlRel,
      @NonNull LinearLayout slopeSettingsGrlView, @NonNull Spinner slopeUnitSpinner,
      @NonNull ToggleButton tmtOffSwitch, @NonNull TextView tmtOffText,
      @NonNull View viewVideoSettingBorder) {
    this.rootView = rootView;
    this.contactUsLayout = contactUsLayout;
    this.imprintLayout = imprintLayout;
    this.languageLayout = languageLayout;
    this.languageTextDisplayed = languageTextDisplayed;
    this.languageTextTitle = languageTextTitle;
    this.layoutGllSignalTone = layoutGllSignalTone;
    this.layoutGllTmtOff = layoutGllTmtOff;
    this.licenseInfoLayout = licenseInfoLayout;
    this.liscenceAgreement = liscenceAgreement;
    this.privacyStatementLayout = privacyStatementLayout;
    this.settingsGllDeviceBuzzer = settingsGllDeviceBuzzer;
    this.settingsGllTmtOff = settingsGllTmtOff;
    this.settingsProductVideoLayout = settingsProductVideoLayout;
    this.signalToneSwitch = signalToneSwitch;
    this.slopeSettingUnit = slopeSettingUnit;
    this.slopeSettingsGrlRel = slopeSettingsGrlRel;
    this.slopeSettingsGrlView = slopeSettingsGrlView;
    this.slopeUnitSpinner = slopeUnitSpinner;
    this.tmtOffSwitch = tmtOffSwitch;
    this.tmtOffText = tmtOffText;
    this.viewVideoSettingBorder = viewVideoSettingBorder;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes have nothing to be resolved against, and
    // the returned tree is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent is used only to build the
    // root's layout parameters, and attaching happens just below through addView.
    View root = inflater.inflate(R.layout.fragment_app_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as that tree has the same ids with
   * compatible view classes.
   */
  @NonNull
  public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // The ids are checked in alphabetical order of their names, so when several are absent the
    // error names the first in that order: with both imprint_layout and tmt_off_text gone, only
    // imprint_layout is reported.
    missingId: {
      id = R.id.contact_us_layout;
      // findViewById searches rootView and all its descendants and is generic, so this assignment
      // casts the match; a view with this id but of another class throws ClassCastException here
      // instead of breaking out.
      RelativeLayout contactUsLayout = rootView.findViewById(id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.imprint_layout;
      RelativeLayout imprintLayout = rootView.findViewById(id);
      if (imprintLayout == null) {
        break missingId;
      }

      id = R.id.language_layout;
      RelativeLayout languageLayout = rootView.findViewById(id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.language_text_displayed;
      TextView languageTextDisplayed = rootView.findViewById(id);
      if (languageTextDisplayed == null) {
        break missingId;
      }

      id = R.id.language_text_title;
      TextView languageTextTitle = rootView.findViewById(id);
      if (languageTextTitle == null) {
        break missingId;
      }

      id = R.id.layout_gll_signal_tone;
      LinearLayout layoutGllSignalTone = rootView.findViewById(id);
      if (layoutGllSignalTone == null) {
        break missingId;
      }

      id = R.id.layout_gll_tmt_off;
      LinearLayout layoutGllTmtOff = rootView.findViewById(id);
      if (layoutGllTmtOff == null) {
        break missingId;
      }

      id = R.id.license_info_layout;
      RelativeLayout licenseInfoLayout = rootView.findViewById(id);
      if (licenseInfoLayout == null) {
        break missingId;
      }

      id = R.id.liscence_agreement;
      RelativeLayout liscenceAgreement = rootView.findViewById(id);
      if (liscenceAgreement == null) {
        break missingId;
      }

      id = R.id.privacy_statement_layout;
      RelativeLayout privacyStatementLayout = rootView.findViewById(id);
      if (privacyStatementLayout == null) {
        break missingId;
      }

      id = R.id.settings_gll_device_buzzer;
      RelativeLayout settingsGllDeviceBuzzer = rootView.findViewById(id);
      if (settingsGllDeviceBuzzer == null) {
        break missingId;
      }

      id = R.id.settings_gll_tmt_off;
      RelativeLayout settingsGllTmtOff = rootView.findViewById(id);
      if (settingsGllTmtOff == null) {
        break missingId;
      }

      id = R.id.settings_product_video_layout;
      RelativeLayout settingsProductVideoLayout = rootView.findViewById(id);
      if (settingsProductVideoLayout == null) {
        break missingId;
      }

      id = R.id.signal_tone_switch;
      ToggleButton signalToneSwitch = rootView.findViewById(id);
      if (signalToneSwitch == null) {
        break missingId;
      }

      id = R.id.slope_setting_unit;
      TextView slopeSettingUnit = rootView.findViewById(id);
      if (slopeSettingUnit == null) {
        break missingId;
      }

      id = R.id.slope_settings_grl_rel;
      RelativeLayout slopeSettingsGrlRel = rootView.findViewById(id);
      if (slopeSettingsGrlRel == null) {
        break missingId;
      }

      id = R.id.slope_settings_grl_view;
      LinearLayout slopeSettingsGrlView = rootView.findViewById(id);
      if (slopeSettingsGrlView == null) {
        break missingId;
      }

      id = R.id.slope_unit_spinner;
      Spinner slopeUnitSpinner = rootView.findViewById(id);
      if (slopeUnitSpinner == null) {
        break missingId;
      }

      id = R.id.tmt_off_switch;
      ToggleButton tmtOffSwitch = rootView.findViewById(id);
      if (tmtOffSwitch == null) {
        break missingId;
      }

      id = R.id.tmt_off_text;
      TextView tmtOffText = rootView.findViewById(id);
      if (tmtOffText == null) {
        break missingId;
      }

      id = R.id.view_video_setting_border;
      View viewVideoSettingBorder = rootView.findViewById(id);
      if (viewVideoSettingBorder == null) {
        break missingId;
      }

      // Reached only after all 21 lookups found a view; the cast requires the layout's top element
      // to be a LinearLayout.
      return new FragmentAppSettingsBinding((LinearLayout) rootView, contactUsLayout, imprintLayout,
          languageLayout, languageTextDisplayed, languageTextTitle, layoutGllSignalTone,
          layoutGllTmtOff, licenseInfoLayout, liscenceAgreement, privacyStatementLayout,
          settingsGllDeviceBuzzer, settingsGllTmtOff, settingsProductVideoLayout, signalToneSwitch,
          slopeSettingUnit, slopeSettingsGrlRel, slopeSettingsGrlView, slopeUnitSpinner,
          tmtOffSwitch, tmtOffText, viewVideoSettingBorder);
    }
    // Reached only through a break, so id still holds the id that was not found; getResourceName
    // renders it in package:type/entry form, giving a message ending in something like
    // :id/imprint_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
