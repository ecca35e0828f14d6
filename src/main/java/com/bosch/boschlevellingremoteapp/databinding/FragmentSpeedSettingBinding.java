/*
 * Binds the fragment_speed_setting layout: three speed RadioButtons, a RadioGroup, an OK Button
 * and a warning header TextView under a LinearLayout root. Both inflate overloads end in bind,
 * which fetches all six children once so callers read fields instead of repeating lookups. A
 * missing child stops binding with a NullPointerException that names the first absent id; nothing
 * partly bound is returned. A root that is not a LinearLayout throws ClassCastException once every
 * lookup has passed.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentSpeedSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton speedSelectionRadioButtonRpm150;

  @NonNull
  public final RadioButton speedSelectionRadioButtonRpm300;

  @NonNull
  public final RadioButton speedSelectionRadioButtonRpm600;

  /**
   * The group is held as its own field next to the three buttons, so callers can reach the group
   * and each button directly without a further lookup.
   */
  @NonNull
  public final RadioGroup speedSelectionRadioGroup;

  @NonNull
  public final Button speedSettingOk;

  @NonNull
  public final TextView warningHeader;

  private FragmentSpeedSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton speedSelectionRadioButtonRpm150,
      @NonNull RadioButton speedSelectionRadioButtonRpm300,
      @NonNull RadioButton speedSelectionRadioButtonRpm600,
      @NonNull RadioGroup speedSelectionRadioGroup, @NonNull Button speedSettingOk,
      @NonNull TextView warningHeader) {
    this.rootView = rootView;
    this.speedSelectionRadioButtonRpm150 = speedSelectionRadioButtonRpm150;
    this.speedSelectionRadioButtonRpm300 = speedSelectionRadioButtonRpm300;
    this.speedSelectionRadioButtonRpm600 = speedSelectionRadioButtonRpm600;
    this.speedSelectionRadioGroup = speedSelectionRadioGroup;
    this.speedSettingOk = speedSettingOk;
    this.warningHeader = warningHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached, and it gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater produce LayoutParams for
    // the parent type; attachment then happens only below. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_speed_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in the order rpm150, rpm300, rpm600, group, OK button, header. For example,
    // if only the OK button is absent, the first four lookups succeed and the exception names
    // speed_setting_ok.
    missingId: {
      id = R.id.speed_selection_radio_button_rpm150;
      // Each radio button is found from the root rather than from the group, because findViewById
      // searches the whole subtree below rootView whatever the nesting.
      RadioButton speedSelectionRadioButtonRpm150 = rootView.findViewById(id);
      if (speedSelectionRadioButtonRpm150 == null) {
        break missingId;
      }

      id = R.id.speed_selection_radio_button_rpm300;
      RadioButton speedSelectionRadioButtonRpm300 = rootView.findViewById(id);
      if (speedSelectionRadioButtonRpm300 == null) {
        break missingId;
      }

      id = R.id.speed_selection_radio_button_rpm600;
      RadioButton speedSelectionRadioButtonRpm600 = rootView.findViewById(id);
      if (speedSelectionRadioButtonRpm600 == null) {
        break missingId;
      }

      id = R.id.speed_selection_radio_group;
      RadioGroup speedSelectionRadioGroup = rootView.findViewById(id);
      if (speedSelectionRadioGroup == null) {
        break missingId;
      }

      id = R.id.speed_setting_ok;
      Button speedSettingOk = rootView.findViewById(id);
      if (speedSettingOk == null) {
        break missingId;
      }

      id = R.id.warning_header;
      TextView warningHeader = rootView.findViewById(id);
      if (warningHeader == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSpeedSettingBinding((LinearLayout) rootView,
          speedSelectionRadioButtonRpm150, speedSelectionRadioButtonRpm300,
          speedSelectionRadioButtonRpm600, speedSelectionRadioGroup, speedSettingOk, warningHeader);
    }
    // This point is reached only through a break, with id set to the failed lookup.
    // getResourceName turns that id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
