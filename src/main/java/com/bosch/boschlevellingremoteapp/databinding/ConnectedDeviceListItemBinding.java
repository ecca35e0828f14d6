/*
 * Binds the connected_device_list_item layout, a RelativeLayout root with a divider, two TextViews
 * and an ImageView, to typed fields. inflate builds the tree, optionally attaching it, and bind
 * looks up the four children by id, stores the root twice, and throws a NullPointerException
 * naming the first child it cannot find.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class ConnectedDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so any view type with the id child_divider satisfies bind.
   */
  @NonNull
  public final View childDivider;

  /**
   * A TextView, as bind declares it; the lookup assigns without a check, so a view of another type
   * under this id fails with ClassCastException.
   */
  @NonNull
  public final TextView chkbxConnectedDevice;

  /**
   * The root itself, also returned by getRoot; it is never looked up, so it cannot appear in the
   * missing-view message.
   */
  @NonNull
  public final RelativeLayout connectedDeviceLayout;

  @NonNull
  public final TextView connectionStatus;

  @NonNull
  public final ImageView imgBluetoothDevice;

  private ConnectedDeviceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View childDivider, @NonNull TextView chkbxConnectedDevice,
      @NonNull RelativeLayout connectedDeviceLayout, @NonNull TextView connectionStatus,
      @NonNull ImageView imgBluetoothDevice) {
    this.rootView = rootView;
    this.childDivider = childDivider;
    this.chkbxConnectedDevice = chkbxConnectedDevice;
    this.connectedDeviceLayout = connectedDeviceLayout;
    this.connectionStatus = connectionStatus;
    this.imgBluetoothDevice = imgBluetoothDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectedDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectedDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false whatever the caller passed, so a list parent only
    // contributes layout params unless addView runs below.
    View root = inflater.inflate(R.layout.connected_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectedDeviceListItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.child_divider;
      View childDivider = rootView.findViewById(id);
      if (childDivider == null) {
        break missingId;
      }

      id = R.id.chkbxConnectedDevice;
      TextView chkbxConnectedDevice = rootView.findViewById(id);
      if (chkbxConnectedDevice == null) {
        break missingId;
      }

      // Taking the root leaves id at R.id.chkbxConnectedDevice, but the next line reassigns it
      // before any further break, so reports stay accurate.
      RelativeLayout connectedDeviceLayout = (RelativeLayout) rootView;

      id = R.id.connection_status;
      TextView connectionStatus = rootView.findViewById(id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.img_bluetooth_device;
      ImageView imgBluetoothDevice = rootView.findViewById(id);
      if (imgBluetoothDevice == null) {
        break missingId;
      }

      return new ConnectedDeviceListItemBinding((RelativeLayout) rootView, childDivider,
          chkbxConnectedDevice, connectedDeviceLayout, connectionStatus, imgBluetoothDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
