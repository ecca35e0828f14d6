/*
 * Wraps the fragment_license_agreement layout, whose root must be a FrameLayout, without holding
 * any child views. inflate builds the tree and passes it to bind, which does no id lookups and
 * only checks and casts the root.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentLicenseAgreementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLicenseAgreementBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_license_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseAgreementBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only missing-view case. It is reported by
    // parameter name rather than by resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentLicenseAgreementBinding((FrameLayout) rootView);
  }
}
