/*
 * Binds the temperature details child row layout: a LinearLayout root and eight TextViews. By
 * their ids, the TextViews form text and value pairs for begin time, duration, end time and
 * temperature. Both inflate overloads end in bind, which searches the eight ids one by one. It
 * either builds the binding with all of them or throws a NullPointerException naming the first
 * missing id. The fields are public and final, so callers read them directly; the root is reached
 * only through getRoot.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class TemperatureDetailsChildRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView temperatureBeginTimeText;

  public final TextView temperatureBeginTimeValue;

  public final TextView temperatureDurationText;

  public final TextView temperatureDurationValue;

  public final TextView temperatureEndTimeText;

  public final TextView temperatureEndTimeValue;

  public final TextView temperatureText;

  public final TextView temperatureValue;

  /**
   * Parameter order matches both the field order and the argument order in bind. Swapping two of
   * these same-typed TextView parameters would still compile but would bind views to the wrong
   * fields.
   */
  private TemperatureDetailsChildRowBinding(LinearLayout rootView,
      TextView temperatureBeginTimeText, TextView temperatureBeginTimeValue,
      TextView temperatureDurationText, TextView temperatureDurationValue,
      TextView temperatureEndTimeText, TextView temperatureEndTimeValue,
      TextView temperatureText, TextView temperatureValue) {
    this.rootView = rootView;
    this.temperatureBeginTimeText = temperatureBeginTimeText;
    this.temperatureBeginTimeValue = temperatureBeginTimeValue;
    this.temperatureDurationText = temperatureDurationText;
    this.temperatureDurationValue = temperatureDurationValue;
    this.temperatureEndTimeText = temperatureEndTimeText;
    this.temperatureEndTimeValue = temperatureEndTimeValue;
    this.temperatureText = temperatureText;
    this.temperatureValue = temperatureValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TemperatureDetailsChildRowBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static TemperatureDetailsChildRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temperature_details_child_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TemperatureDetailsChildRowBinding bind(View rootView) {
    int id;
    // The ids are checked in alphabetical order of their names, so the reported id is the
    // alphabetically first missing one. Example: if temperature_duration_value and
    // temperature_value are both absent, the block breaks at temperature_duration_value, and
    // temperature_value is never looked up.
    missingId: {
      id = R.id.temperature_begin_time_text;
      TextView temperatureBeginTimeText = rootView.findViewById(id);
      if (temperatureBeginTimeText == null) {
        break missingId;
      }

      id = R.id.temperature_begin_time_value;
      TextView temperatureBeginTimeValue = rootView.findViewById(id);
      if (temperatureBeginTimeValue == null) {
        break missingId;
      }

      id = R.id.temperature_duration_text;
      TextView temperatureDurationText = rootView.findViewById(id);
      if (temperatureDurationText == null) {
        break missingId;
      }

      id = R.id.temperature_duration_value;
      TextView temperatureDurationValue = rootView.findViewById(id);
      if (temperatureDurationValue == null) {
        break missingId;
      }

      id = R.id.temperature_end_time_text;
      TextView temperatureEndTimeText = rootView.findViewById(id);
      if (temperatureEndTimeText == null) {
        break missingId;
      }

      id = R.id.temperature_end_time_value;
      TextView temperatureEndTimeValue = rootView.findViewById(id);
      if (temperatureEndTimeValue == null) {
        break missingId;
      }

      id = R.id.temperature_text;
      TextView temperatureText = rootView.findViewById(id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.temperature_value;
      TextView temperatureValue = rootView.findViewById(id);
      if (temperatureValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new TemperatureDetailsChildRowBinding((LinearLayout) rootView,
          temperatureBeginTimeText, temperatureBeginTimeValue, temperatureDurationText,
          temperatureDurationValue, temperatureEndTimeText, temperatureEndTimeValue, temperatureText,
          temperatureValue);
    }
    // getResourceName gives the full package, type and entry name of the failing id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
