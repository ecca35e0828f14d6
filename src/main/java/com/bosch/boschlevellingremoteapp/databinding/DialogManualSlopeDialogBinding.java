/*
 * Holds direct references to the fifteen child views of the dialog_manual_slope_dialog layout, so
 * callers do not need repeated findViewById lookups. Either inflate overload builds the layout and
 * hands its root to bind. A root inflated elsewhere can also go straight to bind. bind looks up
 * each required id in turn and calls the private constructor only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id it could not find. All fields are
 * final and set once, so they keep pointing at the views found at bind time.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

/**
 * Implementing ViewBinding lets code that handles bindings generically reach the root view through
 * getRoot.
 */
public final class DialogManualSlopeDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is typed LinearLayout because bind casts the root it receives to
   * that type, and it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * The fast, medium and small groups each pair a down and an up ImageButton with a TextView,
   * found under the matching fast_step_, medium_step_ and small_step_ ids. This class sets no
   * listeners or text on them.
   */
  @NonNull
  public final ImageButton fastStepDown;

  @NonNull
  public final TextView fastStepText;

  @NonNull
  public final ImageButton fastStepUp;

  @NonNull
  public final ImageButton mediumStepDown;

  @NonNull
  public final TextView mediumStepText;

  @NonNull
  public final ImageButton mediumStepUp;

  @NonNull
  public final ImageButton smallStepDown;

  @NonNull
  public final TextView smallStepText;

  @NonNull
  public final ImageButton smallStepUp;

  @NonNull
  public final TextView warningDescription;

  @NonNull
  public final Button warningDialogOkButton;

  @NonNull
  public final TextView warningHeader;

  private DialogManualSlopeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageButton fastStepDown,
      @NonNull TextView fastStepText, @NonNull ImageButton fastStepUp,
      @NonNull ImageButton mediumStepDown, @NonNull TextView mediumStepText,
      @NonNull ImageButton mediumStepUp, @NonNull ImageButton smallStepDown,
      @NonNull TextView smallStepText, @NonNull ImageButton smallStepUp,
      @NonNull TextView warningDescription, @NonNull Button warningDialogOkButton,
      @NonNull TextView warningHeader) {
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.fastStepDown = fastStepDown;
    this.fastStepText = fastStepText;
    this.fastStepUp = fastStepUp;
    this.mediumStepDown = mediumStepDown;
    this.mediumStepText = mediumStepText;
    this.mediumStepUp = mediumStepUp;
    this.smallStepDown = smallStepDown;
    this.smallStepText = smallStepText;
    this.smallStepUp = smallStepUp;
    this.warningDescription = warningDescription;
    this.warningDialogOkButton = warningDialogOkButton;
    this.warningHeader = warningHeader;
  }

  /**
   * Returns the same root that bind received, so callers add this view to their dialog or window
   * instead of inflating the layout again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root from, and
   * nothing is attached.
   */
  @NonNull
  public static DialogManualSlopeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManualSlopeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params for the root
    // from parent without adding it. The optional add happens next, so the view handed to bind is
    // always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.dialog_manual_slope_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast in the constructor call throws ClassCastException
   * after all lookups have passed.
   */
  @NonNull
  public static DialogManualSlopeDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Each step stores its id before the lookup and leaves the labeled block on null, so after the
    // block id holds the id that failed. Lookups run in field order: if both fast_step_down and
    // warning_header are absent, the error names fast_step_down.
    missingId: {
      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = rootView.findViewById(id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.fast_step_down;
      ImageButton fastStepDown = rootView.findViewById(id);
      if (fastStepDown == null) {
        break missingId;
      }

      id = R.id.fast_step_text;
      TextView fastStepText = rootView.findViewById(id);
      if (fastStepText == null) {
        break missingId;
      }

      id = R.id.fast_step_up;
      ImageButton fastStepUp = rootView.findViewById(id);
      if (fastStepUp == null) {
        break missingId;
      }

      id = R.id.medium_step_down;
      ImageButton mediumStepDown = rootView.findViewById(id);
      if (mediumStepDown == null) {
        break missingId;
      }

      id = R.id.medium_step_text;
      TextView mediumStepText = rootView.findViewById(id);
      if (mediumStepText == null) {
        break missingId;
      }

      id = R.id.medium_step_up;
      ImageButton mediumStepUp = rootView.findViewById(id);
      if (mediumStepUp == null) {
        break missingId;
      }

      id = R.id.small_step_down;
      ImageButton smallStepDown = rootView.findViewById(id);
      if (smallStepDown == null) {
        break missingId;
      }

      id = R.id.small_step_text;
      TextView smallStepText = rootView.findViewById(id);
      if (smallStepText == null) {
        break missingId;
      }

      id = R.id.small_step_up;
      ImageButton smallStepUp = rootView.findViewById(id);
      if (smallStepUp == null) {
        break missingId;
      }

      id = R.id.warning_description;
      TextView warningDescription = rootView.findViewById(id);
      if (warningDescription == null) {
        break missingId;
      }

      id = R.id.warning_dialog_ok_button;
      Button warningDialogOkButton = rootView.findViewById(id);
      if (warningDialogOkButton == null) {
        break missingId;
      }

      id = R.id.warning_header;
      TextView warningHeader = rootView.findViewById(id);
      if (warningHeader == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view, which is what keeps every public
      // field non-null.
      return new DialogManualSlopeDialogBinding((LinearLayout) rootView, constraintLayout1,
          constraintLayout2, constraintLayout3, fastStepDown, fastStepText, fastStepUp,
          mediumStepDown, mediumStepText, mediumStepUp, smallStepDown, smallStepText, smallStepUp,
          warningDescription, warningDialogOkButton, warningHeader);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view by name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
