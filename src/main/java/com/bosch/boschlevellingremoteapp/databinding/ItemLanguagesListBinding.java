/*
 * Binds the item_languages_list layout: a RelativeLayout root, also exposed as clLanguage, with an
 * ImageView and a TextView for a language entry. Both inflate overloads end in bind. bind casts
 * the root first, then resolves the two children by id. It throws a NullPointerException that
 * names the first missing one.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

public final class ItemLanguagesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field refers to the same object as rootView, because bind fills both from the one root
   * view.
   */
  @NonNull
  public final RelativeLayout clLanguage;

  @NonNull
  public final ImageView ivCheckedLanguage;

  @NonNull
  public final TextView tvLanguage;

  private ItemLanguagesListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clLanguage, @NonNull ImageView ivCheckedLanguage,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.clLanguage = clLanguage;
    this.ivCheckedLanguage = ivCheckedLanguage;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguagesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build LayoutParams; the addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_languages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguagesListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if both children are missing.
      RelativeLayout clLanguage = (RelativeLayout) rootView;

      // The image is checked before the text, so a row lacking both reports iv_checked_language.
      id = R.id.iv_checked_language;
      ImageView ivCheckedLanguage = rootView.findViewById(id);
      if (ivCheckedLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      return new ItemLanguagesListBinding((RelativeLayout) rootView, clLanguage, ivCheckedLanguage,
          tvLanguage);
    }
    // id still holds the failed lookup here. For example, if only the text view is missing, the
    // message names tv_language by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
