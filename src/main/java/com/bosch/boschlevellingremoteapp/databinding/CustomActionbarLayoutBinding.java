/*
 * Binds the custom_actionbar_layout layout, whose root must be a support Toolbar, to two
 * navigation images, three text views and the toolbar itself. Besides its own inflate path, its
 * bind is called by ActivityMainBinding with an included view, so that view must carry all five
 * ids and be a Toolbar. bind stops at the first missing child and throws a NullPointerException
 * naming it.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

public final class CustomActionbarLayoutBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView backNavMenu;

  @NonNull
  public final ImageView closeNavMenu;

  @NonNull
  public final TextView textNavMenu;

  @NonNull
  public final TextView textNavTitle;

  @NonNull
  public final TextView textNavTitleCl;

  /**
   * Same object as rootView; bind takes it by cast rather than by id.
   */
  @NonNull
  public final Toolbar toolbar;

  private CustomActionbarLayoutBinding(@NonNull Toolbar rootView, @NonNull ImageView backNavMenu,
      @NonNull ImageView closeNavMenu, @NonNull TextView textNavMenu,
      @NonNull TextView textNavTitle, @NonNull TextView textNavTitleCl,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backNavMenu = backNavMenu;
    this.closeNavMenu = closeNavMenu;
    this.textNavMenu = textNavMenu;
    this.textNavTitle = textNavTitle;
    this.textNavTitleCl = textNavTitleCl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent, if any, supplies layout params, and addView attaches only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_actionbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionbarLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its id.
    int id;
    // Order: back image, close image, menu text, title text, title_cl text; each id is stored
    // before its lookup so the break reports the right one.
    missingId: {
      id = R.id.back_nav_menu;
      ImageView backNavMenu = rootView.findViewById(id);
      if (backNavMenu == null) {
        break missingId;
      }

      id = R.id.close_nav_menu;
      ImageView closeNavMenu = rootView.findViewById(id);
      if (closeNavMenu == null) {
        break missingId;
      }

      id = R.id.text_nav_menu;
      TextView textNavMenu = rootView.findViewById(id);
      if (textNavMenu == null) {
        break missingId;
      }

      id = R.id.text_nav_title;
      TextView textNavTitle = rootView.findViewById(id);
      if (textNavTitle == null) {
        break missingId;
      }

      id = R.id.text_nav_title_cl;
      TextView textNavTitleCl = rootView.findViewById(id);
      if (textNavTitleCl == null) {
        break missingId;
      }

      // Cast happens after the five lookups, so a missing child is reported before a wrong root
      // type would throw ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new CustomActionbarLayoutBinding((Toolbar) rootView, backNavMenu, closeNavMenu,
          textNavMenu, textNavTitle, textNavTitleCl, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
