/*
 * Binds the three required views of the fragment_battery_level layout to final fields. inflate
 * builds the tree and passes its root to bind. bind finds battery_image, battery_percentage_desc
 * and battery_percentage_text in that order and throws, naming the first one missing. If all three
 * are found, the root, cast to LinearLayout, and the three views go to the private constructor.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class FragmentBatteryLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final TextView batteryPercentageDesc;

  @NonNull
  public final TextView batteryPercentageText;

  private FragmentBatteryLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView batteryImage, @NonNull TextView batteryPercentageDesc,
      @NonNull TextView batteryPercentageText) {
    this.rootView = rootView;
    this.batteryImage = batteryImage;
    this.batteryPercentageDesc = batteryPercentageDesc;
    this.batteryPercentageText = batteryPercentageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters. Attachment is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_battery_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryLevelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.battery_image;
      // The declared class drives the cast on assignment; if battery_image is present but is not
      // an ImageView, this throws ClassCastException instead of reaching the missing-view error.
      ImageView batteryImage = rootView.findViewById(id);
      if (batteryImage == null) {
        break missingId;
      }

      id = R.id.battery_percentage_desc;
      TextView batteryPercentageDesc = rootView.findViewById(id);
      if (batteryPercentageDesc == null) {
        break missingId;
      }

      id = R.id.battery_percentage_text;
      TextView batteryPercentageText = rootView.findViewById(id);
      if (batteryPercentageText == null) {
        break missingId;
      }

      // All three lookups succeeded; a root that is not a LinearLayout throws ClassCastException
      // at this cast.
      return new FragmentBatteryLevelBinding((LinearLayout) rootView, batteryImage,
          batteryPercentageDesc, batteryPercentageText);
    }
    // id is the one that failed, for example battery_percentage_desc when only that view is
    // absent, and getResourceName renders it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
