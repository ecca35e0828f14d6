/*
 * Checks the power-profile screen against a connected laser model. The screen must open with the
 * radio button for the profile the laser reports already checked and show a runtime text for it.
 * Choosing another profile must write its number to the laser and refresh both the checked button
 * and the runtime text.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerProfileFragmentTest {

    @Test
    public void theScreenShowsTheLasersProfileAndRuntimeAndAChoiceReachesTheLaser() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GCL_2_50_CG);
        app.tap(R.id.layout_power_profile);
        assertTrue(((RadioButton) app.activity.findViewById(R.id.radio_button_regular)).isChecked());
        assertEquals("Remaining runtime: 6 h 40 min", runtime(app));

        // Choosing minimum is expected to store profile number 3 on the laser, and the runtime
        // text moves from 6 h 40 min to 10 h 40 min. This shows the text follows the chosen
        // profile and not the profile the screen first opened with.
        app.tap(R.id.radio_button_minimum);
        assertEquals(3, app.laser.powerProfile);
        assertTrue(((RadioButton) app.activity.findViewById(R.id.radio_button_minimum)).isChecked());
        assertEquals("Remaining runtime: 10 h 40 min", runtime(app));
    }

    /**
     * Reads the runtime text as a plain string so it can be compared with the whole sentence, unit
     * words included.
     */
    private static String runtime(ConnectedMainActivity app) {
        return ((TextView) app.activity.findViewById(R.id.battery_runtime_warning_view)).getText().toString();
    }
}
