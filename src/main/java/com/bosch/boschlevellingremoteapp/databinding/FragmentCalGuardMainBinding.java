/*
 * Binds the 23 required views of the fragment_cal_guard_main layout to final typed fields. inflate
 * builds the tree and hands the root to bind. bind looks up each id below the root in alphabetical
 * order and leaves the labelled block on the first miss, so the thrown NullPointerException names
 * that id. When every id is found, bind passes the root, cast to LinearLayout, and all the views
 * to the private constructor. A binding never holds a null view, and its fields point at one view
 * tree for its whole life.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

/**
 * Only bind creates instances, so every field is non-null and of the class declared here; these
 * declared classes must stay compatible with the widget classes in the layout XML.
 */
public final class FragmentCalGuardMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowRightShock;

  @NonNull
  public final ImageView arrowRightTemperature;

  @NonNull
  public final ImageView arrowRightTimer;

  /**
   * The only Button in this binding; the layout must declare this element as a Button or a
   * subclass, otherwise bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final Button calGuardGllAccuracyCheck;

  @NonNull
  public final ImageView calGuardGllDateTimeIcon;

  @NonNull
  public final ImageView calGuardGllShockIcon;

  /**
   * bind assigns the view with id cal_guard_info_text to a LinearLayout variable, so that element
   * must stay a LinearLayout or subclass in the layout; a TextView there would throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout calGuardInfoText;

  @NonNull
  public final ImageView indicatorInfoShock;

  @NonNull
  public final ImageView indicatorInfoTemperature;

  @NonNull
  public final ImageView indicatorInfoTimer;

  @NonNull
  public final TextView intervalIndicatorText;

  @NonNull
  public final RelativeLayout layoutCalGuardIntervalIndicator;

  @NonNull
  public final RelativeLayout layoutCalGuardShock;

  @NonNull
  public final RelativeLayout layoutCalGuardTemperature;

  @NonNull
  public final TextView shockText;

  @NonNull
  public final ImageView temperatureIcon;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView textViewAccuracyCheck;

  @NonNull
  public final TextView textViewAccuracyCheckDate;

  @NonNull
  public final TextView textViewLastEventHappened;

  @NonNull
  public final TextView textViewLastEventHappenedDate;

  @NonNull
  public final ImageView timerImageIcon;

  @NonNull
  public final TextView txtCalGuardHint;

  /**
   * Takes 24 arguments in field order. The call in bind must keep this order, because many
   * neighbours share a class (ten ImageView and eight TextView parameters), and a swap would
   * compile but bind the wrong views.
   */
  private FragmentCalGuardMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowRightShock, @NonNull ImageView arrowRightTemperature,
      @NonNull ImageView arrowRightTimer, @NonNull Button calGuardGllAccuracyCheck,
      @NonNull ImageView calGuardGllDateTimeIcon, @NonNull ImageView calGuardGllShockIcon,
      @NonNull LinearLayout calGuardInfoText, @NonNull ImageView indicatorInfoShock,
      @NonNull ImageView indicatorInfoTemperature, @NonNull ImageView indicatorInfoTimer,
      @NonNull TextView intervalIndicatorText,
      @NonNull RelativeLayout layoutCalGuardIntervalIndicator,
      @NonNull RelativeLayout layoutCalGuardShock,
      @NonNull RelativeLayout layoutCalGuardTemperature, @NonNull TextView shockText,
      @NonNull ImageView temperatureIcon, @NonNull TextView temperatureText,
      @NonNull TextView textViewAccuracyCheck, @NonNull TextView textViewAccuracyCheckDate,
      @NonNull TextView textViewLastEventHappened,
      @NonNull TextView textViewLastEventHappenedDate, @NonNull ImageView timerImageIcon,
      @NonNull TextView txtCalGuardHint) {
    this.rootView = rootView;
    this.arrowRightShock = arrowRightShock;
    this.arrowRightTemperature = arrowRightTemperature;
    this.arrowRightTimer = arrowRightTimer;
    this.calGuardGllAccuracyCheck = calGuardGllAccuracyCheck;
    this.calGuardGllDateTimeIcon = calGuardGllDateTimeIcon;
    this.calGuardGllShockIcon = calGuardGllShockIcon;
    this.calGuardInfoText = calGuardInfoText;
    this.indicatorInfoShock = indicatorInfoShock;
    this.indicatorInfoTemperature = indicatorInfoTemperature;
    this.indicatorInfoTimer = indicatorInfoTimer;
    this.intervalIndicatorText = intervalIndicatorText;
    this.layoutCalGuardIntervalIndicator = layoutCalGuardIntervalIndicator;
    this.layoutCalGuardShock = layoutCalGuardShock;
    this.layoutCalGuardTemperature = layoutCalGuardTemperature;
    this.shockText = shockText;
    this.temperatureIcon = temperatureIcon;
    this.temperatureText = temperatureText;
    this.textViewAccuracyCheck = textViewAccuracyCheck;
    this.textViewAccuracyCheckDate = textViewAccuracyCheckDate;
    this.textViewLastEventHappened = textViewLastEventHappened;
    this.textViewLastEventHappenedDate = textViewLastEventHappenedDate;
    this.timerImageIcon = timerImageIcon;
    this.txtCalGuardHint = txtCalGuardHint;
  }

  /**
   * Returns the view bind received, typed as LinearLayout; repeated calls yield the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalGuardMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalGuardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; bind therefore searches the right tree even when attaching.
    View root = inflater.inflate(R.layout.fragment_cal_guard_main, parent, false);
    // Attaching by hand needs a non-null parent; with attachToParent true and a null parent,
    // addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalGuardMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // With 23 checks, the first failing one in alphabetical order decides the message: if both
    // shock_text and arrow_right_timer are missing, arrow_right_timer is reported, since it is
    // checked third.
    missingId: {
      id = R.id.arrow_right_shock;
      // findViewById also matches rootView itself if it carries this id, and it searches every
      // descendant; the generic return is cast to ImageView at this assignment.
      ImageView arrowRightShock = rootView.findViewById(id);
      if (arrowRightShock == null) {
        break missingId;
      }

      id = R.id.arrow_right_temperature;
      ImageView arrowRightTemperature = rootView.findViewById(id);
      if (arrowRightTemperature == null) {
        break missingId;
      }

      id = R.id.arrow_right_timer;
      ImageView arrowRightTimer = rootView.findViewById(id);
      if (arrowRightTimer == null) {
        break missingId;
      }

      id = R.id.cal_guard_gll_accuracy_check;
      // A view with this id that is not a Button makes this assignment throw ClassCastException,
      // not the missing-view NullPointerException.
      Button calGuardGllAccuracyCheck = rootView.findViewById(id);
      if (calGuardGllAccuracyCheck == null) {
        break missingId;
      }

      id = R.id.cal_guard_gll_date_time_icon;
      ImageView calGuardGllDateTimeIcon = rootView.findViewById(id);
      if (calGuardGllDateTimeIcon == null) {
        break missingId;
      }

      id = R.id.cal_guard_gll_shock_icon;
      ImageView calGuardGllShockIcon = rootView.findViewById(id);
      if (calGuardGllShockIcon == null) {
        break missingId;
      }

      id = R.id.cal_guard_info_text;
      LinearLayout calGuardInfoText = rootView.findViewById(id);
      if (calGuardInfoText == null) {
        break missingId;
      }

      id = R.id.indicator_info_shock;
      ImageView indicatorInfoShock = rootView.findViewById(id);
      if (indicatorInfoShock == null) {
        break missingId;
      }

      id = R.id.indicator_info_temperature;
      ImageView indicatorInfoTemperature = rootView.findViewById(id);
      if (indicatorInfoTemperature == null) {
        break missingId;
      }

      id = R.id.indicator_info_timer;
      ImageView indicatorInfoTimer = rootView.findViewById(id);
      if (indicatorInfoTimer == null) {
        break missingId;
      }

      id = R.id.interval_indicator_text;
      TextView intervalIndicatorText = rootView.findViewById(id);
      if (intervalIndicatorText == null) {
        break missingId;
      }

      id = R.id.layout_cal_guard_interval_indicator;
      RelativeLayout layoutCalGuardIntervalIndicator = rootView.findViewById(id);
      if (layoutCalGuardIntervalIndicator == null) {
        break missingId;
      }

      id = R.id.layout_cal_guard_shock;
      RelativeLayout layoutCalGuardShock = rootView.findViewById(id);
      if (layoutCalGuardShock == null) {
        break missingId;
      }

      id = R.id.layout_cal_guard_temperature;
      RelativeLayout layoutCalGuardTemperature = rootView.findViewById(id);
      if (layoutCalGuardTemperature == null) {
        break missingId;
      }

      id = R.id.shock_text;
      TextView shockText = rootView.findViewById(id);
      if (shockText == null) {
        break missingId;
      }

      id = R.id.temperature_icon;
      ImageView temperatureIcon = rootView.findViewById(id);
      if (temperatureIcon == null) {
        break missingId;
      }

      id = R.id.temperature_text;
      TextView temperatureText = rootView.findViewById(id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.text_view_accuracy_check;
      TextView textViewAccuracyCheck = rootView.findViewById(id);
      if (textViewAccuracyCheck == null) {
        break missingId;
      }

      id = R.id.text_view_accuracy_check_date;
      TextView textViewAccuracyCheckDate = rootView.findViewById(id);
      if (textViewAccuracyCheckDate == null) {
        break missingId;
      }

      id = R.id.text_view_last_event_happened;
      TextView textViewLastEventHappened = rootView.findViewById(id);
      if (textViewLastEventHappened == null) {
        break missingId;
      }

      id = R.id.text_view_last_event_happened_date;
      TextView textViewLastEventHappenedDate = rootView.findViewById(id);
      if (textViewLastEventHappenedDate == null) {
        break missingId;
      }

      id = R.id.timer_image_icon;
      ImageView timerImageIcon = rootView.findViewById(id);
      if (timerImageIcon == null) {
        break missingId;
      }

      id = R.id.txt_cal_guard_hint;
      TextView txtCalGuardHint = rootView.findViewById(id);
      if (txtCalGuardHint == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found their views; the root must be a LinearLayout, or
      // this cast throws.
      return new FragmentCalGuardMainBinding((LinearLayout) rootView, arrowRightShock,
          arrowRightTemperature, arrowRightTimer, calGuardGllAccuracyCheck, calGuardGllDateTimeIcon,
          calGuardGllShockIcon, calGuardInfoText, indicatorInfoShock, indicatorInfoTemperature,
          indicatorInfoTimer, intervalIndicatorText, layoutCalGuardIntervalIndicator,
          layoutCalGuardShock, layoutCalGuardTemperature, shockText, temperatureIcon,
          temperatureText, textViewAccuracyCheck, textViewAccuracyCheckDate,
          textViewLastEventHappened, textViewLastEventHappenedDate, timerImageIcon, txtCalGuardHint);
    }
    // id holds the value set just before the failed lookup; getResourceName formats it as
    // package:type/entry, so a missing txt_cal_guard_hint gives a message ending in
    // :id/txt_cal_guard_hint.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the guarantee that every field of a
    // returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
