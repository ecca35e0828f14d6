/*
 * Binds the rotational laser layout, four image buttons and a ViewPager, to typed fields under a
 * RelativeLayout root. inflate loads the layout and passes its root to bind. bind finds the five
 * views by id in field order and builds the binding, or throws naming the first id not found.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentRotationalLaserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstButton1;

  @NonNull
  public final ImageView firstButton2;

  /**
   * Holds the pager found under R.id.pager. This class does not set its adapter or current page.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView secondButton1;

  @NonNull
  public final ImageView secondButton2;

  private FragmentRotationalLaserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstButton1, @NonNull ImageView firstButton2, @NonNull ViewPager pager,
      @NonNull ImageView secondButton1, @NonNull ImageView secondButton2) {
    this.rootView = rootView;
    this.firstButton1 = firstButton1;
    this.firstButton2 = firstButton2;
    this.pager = pager;
    this.secondButton1 = secondButton1;
    this.secondButton2 = secondButton2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRotationalLaserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRotationalLaserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root stays the returned view. parent only supplies layout params
    // and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rotational_laser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRotationalLaserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The first null lookup breaks out with id set to that view's id. For example, if
    // second_button1 is missing, three lookups succeed and the message names second_button1.
    missingId: {
      id = R.id.first_button1;
      ImageView firstButton1 = rootView.findViewById(id);
      if (firstButton1 == null) {
        break missingId;
      }

      id = R.id.first_button2;
      ImageView firstButton2 = rootView.findViewById(id);
      if (firstButton2 == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.second_button1;
      ImageView secondButton1 = rootView.findViewById(id);
      if (secondButton1 == null) {
        break missingId;
      }

      id = R.id.second_button2;
      ImageView secondButton2 = rootView.findViewById(id);
      if (secondButton2 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise it throws ClassCastException.
      return new FragmentRotationalLaserBinding((RelativeLayout) rootView, firstButton1,
          firstButton2, pager, secondButton1, secondButton2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
