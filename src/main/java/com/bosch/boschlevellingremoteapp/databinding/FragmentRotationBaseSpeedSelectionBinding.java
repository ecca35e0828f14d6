/*
 * Binds the rotation base speed selection layout to typed fields: six layouts for slow, regular
 * and fast in each direction. inflate loads the layout and passes its root to bind. bind finds
 * each layout by id and passes them, with the root, to the private constructor, or throws naming
 * the first missing id.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentRotationBaseSpeedSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fastLeftLayout;

  @NonNull
  public final LinearLayout fastRightLayout;

  @NonNull
  public final LinearLayout regularLeftLayout;

  @NonNull
  public final LinearLayout regularRightLayout;

  @NonNull
  public final LinearLayout slowLeftLayout;

  @NonNull
  public final LinearLayout slowRightLayout;

  /**
   * All six parameters share one type, so only the order used in bind keeps each speed and
   * direction in its matching field.
   */
  private FragmentRotationBaseSpeedSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fastLeftLayout, @NonNull LinearLayout fastRightLayout,
      @NonNull LinearLayout regularLeftLayout, @NonNull LinearLayout regularRightLayout,
      @NonNull LinearLayout slowLeftLayout, @NonNull LinearLayout slowRightLayout) {
    this.rootView = rootView;
    this.fastLeftLayout = fastLeftLayout;
    this.fastRightLayout = fastRightLayout;
    this.regularLeftLayout = regularLeftLayout;
    this.regularRightLayout = regularRightLayout;
    this.slowLeftLayout = slowLeftLayout;
    this.slowRightLayout = slowRightLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRotationBaseSpeedSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRotationBaseSpeedSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root returned here is the layout's own. Attaching happens
    // below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rotation_base_speed_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRotationBaseSpeedSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Stops at the first null lookup, with id holding that view's id. For example, if only
    // slow_right_layout is missing, five lookups succeed first and the message names
    // slow_right_layout.
    missingId: {
      id = R.id.fast_left_layout;
      LinearLayout fastLeftLayout = rootView.findViewById(id);
      if (fastLeftLayout == null) {
        break missingId;
      }

      id = R.id.fast_right_layout;
      LinearLayout fastRightLayout = rootView.findViewById(id);
      if (fastRightLayout == null) {
        break missingId;
      }

      id = R.id.regular_left_layout;
      LinearLayout regularLeftLayout = rootView.findViewById(id);
      if (regularLeftLayout == null) {
        break missingId;
      }

      id = R.id.regular_right_layout;
      LinearLayout regularRightLayout = rootView.findViewById(id);
      if (regularRightLayout == null) {
        break missingId;
      }

      id = R.id.slow_left_layout;
      LinearLayout slowLeftLayout = rootView.findViewById(id);
      if (slowLeftLayout == null) {
        break missingId;
      }

      id = R.id.slow_right_layout;
      LinearLayout slowRightLayout = rootView.findViewById(id);
      if (slowRightLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new FragmentRotationBaseSpeedSelectionBinding((LinearLayout) rootView, fastLeftLayout,
          fastRightLayout, regularLeftLayout, regularRightLayout, slowLeftLayout, slowRightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
