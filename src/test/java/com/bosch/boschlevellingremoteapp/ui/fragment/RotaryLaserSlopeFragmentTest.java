/*
 * Checks the slope settings of the rotary remote through the app's own keypad popup and the up and
 * down steppers. The first test applies a typed X slope and a stepped Y slope, then turns
 * levelling off and takes a manual fast step, checking the laser fields and the summary text after
 * each. The second checks that typed values beyond the limits show and are sent as ±8.50, with the
 * steppers at the limit turned off. The third checks that a long press ended by a cancel leaves
 * the value unchanged.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.CustomizedNumericKeyboard.NumAction;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RotaryLaserSlopeFragmentTest {

    @Test
    public void keypadAndStepperSlopesAreAppliedThenLevellingOffAndAManualStepGoToTheLaser() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        app.tap(R.id.layout_rotary_laser_grl);
        app.tap(R.id.slope_settings_grl);

        type(app, R.id.text_slope_value_x, "2.5");
        // One down step from a Y of 0 gives -0.01, so a single step is 0.01.
        app.tap(R.id.image_down_value_y);
        app.tap(R.id.button_apply);
        assertEquals(2.5f, app.laser.slopeX, 0);
        assertEquals(-0.01f, app.laser.slopeY, 0);
        assertEquals(2, app.laser.modeX);
        // The summary on the remote is refreshed only after leaving the slope screen and idling.
        app.activity.onBackPressed();
        ConnectedMainActivity.idle(1000);
        assertEquals("X 2.5% / Y -0.01%", text(app, R.id.slope_values));

        app.tap(R.id.slope_settings_grl);
        // This switches levelling off for X and leaves Y levelled, seen on the laser as mode 1 for
        // X and mode 0 for Y.
        app.tap(R.id.image_levelling_mode_x);
        app.tap(R.id.button_apply);
        assertEquals(1, app.laser.modeX);
        assertEquals(0, app.laser.modeY);
        assertEquals("Levelling off", text(app, R.id.text_levelling_mode_x));

        // In manual mode a fast step down from the dialog sets X to -9.99 on the laser.
        app.tap(R.id.manual_slope_mode_x);
        ShadowDialog.getLatestDialog().findViewById(R.id.fast_step_down).performClick();
        ConnectedMainActivity.idle(1000);
        assertEquals(-9.99f, app.laser.slopeX, 0);
        app.activity.onBackPressed();
        ConnectedMainActivity.idle(1000);
        // While X is manual, the summary shows a dash in place of a value for X.
        assertEquals("X  - % / Y 0.0%", text(app, R.id.slope_values));
    }

    @Test
    public void typedSlopesBeyondTheLimitsAreSentAsTheLimits() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        app.tap(R.id.layout_rotary_laser_grl);
        app.tap(R.id.slope_settings_grl);

        // The keys typed are '-', '9' and '9', '7', and both values go past the limit. The fields
        // show them clamped to -8.50% and 8.50%.
        type(app, R.id.text_slope_value_x, "-9");
        type(app, R.id.text_slope_value_y, "97");
        assertEquals("-8.50%", text(app, R.id.text_slope_value_x));
        assertEquals("8.50%", text(app, R.id.text_slope_value_y));
        // At the limit, the stepper that would go further is turned off: the X down stepper no
        // longer takes clicks and the Y up stepper is disabled.
        assertFalse(app.activity.findViewById(R.id.image_down_value_x).isClickable());
        assertFalse(app.activity.findViewById(R.id.image_up_value_y).isEnabled());
        app.tap(R.id.button_apply);
        assertEquals(-8.5f, app.laser.slopeX, 0);
        assertEquals(8.5f, app.laser.slopeY, 0);
    }

    @Test
    public void aLongPressOnAStepperThatEndsInACancelStopsCounting() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        app.tap(R.id.layout_rotary_laser_grl);
        app.tap(R.id.slope_settings_grl);
        String before = text(app, R.id.text_slope_value_x);

        // Checks each stepper in turn, starting from the same value. A long press followed by
        // ACTION_CANCEL must leave the field unchanged even after a second of looper time, so a
        // cancel stops the repeat just as a release would.
        for (int stepper : new int[]{R.id.image_up_value_x, R.id.image_down_value_x}) {
            View view = app.activity.findViewById(stepper);
            view.performLongClick();
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
            ConnectedMainActivity.idle(1000);
            assertEquals(before, text(app, R.id.text_slope_value_x));
        }
    }

    /**
     * Touches a slope field, types the keys on the app's keypad and ticks the value.
     */
    private static void type(ConnectedMainActivity app, int fieldId, String keys) {
        // A touch down on the field, not a click, opens the keypad as a popup window, which is
        // then found as Robolectric's latest popup.
        app.activity.findViewById(fieldId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ConnectedMainActivity.idle(100);
        View keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char key : keys.toCharArray()) {
            // The minus key is found by id, while digits and the dot are found by their NumAction
            // tags. A character outside '-', '.' and 0 to 9 makes valueOf throw.
            View keyView = key == '-' ? keypad.findViewById(R.id.minus_icon)
                    : keypad.findViewWithTag(key == '.' ? NumAction.DOT : NumAction.valueOf("NUM_" + key));
            keyView.performClick();
        }
        // The tick confirms the typed value; without it the field keeps its old value.
        keypad.findViewById(R.id.tick_icon).performClick();
        ConnectedMainActivity.idle(100);
    }

    private static String text(ConnectedMainActivity app, int viewId) {
        return ((TextView) app.activity.findViewById(viewId)).getText().toString();
    }
}
