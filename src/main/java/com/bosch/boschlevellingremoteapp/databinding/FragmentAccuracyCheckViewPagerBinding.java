/*
 * Binds a RelativeLayout page whose only required child is a CustomViewPager with id viewpager.
 * inflate loads R.layout.fragment_accuracy_check_view_pager and calls bind, which finds the pager
 * and returns the binding, or throws NullPointerException naming the id when it is absent.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.ui.pageviews.CustomViewPager;

public final class FragmentAccuracyCheckViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CustomViewPager, so the view with this id must be that class or a subclass, or the
   * assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final CustomViewPager viewpager;

  private FragmentAccuracyCheckViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccuracyCheckViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccuracyCheckViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_accuracy_check_view_pager, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccuracyCheckViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // Same labelled-block pattern as the larger bindings even with one child: break skips the
    // return and reaches the throw.
    missingId: {
      id = R.id.viewpager;
      CustomViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentAccuracyCheckViewPagerBinding((RelativeLayout) rootView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
