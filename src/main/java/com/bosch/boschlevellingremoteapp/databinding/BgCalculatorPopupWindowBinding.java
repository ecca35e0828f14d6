/*
 * Binds the bg_calculator_popup_window layout, a RelativeLayout root with a required
 * popup_arrow_up image, to typed fields; inflate creates and optionally attaches the tree, and
 * bind throws a NullPointerException naming that id if the image is absent.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bosch.boschlevellingremoteapp.R;

public final class BgCalculatorPopupWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popupArrowUp;

  private BgCalculatorPopupWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView popupArrowUp) {
    this.rootView = rootView;
    this.popupArrowUp = popupArrowUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgCalculatorPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgCalculatorPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bg_calculator_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgCalculatorPopupWindowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.popup_arrow_up;
      // findViewById searches the whole subtree under the root, so the image may sit at any depth.
      ImageView popupArrowUp = rootView.findViewById(id);
      if (popupArrowUp == null) {
        break missingId;
      }

      // Root cast is unchecked: a layout whose root is not a RelativeLayout throws
      // ClassCastException here.
      return new BgCalculatorPopupWindowBinding((RelativeLayout) rootView, popupArrowUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
