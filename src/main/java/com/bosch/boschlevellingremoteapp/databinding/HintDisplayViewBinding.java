/*
 * Binds the hint_display_view layout: a RelativeLayout root holding an upward arrow ImageView and
 * a popup TextView. Both inflate overloads end in bind, which finds the two children once. A
 * missing child stops binding with a NullPointerException that names the first absent id.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class HintDisplayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popupArrowUp;

  @NonNull
  public final TextView popupText;

  private HintDisplayViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView popupArrowUp,
      @NonNull TextView popupText) {
    this.rootView = rootView;
    this.popupArrowUp = popupArrowUp;
    this.popupText = popupText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintDisplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the popup root is returned detached and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintDisplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only, and the root is attached below just when asked.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hint_display_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintDisplayViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The arrow is checked before the text, so a tree missing both reports popup_arrow_up.
    missingId: {
      id = R.id.popup_arrow_up;
      ImageView popupArrowUp = rootView.findViewById(id);
      if (popupArrowUp == null) {
        break missingId;
      }

      id = R.id.popup_text;
      TextView popupText = rootView.findViewById(id);
      if (popupText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new HintDisplayViewBinding((RelativeLayout) rootView, popupArrowUp, popupText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
