/*
 * Connects a GRL 600 CHV through ConnectedMainActivity, taps MainActivity's tiles and buttons, and
 * checks both the laser's fields and what the screen shows once the laser answers. The keypad test
 * locks and then unlocks the laser from its tile. The centre-lock test sets lock values on the
 * laser before the rotary screen opens and cancels them axis by axis.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rotary laser's keypad lock and centre lock, which MainActivity handles for every screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityGrlTest {

    @Test
    public void theKeypadTileLocksAndUnlocksTheLaserAndWaitsForItsReport() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        app.tap(R.id.layout_keypad_grl);
        assertEquals(1, app.laser.lock);
        assertEquals("Keypad locked", ((TextView) app.activity.findViewById(R.id.keypad_text_grl)).getText().toString());
        // While the keypad is locked, the rotary tile takes no clicks; the warning dialog that
        // comes with the lock is closed with its OK.
        assertFalse(app.activity.findViewById(R.id.layout_rotary_laser_grl).isClickable());
        ShadowDialog.getLatestDialog().findViewById(R.id.warning_dialog_ok_button).performClick();

        // Clicked without tap, so no time passes: the progress dialog must stay up until the
        // laser's report arrives within the next second.
        app.activity.findViewById(R.id.layout_keypad_grl).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ConnectedMainActivity.idle(1000);
        assertFalse(progress.isShowing());
        assertEquals(0, app.laser.lock);
        assertEquals("Keypad unlocked", ((TextView) app.activity.findViewById(R.id.keypad_text_grl)).getText().toString());
        assertTrue(app.activity.findViewById(R.id.layout_rotary_laser_grl).isClickable());
    }

    @Test
    public void aCentreLockTheLaserReportsIsShownAndEachCancelGoesToTheLaser() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        // Set on the laser before the rotary tile is tapped; opening the screen must then show the
        // centre lock.
        app.laser.centerLockX = 1;
        app.laser.centerLockY = 1;
        app.tap(R.id.layout_rotary_laser_grl);
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.center_lock_layout).getVisibility());
        app.tap(R.id.btn_cancel_both_axis);
        assertEquals(0, app.laser.centerLockX + app.laser.centerLockY);
        assertEquals(View.GONE, app.activity.findViewById(R.id.center_lock_layout).getVisibility());

        app.laser.centerLockX = 1;
        app.laser.centerLockY = 3;
        // Back leaves the rotary screen, so the next tap opens it again with the new values. With
        // Y at 3 the error image shows, and cancelling X leaves Y alone and hides both the X
        // button and the both-axes button.
        app.activity.onBackPressed();
        app.tap(R.id.layout_rotary_laser_grl);
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.imageview_centerlock_error).getVisibility());
        app.tap(R.id.btn_cancel_X_axis);
        assertEquals(0, app.laser.centerLockX);
        assertEquals(3, app.laser.centerLockY);
        assertEquals(View.GONE, app.activity.findViewById(R.id.btn_cancel_X_axis).getVisibility());
        assertEquals(View.GONE, app.activity.findViewById(R.id.btn_cancel_both_axis).getVisibility());
        app.tap(R.id.btn_cancel_Y_axis);
        assertEquals(0, app.laser.centerLockY);
        assertEquals(View.GONE, app.activity.findViewById(R.id.center_lock_layout).getVisibility());
    }
}
