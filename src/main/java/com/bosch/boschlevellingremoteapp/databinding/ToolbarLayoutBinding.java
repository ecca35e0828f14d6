/*
 * Binds the toolbar layout: a RelativeLayout root holding eight ImageViews exposed as final
 * fields, plus toolbarLayout for the root itself. Both inflate overloads hand the inflated root to
 * bind. bind looks up the eight images by id in order and throws a NullPointerException naming the
 * first one missing. Because toolbarLayout is taken from the root and not searched for, it can
 * never be reported missing.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bosch.boschlevellingremoteapp.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView battery;

  public final ImageView bluetooth;

  public final ImageView calGuardToolbar;

  public final ImageView cellCoinStateToolbar;

  public final ImageView lock;

  public final ImageView outOfLevel;

  public final ImageView pulse;

  public final ImageView signalToneBuzzerStateToolbar;

  /**
   * Refers to the same object as rootView, so getRoot and this field return the same view.
   */
  public final RelativeLayout toolbarLayout;

  private ToolbarLayoutBinding(RelativeLayout rootView, ImageView battery,
      ImageView bluetooth, ImageView calGuardToolbar,
      ImageView cellCoinStateToolbar, ImageView lock,
      ImageView outOfLevel, ImageView pulse,
      ImageView signalToneBuzzerStateToolbar, RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.battery = battery;
    this.bluetooth = bluetooth;
    this.calGuardToolbar = calGuardToolbar;
    this.cellCoinStateToolbar = cellCoinStateToolbar;
    this.lock = lock;
    this.outOfLevel = outOfLevel;
    this.pulse = pulse;
    this.signalToneBuzzerStateToolbar = signalToneBuzzerStateToolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ToolbarLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, because inflate would then return
    // parent, and bind needs the toolbar's own root.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarLayoutBinding bind(View rootView) {
    int id;
    // Example: if lock is absent, battery through cell_coin_state_toolbar are found first. The
    // block then breaks with id set to R.id.lock, and out_of_level, pulse and
    // signal_tone_buzzer_state_toolbar are not searched.
    missingId: {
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

      id = R.id.cal_guard_toolbar;
      ImageView calGuardToolbar = rootView.findViewById(id);
      if (calGuardToolbar == null) {
        break missingId;
      }

      id = R.id.cell_coin_state_toolbar;
      ImageView cellCoinStateToolbar = rootView.findViewById(id);
      if (cellCoinStateToolbar == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.out_of_level;
      ImageView outOfLevel = rootView.findViewById(id);
      if (outOfLevel == null) {
        break missingId;
      }

      id = R.id.pulse;
      ImageView pulse = rootView.findViewById(id);
      if (pulse == null) {
        break missingId;
      }

      id = R.id.signal_tone_buzzer_state_toolbar;
      ImageView signalToneBuzzerStateToolbar = rootView.findViewById(id);
      if (signalToneBuzzerStateToolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id check applies to it. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView;

      return new ToolbarLayoutBinding((RelativeLayout) rootView, battery, bluetooth,
          calGuardToolbar, cellCoinStateToolbar, lock, outOfLevel, pulse, signalToneBuzzerStateToolbar,
          toolbarLayout);
    }
    // Reached only by a break from one of the eight image lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
