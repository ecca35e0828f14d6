/*
 * Binds the activity_splash_screen layout, whose root must be a RelativeLayout, to the child
 * background_splash and to the root itself; inflate builds the tree, optionally attaches it and
 * passes it to bind, which throws a NullPointerException naming background_splash when that child
 * is absent.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.bosch.boschlevellingremoteapp.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backgroundSplash;

  /**
   * The root view under a second name; bind casts it rather than searching by id, so it can never
   * be reported missing.
   */
  @NonNull
  public final RelativeLayout container;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundSplash, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.backgroundSplash = backgroundSplash;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; addView then needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.background_splash;
      RelativeLayout backgroundSplash = rootView.findViewById(id);
      if (backgroundSplash == null) {
        break missingId;
      }

      // Cast after the lookup, so a missing background_splash is reported before a wrong root type
      // would throw ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ActivitySplashScreenBinding((RelativeLayout) rootView, backgroundSplash, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
