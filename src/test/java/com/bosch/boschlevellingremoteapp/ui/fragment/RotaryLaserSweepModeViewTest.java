/*
 * Sets the sweep opening and nudges the sweep position on the rotary remote. It checks the values
 * the laser holds and the opening shown on the remote afterwards.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotaryLaserSweepModeViewTest {

    @Test
    public void anOpeningAndATapOnTheArrowGoToTheLaserAndTheRemoteShowsTheReportedOpening() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        app.tap(R.id.layout_rotary_laser_grl);
        app.tap(R.id.sweep_angle_grl);

        // Choosing 25 is expected to store opening 3 on the laser. One tap on the right arrow is
        // expected to leave the position at 46 degrees, held in radians and compared within 0.001.
        app.tap(R.id.button_sweep_value_25);
        app.tap(R.id.btn_move_angle_right);
        assertEquals(3, app.laser.sweepOpening);
        assertEquals(Math.toRadians(46), app.laser.sweepPosition, 0.001);

        // The summary is read after going back, so it shows the opening as the laser reports it.
        app.activity.onBackPressed();
        ConnectedMainActivity.idle(1000);
        assertEquals("25°", ((TextView) app.activity.findViewById(R.id.sweep_angle_values)).getText().toString());
    }
}
