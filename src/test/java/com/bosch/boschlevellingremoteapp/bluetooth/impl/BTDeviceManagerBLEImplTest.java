/*
 * Runs the app's BLE device manager, taken from the Robolectric application, against LaserStandIn
 * lasers installed in range before each scan. setUp turns Bluetooth on and registers one listener
 * that records display names and connect and disconnect events. Time passes only when idle
 * advances the main looper, so scan windows and replies run in simulated milliseconds. connect
 * scans, links the first listed device and waits for it, and lastBroadcast reads back the state
 * the app broadcast from the laser's reports.
 */
package com.bosch.boschlevellingremoteapp.bluetooth.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.bluetooth.IBTDeviceManager;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.activity.AbstractBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bosch.com.grlprotocol.message.response.items.ResponseDeviceStatus;

@RunWith(RobolectricTestRunner.class)
public class BTDeviceManagerBLEImplTest {

    /**
     * Connect and disconnect calls in the order they came, compared as a list string such as
     * "[connected, disconnected]", so an extra or repeated event fails the equality checks.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Every name from every list change is appended, so a device can appear more than once; the
     * tests only check membership.
     */
    private final List<String> listed = new ArrayList<>();
    private gclApp app;
    private IBTDeviceManager manager;

    @Before
    public void setUp() {
        // Bluetooth is switched on before the manager is fetched, so every test starts with the
        // adapter enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app = (gclApp) RuntimeEnvironment.getApplication();
        manager = app.getBTDeviceManager();
        manager.addOnBTDeviceListener(new IBTDeviceManager.OnBTDeviceListener() {
            @Override
            public void onDeviceListChanged(CopyOnWriteArrayList<MTBluetoothDevice> deviceList) {
                for (MTBluetoothDevice device : deviceList) {
                    listed.add(device.getDisplayName());
                }
            }

            @Override
            public void onDeviceConnected() {
                events.add("connected");
            }

            @Override
            public void onDeviceDisconnected() {
                events.add("disconnected");
            }

            @Override
            public void connectivityStatusChanged(int status) {
            }
        });
    }

    /**
     * Advances the main looper's clock by millis and runs each task due in that span, so the
     * manager's timers fire without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private LaserStandIn connect(LaserStandIn laser) throws Exception {
        manager.startDiscovery();
        idle(4000);
        // Takes only the first listed device, so callers install a single laser; an empty list
        // throws IndexOutOfBoundsException here.
        manager.connect(manager.getDeviceList().get(0));
        idle(1000);
        return laser;
    }

    /**
     * Walks the app's sent broadcasts oldest first and keeps the last one whose action matches and
     * whose extra has the given type, so a later report replaces an earlier one; returns null if
     * none matches.
     */
    private <T> T lastBroadcast(String action, String extra, Class<T> type) {
        T last = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction()) && type.isInstance(intent.getSerializableExtra(extra))) {
                last = type.cast(intent.getSerializableExtra(extra));
            }
        }
        return last;
    }

    @Test
    public void discoveryListsEachLaserInRangeUnderItsDisplayName() throws Exception {
        LaserStandIn.install(Model.GCL_2_50_CG);
        LaserStandIn.install(Model.GLL_3_80_CG);
        LaserStandIn.install(Model.GRL_600_CHV);

        manager.startDiscovery();
        idle(4000);

        assertTrue(listed.contains("GCL 2-50 CG x4567"));
        assertTrue(listed.contains("GLL 3-80 CG"));
        assertTrue(listed.contains("GRL 600 CHV"));
    }

    @Test
    public void bluetoothSwitchedOffDuringAScanLetsTheAutoConnectScanRunOnceItIsBackOn() throws Exception {
        // no link of an earlier test's app stays open
        BTDeviceManagerBLEImpl.connection = null;
        LaserStandIn laser = LaserStandIn.install(Model.GCL_2_50_CG);
        manager.startDiscovery();
        // Bluetooth goes off 500 ms into the scan and stays off for 3000 ms; once it is back on,
        // startAutoConnect must accept the address, and exactly one connect must follow within
        // 5000 ms.
        idle(500);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        idle(3000);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertTrue(manager.startAutoConnect(laser.address));
        idle(5000);
        assertEquals("[connected]", events.toString());
    }

    @Test
    public void connectingReachesStateTwoWithTheAdvertisedFlags() throws Exception {
        LaserStandIn laser = LaserStandIn.install(Model.GLL_3_80_CG_AP);
        // Set before connecting, so the flag is already there when the manager first reads the
        // laser.
        laser.coinCellLow = true;
        connect(laser);

        assertEquals(2, manager.getConnectionState());
        assertEquals("[connected]", events.toString());
        assertTrue(manager.getConnectedBluetoothConnectedDevice().isAsiaPacificDevice());
        assertTrue(manager.getConnectedBluetoothConnectedDevice().isCoinCellStateEmpty());
    }

    @Test
    public void lineLaserReportsItsStateAndTakesCommands() throws Exception {
        LaserStandIn laser = connect(LaserStandIn.install(Model.GCL_2_50_CG));
        GCLDeviceSettings state = lastBroadcast("SYSTEM_STATE_RECEIVED", "SYSTEM_STATE_MESSAGE", GCLDeviceSettings.class);
        assertEquals(80, state.getBatLevel());
        // The first report after connecting carries battery level 80 and gethLaser 0.
        assertEquals(0, state.gethLaser());

        GCLDeviceController controller = (GCLDeviceController) manager.getDeviceController();
        // Each command gets 100 ms to reach the laser; the second asks for a fresh report, which
        // lastBroadcast picks over the first because it came later.
        controller.requestLaserOperation(1, 0, 1, 0, 0);
        idle(100);
        controller.requestDeviceSystemInfo();
        idle(100);

        assertEquals(1, laser.laser1);
        state = lastBroadcast("SYSTEM_STATE_RECEIVED", "SYSTEM_STATE_MESSAGE", GCLDeviceSettings.class);
        assertEquals(1, state.gethLaser());
        assertEquals(1, state.getDotLaser());
    }

    @Test
    public void rotaryLaserStatusReachesItsSettings() throws Exception {
        LaserStandIn laser = LaserStandIn.install(Model.GRL_4000_90_CHVG);
        // Set before connecting, so the status the laser sends on connect already carries them.
        laser.speed = 60;
        laser.plumbDown = 1;
        connect(laser);

        ResponseDeviceStatus status = lastBroadcast("GRL_RESPONSE_RECEIVED", "GRL_RESPONSE_MESSAGE", ResponseDeviceStatus.class);
        GRLDeviceSettings settings = new GRLDeviceSettings();
        // The activity is only built, not created, and serves as the activity argument of the
        // update.
        settings.updateSettingsWithResponse(status, Robolectric.buildActivity(AbstractBaseActivity.class).get());

        assertEquals(60, settings.getSpeed());
        assertEquals(1, settings.getPlumbDown());
    }

    @Test
    public void laserGoingAwayDisconnectsAndClearsTheController() throws Exception {
        LaserStandIn laser = connect(LaserStandIn.install(Model.GRL_600_CHV));
        assertTrue(manager.getDeviceController() instanceof GRLDeviceController);

        // Within 100 ms of switchOff the listener must see one disconnect after the connect, and
        // the manager must hold no controller.
        laser.switchOff();
        idle(100);

        assertEquals("[connected, disconnected]", events.toString());
        assertNull(manager.getDeviceController());
    }
}
