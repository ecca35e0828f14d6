/*
 * Binds the shock list row details layout: a RelativeLayout root with date and time TextViews
 * exposed as final fields. bind looks both views up by id, date first, and throws a
 * NullPointerException naming the first id it cannot find. The inflate overloads only parse the
 * layout and hand its root to bind.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class ShockListItemRowDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView rowShockDate;

  public final TextView rowShockTime;

  private ShockListItemRowDetailsBinding(RelativeLayout rootView,
      TextView rowShockDate, TextView rowShockTime) {
    this.rootView = rootView;
    this.rowShockDate = rowShockDate;
    this.rowShockTime = rowShockTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ShockListItemRowDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShockListItemRowDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shock_list_item_row_details, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShockListItemRowDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.row_shock_date;
      TextView rowShockDate = rootView.findViewById(id);
      if (rowShockDate == null) {
        break missingId;
      }

      id = R.id.row_shock_time;
      TextView rowShockTime = rootView.findViewById(id);
      if (rowShockTime == null) {
        break missingId;
      }

      // Both lookups succeeded by this point, so neither field of the new binding is null.
      return new ShockListItemRowDetailsBinding((RelativeLayout) rootView, rowShockDate,
          rowShockTime);
    }
    // Example: a row layout without row_shock_time reaches here with id set to
    // R.id.row_shock_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
