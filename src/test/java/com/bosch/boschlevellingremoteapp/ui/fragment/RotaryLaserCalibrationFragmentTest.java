/*
 * Runs the rotary calibration assistant against a connected laser and reads back the calibration
 * step the laser holds. One test confirms every page and expects the laser to end at step 0 with
 * the completion text shown. The other lets a measurement fail and expects an error dialog whose
 * OK button resets the step and returns to the main screen. Each confirm is followed by looper
 * time, because the laser ends its measurements by itself and the screen only moves on once that
 * report has been processed.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The calibration assistant runs on the steps the laser reports: the accuracy, then per axis an
 * information page and two measurements the laser ends by itself, with a turn between them.
 */
@RunWith(RobolectricTestRunner.class)
public class RotaryLaserCalibrationFragmentTest {

    @Test
    public void eachConfirmedStepGoesToTheLaserUntilItReportsTheCalibrationDone() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        app.tap(R.id.layout_cal_grl);
        // Opening the assistant alone already puts the laser at step 1, before any page is
        // confirmed.
        assertEquals(1, app.laser.calibrationStep);

        app.tap(R.id.calibration_accuracy_short);
        // Six confirmations cover the whole run. Idling 2000 ms after each one lets a measurement
        // the laser ends by itself report back before the next tap, so no tap lands on a page that
        // is still waiting.
        for (int confirm = 0; confirm < 6; confirm++) {
            app.tap(R.id.cal_grl_confirm_button);
            ConnectedMainActivity.idle(2000);
        }
        // Step 0 on the laser together with the completion text shows the last confirmation
        // reached the laser and its answer reached the screen.
        assertEquals(0, app.laser.calibrationStep);
        assertEquals("The calibration is complete.", text(app, R.id.cal_grl_long_description));
    }

    @Test
    public void aMeasurementTheLaserReportsAsFailedShowsItsErrorAndAbortsTheCalibration() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GRL_600_CHV);
        // Set before the assistant opens, so the first measurement the laser runs already fails.
        app.laser.receiverInRange = false;
        app.tap(R.id.layout_cal_grl);
        app.tap(R.id.calibration_accuracy_short);
        app.tap(R.id.cal_grl_confirm_button);
        app.tap(R.id.cal_grl_confirm_button);
        // Two confirms, from the accuracy page through the information page, start the first
        // measurement, and the idle gives the laser time to report its failure.
        ConnectedMainActivity.idle(2000);
        assertEquals(32, app.laser.calibrationStep);

        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("The connection to the receiver was lost.",
                ((TextView) error.findViewById(R.id.warning_description)).getText().toString());
        // Confirming the error is what aborts the run: only after this tap does the step fall back
        // to 0 and the main screen return.
        error.findViewById(R.id.warning_dialog_ok_button).performClick();
        ConnectedMainActivity.idle(1000);
        assertEquals(0, app.laser.calibrationStep);
        assertTrue(app.screen() instanceof MainScreenFragment);
    }

    /**
     * Returns the current text of the view with the given id in the activity.
     */
    private static String text(ConnectedMainActivity app, int viewId) {
        return ((TextView) app.activity.findViewById(viewId)).getText().toString();
    }
}
