/*
 * Holds the views of the profile popup header layout: a RelativeLayout root, an ImageView and a
 * name TextView. inflate parses the layout and passes its root to bind. bind resolves both
 * children by id and fails with a NullPointerException naming the first one that is missing.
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

public final class PopupProfileHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView itemInfo2;

  public final TextView name;

  private PopupProfileHeaderBinding(RelativeLayout rootView,
      ImageView itemInfo2, TextView name) {
    this.rootView = rootView;
    this.itemInfo2 = itemInfo2;
    this.name = name;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PopupProfileHeaderBinding inflate(LayoutInflater inflater) {
    // Overload with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static PopupProfileHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupProfileHeaderBinding bind(View rootView) {
    int id;
    // item_info2 is checked before name, so if both are missing the message reports item_info2.
    missingId: {
      id = R.id.item_info2;
      ImageView itemInfo2 = rootView.findViewById(id);
      if (itemInfo2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout.
      return new PopupProfileHeaderBinding((RelativeLayout) rootView, itemInfo2, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
