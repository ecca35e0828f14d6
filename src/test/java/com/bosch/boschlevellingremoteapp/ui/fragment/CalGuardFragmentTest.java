/*
 * Robolectric tests of the calibration guard summary for a GLL laser. Events are added to
 * app.laser with addCalibrationEvent and sent with report(). The summary then colours the affected
 * guard red, shows dates through FileUtils, and opens the detail pages. A passed accuracy check
 * clears the logged kind on the laser and sets lastCalibration to about now. An old
 * lastCalibration turns the interval guard red. A long log is fetched under a progress dialog that
 * is closed when done. The Bluetooth screen's triggered dialog leads to the summary.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.content.ContextCompat;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.ui.activity.BluetoothConnectionActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalGuardFragmentTest {

    /**
     * CHECKED is used as the last accuracy check time, and SHOCK, a later value, as the event
     * time, so the two dates differ on screen.
     */
    private static final int CHECKED = 1600000000;
    private static final int SHOCK = 1650000000;

    @Test
    public void theSummaryShowsTheLasersEventsAndThePassedAccuracyCheckClearsThem() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GLL_3_80_CG);
        app.laser.lastCalibration = CHECKED;
        // The first argument picks the kind of event. In these tests, kind 0 is shown under shock,
        // while kinds 1 and 2 are read on the temperature side. Here the start and the end are
        // both SHOCK.
        app.laser.addCalibrationEvent(0, SHOCK, SHOCK, 30);
        app.report();
        app.tap(R.id.layout_cal_guard_gll);

        assertEquals(red(app), textColor(app, R.id.shock_text));
        assertEquals(FileUtils.getDateFromTimestamp(SHOCK), text(app, R.id.text_view_last_event_happened_date));
        assertEquals(FileUtils.getDateFromTimestamp(CHECKED), text(app, R.id.text_view_accuracy_check_date));
        app.tap(R.id.layout_cal_guard_shock);
        assertEquals(1, ((ListView) app.activity.findViewById(R.id.listview_shock_details)).getAdapter().getCount());
        // onBackPressed pops the details page, and idle lets the back transaction finish before
        // the next tap.
        app.activity.onBackPressed();
        ConnectedMainActivity.idle(1000);

        app.tap(R.id.cal_guard_gll_accuracy_check);
        app.tap(R.id.accuracy_check_initial_screen_next_button);
        app.tap(R.id.cal_guard_final_yes);
        // clearedEvents is expected to be {1, 0, 0}: only position 0 is flagged, which is the kind
        // that was logged.
        assertArrayEquals(new int[]{1, 0, 0}, app.laser.clearedEvents);
        // lastCalibration must be within 60 of the current time in seconds (milliseconds divided
        // by 1000), so a passed check writes the present time to the laser.
        assertEquals(app.laser.lastCalibration, (int) (System.currentTimeMillis() / 1000), 60);
        // After the clear, the shock text returns from red to bt_text, and the check date shows
        // the new lastCalibration.
        assertEquals(ContextCompat.getColor(app.activity, R.color.bt_text), textColor(app, R.id.shock_text));
        assertEquals(FileUtils.getDateFromTimestamp(app.laser.lastCalibration), text(app, R.id.text_view_accuracy_check_date));
    }

    @Test
    public void theGuardsFollowTheFlagsOfTheLasersSystemStateAndTheIntervalPageShowsTheNextCheck() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GLL_3_80_CG);
        app.tap(R.id.layout_cal_guard_gll);
        // With no events logged, the accuracy check entry is not clickable; the event reported
        // below makes it clickable.
        assertFalse(app.activity.findViewById(R.id.cal_guard_gll_accuracy_check).isClickable());

        // A kind 2 event lasting 600 with value 60 marks temperature only: the temperature text
        // turns red while shock keeps bt_text.
        app.laser.addCalibrationEvent(2, SHOCK, SHOCK + 600, 60);
        app.report();
        assertEquals(red(app), textColor(app, R.id.temperature_text));
        assertEquals(ContextCompat.getColor(app.activity, R.color.bt_text), textColor(app, R.id.shock_text));
        assertTrue(app.activity.findViewById(R.id.cal_guard_gll_accuracy_check).isClickable());

        // Back on the menu, an old lastCalibration is reported before the summary reopens, so the
        // interval guard is drawn from it.
        app.activity.onBackPressed();
        app.laser.lastCalibration = CHECKED;
        app.report();
        app.tap(R.id.layout_cal_guard_gll);
        assertEquals(red(app), textColor(app, R.id.interval_indicator_text));
        app.tap(R.id.layout_cal_guard_interval_indicator);
        // The interval page shows the next check as CHECKED passed through
        // FileUtils.getIncrementedDate.
        assertEquals(FileUtils.getIncrementedDate(CHECKED), text(app, R.id.next_accuracy_check_date));
    }

    @Test
    public void aLongEventLogIsFetchedUnderAProgressDialogAtMostFiveOfEachKind() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GLL_3_80_CG);
        // Seven shock events an hour apart, plus two kind 1 events a day apart. The shock list is
        // expected to stop at five, while both temperature entries are shown.
        for (int i = 0; i < 7; i++) {
            app.laser.addCalibrationEvent(0, SHOCK + i * 3600, SHOCK + i * 3600, 30);
        }
        app.laser.addCalibrationEvent(1, SHOCK, SHOCK + 600, -20);
        app.laser.addCalibrationEvent(1, SHOCK + 86400, SHOCK + 87000, -20);
        app.report();
        app.tap(R.id.layout_cal_guard_gll);
        // The latest dialog is a ProgressDialog that is no longer showing when the tap returns, so
        // the log fetch has finished by then.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());

        app.tap(R.id.layout_cal_guard_shock);
        assertEquals(5, ((ListView) app.activity.findViewById(R.id.listview_shock_details)).getAdapter().getCount());
        app.activity.onBackPressed();
        ConnectedMainActivity.idle(1000);
        app.tap(R.id.layout_cal_guard_temperature);
        assertEquals(2, ((ExpandableListView) app.activity.findViewById(R.id.listview_temperature_details)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void theCalGuardDialogOfTheBluetoothScreenOpensTheSummaryOfTheNewEvents() throws Exception {
        ConnectedMainActivity app = new ConnectedMainActivity(Model.GLL_3_80_CG);
        // Events reported while the Bluetooth screen is in front raise a dialog there. Its cal
        // guard button is clicked before returning to the main activity.
        BluetoothConnectionActivity bluetoothScreen = app.openBluetoothScreen();
        app.laser.addCalibrationEvent(0, SHOCK, SHOCK, 30);
        app.report();
        ShadowDialog.getLatestDialog().findViewById(R.id.triggered_dialog_cal_guard_button).performClick();
        app.returnFrom(bluetoothScreen);

        // The summary opened from that dialog already shows the new shock event and an enabled
        // accuracy check.
        assertTrue(app.screen() instanceof CalGuardFragment);
        assertEquals(red(app), textColor(app, R.id.shock_text));
        assertTrue(app.activity.findViewById(R.id.cal_guard_gll_accuracy_check).isClickable());
    }

    /**
     * The colour that the tests expect for the text of a triggered guard.
     */
    private static int red(ConnectedMainActivity app) {
        return ContextCompat.getColor(app.activity, R.color.error_shock_red_color);
    }

    private static int textColor(ConnectedMainActivity app, int viewId) {
        return ((TextView) app.activity.findViewById(viewId)).getCurrentTextColor();
    }

    private static String text(ConnectedMainActivity app, int viewId) {
        return ((TextView) app.activity.findViewById(viewId)).getText().toString();
    }
}
