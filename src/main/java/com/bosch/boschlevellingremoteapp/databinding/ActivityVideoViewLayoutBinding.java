/*
 * Binds the activity_video_view_layout layout, a LinearLayout root holding one required VideoView,
 * product_video_view; inflate creates and optionally attaches the tree, then bind looks the video
 * view up and either returns the holder or throws a NullPointerException naming it.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.bosch.boschlevellingremoteapp.R;

public final class ActivityVideoViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView productVideoView;

  private ActivityVideoViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull VideoView productVideoView) {
    this.rootView = rootView;
    this.productVideoView = productVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument means inflation itself never attaches; only the addView below does,
    // and only when asked.
    View root = inflater.inflate(R.layout.activity_video_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoViewLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.product_video_view;
      VideoView productVideoView = rootView.findViewById(id);
      if (productVideoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even though the
      // VideoView was found.
      return new ActivityVideoViewLayoutBinding((LinearLayout) rootView, productVideoView);
    }
    // Reached only when the VideoView lookup returned null, so id is always
    // R.id.product_video_view and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
