/*
 * Robolectric tests of the main menu for a connected laser. Each test builds a
 * ConnectedMainActivity for one laser model and checks which menu tiles are clickable or absent.
 * It then either taps a tile and checks the fragment now on screen, or switches the laser off,
 * lets queued work run, and checks the menu again. The model picks the tile set: line-laser ids
 * are not found on a rotary menu, rotary ids are not found on a line-laser menu, and a GLL uses
 * its own _gll ids.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.fragment.LineLaserRemoteFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotaryLaserRemoteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void lineLaserMenuEnablesItsTilesFromTheLasersStateAndATileOpensItsScreen() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_2_50_CG);

        assertTrue(app.activity.findViewById(R.id.layout_linear_laser).isClickable());
        assertTrue(app.activity.findViewById(R.id.layout_power_profile).isClickable());
        // A GCL menu has no rotary tiles, so findViewById finds no view for this id and returns
        // null.
        assertNull(app.activity.findViewById(R.id.layout_rotary_laser_grl));

        app.tap(R.id.layout_linear_laser);
        assertTrue(app.screen() instanceof LineLaserRemoteFragment);
    }

    @Test
    public void rotaryLaserMenuEnablesItsTilesFromTheLasersStateAndATileOpensItsScreen() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);

        assertTrue(app.activity.findViewById(R.id.layout_rotary_laser_grl).isClickable());
        assertTrue(app.activity.findViewById(R.id.layout_keypad_grl).isClickable());
        // The reverse case: on a GRL menu the line-laser tile id is not in the view tree.
        assertNull(app.activity.findViewById(R.id.layout_linear_laser));

        app.tap(R.id.layout_rotary_laser_grl);
        assertTrue(app.screen() instanceof RotaryLaserRemoteFragment);
    }

    @Test
    public void theLaserSwitchingOffGreysTheMenu() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GLL_3_80_CG);
        app.laser.switchOff();
        // idle gives queued work up to 1000 ms to run, so the tiles are read only after the app
        // has had time to handle the switch-off.
        ConnectedMainActivity.idle(1000);

        assertFalse(app.activity.findViewById(R.id.layout_linear_laser_gll).isClickable());
        assertFalse(app.activity.findViewById(R.id.layout_power_profile_gll).isClickable());
    }

    @Test
    public void theLaserGoneWhileTheBluetoothScreenIsOnTopLeavesAGreyMenuWithoutItsBattery() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_2_50_CG);
        // The laser goes away while BluetoothConnectionActivity is in front. returnFrom brings the
        // main menu back, so the checks below see the state the menu rebuilds on return rather
        // than a live update.
        BluetoothConnectionActivity bluetoothScreen = app.openBluetoothScreen();
        app.laser.switchOff();
        ConnectedMainActivity.idle(1000);
        app.returnFrom(bluetoothScreen);

        assertFalse(app.activity.findViewById(R.id.layout_linear_laser).isClickable());
        // Comparing against VISIBLE accepts either INVISIBLE or GONE for the battery view.
        assertNotEquals(View.VISIBLE, app.activity.findViewById(R.id.battery).getVisibility());
    }
}
