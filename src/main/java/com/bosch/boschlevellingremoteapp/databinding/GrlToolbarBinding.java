/*
 * Binds the grl_toolbar layout: a RelativeLayout root, exposed a second time as grlToolbarLayout,
 * and five ImageViews. Both inflate overloads end in bind. bind checks the five image ids in a
 * fixed order and, partway through, casts the root. It throws a NullPointerException that names
 * the first missing image, or a ClassCastException if the root is not a RelativeLayout.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class GrlToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final ImageView bluetooth;

  /**
   * This field is the same object as rootView, because bind casts the one root view for both. No
   * id lookup can fail for it.
   */
  @NonNull
  public final RelativeLayout grlToolbarLayout;

  @NonNull
  public final ImageView maskImage;

  @NonNull
  public final ImageView rpmImage;

  private GrlToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adsImage,
      @NonNull ImageView battery, @NonNull ImageView bluetooth,
      @NonNull RelativeLayout grlToolbarLayout, @NonNull ImageView maskImage,
      @NonNull ImageView rpmImage) {
    this.rootView = rootView;
    this.adsImage = adsImage;
    this.battery = battery;
    this.bluetooth = bluetooth;
    this.grlToolbarLayout = grlToolbarLayout;
    this.maskImage = maskImage;
    this.rpmImage = rpmImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrlToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so the toolbar is returned detached and without
    // parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrlToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives LayoutParams for the parent type; the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.grl_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrlToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in the order ads_image, battery, bluetooth, then the root cast, then mask_image
    // and rpm_image. For example, a root that is not a RelativeLayout and lacks ads_image still
    // reports the missing id. If the first three images are present, the same root throws
    // ClassCastException at the cast.
    missingId: {
      id = R.id.ads_image;
      ImageView adsImage = rootView.findViewById(id);
      if (adsImage == null) {
        break missingId;
      }

      id = R.id.battery;
      ImageView battery = rootView.findViewById(id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.bluetooth;
      ImageView bluetooth = rootView.findViewById(id);
      if (bluetooth == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, so it sets no id and can only fail with
      // ClassCastException.
      RelativeLayout grlToolbarLayout = (RelativeLayout) rootView;

      id = R.id.mask_image;
      ImageView maskImage = rootView.findViewById(id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.rpm_image;
      ImageView rpmImage = rootView.findViewById(id);
      if (rpmImage == null) {
        break missingId;
      }

      return new GrlToolbarBinding((RelativeLayout) rootView, adsImage, battery, bluetooth,
          grlToolbarLayout, maskImage, rpmImage);
    }
    // Reached only through a break, so id holds the image lookup that returned null, and the
    // message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
