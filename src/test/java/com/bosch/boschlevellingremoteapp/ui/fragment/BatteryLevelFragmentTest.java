/*
 * Robolectric tests of the battery level screen. It is opened from the battery icon of
 * BluetoothConnectionActivity and then shown in the main activity. The tests read the percentage
 * text and the drawable resource id of the battery image, change app.laser.battery and report it,
 * and check that the screen updates. A line laser shows its percentage; a rotary laser keeps the
 * percentage text invisible.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.activity.BluetoothConnectionActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryLevelFragmentTest {

    @Test
    public void theBatteryIconOfTheBluetoothScreenOpensTheLasersBatteryLevelWhichFollowsTheLaser() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_2_50_CG);
        openBatteryLevel(app);
        // battery is not set before this check, so 80% is the laser's starting level in this
        // setup, and it maps to battery_full.
        assertEquals("80%", percentage(app).getText().toString());
        assertEquals(R.drawable.battery_full, batteryImage(app));

        // Lowering the level to 30 and reporting it updates the open screen in place: the text
        // becomes 30% and the image becomes battery_low.
        app.laser.battery = 30;
        app.report();
        assertEquals("30%", percentage(app).getText().toString());
        assertEquals(R.drawable.battery_low, batteryImage(app));
    }

    @Test
    public void aRotaryLasersBatteryShowsItsIconWithoutAPercentage() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        // A level of 3 is reported before the screen opens and is drawn as battery_empty.
        app.laser.battery = 3;
        app.report();
        openBatteryLevel(app);
        // The percentage view is INVISIBLE, not GONE, for a rotary laser.
        assertEquals(View.INVISIBLE, percentage(app).getVisibility());
        assertEquals(R.drawable.battery_empty, batteryImage(app));
    }

    /**
     * Opens the Bluetooth screen, clicks its battery icon, and returns, so the battery fragment
     * ends up in the main activity where the other helpers look for its views.
     */
    private static void openBatteryLevel(ConnectedMainActivity app) {
        BluetoothConnectionActivity bluetoothScreen = app.openBluetoothScreen();
        bluetoothScreen.findViewById(R.id.battery).performClick();
        app.returnFrom(bluetoothScreen);
    }

    private static TextView percentage(ConnectedMainActivity app) {
        return (TextView) app.activity.findViewById(R.id.battery_percentage_text);
    }

    /**
     * Returns the resource id the image's drawable was created from, read through Robolectric's
     * shadow, so the tests compare ids rather than bitmaps.
     */
    private static int batteryImage(ConnectedMainActivity app) {
        return shadowOf(((ImageView) app.activity.findViewById(R.id.battery_image)).getDrawable()).getCreatedFromResId();
    }
}
