/*
 * Binds the fragment_shock_interval_indicator layout: a RelativeLayout root holding two TextViews,
 * one for a next accuracy check label and one for its date. Both inflate overloads end in bind,
 * which resolves each child by id once. If a child cannot be found, bind throws a
 * NullPointerException that names the first missing id, and no partly filled binding is returned.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentShockIntervalIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nextAccuracyCheck;

  @NonNull
  public final TextView nextAccuracyCheckDate;

  private FragmentShockIntervalIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nextAccuracyCheck, @NonNull TextView nextAccuracyCheckDate) {
    this.rootView = rootView;
    this.nextAccuracyCheck = nextAccuracyCheck;
    this.nextAccuracyCheckDate = nextAccuracyCheckDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShockIntervalIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is returned detached and its layout_ attributes
    // have no parent type to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShockIntervalIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; the root is attached below only when asked.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_shock_interval_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShockIntervalIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label block is left only by a break, with id still holding the lookup that returned
    // null. For example, if only the date view is missing, the exception names
    // next_accuracy_check_date.
    missingId: {
      id = R.id.next_accuracy_check;
      TextView nextAccuracyCheck = rootView.findViewById(id);
      if (nextAccuracyCheck == null) {
        break missingId;
      }

      id = R.id.next_accuracy_check_date;
      TextView nextAccuracyCheckDate = rootView.findViewById(id);
      if (nextAccuracyCheckDate == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      return new FragmentShockIntervalIndicatorBinding((RelativeLayout) rootView,
          nextAccuracyCheck, nextAccuracyCheckDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
