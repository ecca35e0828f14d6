package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

/**
 * The type Fragment save config binding.
 */
public final class FragmentSaveConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView slopeText;

  private FragmentSaveConfigBinding(@NonNull FrameLayout rootView, @NonNull TextView slopeText) {
    this.rootView = rootView;
    this.slopeText = slopeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment save config binding.
   *
   * @param inflater the inflater
   * @return the fragment save config binding
   */
  @NonNull
  public static FragmentSaveConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment save config binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the fragment save config binding
   */
  @NonNull
  public static FragmentSaveConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the root is added at most once, by
    // the explicit addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_save_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment save config binding.
   *
   * @param rootView the root view
   * @return the fragment save config binding
   */
  @NonNull
  public static FragmentSaveConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.slope_text;
      TextView slopeText = rootView.findViewById(id);
      if (slopeText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a different root type throws
      // ClassCastException here.
      return new FragmentSaveConfigBinding((FrameLayout) rootView, slopeText);
    }
    // Only reached when the lookup failed; the resource name is resolved here so the exception
    // names the missing view rather than a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
