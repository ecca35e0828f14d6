/*
 * Inflates or wraps the fragment_shock_details layout and keeps typed references to its
 * LinearLayout root, its ListView and its hint TextView. Both inflate overloads end in bind, and
 * bind can also be called on a tree that is already inflated. bind looks each child up once, so
 * later access is a plain field read.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentShockDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listviewShockDetails;

  @NonNull
  public final TextView txtShockDetailsHint;

  private FragmentShockDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listviewShockDetails, @NonNull TextView txtShockDetailsHint) {
    this.rootView = rootView;
    this.listviewShockDetails = listviewShockDetails;
    this.txtShockDetailsHint = txtShockDetailsHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent type to build LayoutParams for, and the
    // returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here but attach stays false, so the inflater builds LayoutParams for
    // the parent type while the next step decides whether to attach. If attachToParent is true,
    // parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.fragment_shock_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShockDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in layout order, so the message names the first missing id. For example, a tree
    // that lacks both children reports listview_shock_details, not the hint.
    missingId: {
      id = R.id.listview_shock_details;
      ListView listviewShockDetails = rootView.findViewById(id);
      if (listviewShockDetails == null) {
        break missingId;
      }

      id = R.id.txt_shock_details_hint;
      TextView txtShockDetailsHint = rootView.findViewById(id);
      if (txtShockDetailsHint == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new FragmentShockDetailsBinding((LinearLayout) rootView, listviewShockDetails,
          txtShockDetailsHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
