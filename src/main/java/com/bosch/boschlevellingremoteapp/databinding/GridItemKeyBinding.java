/*
 * Binds the grid_item_key layout: a FrameLayout root wrapping a single key_text TextView. Both
 * inflate overloads end in bind, which looks up that one child. If it is missing, bind throws a
 * NullPointerException that names key_text.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class GridItemKeyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView keyText;

  private GridItemKeyBinding(@NonNull FrameLayout rootView, @NonNull TextView keyText) {
    this.rootView = rootView;
    this.keyText = keyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated cell is detached and gets no parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only, and the cell is attached just when asked.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.grid_item_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemKeyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, the label block can only exit with key_text as the missing id.
    missingId: {
      id = R.id.key_text;
      TextView keyText = rootView.findViewById(id);
      if (keyText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // the text lookup succeeds.
      return new GridItemKeyBinding((FrameLayout) rootView, keyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
