/*
 * Binds the power profile layout, a warning text view and three radio buttons, to typed fields.
 * inflate loads the layout and hands its root to bind. bind looks up the four views in field order
 * and passes them, with the root, to the private constructor. An instance therefore exists only
 * once all four are found.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentPowerProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view found under battery_runtime_warning_view. This class only stores it and does
   * not change its text or visibility.
   */
  @NonNull
  public final TextView batteryRuntimeWarningView;

  @NonNull
  public final RadioButton radioButtonMaximum;

  @NonNull
  public final RadioButton radioButtonMinimum;

  @NonNull
  public final RadioButton radioButtonRegular;

  private FragmentPowerProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryRuntimeWarningView, @NonNull RadioButton radioButtonMaximum,
      @NonNull RadioButton radioButtonMinimum, @NonNull RadioButton radioButtonRegular) {
    this.rootView = rootView;
    this.batteryRuntimeWarningView = batteryRuntimeWarningView;
    this.radioButtonMaximum = radioButtonMaximum;
    this.radioButtonMinimum = radioButtonMinimum;
    this.radioButtonRegular = radioButtonRegular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPowerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPowerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; parent only provides layout params. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_power_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPowerProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The first null lookup breaks out with id holding that view's id. For example, with only
    // radio_button_minimum absent, the first two lookups succeed and the message names
    // radio_button_minimum. radio_button_regular is then never looked up.
    missingId: {
      id = R.id.battery_runtime_warning_view;
      TextView batteryRuntimeWarningView = rootView.findViewById(id);
      if (batteryRuntimeWarningView == null) {
        break missingId;
      }

      id = R.id.radio_button_maximum;
      RadioButton radioButtonMaximum = rootView.findViewById(id);
      if (radioButtonMaximum == null) {
        break missingId;
      }

      id = R.id.radio_button_minimum;
      RadioButton radioButtonMinimum = rootView.findViewById(id);
      if (radioButtonMinimum == null) {
        break missingId;
      }

      id = R.id.radio_button_regular;
      RadioButton radioButtonRegular = rootView.findViewById(id);
      if (radioButtonRegular == null) {
        break missingId;
      }

      // Constructor arguments follow field order. The three RadioButton arguments share a type, so
      // swapping them would compile yet bind the wrong buttons.
      return new FragmentPowerProfileBinding((LinearLayout) rootView, batteryRuntimeWarningView,
          radioButtonMaximum, radioButtonMinimum, radioButtonRegular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
