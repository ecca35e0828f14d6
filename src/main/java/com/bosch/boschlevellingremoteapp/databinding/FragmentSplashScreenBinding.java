/*
 * Binds the fragment_splash_screen layout: a FrameLayout root, also exposed as the public
 * fragmentSplash field, plus a RelativeLayout logo container and two label TextViews. Both inflate
 * overloads end in bind. bind takes the root by cast, then resolves the three children by id,
 * throwing a NullPointerException that names the first one missing.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentSplashScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field refers to the same object as rootView, because bind fills both from the one root
   * view. Its lookup therefore can never be the missing one.
   */
  @NonNull
  public final FrameLayout fragmentSplash;

  @NonNull
  public final RelativeLayout splashLogoLabel;

  @NonNull
  public final TextView splashPowerLabel;

  @NonNull
  public final TextView splashRemoteLabel;

  private FragmentSplashScreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentSplash, @NonNull RelativeLayout splashLogoLabel,
      @NonNull TextView splashPowerLabel, @NonNull TextView splashRemoteLabel) {
    this.rootView = rootView;
    this.fragmentSplash = fragmentSplash;
    this.splashLogoLabel = splashLogoLabel;
    this.splashPowerLabel = splashPowerLabel;
    this.splashRemoteLabel = splashRemoteLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without parent-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the root is attached below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken by cast rather than by findViewById, so no id check comes first. A root
      // that is not a FrameLayout throws ClassCastException before any child lookup runs.
      FrameLayout fragmentSplash = (FrameLayout) rootView;

      id = R.id.splash_logo_label;
      RelativeLayout splashLogoLabel = rootView.findViewById(id);
      if (splashLogoLabel == null) {
        break missingId;
      }

      // The id keeps its mixed-case resource name, and the lookup must use exactly this name.
      id = R.id.splash_Power_label;
      TextView splashPowerLabel = rootView.findViewById(id);
      if (splashPowerLabel == null) {
        break missingId;
      }

      id = R.id.splash_remote_label;
      TextView splashRemoteLabel = rootView.findViewById(id);
      if (splashRemoteLabel == null) {
        break missingId;
      }

      return new FragmentSplashScreenBinding((FrameLayout) rootView, fragmentSplash,
          splashLogoLabel, splashPowerLabel, splashRemoteLabel);
    }
    // id still holds the failed lookup, so the message gives that id's full resource name. For
    // example, it names splash_remote_label when only the last label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
