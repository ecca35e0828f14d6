/*
 * Drives BluetoothConnectionActivity through Phone, which launches or starts activities, advances
 * time with run, lists open dialogs and records in askedOfOthers the intents sent to other apps.
 * The lasers in range are LaserStandIn lasers. The first test walks a first start from the
 * launcher through the licence dialog, the nearby-devices permission and the enable-Bluetooth
 * request to the device list and MainActivity. The other tests call bluetoothScreen, which presets
 * the accepted licence and Bluetooth on, and then check connecting, status icons, going out of
 * reach, the search timeout, the help page and deleting a saved device.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import com.allen.expandablelistview.SwipeMenuExpandableListView;

import com.bosch.boschlevellingremoteapp.Phone;
import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn;
import com.bosch.boschlevellingremoteapp.laser.LaserStandIn.Model;
import com.bosch.boschlevellingremoteapp.model.device.BluetoothConnectedDevice;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectionActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own Phone.
     */
    private final Phone phone = new Phone();

    /**
     * From the launcher through the licence gate; the phone's Bluetooth is off.
     */
    private Activity firstStart() {
        phone.launch();
        // 2100 ms takes the launch as far as the licence dialog, where both boxes are ticked
        // before agreeing; a second dialog then needs its OK.
        phone.run(2100);
        Dialog eula = Phone.openDialogs().get(0);
        eula.findViewById(R.id.eula_checkbox_i_agree_license_agreement).performClick();
        eula.findViewById(R.id.eula_checkbox_i_acknowledge_data_privacy).performClick();
        eula.findViewById(R.id.eula_button_i_agree).performClick();
        Phone.openDialogs().get(0).findViewById(R.id.warning_dialog_ok_button).performClick();
        phone.run(100);
        return phone.showing();
    }

    @Test
    public void firstStartAsksForPermissionAndBluetoothThenListsTheLaserAndOpensItsMenu() {
        LaserStandIn.install(Model.GRL_4000_90_CHVG);
        Activity screen = firstStart();
        AlertDialog permission = (AlertDialog) Phone.openDialogs().get(0);
        assertEquals(screen.getString(R.string.request_nearby_devices_permission),
                ((TextView) permission.findViewById(android.R.id.message)).getText().toString());
        // The positive button leads to the permission request. Robolectric does not answer it, so
        // the test grants both permissions and calls onRequestPermissionsResult itself.
        permission.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(100);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{BLUETOOTH_SCAN, BLUETOOTH_CONNECT}, request.requestedPermissions);
        shadowOf(phone.application).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent prompt = phone.askedOfOthers.get(0);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
        // Bluetooth is turned on before the result arrives, so the screen finds the adapter
        // enabled when it handles RESULT_OK.
        phone.bluetooth(true);
        shadowOf(screen).receiveResult(prompt, Activity.RESULT_OK, null);
        phone.run(3000);

        TextView row = (TextView) ((ViewGroup) screen.findViewById(R.id.device_list)).getChildAt(0);
        assertEquals("GRL4000-90CHVG", row.getText().toString());
        // One more second after the laser is listed, MainActivity opens with the laser's name as
        // its title, without any tap.
        phone.run(1000);
        assertTrue(phone.showing() instanceof MainActivity);
        assertEquals("GRL4000-90CHVG", ((TextView) phone.showing().findViewById(R.id.text_nav_title)).getText().toString());
    }

    /**
     * The Bluetooth screen as MainActivity opens it, behind the accepted licence, with the phone's
     * Bluetooth on and a laser in range.
     */
    private Activity bluetoothScreen(LaserStandIn laser) {
        // apply() writes in the background, but the values are visible in memory at once, so the
        // screen started next reads the licence as accepted.
        PreferenceManager.getDefaultSharedPreferences(phone.application).edit()
                .putBoolean("LicenseAgreement", true).putBoolean("DataPrivacy", true).apply();
        phone.bluetooth(true);
        return phone.start(new Intent(phone.application, BluetoothConnectionActivity.class));
    }

    @Test
    public void tappingAListedLaserConnectsToItAndTheIconsShowItsState() {
        LaserStandIn.install(Model.GCL_2_50_CG);
        LaserStandIn laser = LaserStandIn.install(Model.GLL_3_80_CG);
        // Battery and pendulum lock are set before the screen starts, so the first report carries
        // them.
        laser.battery = 30;
        laser.pendulumLocked = 1;
        Activity screen = bluetoothScreen(laser);
        phone.run(4000);
        TextView row = (TextView) ((ViewGroup) screen.findViewById(R.id.device_list)).getChildAt(0);
        // Of the two lasers in range, the GLL is expected in the first row.
        assertEquals("GLL 3-80 CG", row.getText().toString());
        row.performClick();
        phone.run(1000);

        ImageView battery = screen.findViewById(R.id.battery);
        // The battery icon is compared by the resource id it was made from, the one
        // GCLDeviceSettings picks for level 30.
        assertEquals(GCLDeviceSettings.getSmallBatLevelIconID(30), shadowOf(battery.getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.lock).performClick();
        phone.run(100);
        // The lock tap opens a popup window whose only text is the pendulum-lock-on string.
        assertEquals(screen.getString(R.string.pendulum_lock_on), Phone.texts(shadowOf(phone.application).getLatestPopupWindow().getContentView()).trim());
    }

    @Test
    public void rotaryLaserGetsItsOwnTypeAndItsStatusIcons() {
        LaserStandIn laser = LaserStandIn.install(Model.GRL_4000_90_CHVG);
        laser.battery = 30;
        Activity screen = bluetoothScreen(laser);
        // No row is tapped here; 4000 ms alone must bring the laser's type and battery icon onto
        // the screen.
        phone.run(4000);

        assertEquals("GRL4000-90CHVG", gclApp.getLevellingDeviceTypeMgr(screen).getLevellingDeviceType());
        ImageView battery = screen.findViewById(R.id.battery);
        assertEquals(GCLDeviceSettings.getSmallBatLevelIconID(30), shadowOf(battery.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void laserSwitchedOffShowsTheDisconnectedState() {
        LaserStandIn laser = LaserStandIn.install(Model.GCL_2_50_CG);
        Activity screen = bluetoothScreen(laser);
        phone.run(4000);
        // The saved-device row shows connected after 4000 ms without a tap; the same status view
        // is read again after the laser switches off.
        TextView status = savedDeviceRow(screen.findViewById(R.id.connected_device_expandable_listview)).findViewById(R.id.connection_status);
        assertEquals(screen.getString(R.string.connected), status.getText().toString());
        laser.switchOff();
        phone.run(4000);

        assertEquals(View.INVISIBLE, screen.findViewById(R.id.battery).getVisibility());
        assertEquals(screen.getString(R.string.out_of_reach), status.getText().toString());
    }

    @Test
    public void withNoLaserInRangeAMinuteGivesNoDeviceFoundOrTheLocationPromptWhenLocationIsOff() {
        Settings.Secure.putInt(phone.application.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Activity screen = bluetoothScreen(null);
        // The search runs about a minute: at 59000 ms the searching text still shows, and by 61000
        // ms the no-devices text does.
        phone.run(59000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.searching_text).getVisibility());
        phone.run(2000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_bosch_devices_found).getVisibility());

        Settings.Secure.putInt(phone.application.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        // A second screen, started with location off, waits the same 61 seconds and must show the
        // location prompt instead of the no-devices text.
        Activity again = phone.start(new Intent(phone.application, BluetoothConnectionActivity.class));
        phone.run(61000);
        assertEquals(View.VISIBLE, again.findViewById(R.id.open_location_services_layout).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.no_bosch_devices_found).getVisibility());
    }

    @Test
    public void needHelpShowsTheAssistantWhoseMailLinkOpensAChooser() {
        Activity screen = bluetoothScreen(LaserStandIn.install(Model.GCL_2_50_CG));
        screen.findViewById(R.id.welcome_need_help).performClick();
        phone.run(100);

        WebView page = phone.showing().findViewById(R.id.web_view);
        assertEquals("file:///android_asset/connectivity_assistant/", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
        // The link goes straight to the page's WebViewClient, as a tap in the page would send it;
        // the app must answer by asking the system for a chooser around a SENDTO intent.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:support@example.com");
        phone.run(100);
        Intent chooser = phone.askedOfOthers.get(phone.askedOfOthers.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /**
     * Taps the first group of "My devices" open and returns its first device row.
     */
    private View savedDeviceRow(SwipeMenuExpandableListView list) {
        // Clicking group 0 expands it; after that, child 1 of the list is the first device row
        // under the group header.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        phone.run(100);
        return list.getChildAt(1);
    }

    @Test
    public void deleteRemovesASavedDevice() {
        Activity screen = bluetoothScreen(LaserStandIn.install(Model.GCL_2_50_CG));
        phone.run(4000);
        SwipeMenuExpandableListView list = screen.findViewById(R.id.connected_device_expandable_listview);
        View row = savedDeviceRow(list);
        int y = row.getTop() + row.getHeight() / 2;
        // Swipes at the row's vertical middle: down at 8/10 of its width, then move and up at
        // 3/10. For a 1000-pixel row that is a move from 800 to 300, which opens the row's delete
        // action.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 8}, {MotionEvent.ACTION_MOVE, 3}, {MotionEvent.ACTION_UP, 3}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], row.getWidth() * touch[1] / 10f, y, 0));
        }
        ArrayList<View> delete = new ArrayList<>();
        row.findViewsWithText(delete, screen.getString(R.string.delete), View.FIND_VIEWS_WITH_TEXT);
        delete.get(0).performClick();
        // Confirms the delete in the alert dialog that follows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.run(100);

        // A fresh BluetoothConnectedDevice initialised from the application reads the saved
        // devices, which must now be empty; the list must be hidden and the link dropped.
        BluetoothConnectedDevice saved = new BluetoothConnectedDevice();
        saved.init(phone.application);
        assertTrue(saved.getBtDevices().isEmpty());
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(gclApp.getBTDeviceManager(screen).isConnected());
    }
}
