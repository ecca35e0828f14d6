/*
 * Robolectric tests of the line laser remote for GCL and GLL models. Taps on the beam tiles, the
 * on/off layouts and the pulse layouts change laser1, laser2, laser3 and pulseMode on app.laser.
 * The screen then swaps which layout is visible and which drawable is selected. Further tests
 * cover a key the laser misses, after which the next key still works once the request has timed
 * out, and a locked pendulum, which keeps the dot off and shows beams switched off on the laser as
 * off.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineLaserRemoteFragmentTest {

    @Test
    public void beamsOffBackOnAndPulseModeReachTheLaserAndTheScreenShowsWhatItReports() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_2_50_CG);
        app.tap(R.id.layout_linear_laser);
        // With no beam on, the off layout is the one shown.
        assertVisible(app, R.id.line_laser_off_layout);

        // On a GCL, the bottom-left tile turns the horizontal line on alone: beams 1, 0, 0.
        app.tap(R.id.laser_bottom_left_layout);
        assertBeams(app.laser, 1, 0, 0);
        assertEquals(R.drawable.laser_green_xaxis_selected, imageOf(app, R.id.laser_horizontal_image));

        // The on layout is shown while beams are on, so tapping it switches them off. Tapping off
        // then restores the last combination, 1, 0, 0, and the visible layout flips back.
        app.tap(R.id.line_laser_on_layout);
        assertBeams(app.laser, 0, 0, 0);
        assertVisible(app, R.id.line_laser_off_layout);
        app.tap(R.id.line_laser_off_layout);
        assertBeams(app.laser, 1, 0, 0);
        assertVisible(app, R.id.line_laser_on_layout);

        // The pulse layouts work the same way: tapping the off layout sets pulseMode to 1 and
        // shows the on layout, and tapping that clears pulseMode again.
        app.tap(R.id.line_laser_pulse_function_off_layout);
        assertEquals(1, app.laser.pulseMode);
        assertVisible(app, R.id.line_laser_pulse_function_on_layout);
        app.tap(R.id.line_laser_pulse_function_on_layout);
        assertEquals(0, app.laser.pulseMode);
        assertVisible(app, R.id.line_laser_pulse_function_off_layout);
    }

    @Test
    public void aKeyTheLaserMissedDoesNotStopTheNextOne() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_2_50_CG);
        app.tap(R.id.layout_linear_laser);
        // framesToMiss = 1 makes the laser ignore the next frame, so pulseMode is still 0 after
        // the first tap.
        app.laser.framesToMiss = 1;
        app.tap(R.id.line_laser_pulse_function_off_layout);
        assertEquals(0, app.laser.pulseMode);
        // the app's request times out after 3 s
        ConnectedMainActivity.idle(3000);

        // After the 3 s timeout the same key gets through and pulseMode becomes 1.
        app.tap(R.id.line_laser_pulse_function_off_layout);
        assertEquals(1, app.laser.pulseMode);
    }

    @Test
    public void aLockedPendulumKeepsTheDotOffAndBeamsSwitchedOffOnTheLaserShowOff() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_2_50_CG);
        // With the pendulum locked and both lines reported on, the 2D image uses the locked
        // drawable and the bottom-right tile is not clickable.
        app.laser.pendulumLocked = 1;
        app.laser.laser1 = 1;
        app.laser.laser2 = 1;
        app.report();
        app.tap(R.id.layout_linear_laser);
        assertEquals(R.drawable.laser_green_2d_selected_locked, imageOf(app, R.id.laser_two_D_image));
        assertFalse(app.activity.findViewById(R.id.laser_bottom_right_layout).isClickable());

        // The beams are switched off on the laser side and reported, and the screen follows by
        // showing the off layout.
        app.laser.laser1 = 0;
        app.laser.laser2 = 0;
        app.report();
        assertVisible(app, R.id.line_laser_off_layout);
        // nothing was switched off from the app: back on means both lines, and no dot while locked
        MainActivity.savedLaserSettings = null;
        // savedLaserSettings is a static field on MainActivity, so it outlives any single
        // activity. It is cleared here so that the tap starts from no saved combination.
        app.tap(R.id.line_laser_off_layout);
        assertBeams(app.laser, 1, 1, 0);
    }

    @Test
    public void aGllTurnsItsOwnBeamCombinationsOn() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GLL_3_80_CG);
        app.tap(R.id.layout_linear_laser_gll);
        // A GLL maps its tiles to other combinations: bottom right gives all three beams, top
        // right gives 0, 1, 1, and top left gives 1, 0, 0.
        app.tap(R.id.laser_bottom_right_layout);
        assertBeams(app.laser, 1, 1, 1);
        assertEquals(R.drawable.line_laser_gll_green_xyz_axis_selected, imageOf(app, R.id.laser_top_down_image));
        app.tap(R.id.laser_top_right_layout);
        assertBeams(app.laser, 0, 1, 1);
        app.tap(R.id.laser_top_left_layout);
        assertBeams(app.laser, 1, 0, 0);
        assertEquals(R.drawable.line_laser_gll_green_x_axis_selected, imageOf(app, R.id.laser_two_D_image));
    }

    /**
     * laser1, laser2 and laser3 are read as horizontal, vertical and dot, in that order.
     */
    private static void assertBeams(LaserStandIn laser, int horizontal, int vertical, int dot) {
        assertArrayEquals(new int[]{horizontal, vertical, dot}, new int[]{laser.laser1, laser.laser2, laser.laser3});
    }

    private static void assertVisible(ConnectedMainActivity app, int viewId) {
        assertEquals(View.VISIBLE, app.activity.findViewById(viewId).getVisibility());
    }

    /**
     * Returns the drawable's source resource id through Robolectric's shadow, so selected images
     * are compared by id.
     */
    private static int imageOf(ConnectedMainActivity app, int viewId) {
        return shadowOf(((ImageView) app.activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }
}
