package com.bosch.boschlevellingremoteapp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.bluetooth.IBTDeviceManager;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.BTDeviceManagerBLEImpl;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * A laser stand-in connected through the app's device manager, and MainActivity started as the
 * Bluetooth screen starts it once a laser is connected (no extras).
 */
public final class ConnectedMainActivity {

    /**
     * laser is the installed laser the app is connected to, so tests can set its fields and read
     * what commands did to it.
     */
    public final LaserStandIn laser;
    public final MainActivity activity;
    private final ActivityController<MainActivity> controller;
    private ShadowActivity.IntentForResult bluetoothRequest;
    private ActivityController<BluetoothConnectionActivity> bluetoothScreen;

    /**
     * The connection is a static field and outlives an earlier test's app, so it is cleared before
     * the new app connects.
     */
    public ConnectedMainActivity(LaserStandIn.Model model) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // a new app: no link of an earlier test's app stays open
        BTDeviceManagerBLEImpl.connection = null;
        laser = LaserStandIn.install(model);
        IBTDeviceManager manager = ((gclApp) RuntimeEnvironment.getApplication()).getBTDeviceManager();
        manager.startDiscovery();
        idle(4000);
        // The first listed device is the only one, since exactly one laser is installed.
        manager.connect(manager.getDeviceList().get(0));
        idle(1000);
        // MainActivity is built only once the link is up, and setup takes it to resumed.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(1000);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Taps a view of the screen and lets the laser answer.
     */
    public void tap(int viewId) {
        activity.findViewById(viewId).performClick();
        idle(1000);
    }

    public Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Asks the laser for its state, as the screen does when it comes back, and lets it answer.
     */
    public void report() {
        activity.sendDeviceStatusRequestCommand();
        idle(1000);
    }

    /**
     * Opens the Bluetooth screen from the status bar for its result, as a user does; MainActivity
     * goes to the background under it.
     */
    public BluetoothConnectionActivity openBluetoothScreen() {
        tap(R.id.bluetooth);
        // Robolectric records the started intent instead of launching it, so MainActivity is
        // paused and stopped here by hand.
        bluetoothRequest = shadowOf(activity).getNextStartedActivityForResult();
        controller.pause().stop();
        bluetoothScreen = Robolectric.buildActivity(BluetoothConnectionActivity.class, bluetoothRequest.intent).setup();
        idle(1000);
        return bluetoothScreen.get();
    }

    /**
     * Closes the Bluetooth screen and hands its result back to MainActivity, which comes to the
     * front again.
     */
    public void returnFrom(BluetoothConnectionActivity screen) {
        // This is the framework's order: the top screen pauses, MainActivity restarts, gets the
        // result before onResume, then the Bluetooth screen is stopped and destroyed.
        bluetoothScreen.pause();
        controller.restart();
        shadowOf(activity).receiveResult(bluetoothRequest.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.resume();
        bluetoothScreen.stop().destroy();
        idle(1000);
    }
}
