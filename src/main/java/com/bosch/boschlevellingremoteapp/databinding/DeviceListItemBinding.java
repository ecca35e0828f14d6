/*
 * Wraps an inflated device_list_item layout whose root is itself a TextView, so the one view is
 * held twice: as rootView for getRoot and as chkbxAvailableDevice for callers.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class DeviceListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because bind passes the single cast root into both constructor slots.
   */
  @NonNull
  public final TextView chkbxAvailableDevice;

  private DeviceListItemBinding(@NonNull TextView rootView,
      @NonNull TextView chkbxAvailableDevice) {
    this.rootView = rootView;
    this.chkbxAvailableDevice = chkbxAvailableDevice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_list_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListItemBinding bind(@NonNull View rootView) {
    // The annotation does not block a null at run time, so this fails fast and names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView chkbxAvailableDevice = (TextView) rootView;

    return new DeviceListItemBinding((TextView) rootView, chkbxAvailableDevice);
  }
}
