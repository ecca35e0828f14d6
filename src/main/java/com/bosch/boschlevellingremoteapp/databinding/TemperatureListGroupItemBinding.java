/*
 * Binds the temperature list group item layout: a RelativeLayout root with an arrow ImageView and
 * date and time TextViews, exposed as final fields. Callers either inflate the layout or pass an
 * existing root to bind. bind resolves the three ids in order and throws a NullPointerException
 * naming the first one that is missing.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class TemperatureListGroupItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView rowArrow;

  public final TextView rowTemperatureDate;

  public final TextView rowTemperatureTime;

  private TemperatureListGroupItemBinding(RelativeLayout rootView,
      ImageView rowArrow, TextView rowTemperatureDate,
      TextView rowTemperatureTime) {
    this.rootView = rootView;
    this.rowArrow = rowArrow;
    this.rowTemperatureDate = rowTemperatureDate;
    this.rowTemperatureTime = rowTemperatureTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TemperatureListGroupItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TemperatureListGroupItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens below, so root stays the item layout's own root
    // when it is passed to bind.
    View root = inflater.inflate(R.layout.temperature_list_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TemperatureListGroupItemBinding bind(View rootView) {
    int id;
    missingId: {
      // row_arrow is searched first, so a missing arrow is reported even if the date and time
      // views are also missing.
      id = R.id.row_arrow;
      ImageView rowArrow = rootView.findViewById(id);
      if (rowArrow == null) {
        break missingId;
      }

      id = R.id.row_temperature_date;
      TextView rowTemperatureDate = rootView.findViewById(id);
      if (rowTemperatureDate == null) {
        break missingId;
      }

      id = R.id.row_temperature_time;
      TextView rowTemperatureTime = rootView.findViewById(id);
      if (rowTemperatureTime == null) {
        break missingId;
      }

      // All three lookups returned views, so the binding never holds a null field.
      return new TemperatureListGroupItemBinding((RelativeLayout) rootView, rowArrow,
          rowTemperatureDate, rowTemperatureTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
