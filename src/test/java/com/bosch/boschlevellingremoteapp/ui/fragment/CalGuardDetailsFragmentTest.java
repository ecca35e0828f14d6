/*
 * Robolectric test of the calibration-guard detail pages, built without a connected laser. It
 * fills CalibratedInputData with two shock records and six temperature records, stores it in
 * GCLDeviceSettings, and shows each page in a plain MainActivity. The shock list is expected to
 * show every record. The temperature list is expected to hold five groups, with the newest first.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.model.device.AppCalibrationDataMessage;
import com.bosch.boschlevellingremoteapp.model.device.AppSyncCalibrationDataInputMessage;
import com.bosch.boschlevellingremoteapp.model.device.CalibratedInputData;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.PairData;
import com.bosch.boschlevellingremoteapp.ui.activity.ConnectedMainActivity;
import com.bosch.boschlevellingremoteapp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalGuardDetailsFragmentTest {

    /**
     * Base start time for the records; every other record is placed at an offset from it.
     */
    private static final int START = 1600000000;

    @Test
    public void theShockPageListsItsRecordsAndTheTemperaturePageTheFiveNewest() {
        CalibratedInputData data = new CalibratedInputData(new AppCalibrationDataMessage());
        data.addShockCalibratedData(PairData.create(true, record(START)));
        data.addShockCalibratedData(PairData.create(false, record(START + 60)));
        // Six temperature records 3600 apart: i = 0..5 gives starts from START to START + 18000.
        // Only i = 4 and i = 5 have true as the first pair value.
        for (int i = 0; i < 6; i++) {
            data.addTemperatureCalibratedData(PairData.create(i > 3, record(START + i * 3600)));
        }
        GCLDeviceSettings settings = new GCLDeviceSettings();
        settings.setCalibratedInputData(data);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        show(activity, CalGuardDetailsFragment.newInstance(settings, CalGuardDetailsFragment.CAL_GUARD_DETAILS_SHOCK));
        // Both shock records are listed, whichever boolean they carry.
        assertEquals(2, ((ListView) activity.findViewById(R.id.listview_shock_details)).getAdapter().getCount());

        show(activity, CalGuardDetailsFragment.newInstance(settings, CalGuardDetailsFragment.CAL_GUARD_DETAILS_TEMPERATURE));
        ExpandableListAdapter temperatures = ((ExpandableListView) activity.findViewById(R.id.listview_temperature_details)).getExpandableListAdapter();
        // There are six records but only five groups. Group 0 starts at START + 5 * 3600, the last
        // record added, so the list is newest first.
        assertEquals(5, temperatures.getGroupCount());
        assertEquals(START + 5 * 3600, ((PairData<Boolean, AppSyncCalibrationDataInputMessage>) temperatures.getGroup(0)).secondObject.getStartTimestamp());
    }

    /**
     * Replaces main_container with commitNow, so the fragment's view exists when the call returns.
     * It then idles 100 ms so any posted work finishes before the adapter is read.
     */
    private static void show(MainActivity activity, CalGuardDetailsFragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNow();
        ConnectedMainActivity.idle(100);
    }

    /**
     * Builds a record that ends 600 after it starts.
     */
    private static AppSyncCalibrationDataInputMessage record(int start) {
        AppSyncCalibrationDataInputMessage record = new AppSyncCalibrationDataInputMessage();
        record.setStartTimestamp(start);
        record.setEndTimestamp(start + 600);
        return record;
    }
}
