/*
 * Binds the fragment_temperature_details layout: an ExpandableListView for temperature details and
 * a hint TextView under a LinearLayout root. Both inflate overloads end in bind, which finds the
 * two children once. If either is missing, bind throws a NullPointerException that names the first
 * absent id; otherwise it casts the root and returns the binding.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentTemperatureDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView listviewTemperatureDetails;

  /**
   * The hint is found through the txt_shock_details_hint id, the same id name the shock details
   * binding uses. Each binding searches only its own inflated tree, so the two never resolve each
   * other's view.
   */
  @NonNull
  public final TextView txtShockDetailsHint;

  private FragmentTemperatureDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView listviewTemperatureDetails,
      @NonNull TextView txtShockDetailsHint) {
    this.rootView = rootView;
    this.listviewTemperatureDetails = listviewTemperatureDetails;
    this.txtShockDetailsHint = txtShockDetailsHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemperatureDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and comes back detached, without LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemperatureDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build LayoutParams; attachment happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_temperature_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemperatureDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The list view is checked before the hint, so a tree lacking both reports
    // listview_temperature_details.
    missingId: {
      id = R.id.listview_temperature_details;
      ExpandableListView listviewTemperatureDetails = rootView.findViewById(id);
      if (listviewTemperatureDetails == null) {
        break missingId;
      }

      id = R.id.txt_shock_details_hint;
      TextView txtShockDetailsHint = rootView.findViewById(id);
      if (txtShockDetailsHint == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentTemperatureDetailsBinding((LinearLayout) rootView,
          listviewTemperatureDetails, txtShockDetailsHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
