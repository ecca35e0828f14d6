/*
 * Base activity for screens that show a Bluetooth device list and a custom toolbar. It listens to
 * the Bluetooth device manager, turns its scan-list and connection-state callbacks into view
 * changes, and auto-connects to known or single scanned devices. Scan results arrive through
 * onDeviceListChanged and state codes through connectivityStatusChanged into
 * updateBtConnectionState; both feed deviceConnected, deviceDisconnected,
 * prepareToDisplayConnectedDeviceList, updateViewStates and prepareToDisplayScanScreen. Known
 * devices are grouped by name substrings into listDeviceSubGroupNames and
 * listDeviceNameCollections, which the nested swipe adapter draws and the delete dialog edits.
 * View fields stay null until a subclass assigns them, and selectedDevice, btDeviceList and
 * mIsBtPopupOpen are shared state that decides whether discovery or auto-connect runs.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.app.ILevellingDeviceTypeManager;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.bluetooth.IBTDeviceManager;
import com.bosch.boschlevellingremoteapp.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.BTDeviceManagerBLEImpl;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.BluetoothUtils;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.GCLDeviceController;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.GRLDeviceController;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.MTBluetoothDevice;
import com.bosch.boschlevellingremoteapp.enums.AppLanguage;
import com.bosch.boschlevellingremoteapp.model.device.BluetoothConnectedDevice;
import com.bosch.boschlevellingremoteapp.settings.AppSettings;
import com.bosch.boschlevellingremoteapp.ui.fragment.GrlFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotaryLaserRemoteFragment;
import com.bosch.boschlevellingremoteapp.utils.DeviceUtils;
import com.bosch.boschlevellingremoteapp.utils.LoggerUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Easy abstractions of ActionBar usage
 */
public class AbstractBaseActivity extends AppCompatActivity implements ViewTreeObserver.OnGlobalLayoutListener, IBTDeviceManager.OnBTDeviceListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the coin-cell warning built by showCoinCellStatusDialog, so onDeviceDisconnected can
     * dismiss it; each new warning replaces the reference.
     */
    AlertDialog alertDialog;

    /**
     * Adapter and list view for the known-device groups. updateViewStates and the delete dialog
     * call them directly, so a subclass sets them before those paths run.
     */
    SwipeExpandableListAdapter swipeExpandableListAdapter;
    SwipeMenuExpandableListView swipeExpandableListView;

    /**
     * Bundle keys under which onSaveInstanceState stores the two popup flags and onCreate reads
     * them back.
     */
    private static final String STATE_BT_POPUP_OPEN = "BT_POPUP_OPEN";

    private static final String STATE_BT_SETTINGS_POPUP_OPEN = "BT_SETTINGS_POPUP_OPEN";
    /**
     * True while the Bluetooth device popup is open. When set, onPause keeps the listener and
     * discovery alive, and deviceConnected and onBluetoothEnabled restart discovery. When false,
     * deviceDisconnected and onResume start auto-connect to the stored device instead.
     */
    boolean mIsBtPopupOpen = false;
    private boolean mIsBtSettingsPopupOpen = false;
    /**
     * Modes for setActionBarMode; each one selects which toolbar items are visible.
     */
    static final int ACTIONBAR_MODE_MENU_OVERVIEW = 1;
    static final int ACTIONBAR_MODE_MENU_CLOSE = 2;
    static final int ACTIONBAR_MODE_MENU_BACK = 3;
    static final int ACTIONBAR_MODE_MENU_SCAN_SCREEN = 4;
    static final int ACTIONBAR_MODE_CONNECTION = 5;
    /**
     * Static, so it is shared by every instance; while true, onDeviceConnected does nothing at
     * all, so no type update, saved last device or coin-cell check happens.
     */
    static boolean isFromSplashScreen = false;
    static boolean isTriggeredDialogShown = false;
    /**
     * Scan-screen views; they stay null until a subclass assigns them, which is why most methods
     * here check them before use.
     */
    LinearLayout openLocationServicesLayout;
    LinearLayout connectedLayout;
    RelativeLayout layout_bluetooth_scan_screen;
    LinearLayout ll_no_bluetooth;
    LinearLayout ll_device;
    ImageView img_device;
    ImageView img_connection;
    Typeface mFont_boschsans_medium;
    /**
     * Services fetched from the app object in onCreate; onResume may swap btDeviceMgr for the
     * instance the app object returns then.
     */
    IBTDeviceManager btDeviceMgr;
    AppSettings appSettings;
    ILevellingDeviceTypeManager levellingDeviceTypeManager;
    /**
     * Store of known (previously connected) devices, loaded in onCreate through init(this);
     * getBtDevices is read from it again before each use.
     */
    BluetoothConnectedDevice btConnectedDevice;
    TextView txt_searching_device;
    TextView txt_no_bosch_device_found;
    TextView txt_no_bluetooth;
    ProgressBar progressBarSmall;
    ViewGroup deviceListLayout;
    /**
     * Device picked for connection by a row tap, by auto-connect or by connection state 2;
     * onConnect connects to it, and adapter rows and title logic read it.
     */
    private MTBluetoothDevice selectedDevice;
    private boolean connected;
    /**
     * Latest scan result, replaced as a whole on each onDeviceListChanged. Iterators of a
     * CopyOnWriteArrayList work on a snapshot, so the UI-thread loops over it do not throw if the
     * list changes meanwhile.
     */
    CopyOnWriteArrayList<MTBluetoothDevice> btDeviceList;
    private final static String TAG = "AbstractBaseActivity";
    private TextView textNavTitle;
    private TextView frameNavMenu;
    private ImageView iconClose;
    private ImageView iconBack;
    private ImageView iconNavBluetooth;
    private ImageView hintIcon;
    /**
     * Last keyboard state and window-height difference seen by onGlobalLayout; together they make
     * it report only real open/close changes.
     */
    private boolean keyboardOpen;
    private int lastHeightDiff;
    private OnSoftKeyboardListener onSoftKeyboardListener;
    private View contentView;
    ArrayList<BluetoothConnectedDevice> myDevicesList;
    /**
     * Known devices, refreshed from btConnectedDevice.getBtDevices() before each use and matched
     * against scan results by MAC address.
     */
    private ArrayList<BluetoothConnectedDevice> btConnectedDeviceList;
    private AnimationDrawable bluetoothAnimation;
    private PopupWindow popupWindowHint;
    /**
     * True only when the current hint popup was anchored to one of two receiver icons; closePopup
     * dismisses only such popups.
     */
    private boolean isPopupForRecieverMode = false;
    private PopupWindow popupWindow;

    /**
     * Known devices grouped for the expandable list. Each label in listDeviceSubGroupNames has an
     * entry here with at least one device; the adapter looks up each label's list, so a label
     * without an entry would fail in getChildrenCount.
     */
    Map<String, List<BluetoothConnectedDevice>> listDeviceNameCollections;
    List<String> listDeviceSubGroupNames;
    /**
     * Nav-bar Bluetooth icon chosen by updateBtConnectionState. The posted UI task reads this
     * field when it runs, not when it is posted, so after two quick state changes the icon shows
     * the later one.
     */
    private int image = R.drawable.ic_nav_bluetooth_disabled;

    @Override
    public void connectivityStatusChanged(int newState) {
        // Forwards the manager's state code; updateBtConnectionState tells adapter states from the
        // 0 to 3 connection codes.
        updateBtConnectionState(newState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any result of the Bluetooth enable request other than OK shows the no-Bluetooth view
            // and hides the scan and device views.
            case BTDeviceManagerBLEImpl.REQUEST_ENABLE_BT:
                if (resultCode == RESULT_OK) {
                    // On OK, hide the no-Bluetooth view and choose between the scan animation and
                    // the device list; onBluetoothEnabled also restarts discovery when the popup
                    // is open.
                    onBluetoothEnabled();
                    ll_no_bluetooth.setVisibility(View.GONE);
                    prepareToDisplayScanScreen();
                } else {
                    ll_no_bluetooth.setVisibility(View.VISIBLE);
                    ll_device.setVisibility(View.GONE);
                    layout_bluetooth_scan_screen.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onDeviceConnected() {
        Log.e(TAG,"ON DEVICE CONNECTED CALLED");
        // Skipped entirely while isFromSplashScreen is set. Otherwise the connected device's name
        // sets the levelling type, its display name and Asia-Pacific flag are saved as the last
        // device, and the coin-cell warning is shown on the UI thread for devices that report an
        // empty coin cell and are not Asia-Pacific.
        if (!isFromSplashScreen) {
            if (btDeviceMgr.getConnectedBluetoothConnectedDevice() != null) {
                if (btDeviceMgr.getConnectedBluetoothConnectedDevice().getName() != null) {
                    setLevellingDeviceType(btDeviceMgr.getConnectedBluetoothConnectedDevice().getName(), btDeviceMgr.getConnectedBluetoothConnectedDevice()
                            .isAsiaPacificDevice());
                }
                //save last connected device
                Session.getSession().setLastConnectedDeviceProperties(this,
                        btDeviceMgr.getConnectedBluetoothConnectedDevice().getDisplayName(),
                        btDeviceMgr.getConnectedBluetoothConnectedDevice().isAsiaPacificDevice());

                //check coin cell but not from splash screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The connected device is fetched again inside the task, so the check uses
                        // the manager's state at the time the task runs.
                        if (btDeviceMgr.getConnectedBluetoothConnectedDevice().isCoinCellStateEmpty() &&
                                !btDeviceMgr.getConnectedBluetoothConnectedDevice().isAsiaPacificDevice()) {
                            showCoinCellStatusDialog(AbstractBaseActivity.this.getString(R.string.warning_title),
                                    R.drawable.coin_cell_dialog_icon,
                                    AbstractBaseActivity.this.getString(R.string.check_coin_cell_of_battery));
                        }
                    }
                });

            }
        }
    }

    @Override
    public void onDeviceDisconnected() {
        LoggerUtils.e("ON DEVICE DISCONNECTED CALLED");
        // Closes a coin-cell warning that is still open, so it does not stay on screen once the
        // device has gone.
        if(alertDialog!=null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    @Override
    public void onDeviceListChanged(CopyOnWriteArrayList<MTBluetoothDevice> newDeviceList) {
        // Replaces the scan list and then runs three steps: show the list views when there are
        // results, rebuild the available-device rows and pick a device to auto-connect, and update
        // scan-versus-list visibility. Available rows leave out any device whose MAC address is
        // already known, since known devices appear in the expandable list instead.
        this.btDeviceList = newDeviceList;
        if (!btDeviceList.isEmpty()) {
            // The list views are switched on only when all three views exist; otherwise the new
            // list is just stored.
            if (txt_searching_device != null && txt_no_bosch_device_found != null && deviceListLayout != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txt_searching_device.setVisibility(View.GONE);
                        txt_no_bosch_device_found.setVisibility(View.GONE);
                        deviceListLayout.setVisibility(View.VISIBLE);
                        swipeExpandableListView.setVisibility(View.VISIBLE);
                        if(openLocationServicesLayout!=null){
                            openLocationServicesLayout.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }
        // The known list is refreshed here, before the UI task reads it.
        final LayoutInflater layoutInflater = LayoutInflater.from(this);
        btConnectedDeviceList = btConnectedDevice.getBtDevices();
        if (deviceListLayout != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rows are rebuilt from scratch on every scan update; each row carries its
                    // MTBluetoothDevice as tag, which the click listener and updateViewStates read
                    // back.
                    deviceListLayout.removeAllViews();
                    for (final MTBluetoothDevice btDevice : btDeviceList) {
                        TextView deviceListItem = (TextView) layoutInflater.inflate(R.layout.device_list_item, null);
                        // With no known devices every scanned device gets a row; otherwise only
                        // devices whose address is not in the known list do.
                        if (btConnectedDeviceList.isEmpty()) {
                            deviceListItem.setText(btDevice.getDisplayName());
                            deviceListItem.setTag(btDevice);
                            deviceListItem.setTypeface(mFont_boschsans_medium);
                            deviceListItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectedDevice = (MTBluetoothDevice) v.getTag();
                                    onConnect();
                                    updateViewStates();
                                    prepareToDisplayConnectedDeviceList();
                                }
                            });
                            deviceListLayout.addView(deviceListItem);
                        } else {
                            if (btConnectedDeviceList != null) {
                                boolean contains = false;
                                for (int i = 0; i < btConnectedDeviceList.size(); i++) {
                                    if (btConnectedDeviceList.get(i).getMacAddress().equals
                                            (btDevice.getDevice().getAddress())) {
                                        contains = true;
                                    }
                                }

                                if (!contains) {
                                    deviceListItem.setText(btDevice.getDisplayName());
                                    deviceListItem.setTag(btDevice);
                                    deviceListItem.setTypeface(mFont_boschsans_medium);
                                    deviceListItem.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            selectedDevice = (MTBluetoothDevice) v.getTag();
                                            onConnect();
                                            updateViewStates();
                                            prepareToDisplayConnectedDeviceList();
                                        }
                                    });
                                    deviceListLayout.addView(deviceListItem);
                                }
                            }
                        }
                    }

                    // Auto-connect when nothing is connected. With known devices, connect to each
                    // scanned device whose address matches a known one; the last match stays
                    // selected. If none matched and exactly one device was scanned, connect to it.
                    // With no known devices, connect to the first scanned one. Example: known {A},
                    // scanned {B} gives no match and one result, so B is connected; scanned {B, C}
                    // connects nothing.
                    if (btConnectedDeviceList != null) {
                        if (btConnectedDeviceList.size() > 0) {
                            if (!btDeviceMgr.isConnected()) {
                                boolean deviceConnected = false;
                                for (MTBluetoothDevice btDevice : btDeviceList) {
                                    for (int i = 0; i < btConnectedDeviceList.size(); i++) {
                                        if (btConnectedDeviceList.get(i).getMacAddress().equals(btDevice.getDevice().getAddress())) {
                                            Log.w(TAG, "Setting selectedDevice to" + (btDevice.getDisplayName() == null ? "NULL" : btDevice.getDisplayName()));
                                            selectedDevice = btDevice;
                                            if (btDeviceMgr.isConnected()) {
                                                updateViewStates();
                                                prepareToDisplayConnectedDeviceList();
                                            } else {
                                                if (selectedDevice != null) {
                                                    onConnect();
                                                    deviceConnected = true;
                                                }
                                                updateViewStates();
                                                prepareToDisplayConnectedDeviceList();
                                            }
                                        }
                                    }
                                }
                                if (!deviceConnected && btDeviceList.size() == 1) {
                                    if (!btDeviceMgr.isConnected()) {
                                        selectedDevice = btDeviceList.get(0);
                                        onConnect();
                                    }
                                }
                            } else {
                                prepareToDisplayConnectedDeviceList();
                                updateViewStates();
                            }
                        } else if (btDeviceList != null && !btDeviceList.isEmpty()) {
                            // The loop body ends in break, so only the first scanned device is
                            // used.
                            for (MTBluetoothDevice btDevice : btDeviceList) {
                                Log.w(TAG, "Setting selectedDevice to " + (btDevice.getDisplayName() == null ? "NULL" : btDevice.getDisplayName()));
                                selectedDevice = btDevice;
                                if (btDeviceMgr.isConnected()) {
                                    updateViewStates();
                                    prepareToDisplayConnectedDeviceList();
                                } else {
                                    if (selectedDevice != null) {
                                        onConnect();
                                    }
                                    updateViewStates();
                                    prepareToDisplayConnectedDeviceList();
                                }
                                break;
                            }
                        } else {
                            updateViewStates();
                            prepareToDisplayConnectedDeviceList();
                        }
                    } else {
                        if (btDeviceList != null && !btDeviceList.isEmpty()) {
                            for (MTBluetoothDevice btDevice : btDeviceList) {
                                Log.w(TAG, "Setting selected Device to " + (btDevice.getDisplayName() == null ? "NULL" : btDevice.getDisplayName()));
                                selectedDevice = btDevice;
                                if (btDeviceMgr.isConnected()) {
                                    updateViewStates();
                                    prepareToDisplayConnectedDeviceList();
                                } else {
                                    if (selectedDevice != null) {
                                        onConnect();
                                    }
                                    updateViewStates();
                                    prepareToDisplayConnectedDeviceList();
                                }
                                break;
                            }
                        }
                    }
                }
            });
        }
        // Chooses between the scan animation, the device list and the no-Bluetooth view from the
        // new scan list and the known list.
        prepareToDisplayScanScreen();
    }

    @Override
    public void onGlobalLayout() {
        // Detects the soft keyboard by comparing the root view height with the visible window
        // frame. Example: a root of 1920 px and a visible frame 1100 px tall give 820 > 100, so
        // the keyboard counts as open; 1920 against 1850 gives 70, so it counts as closed. An
        // unchanged difference returns early, and the listener is told only when open/closed
        // flips.
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int heightDiff = contentView.getRootView().getHeight() - (rect.bottom - rect.top);
        if (lastHeightDiff == heightDiff)
            return;
        lastHeightDiff = heightDiff;
        boolean isOpen = heightDiff > 100;
        if (isOpen == keyboardOpen) {
            return;
        }
        keyboardOpen = isOpen;
        onSoftKeyboardChanged(isOpen);
    }


    /**
     * Adds meta data of selected device.
     */
    private void deviceConnected() {
        // Runs for connection state 2, with selectedDevice set to the manager's connected device.
        // It saves the address and display name as the auto-connect target, copies the connected
        // device's fields into a new BluetoothConnectedDevice, updates the type and the session's
        // last device, then stops auto-connect and restarts discovery when the popup is open.
        if (selectedDevice != null && btDeviceMgr != null) {
            connected = true;
            appSettings.setConnectedDevice(selectedDevice.getDevice().getAddress(), selectedDevice.getDisplayName());
            appSettings.setSaveConnectedDevice(true);

            BluetoothConnectedDevice bluetoothConnectedDevice = new BluetoothConnectedDevice();
            bluetoothConnectedDevice.setName(btDeviceMgr.getConnectedBluetoothConnectedDevice().getName());
            bluetoothConnectedDevice.setMacAddress(btDeviceMgr.getConnectedBluetoothConnectedDevice().getMacAddress());
            bluetoothConnectedDevice.setDisplayName(btDeviceMgr.getConnectedBluetoothConnectedDevice().getDisplayName());
            bluetoothConnectedDevice.setCoinCellStateEmpty(btDeviceMgr.getConnectedBluetoothConnectedDevice().isCoinCellStateEmpty());
            bluetoothConnectedDevice.setAsiaPacificDevice(btDeviceMgr.getConnectedBluetoothConnectedDevice().isAsiaPacificDevice());

            if (deviceListLayout != null) {
                // addDeviceToList runs once for each row in the available list, and not at all
                // when that list has no rows or no layout is set, so storing the device as known
                // depends on that list being shown.
                int childCount = deviceListLayout.getChildCount();
                boolean isChildCount0 = false;
                if (childCount == 0) {
                    isChildCount0 = true;
                }
                if (selectedDevice != null) {
                    if (!isChildCount0) {
                        for (int i = 0; i < childCount; i++) {
                            TextView deviceListItem = ((TextView) deviceListLayout.getChildAt(i));
                            deviceListItem.setTypeface(mFont_boschsans_medium);
                            addDeviceToList(bluetoothConnectedDevice);
                        }
                    }
                }
            }
            // The task also touches txt_searching_device, txt_no_bosch_device_found,
            // openLocationServicesLayout and deviceListLayout, which this check does not cover;
            // they must be set whenever the four checked views are.
            if (progressBarSmall != null && img_connection != null && swipeExpandableListView != null && img_device != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarSmall.setVisibility(View.VISIBLE);
                        img_connection.setVisibility(View.VISIBLE);
                        txt_searching_device.setVisibility(View.GONE);
                        txt_no_bosch_device_found.setVisibility(View.GONE);
                        openLocationServicesLayout.setVisibility(View.GONE);
                        deviceListLayout.setVisibility(View.VISIBLE);
                        AbstractBaseActivity.this.prepareToDisplayConnectedDeviceList();
                        AbstractBaseActivity.this.updateViewStates();
                        // Measures only the group rows and then collapses them, so after a connect
                        // the list shows group headers.
                        setListViewHeightBasedOnGroup(swipeExpandableListView);
                        collapseAllgroups();
                    }
                });
            }
            if (bluetoothConnectedDevice.getName() != null) {
                setLevellingDeviceType(bluetoothConnectedDevice.getName(), bluetoothConnectedDevice.isAsiaPacificDevice());
            }
            if (selectedDevice != null) {
                // With parsed device info, the Asia-Pacific flag comes from the tool-number check;
                // without it, the device is saved as not Asia-Pacific.
                if (selectedDevice.getParsedDeviceInfo() != null) {
                    Session.getSession().setLastConnectedDeviceProperties(
                            this,
                            selectedDevice.getDisplayName(),
                            (BluetoothUtils.validateAsiaPacificDevice(selectedDevice.getParsedDeviceInfo().getBareToolNr())));
                } else {
                    Session.getSession().setLastConnectedDeviceProperties(
                            this,
                            selectedDevice.getDisplayName(),
                            false);
                }
            }
        }
        // Runs even when the guard above fails, so btDeviceMgr must be non-null here.
        btDeviceMgr.stopAutoConnect();
        if (mIsBtPopupOpen) {
            try {
                LoggerUtils.e("DISCOVERY STARTED BY deviceConnected & BT_SCREEN_OPEN");
                btDeviceMgr.startDiscovery();
            } catch (BluetoothNotSupportedException e1) {
                LoggerUtils.e(e1);
            }
        }
    }

    /**
     * Stores the last connected device and restarts auto connect.
     */
    private void deviceDisconnected() {
        // Saves the last device the same way deviceConnected does, so the title can be restored
        // from the session after the connection is gone.
        if (selectedDevice != null) {
            LoggerUtils.e(selectedDevice.getDisplayName());
            if (selectedDevice.getParsedDeviceInfo() != null) {
                Session.getSession().setLastConnectedDeviceProperties(
                        this,
                        selectedDevice.getDisplayName(),
                        (BluetoothUtils.validateAsiaPacificDevice(selectedDevice.getParsedDeviceInfo().getBareToolNr())));
            } else {
                Session.getSession().setLastConnectedDeviceProperties(
                        this,
                        selectedDevice.getDisplayName(),
                        false);
            }
        }

        // connected is true only if deviceConnected ran after the last onConnect; only then, and
        // only with the popup open, is the list refreshed.
        if (connected) {
            if (mIsBtPopupOpen) {
                prepareToDisplayConnectedDeviceList();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateViewStates();
                    }
                });
            }
        }

        connected = false;

        if (progressBarSmall != null && img_connection != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBarSmall.setVisibility(View.GONE);
                    img_connection.setVisibility(View.VISIBLE);
                }
            });
        }
        // With the popup closed, auto-connect to the stored address resumes; with it open,
        // discovery is left running for the popup.
        try {
            if (!mIsBtPopupOpen) {
                btDeviceMgr.startAutoConnect(appSettings.getConnectedDeviceUuid());
            }
        } catch (BluetoothNotSupportedException e1) {
            LoggerUtils.e(e1);
        }
    }

    /**
     * Posted to the UI thread. The no-Bluetooth view is hidden only when both layouts exist, and
     * discovery restarts only with the popup open; a BluetoothNotSupportedException from discovery
     * is logged, not raised.
     */
    void onBluetoothEnabled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ll_no_bluetooth != null && ll_device != null) {
                        ll_no_bluetooth.setVisibility(View.GONE);
                        prepareToDisplayScanScreen();
                    }
                    if (mIsBtPopupOpen) {
                        LoggerUtils.e("DISCOVERY STARTED BY onBluetoothEnabled & BT_SCREEN_OPEN");
                        btDeviceMgr.startDiscovery();
                    }
                } catch (BluetoothNotSupportedException e1) {
                    LoggerUtils.e(e1);
                }
            }
        });
    }

    /**
     * Shows the no-Bluetooth view; prepareToDisplayScanScreen then sets the other views from
     * whether the adapter reports Bluetooth as enabled.
     */
    private void onBluetoothDisabled() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ll_no_bluetooth != null && ll_device != null) {
                    ll_no_bluetooth.setVisibility(View.VISIBLE);
                    prepareToDisplayScanScreen();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton viewTag, boolean isChecked) {
        // Only logs the tag of the toggled button; nothing else reacts to it here.
        Log.e(TAG, "onCheckedChange pressed for button tag " + viewTag.getTag());
    }

    /**
     * connected is cleared before each connect attempt, and deviceConnected sets it again. A
     * BluetoothNotSupportedException is logged and shown as a short toast. Without a selected
     * device nothing happens.
     */
    private void onConnect() {
        if (selectedDevice != null) {
            try {
                connected = false;
                btDeviceMgr.connect(selectedDevice);
            } catch (BluetoothNotSupportedException e) {
                LoggerUtils.e(e);
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds the grouped known-device data. The scan list is refreshed from the manager only
     * when the manager has results, so an empty manager list keeps the previous one. Known devices
     * are then sorted into five buckets by name, each group label is added once, non-empty buckets
     * replace their map entries, and the adapter is told to redraw.
     */
    void prepareToDisplayConnectedDeviceList() {
        if (btDeviceMgr != null) {
            if (!btDeviceMgr.getDeviceList().isEmpty())
                btDeviceList = btDeviceMgr.getDeviceList();
        }
        btConnectedDeviceList = btConnectedDevice.getBtDevices();
        if (btConnectedDeviceList != null) {
            if (swipeExpandableListView != null) {
                if (btConnectedDeviceList.size() > 0) {
                    swipeExpandableListView.setVisibility(View.VISIBLE);
                    connectedLayout.setVisibility(View.VISIBLE);
                } else {
                    swipeExpandableListView.setVisibility(View.GONE);
                    connectedLayout.setVisibility(View.GONE);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myDevicesList.clear();
                    }
                });
            }
            prepareToDisplayScanScreen();

            final List<BluetoothConnectedDevice> gcl50DeviceListNames = new ArrayList<>();
            final List<BluetoothConnectedDevice> gll80DeviceListNames = new ArrayList<>();
            final List<BluetoothConnectedDevice> gll330DeviceListNames = new ArrayList<>();
            final List<BluetoothConnectedDevice> gcl_100_80_DeviceListNames = new ArrayList<>();
            final List<BluetoothConnectedDevice> grlDeviceListNames = new ArrayList<>();
            // Each device is sorted on the UI thread. runOnUiThread runs the task immediately when
            // already on the UI thread, but only queues it from other threads. The size checks
            // below are run on the UI thread after these tasks, so they see the sorted lists.
            for (final BluetoothConnectedDevice btDevice : btConnectedDeviceList) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks run in this order. For example, a name holding GCL, 2 and 50
                        // lands in the first bucket whether or not it contains CG, since both
                        // variants share a group. A name that matches none of the checks is left
                        // out of the grouped list.
                        if (btDevice != null) {
                            String deviceName = btDevice.getName();
                            if (isGCLRedDevice(deviceName)) {
                                if (!listDeviceSubGroupNames.contains("GCL 2-50 C / CG Professional")) {
                                    listDeviceSubGroupNames.add("GCL 2-50 C / CG Professional");
                                }
                                gcl50DeviceListNames.add(getBluetoothConnectedDeviceForListDisplay(btDevice));
                            } else if (isGCLGreenDevice(deviceName)) {
                                if (!listDeviceSubGroupNames.contains("GCL 2-50 C / CG Professional")) {
                                    listDeviceSubGroupNames.add("GCL 2-50 C / CG Professional");
                                }
                                gcl50DeviceListNames.add(
                                        getBluetoothConnectedDeviceForListDisplay(btDevice));
                            } else if (isGLLRedDevice(deviceName)) {
                                if (!listDeviceSubGroupNames.contains("GLL 3-80 C / CG Professional")) {
                                    listDeviceSubGroupNames.add("GLL 3-80 C / CG Professional");
                                }
                                gll80DeviceListNames.add(
                                        getBluetoothConnectedDeviceForListDisplay(btDevice));
                            } else if (isGLLGreenDevice(deviceName)) {
                                if (!listDeviceSubGroupNames.contains("GLL 3-80 C / CG Professional")) {
                                    listDeviceSubGroupNames.add("GLL 3-80 C / CG Professional");
                                }
                                gll80DeviceListNames.add(
                                        getBluetoothConnectedDeviceForListDisplay(btDevice));
                            } else if (isGLL330RedDevice(deviceName)) {
                                if (!listDeviceSubGroupNames.contains("GLL3-330C/CG Professional")) {
                                    listDeviceSubGroupNames.add("GLL3-330C/CG Professional");
                                }
                                gll330DeviceListNames.add(
                                        getBluetoothConnectedDeviceForListDisplay(btDevice));
                            } else if (isGLL330GreenDevice(deviceName)) {
                                if (!listDeviceSubGroupNames.contains("GLL3-330C/CG Professional")) {
                                    listDeviceSubGroupNames.add("GLL3-330C/CG Professional");
                                }
                                gll330DeviceListNames.add(
                                        getBluetoothConnectedDeviceForListDisplay(btDevice));
                            } else if (isGCLRedDeviceNA(deviceName)) {
                                if (!listDeviceSubGroupNames.contains("GCL100-80C/CG Professional")) {
                                    listDeviceSubGroupNames.add("GCL100-80C/CG Professional");
                                }
                                gcl_100_80_DeviceListNames.add(
                                        getBluetoothConnectedDeviceForListDisplay(btDevice));
                            } else if (isGCLGreenDeviceNA(deviceName)) {
                                if (!listDeviceSubGroupNames.contains("GCL100-80C/CG Professional")) {
                                    listDeviceSubGroupNames.add("GCL100-80C/CG Professional");
                                }
                                gcl_100_80_DeviceListNames.add(
                                        getBluetoothConnectedDeviceForListDisplay(btDevice));
                            } else if (isGrlSampleDevice(deviceName) || isGrlNaHvDevice(deviceName)
                                    || isGrlNaHDevice(deviceName) || isGrlEuHvDevice(deviceName)
                                    || isGrl600ApHvDevice(deviceName)
                                    || isGrl650EuorUkHvDevice(deviceName)
                                    || isGrl4000NaHvDevice(deviceName)
                                    || isGrl4000NaHvSampleDevice(deviceName)) {
                                // Reached for a GRL name with SAMPLE, with 4000 and an H, with
                                // 600, or with 650 and HVG; all of these share one group.
                                if (!listDeviceSubGroupNames.contains("GRL Professional")) {
                                    listDeviceSubGroupNames.add("GRL Professional");
                                }
                                grlDeviceListNames.add(
                                        getBluetoothConnectedDeviceForListDisplay(btDevice));
                            }
                        }
                    }
                });
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only non-empty buckets are stored, which keeps every label paired with a
                    // non-empty list; a put replaces the entry from an earlier run with the
                    // rebuilt bucket.
                    if (gcl50DeviceListNames.size() > 0) {
                        listDeviceNameCollections.put("GCL 2-50 C / CG Professional", gcl50DeviceListNames);
                    }
                    if (gll80DeviceListNames.size() > 0) {
                        listDeviceNameCollections.put("GLL 3-80 C / CG Professional", gll80DeviceListNames);
                    }
                    if (gll330DeviceListNames.size() > 0) {
                        listDeviceNameCollections.put("GLL3-330C/CG Professional", gll330DeviceListNames);
                    }
                    if (gcl_100_80_DeviceListNames.size() > 0) {
                        listDeviceNameCollections.put("GCL100-80C/CG Professional", gcl_100_80_DeviceListNames);
                    }
                    if (grlDeviceListNames.size() > 0) {
                        listDeviceNameCollections.put("GRL Professional", grlDeviceListNames);
                        // Records in the default shared preferences that a GRL device has been
                        // among the known devices.
                        savePreferences("isGRLOnceConnected", true);
                    }
                }
            });

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeExpandableListAdapter != null) {
                        swipeExpandableListAdapter.notifyDataSetChanged(true);
                    }
                }
            });
        }
    }

    /**
     * Writes to the default shared preferences; apply() updates memory at once and writes to disk
     * in the background.
     */
    void savePreferences(String key, boolean value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Sets the list height to fit every group row, plus the child rows of each group that will be
     * open after group map toggles: those open now other than map, and map itself if it is closed.
     * Example: group 0 open with 2 children and group 1 closed with 3 children, map = 1, gives 2
     * group rows + 5 child rows + 1 divider. onGroupClick calls this before the list toggles the
     * group.
     */
    private static void setListViewHeightBasedOnChildren(ExpandableListView listView, int map) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();

            if (((listView.isGroupExpanded(i)) && (i != map))
                    || ((!listView.isGroupExpanded(i)) && (i == map))) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // A total under 10 px, as with no groups, where the divider term goes negative, falls back
        // to 200 px.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Sets the height to the group rows plus dividers, as if every group were collapsed; without
     * an adapter nothing changes. Each group view is requested with the previous one as
     * convertView, so the adapter rebinds one view for measuring.
     */
    private void setListViewHeightBasedOnGroup(ExpandableListView listView) {
        if (listView != null) {
            ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
            if (listAdapter == null) {
                return;
            }
            int totalHeight = 0;
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View
                    .MeasureSpec.UNSPECIFIED);
            View groupItem = null;
            for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                groupItem = listAdapter.getGroupView(i, true, groupItem, listView);
                groupItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                totalHeight += groupItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
            params.height = height;
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    /**
     * Copies only the name, MAC address and display name; the coin-cell and Asia-Pacific flags are
     * not carried over.
     */
    private BluetoothConnectedDevice getBluetoothConnectedDeviceForListDisplay(BluetoothConnectedDevice deviceForListDisplay) {
        BluetoothConnectedDevice bluetoothDeviceWillBeDisplaayedInList = new BluetoothConnectedDevice();
        bluetoothDeviceWillBeDisplaayedInList.setName(deviceForListDisplay.getName());
        bluetoothDeviceWillBeDisplaayedInList.setMacAddress(deviceForListDisplay.getMacAddress());
        bluetoothDeviceWillBeDisplaayedInList.setDisplayName(deviceForListDisplay.getDisplayName());
        return bluetoothDeviceWillBeDisplaayedInList;
    }

    /**
     * Marks a known-device row as out of reach, with grey text and the disconnected icon;
     * runOnUiThread runs it at once when already on the UI thread.
     */
    private void deviceOutOfReach(final TextView connection_status, final ImageView img_bt_device) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                connection_status.setText(getString(R.string.out_of_reach));
                img_bt_device.setImageResource(R.drawable.ic_bt_status_disconnected);
                connection_status.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_light));
            }
        });
    }

    /**
     * Touches views directly, so it must run on the UI thread, and progressBarSmall,
     * img_connection and swipeExpandableListAdapter must be set. It shows the connected or
     * communicating icon, refreshes the subclass's Bluetooth icon, hides available rows whose
     * device is already known, and has the adapter redraw each known device's status.
     */
    void updateViewStates() {
        if (btDeviceMgr.isConnected()) {
            progressBarSmall.setVisibility(View.VISIBLE);
            img_connection.setVisibility(View.VISIBLE);
            img_connection.setImageResource(R.drawable.connected);
        } else {
            progressBarSmall.setVisibility(View.GONE);
            img_connection.setVisibility(View.VISIBLE);

            img_connection.setImageResource(R.drawable.ic_bt_communication);


        }

        if (this instanceof BluetoothConnectionActivity) {
            ((BluetoothConnectionActivity) this).updateBluetoothIcon();
        }


        btConnectedDeviceList = btConnectedDevice.getBtDevices();
        if (deviceListLayout != null) {
            int childCount = deviceListLayout.getChildCount();
            boolean isChildCount0 = false;
            if (childCount == 0) {
                isChildCount0 = true;
            }
            // The hiding pass runs only once a device is selected and the available list has rows.
            if (selectedDevice != null) {
                if (!isChildCount0) {
                    // Hide already known devices from the available list
                    for (int i = 0; i < childCount; i++) {
                        TextView deviceListItem = ((TextView) deviceListLayout.getChildAt(i));
                        if (deviceListItem != null) {
                            deviceListItem.setTypeface(mFont_boschsans_medium);
                            MTBluetoothDevice mtDevice = (MTBluetoothDevice) deviceListItem.getTag();
                            if (btConnectedDeviceList != null) {
                                for (int j = 0; j < btConnectedDeviceList.size(); j++) {
                                    if (btConnectedDeviceList.get(j).getMacAddress().equals(mtDevice.getDevice().getAddress())) {
                                        deviceListItem.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        swipeExpandableListAdapter.notifyDataSetChanged(true);
    }

    /**
     * adds newly connected bluetooth device to list
     */
    void addDeviceToList(BluetoothConnectedDevice connectedDevice) {
        // Saves through btConnectedDevice, which takes this activity as context, and also appends
        // to myDevicesList; either step is skipped if its holder is null.
        if (btConnectedDevice != null) {
            btConnectedDevice.addBtDevice(this, connectedDevice);
        }
        if (myDevicesList != null) {
            myDevicesList.add(connectedDevice);
        }
    }

    /**
     * Schedules a one-shot check 60,000 ms later on a Handler bound to the calling thread's
     * looper, so it must be called from a thread with a looper. If by then there are no available
     * rows and nothing is connected, the searching text is replaced by the not-found text when
     * location is on, or by the location-services prompt when it is off.
     */
    void startThreadForTimer() {
        final long delayMillis = 1000 * 60;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (deviceListLayout.getChildCount() == 0 && !btDeviceMgr.isConnected()) {
                    txt_searching_device.setVisibility(View.GONE);
                    if (BluetoothConnectionActivity.isLocationEnabled(AbstractBaseActivity.this)) {
                        openLocationServicesLayout.setVisibility(View.GONE);
                        txt_no_bosch_device_found.setVisibility(View.VISIBLE);
                    } else {
                        txt_no_bosch_device_found.setVisibility(View.GONE);
                        openLocationServicesLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, delayMillis);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes to the custom toolbar's title view, so setupActionBarView must run first;
        // Activity.setTitle(int) also ends up here, which is how setActionBarMode's resource
        // titles show.
        textNavTitle.setText(title);
    }

    private void setNavBluetoothImage(int image) {
        // Setting the connected image stops and drops a running animation; setting the connecting
        // image starts the drawable's animation when none is held, and the cast expects that
        // drawable to be an AnimationDrawable. updateBtConnectionState clears bluetoothAnimation
        // on each connecting state, so each one fetches and starts the current drawable.
        if (iconNavBluetooth != null) {
            iconNavBluetooth.setImageResource(image);

            if (bluetoothAnimation != null && image == R.drawable.ic_nav_bluetooth_connected) {
                bluetoothAnimation.stop();
                bluetoothAnimation = null;
            }

            if (bluetoothAnimation == null && image == R.drawable.ic_nav_bluetooth_connecting) {
                bluetoothAnimation = (AnimationDrawable) iconNavBluetooth.getDrawable();
                if (bluetoothAnimation != null) {
                    bluetoothAnimation.start();
                }
            }
        }
    }


    private void updateBtConnectionState(int newState) {
        // Maps a state code to the nav icon and side effects. The BluetoothAdapter states
        // STATE_OFF, STATE_TURNING_ON, STATE_ON and STATE_TURNING_OFF are 10 to 13, so they do not
        // overlap the manager's codes 0 to 3 and one switch handles both. The icon update is
        // posted to the UI thread after every case.
        Log.e(TAG, "NEW CONNECTION STATE = " + newState);

        switch (newState) {
            case BluetoothAdapter.STATE_OFF:
            case BluetoothAdapter.STATE_TURNING_OFF:
                image = R.drawable.ic_nav_bluetooth_disabled;
                onBluetoothDisabled();
                break;

            case BluetoothAdapter.STATE_ON:
            case BluetoothAdapter.STATE_TURNING_ON:
                image = R.drawable.ic_nav_bluetooth_on;
                onBluetoothEnabled();
                break;

            case 3:
                image = R.drawable.ic_nav_bluetooth_on;
                break;

            // connected
            case 2:
                // Case 2 records that a device is connected, takes the manager's connected device
                // as selectedDevice and runs deviceConnected.
                savePreferences("isAnotherDeviceConnected", true);
                btDeviceList = btDeviceMgr.getDeviceList();
                for (final MTBluetoothDevice btDevice : btDeviceList) {
                    if (btDevice.getDevice().getAddress().equals(btDeviceMgr.getConnectedDeviceAddress())) {
                        selectedDevice = btDevice;
                    }
                }

                selectedDevice = btDeviceMgr.getConnectedMTBluetoothDevice();
                image = R.drawable.ic_nav_bluetooth_connected;
                deviceConnected();
                break;

            // connecting
            case 1:
                bluetoothAnimation = null;
                image = R.drawable.ic_nav_bluetooth_connecting;
                break;

            // disconnected
            case 0:
                // Case 0 drops the static GRL controller instance and records that no device is
                // connected; image is not assigned, so the icon keeps its previous picture.
                GRLDeviceController.grlDeviceController = null;
                savePreferences("isAnotherDeviceConnected", false);
                deviceDisconnected();
                break;

            default:
                image = R.drawable.ic_nav_bluetooth_disabled;
                break;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setNavBluetoothImage(image);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetches the manager, settings and type manager from the app object, applies the stored
        // language to the resources' locale, loads known devices and restores the popup flags.
        // appSettings is used right after the try block, so it must have been obtained there.
        super.onCreate(savedInstanceState);
        try {
            btDeviceMgr = gclApp.getBTDeviceManager(this);
            appSettings = gclApp.getSettingsManager(this).getAppSettings();
            levellingDeviceTypeManager = gclApp.getLevellingDeviceTypeMgr(this);
        } catch (NullPointerException e) {
            Log.e(TAG, e.toString());
        }
        if (appSettings.getLanguageKey() != null) {
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = AppLanguage.fromString(appSettings.getLanguageKey()).getLocale();
            resources.updateConfiguration(configuration, dm);
        }
        // btConnectedDevice and myDevicesList are created before initializeLists and the saved
        // flags are read, so every later callback finds them set.
        btConnectedDevice = new BluetoothConnectedDevice();
        btConnectedDevice.init(this);
        myDevicesList = new ArrayList<>();
        initializeLists();
        if (savedInstanceState != null) {
            mIsBtPopupOpen = savedInstanceState.getBoolean(STATE_BT_POPUP_OPEN);
            mIsBtSettingsPopupOpen = savedInstanceState.getBoolean(STATE_BT_SETTINGS_POPUP_OPEN);
        }
    }

    @Override
    protected void onPause() {
        // With the popup open, the listener and discovery keep running across the pause; otherwise
        // both stop and onResume registers the listener again.
        if (!mIsBtPopupOpen) {
            if (btDeviceMgr != null) {
                btDeviceMgr.removeOnBTDeviceListener(this);
                btDeviceMgr.cancelDiscovery();
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Re-measures and collapses the known-device list, registers as listener, starts
        // auto-connect to the stored device when Bluetooth is on, a device is saved and the popup
        // is closed, and replays the current connection state. A connected GCL controller is asked
        // for its system info.
        super.onResume();
        IBTDeviceManager btDeviceManager = gclApp.getBTDeviceManager(this);
        if (swipeExpandableListView != null) {
            setListViewHeightBasedOnGroup(swipeExpandableListView);
            collapseAllgroups();
        }
        if (gclApp.isDeviceConfigurationsChanged) {
            gclApp.isDeviceConfigurationsChanged = false;
        }
        if (btDeviceManager != null) {
            btDeviceMgr.addOnBTDeviceListener(this);
            btDeviceMgr = btDeviceManager;
        }
        if (btDeviceMgr.isBluetoothEnabled()) {
            if (appSettings.isSaveConnectedDevice()) {
                if (mIsBtPopupOpen) {
                    onBluetoothEnabled();
                }
                try {
                    if (!mIsBtPopupOpen) {
                        // If we are not connected - start for known device
                        if (!btDeviceMgr.isConnected()) {
                            btDeviceMgr.startAutoConnect(appSettings.getConnectedDeviceUuid());
                        }
                    }
                } catch (BluetoothNotSupportedException me) {
                    LoggerUtils.e(me);
                }
            }
        }
        // Replaying the state runs deviceConnected or deviceDisconnected again for codes 2 and 0,
        // so returning to the screen restores the list views and, for 0 with the popup closed,
        // restarts auto-connect.
        updateBtConnectionState(btDeviceMgr.getConnectionState());

        if (btDeviceMgr.getDeviceController() != null) {
            if (btDeviceMgr.isConnected()) {
                if (btDeviceManager.getDeviceController() instanceof GCLDeviceController) {
                    ((GCLDeviceController) btDeviceMgr.getDeviceController()).requestDeviceSystemInfo();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        btDeviceMgr.clearDeviceList();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both popup flags so onCreate can restore them after the activity is recreated.
        outState.putBoolean(STATE_BT_POPUP_OPEN, mIsBtPopupOpen);
        outState.putBoolean(STATE_BT_SETTINGS_POPUP_OPEN, mIsBtSettingsPopupOpen);
        if (popupWindow != null && popupWindow.isShowing()) {
            outState.putBoolean(STATE_BT_POPUP_OPEN, mIsBtPopupOpen);
            outState.putBoolean(STATE_BT_SETTINGS_POPUP_OPEN, mIsBtSettingsPopupOpen);
        }
    }

    /**
     * Callback for the keyboard open/close changes found by onGlobalLayout; it is called through
     * the onSoftKeyboardListener field when that field is set.
     */
    public interface OnSoftKeyboardListener {
        void onSoftKeyboardChanged(boolean isKeyboardOpen);
    }

    private void onSoftKeyboardChanged(boolean isOpen) {
        if (onSoftKeyboardListener != null) {
            onSoftKeyboardListener.onSoftKeyboardChanged(isOpen);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registers the keyboard detector on the content view; onGlobalLayout reads contentView,
        // which is set here.
        contentView = findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the locale chosen by the app's locale manager before any
        // resources are loaded.
        super.attachBaseContext(gclApp.localeManager.setLocale(newBase));
    }

    /**
     * Initialize custom action bar view and relevant properties
     */
    void setupActionBarView() {
        // Must run after the layout with the custom toolbar is set, and before setTitle or
        // setActionBarMode, which use the views found here. The close and back icons send clicks
        // to onActionBarItemClick.
        Toolbar toolbar = (Toolbar) findViewById(R.id.custom_actionbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionBarItemClick(v);
            }
        };
        textNavTitle = (TextView) findViewById(R.id.text_nav_title);
        frameNavMenu = (TextView) findViewById(R.id.text_nav_menu);
        iconClose = (ImageView) findViewById(R.id.close_nav_menu);
        iconClose.setOnClickListener(clickListener);
        iconBack = (ImageView) findViewById(R.id.back_nav_menu);
        iconBack.setOnClickListener(clickListener);
    }

    /**
     * Method to be overridden in sub classes to handle click events
     *
     * @param item {@link View} clicked item in action bar
     */
    void onActionBarItemClick(final View item) {
        // The base version has no effect; subclasses override it to react to toolbar clicks.
        item.getId();
    }

    /**
     * Sets up navigation type the user wants
     *
     * @param mode State of the nav item int(ex. 'back arrow', 'title bar' etc.)
     *             Use {@code ACTIONBAR_MODE_} types to input modes
     */
    void setActionBarMode(int mode) {
        // Hides every toolbar item, then shows those for the mode; nothing happens until
        // setupActionBarView has found frameNavMenu. The centre rule is only ever added, so once
        // mode 1 or 5 has been used the title stays centred in later modes. An unknown mode leaves
        // everything hidden.
        boolean showOverview = mode == ACTIONBAR_MODE_MENU_OVERVIEW;
        boolean showClose = mode == ACTIONBAR_MODE_MENU_CLOSE;
        boolean showBack = mode == ACTIONBAR_MODE_MENU_BACK;
        boolean showCenterTitle = mode == ACTIONBAR_MODE_CONNECTION;
        boolean showTitleScanScreen = mode == ACTIONBAR_MODE_MENU_SCAN_SCREEN;
        if (frameNavMenu != null) {
            frameNavMenu.setVisibility(View.GONE);
            iconBack.setVisibility(View.GONE);
            iconClose.setVisibility(View.GONE);
            textNavTitle.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textNavTitle.getLayoutParams();
            if (showCenterTitle || showOverview) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                Log.d(TAG, "No Param Rules");
            }

            if (showOverview) {
                textNavTitle.setVisibility(View.VISIBLE);
                // Sets the device-type title, which also hides the back icon when no device is
                // selected.
                setDeviceNameTitle();
                iconBack.setVisibility(View.GONE);
                iconClose.setVisibility(View.GONE);
            } else if (showClose) {
                iconClose.setVisibility(View.VISIBLE);
                iconBack.setVisibility(View.GONE);
                textNavTitle.setVisibility(View.VISIBLE);
            } else if (showCenterTitle) {
                textNavTitle.setVisibility(View.VISIBLE);
                setTitle(R.string.title_activity_connection);
                iconClose.setVisibility(View.VISIBLE);
            } else if (showBack) {
                iconBack.setVisibility(View.VISIBLE);
                iconClose.setVisibility(View.GONE);
                textNavTitle.setVisibility(View.VISIBLE);
            } else if (showTitleScanScreen) {
                textNavTitle.setVisibility(View.VISIBLE);
                setTitle(R.string.app_launcher_name);
                iconBack.setVisibility(View.GONE);
                iconClose.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the title from the type manager's current type; the two Asia-Pacific GLL types share
     * the titles of their non-AP types, while the 600 AP type keeps its own. With no selected
     * device, or with a type not listed, the title comes from the last device saved in the
     * session.
     */
    public void setDeviceNameTitle() {
        if (selectedDevice == null) {
            iconBack.setVisibility(View.INVISIBLE);
            setDeviceTitleFromPreferences();
            return;
        }
        String deviceType = levellingDeviceTypeManager.getLevellingDeviceType();
        switch (deviceType) {
            case "GCL 2-50 C":
                setTitle("GCL 2-50 C");
                break;


            case "GCL 2-50 CG":
                setTitle("GCL 2-50 CG");
                break;

            case "GCL100-80C":
                setTitle("GCL100-80C");
                break;

            case "GCL100-80CG":
                setTitle("GCL100-80CG");
                break;
            case "GLL 3-80 C":
            case "GLL 3-80 C AP":
                setTitle("GLL 3-80 C");
                break;

            case "GLL 3-80 CG":
            case "GLL 3-80 CG AP":
                setTitle("GLL 3-80 CG");
                break;

            case "GLL3-330C":
                setTitle("GLL3-330C");
                break;

            case "GLL3-330CG":

                setTitle("GLL3-330CG");
                break;

            case "GRL 4000 C":
                setTitle("GRL 4000 C");
                break;

            case "GRL4000-80CHV":
                setTitle("GRL4000-80CHV");
                break;

            case "GRL4000-80CH":
                setTitle("GRL4000-80CH");
                break;

            case "GRL 600 CHV":
                setTitle("GRL 600 CHV");
                break;
            case "GRL 600 CHV AP":
                setTitle("GRL 600 CHV AP");
                break;

            case "GRL 650 CHVG":
                setTitle("GRL 650 CHVG");
                break;
            case "GRL4000-90CHVG":
                setTitle("GRL4000-90CHVG");
                break;
            case "GRL4000-90CHVG SAMPLE":
                setTitle("GRL4000-90CHVG SAMPLE");
                break;
            case "":
                break;
            default:
                setDeviceTitleFromPreferences();
                break;
        }
    }

    /**
     * To post any title related to overview, slope, mask, receiver screens
     *
     * @param title to post
     */
    void setActionBarTitle(String title, final int fragmentId) {
        // Shows the back and close icons. Back replaces the fragment in container fragmentId with
        // a new GrlFragment on the back stack, restores the device-type title and hides the back
        // icon while keeping its space. This listener replaces the one from setupActionBarView, so
        // back clicks stop reaching onActionBarItemClick.
        setTitle(title);
        iconBack.setVisibility(View.VISIBLE);
        iconClose.setVisibility(View.VISIBLE);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GrlFragment grlFragment = new GrlFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(fragmentId, grlFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                setDeviceNameTitle();
                iconBack.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * To post any title related to slope screen
     *
     * @param title to post
     */
    void setActionBarTitleSlope(String title, final int fragmentId) {
        // Like setActionBarTitle, but back returns to a new RotaryLaserRemoteFragment, and the
        // close icon is left as it is.
        setTitle(title);
        iconBack.setVisibility(View.VISIBLE);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RotaryLaserRemoteFragment rotaryLaserRemoteFragment = new RotaryLaserRemoteFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(fragmentId, rotaryLaserRemoteFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                setDeviceNameTitle();
                iconBack.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * To post any title related to save configuration screen
     *
     * @param title to post
     */
    void setActionBarTitleSaveConfig(String title, final int fragmentId) {
        // Only sets the title and shows back; the back listener from whichever setup ran last
        // stays in place.
        setTitle(title);
        iconBack.setVisibility(View.VISIBLE);
    }

    /**
     * To post any title related to mask screen
     *
     * @param title to post
     */
    void setTitleBarMaskMode(String title, final int fragmentId) {
        // Replaces the back listener so it returns to a new RotaryLaserRemoteFragment, without
        // changing icon visibility.
        setTitle(title);
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RotaryLaserRemoteFragment rotaryLaserRemoteFragment = new RotaryLaserRemoteFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(fragmentId, rotaryLaserRemoteFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }


    /**
     * Builds a focusable hint popup 60 dp high holding hintMessage and shows it below iconHint.
     * Showing is posted through a Handler on the calling thread's looper, so it runs after the
     * current UI work. The dp offsets depend on the icon's rotation: 180 gives −50 across and −40
     * down, and any value other than 90, 180 or 270 gives −12 and 0. The receiver flag is reset
     * here and set again only for the pulse and out-of-level icons.
     */
    void showPopup(final ImageView iconHint, String hintMessage, final int rotation) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.hint_display_view, (ViewGroup)
                findViewById(R.id.toolbar_layout), false);
        TextView txt_hint_value = (TextView) popupView.findViewById(R.id.popup_text);
        txt_hint_value.setText(hintMessage);
        isPopupForRecieverMode = false;
        popupWindowHint = new PopupWindow(
                popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) DeviceUtils.dpToPixel(this, 60), true);
        popupWindowHint.setBackgroundDrawable(new ColorDrawable());

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (!popupWindowHint.isShowing()) {
                    // Popup offset depends on the rotation of the hint icon
                    if (rotation == 90) {
                        popupWindowHint.
                                showAsDropDown(iconHint, (int) DeviceUtils.
                                                dpToPixel(AbstractBaseActivity.this, -45),
                                        (int) DeviceUtils.dpToPixel(AbstractBaseActivity.this, 0));
                    } else if (rotation == 180) {
                        popupWindowHint.showAsDropDown(iconHint,
                                (int) DeviceUtils.dpToPixel(AbstractBaseActivity.this, -50),
                                (int) DeviceUtils.dpToPixel(AbstractBaseActivity.this, -40));
                    } else if (rotation == 270) {
                        popupWindowHint.showAsDropDown(iconHint, (int) DeviceUtils.
                                        dpToPixel(AbstractBaseActivity.this, -12),
                                (int) DeviceUtils.dpToPixel(AbstractBaseActivity.this, -40));
                    } else {
                        popupWindowHint.showAsDropDown(iconHint,
                                (int) DeviceUtils.dpToPixel(AbstractBaseActivity.this, -12),
                                (int) DeviceUtils.dpToPixel(AbstractBaseActivity.this, 0));
                    }

                    if (iconHint.getId() == R.id.pulse) {
                        isPopupForRecieverMode = true;
                    }
                    if (iconHint.getId() == R.id.out_of_level) {
                        isPopupForRecieverMode = true;
                    }

                }
            }
        });
    }

    /**
     * Dismisses the hint only if it is showing and was opened for a receiver icon; other hints
     * stay open.
     */
    void closePopup() {
        if (popupWindowHint != null) {
            if (popupWindowHint.isShowing() && isPopupForRecieverMode) {
                popupWindowHint.dismiss();
            }
        }
    }


    /**
     * Dismisses any hint that is showing, whatever icon opened it.
     */
    void closePopupOnDisconnection() {
        if (popupWindowHint != null) {
            if (popupWindowHint.isShowing()) {
                popupWindowHint.dismiss();
            }
        }
    }

    /**
     * Creates the empty grouping structures. An adapter keeps references to the instances it was
     * built with, so replacing them later would leave that adapter on the old ones.
     */
    void initializeLists() {
        listDeviceSubGroupNames = new ArrayList<>();
        listDeviceNameCollections = new LinkedHashMap<>();
    }

    /**
     * Asks whether to forget the swiped known device. Discovery is paused while the dialog is up
     * and either button restarts it. Yes disconnects first when the swiped device is the connected
     * one and clears the saved auto-connect target, then removes the device from storage, from
     * btConnectedDeviceList and from its group, drops the label and entry when the group empties,
     * and rebuilds the adapter.
     */
    private void showNewDeleteAlertDialog(final Context context, final int childPosition, final int groupPostion) {
        if (swipeExpandableListAdapter != null) {
            final BluetoothConnectedDevice swipedDevice = (BluetoothConnectedDevice) swipeExpandableListAdapter.getChild(groupPostion, childPosition);
            String displayName = swipedDevice.getDisplayName();
            String message = getResources().getString(R.string.delete_device_dialog_text);
            // With a display name, it is formatted into the string resource; otherwise the
            // resource text is shown unformatted.
            if (displayName != null) {
                message = String.format(message, displayName);
            }

            btDeviceMgr.cancelDiscovery();
            new AlertDialog.Builder(context)
                    .setTitle(getResources().getString(R.string.delete))
                    .setMessage(message)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (btDeviceMgr.isConnected()) {
                                if (swipedDevice.getMacAddress().equals(btDeviceMgr.getConnectedBluetoothConnectedDevice().getMacAddress())) {
                                    btDeviceMgr.disconnect(true);
                                    appSettings.setConnectedDevice("", "");
                                    appSettings.setSaveConnectedDevice(false);
                                }
                            }
                            if (btConnectedDevice != null) {
                                btConnectedDevice.removeBtDevice(AbstractBaseActivity.this, swipedDevice);
                            }
                            btConnectedDeviceList.remove(swipedDevice);
                            // The group list is fetched by label and the child is removed by
                            // position, so the positions must still match the adapter that
                            // produced the swipe.
                            List<BluetoothConnectedDevice> grlConnectedDevices = listDeviceNameCollections.get(listDeviceSubGroupNames.get(groupPostion));
                            grlConnectedDevices.remove(childPosition);
                            if (grlConnectedDevices.size() <= 0) {
                                listDeviceNameCollections.remove(listDeviceSubGroupNames.get(groupPostion));
                                listDeviceSubGroupNames.remove(groupPostion);
                            }
                            if (btConnectedDeviceList.size() > 0) {
                                connectedLayout.setVisibility(View.VISIBLE);
                                swipeExpandableListView.setVisibility(View.VISIBLE);
                            } else {
                                connectedLayout.setVisibility(View.GONE);
                                swipeExpandableListView.setVisibility(View.GONE);
                            }
                            try {
                                Log.e(TAG, "DISCOVERY STARTED BY device Deleted & BT_SCREEN_OPEN");
                                btDeviceMgr.startDiscovery();
                            } catch (BluetoothNotSupportedException e1) {
                                LoggerUtils.e(e1);

                            }
                            dialog.dismiss();
                            prepareToDisplayScanScreen();

                            // Rebuilds the adapter and expands whichever group now sits at the old
                            // position; after a group was removed that is the following group, or
                            // none if it was the last.
                            refreshExpandableListView(groupPostion, true);
                            swipeExpandableListAdapter.notifyDataSetChanged(true);
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Log.e(TAG, "DISCOVERY STARTED BY device Deleted cancel& BT_SCREEN_OPEN");
                                btDeviceMgr.startDiscovery();
                            } catch (BluetoothNotSupportedException e1) {
                                LoggerUtils.e(e1);
                            }
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }


    /**
     * Name checks match substrings anywhere in the name, so they overlap and their results depend
     * on the order callers test them. Each pair differs only in whether CG appears.
     */
    private boolean isGCLRedDevice(String name) {
        return name.contains("GCL") && name.contains("2") && name.contains("50") && !name.contains("CG");
    }

    private boolean isGCLGreenDevice(String name) {
        return name.contains("GCL") && name.contains("2") && name.contains("50") && name.contains("CG");
    }

    private boolean isGLLRedDevice(String name) {
        return name.contains("GLL") && name.contains("3") && name.contains("80") && !name.contains("CG");
    }

    private boolean isGLLGreenDevice(String name) {
        return name.contains("GLL") && name.contains("3") && name.contains("80") && name.contains("CG");
    }

    private boolean isGLL330RedDevice(String name) {
        return name.contains("GLL") && name.contains("3") && name.contains("330") && !name.contains("CG");
    }

    private boolean isGLL330GreenDevice(String name) {
        return name.contains("GLL") && name.contains("3") && name.contains("330") && name.contains("CG");
    }

    private boolean isGCLRedDeviceNA(String name) {
        return name.contains("GCL") && name.contains("100") && name.contains("80") && !name.contains("CG");
    }

    private boolean isGCLGreenDeviceNA(String name) {
        return name.contains("GCL") && name.contains("100") && name.contains("80") && (name.contains("CG"));
    }

    private boolean isGrlSampleDevice(String name) {
        return name.contains("GRL") && name.contains("SAMPLE");
    }

    private boolean isGrlNaHvDevice(String name) {
        return name.contains("GRL")
                && name.contains("4000")
                && name.contains("HV");
    }

    /**
     * True for any GRL name with 600, with 4000 and HV, with SAMPLE, or with 650 and HVG;
     * isConnectedGrlDeviceNaHtype treats everything else as H type.
     */
    private boolean isGrlHvDeviceType(String deviceName) {
        return isGrlEuHvDevice(deviceName) || isGrlNaHvDevice(deviceName)
                || isGrlSampleDevice(deviceName) || isGrl600ApHvDevice(deviceName)
                || isGrl650EuorUkHvDevice(deviceName) || isGrl4000NaHvDevice(deviceName) || isGrl4000NaHvDevice(deviceName);
    }

    /**
     * Matches any GRL name with 4000 and an H, which includes every HV and HVG name, so callers
     * test the HV checks first.
     */
    private boolean isGrlNaHDevice(String name) {
        return name.contains("GRL")
                && name.contains("4000")
                && name.contains("H");
    }

    /**
     * Matches any GRL name with 600, whatever else it holds, including the AP variant; callers
     * that need to tell them apart test isGrl600ApHvDevice first.
     */
    public boolean isGrlEuHvDevice(String name) {
        return name.contains("GRL")
                && name.contains("600");
    }

    public boolean isGrl600ApHvDevice(String name) {
        return name.contains("GRL")
                && name.contains("600")
                && name.contains("HV")
                && name.contains("AP");
    }

    public boolean isGrl650EuorUkHvDevice(String name) {
        return name.contains("GRL")
                && name.contains("650")
                && name.contains("HVG");
    }

    /**
     * Checks only for CHVG, with no GRL test.
     */
    public boolean isGrlGreenHvDevice(String name) {
        return name.contains("CHVG");
    }

    public boolean isGrl4000NaHvDevice(String name) {
        return name.contains("GRL") && name.contains("4000")
                && name.contains("HVG");
    }

    public boolean isGrl4000NaHvSampleDevice(String name) {
        return name.contains("GRL") && name.contains("4000")
                && name.contains("HVG")
                && name.contains("SAMPLE");
    }

    public boolean isGRLDeviceType(String name) {
        return name.contains("GRL");
    }

    /**
     * False with no selected device; otherwise true when the display name fails every HV check.
     * Example: a name with GRL, 4000 and H but no HV gives true.
     */
    public boolean isConnectedGrlDeviceNaHtype() {
        if (selectedDevice == null) {
            return false;
        }
        return !isGrlHvDeviceType(selectedDevice.getDisplayName());
    }

    /**
     * Checks the selected device's display name first and falls back to the given last-connected
     * name; EU here means any GRL name with 600.
     */
    public boolean isConnectedDeviceOrLastConnectedDeviceEU(String lastConnectedDevName) {
        boolean isGrlEuDevice;
        isGrlEuDevice = !(selectedDevice == null) && isGrlEuHvDevice(selectedDevice.getDisplayName());

        if (isGrlEuDevice) {
            return true;
        } else {
            return isGrlEuHvDevice(lastConnectedDevName);
        }
    }

    /**
     * Builds a new adapter on the shared grouping structures, rebuilds them, and sets the adapter.
     * Called on the UI thread, the rebuild's posted tasks run at once, so the data is ready before
     * setAdapter. With a valid position it expands that group, measuring its children first when
     * asked; otherwise it measures group rows only.
     */
    private void refreshExpandableListView(int position, boolean willMeasureChild) {
        swipeExpandableListAdapter = new SwipeExpandableListAdapter(this, listDeviceSubGroupNames, listDeviceNameCollections);

        prepareToDisplayConnectedDeviceList();

        swipeExpandableListView.setAdapter(swipeExpandableListAdapter);
        if (listDeviceNameCollections != null && listDeviceNameCollections.size() > 0) {
            if (listDeviceSubGroupNames != null && listDeviceSubGroupNames.size() > 0) {
                if (position < listDeviceSubGroupNames.size()) {
                    if (willMeasureChild)
                        setListViewHeightBasedOnChildren(swipeExpandableListView, position);
                    swipeExpandableListView.expandGroup(position);
                } else {
                    setListViewHeightBasedOnGroup(swipeExpandableListView);
                }
            } else {
                setListViewHeightBasedOnGroup(swipeExpandableListView);
            }
        } else {
            setListViewHeightBasedOnGroup(swipeExpandableListView);
        }
    }

    /**
     * Stores the first matching type in the type manager; a name matching none leaves the stored
     * type unchanged. Only the two GLL checks with 3 and 80 use the Asia-Pacific flag.
     */
    private void setLevellingDeviceType(final String name, boolean isAsiaPacificDevice) {
        // The branch order matters because the name checks overlap; the first match wins, so the
        // narrower checks run first: the 4000 HVG SAMPLE and 4000 HVG checks before the SAMPLE
        // check (isGrlSampleDevice) and the HV check, the HV check before isGrlNaHDevice, whose "H" test
        // also matches "HV", and the 600 AP check before isGrlEuHvDevice (any GRL name with 600).
        if (isGCLRedDevice(name)) {
            levellingDeviceTypeManager.setLevellingDeviceType("GCL 2-50 C");
        } else if (isGCLGreenDevice(name)) {
            levellingDeviceTypeManager.setLevellingDeviceType("GCL 2-50 CG");
        } else if (isGLLRedDevice(name)) {
            if (isAsiaPacificDevice){
                levellingDeviceTypeManager.setLevellingDeviceType("GLL 3-80 C AP");
            }else {
                levellingDeviceTypeManager.setLevellingDeviceType("GLL 3-80 C");
            }
        } else if (isGLLGreenDevice(name)) {
            if (isAsiaPacificDevice) {
                levellingDeviceTypeManager.setLevellingDeviceType("GLL 3-80 CG AP");
            } else {
                levellingDeviceTypeManager.setLevellingDeviceType("GLL 3-80 CG");
            }
        } else if (isGLL330RedDevice(name)) {
            levellingDeviceTypeManager.setLevellingDeviceType("GLL3-330C");
        }else if (isGLL330GreenDevice(name)) {
            levellingDeviceTypeManager.setLevellingDeviceType("GLL3-330CG");
        }else if (isGCLRedDeviceNA(name)) {
            levellingDeviceTypeManager.setLevellingDeviceType("GCL100-80C");
        } else if (isGCLGreenDeviceNA(name)) {
            levellingDeviceTypeManager.setLevellingDeviceType("GCL100-80CG");
        }else if(isGrl4000NaHvSampleDevice(name)){
            levellingDeviceTypeManager.setLevellingDeviceType("GRL4000-90CHVG SAMPLE");
        }else if(isGrl4000NaHvDevice(name)){
            // Reached for a name with GRL, 4000 and HVG but no SAMPLE; without this branch it
            // would fall through to isGrlNaHvDevice, since HVG contains HV.
            levellingDeviceTypeManager.setLevellingDeviceType("GRL4000-90CHVG");
        } else if (isGrlSampleDevice(name)) {
            levellingDeviceTypeManager.setLevellingDeviceType("GRL 4000 C");
        } else if(isGrlNaHvDevice(name)){
            levellingDeviceTypeManager.setLevellingDeviceType("GRL4000-80CHV");
        }else if(isGrlNaHDevice(name)){
            levellingDeviceTypeManager.setLevellingDeviceType("GRL4000-80CH");
        }else if(isGrl600ApHvDevice(name)){
            levellingDeviceTypeManager.setLevellingDeviceType("GRL 600 CHV AP");
        }else if(isGrlEuHvDevice(name)){
            levellingDeviceTypeManager.setLevellingDeviceType("GRL 600 CHV");
        }else if(isGrl650EuorUkHvDevice(name)){
            levellingDeviceTypeManager.setLevellingDeviceType("GRL 650 CHVG");
        }
    }

    /**
     * Uses the last device saved in the session: it updates the type manager from it and sets the
     * matching title, testing the GCL checks with 100 and 80 before the GLL ones. The Asia-Pacific
     * flag affects only the stored type, not the title. A saved name that matches nothing shows
     * the overview title; with no saved name nothing changes.
     */
    private void setDeviceTitleFromPreferences() {
        String name = Session.getSession().getLastConnectedDeviceName(getApplicationContext());
        boolean isAsiaPacificDevice = Session.getSession().getLastConnectedDeviceIsAsiaPacific(getApplicationContext());
        if (name != null) {
            setLevellingDeviceType(name,isAsiaPacificDevice);
            if (isGCLRedDevice(name)) {
                setTitle("GCL 2-50 C");
            } else if (isGCLGreenDevice(name)) {
                setTitle("GCL 2-50 CG");
            } else if (isGCLRedDeviceNA(name)) {
                setTitle("GCL100-80C");
            } else if (isGCLGreenDeviceNA(name)) {
                setTitle("GCL100-80CG");
            } else if (isGLLRedDevice(name)) {
                setTitle("GLL 3-80 C");
            } else if (isGLLGreenDevice(name)) {
                setTitle("GLL 3-80 CG");
            } else if (isGLL330RedDevice(name)) {
                setTitle("GLL3-330C");
            } else if (isGLL330GreenDevice(name)) {
                setTitle("GLL3-330CG");
            }else if (isGrl4000NaHvSampleDevice(name)){
                setTitle("GRL4000-90CHVG SAMPLE");
            }else if(isGrl4000NaHvDevice(name)){
                setTitle("GRL4000-90CHVG");
            } else if (isGrlSampleDevice(name)) {
                setTitle("GRL 4000 C");
            } else if(isGrlNaHvDevice(name)){
                setTitle("GRL4000-80CHV");
            }else if(isGrlNaHDevice(name)){
                setTitle("GRL4000-80CH");
            }else if(isGrl600ApHvDevice(name)){
                setTitle("GRL 600 CHV AP");
            }else if(isGrlEuHvDevice(name)){
                setTitle("GRL 600 CHV");
            }else if(isGrl650EuorUkHvDevice(name)){
                setTitle("GRL 650 CHVG");
            }else {
                setTitle(getString(R.string.overview));
            }
        }
    }

    /**
     * Requires swipeExpandableListView to be set. Group clicks resize the list for the toggled
     * group and return false, so the list still expands or collapses it. Child clicks connect to
     * the matching scanned device, and a known device missing from the current scan does nothing.
     * Swipe-menu item 0 opens the delete dialog.
     */
    void setOnClickListenersForExpandableListView() {
        //ExpandableListView Group click listener
        swipeExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView listView, View view, final int groupPosition,
                                        long id) {
                setListViewHeightBasedOnChildren(listView, groupPosition);
                return false;
            }
        });
        //ExpandableListView on child click listener
        swipeExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                if (btDeviceList != null && !btDeviceList.isEmpty()) {
                    BluetoothConnectedDevice deviceGroup = (BluetoothConnectedDevice) swipeExpandableListAdapter.getChild(groupPosition, childPosition);
                    if (deviceGroup != null) {
                        for (MTBluetoothDevice btDevice : btDeviceList) {
                            if (btDevice != null && btDevice.getDevice().getAddress().equals(deviceGroup.getMacAddress())) {
                                // No new connect is started when the tapped device is already the
                                // connected one.
                                if (!btDeviceMgr.isConnected() || !btDeviceMgr.getConnectedBluetoothConnectedDevice().getMacAddress().equals(btDevice.getDevice().getAddress())) {
                                    selectedDevice = btDevice;
                                    onConnect();
                                    updateViewStates();
                                    swipeExpandableListAdapter.notifyDataSetChanged(true);
                                }

                            }
                        }
                    }

                }
                return false;
            }
        });

        swipeExpandableListView.setOnMenuItemClickListener(new SwipeMenuExpandableListView.OnMenuItemClickListenerForExpandable() {

            @Override
            public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        showNewDeleteAlertDialog(AbstractBaseActivity.this, childPosition, groupPosition);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }


    /**
     * With Bluetooth off, the no-Bluetooth view is shown directly on the calling thread. With it
     * on, a UI task shows the scan animation when both the scan list and the known list are empty
     * or missing, and the device views otherwise. Example: no scan results but one known device
     * shows the device views, so the known list stays visible with nothing in range.
     */
    private void prepareToDisplayScanScreen() {
        if (!btDeviceMgr.isBluetoothEnabled()) {
            if (ll_no_bluetooth != null && layout_bluetooth_scan_screen != null && ll_device != null) {
                ll_no_bluetooth.setVisibility(View.VISIBLE);
                layout_bluetooth_scan_screen.setVisibility(View.GONE);
                ll_device.setVisibility(View.GONE);
            }
        } else {
            if (layout_bluetooth_scan_screen != null && ll_device != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (btDeviceList != null) {
                            if (btDeviceList.isEmpty()) {
                                if (btConnectedDeviceList.isEmpty()) {
                                    layout_bluetooth_scan_screen.setVisibility(View.VISIBLE);
                                    startScanScreen();
                                    ll_device.setVisibility(View.GONE);
                                } else {
                                    layout_bluetooth_scan_screen.setVisibility(View.GONE);
                                    stopScanScreen();
                                    ll_device.setVisibility(View.VISIBLE);
                                }
                            } else {
                                layout_bluetooth_scan_screen.setVisibility(View.GONE);
                                stopScanScreen();
                                ll_device.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (btConnectedDeviceList != null) {
                                if (btConnectedDeviceList.isEmpty()) {
                                    layout_bluetooth_scan_screen.setVisibility(View.VISIBLE);
                                    startScanScreen();
                                    ll_device.setVisibility(View.GONE);
                                } else {
                                    layout_bluetooth_scan_screen.setVisibility(View.GONE);
                                    stopScanScreen();
                                    ll_device.setVisibility(View.VISIBLE);
                                }
                            } else {
                                layout_bluetooth_scan_screen.setVisibility(View.VISIBLE);
                                startScanScreen();
                                ll_device.setVisibility(View.GONE);
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Called when the scan animation is shown or hidden; empty here, so subclasses may override
     * them.
     */
    void startScanScreen() {

    }

    void stopScanScreen() {

    }
    /**
     * Adapter over the shared group labels and device map; it keeps references, not copies, so
     * changes to them show after notifyDataSetChanged. Group rows are plain labels, and child rows
     * show each known device's name and a status worked out on every bind from the manager and the
     * scan list.
     */
    class SwipeExpandableListAdapter extends BaseSwipeMenuExpandableListAdapter {


        private final Activity context;
        private final Map<String, List<BluetoothConnectedDevice>> mDeviceNameCollections;
        private final List<String> mDeviceSubGroups;

        SwipeExpandableListAdapter(Activity context, List<String> deviceSubGroups, Map<String, List<BluetoothConnectedDevice>> deviceNameCollections) {
            this.context = context;
            this.mDeviceNameCollections = deviceNameCollections;
            this.mDeviceSubGroups = deviceSubGroups;
        }

        @Override
        public int getGroupCount() {
            return mDeviceSubGroups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Assumes every label has a map entry; prepareToDisplayConnectedDeviceList and the
            // delete dialog keep that true.
            return mDeviceNameCollections.get(mDeviceSubGroups.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mDeviceSubGroups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPostion, int childPostion) {
            return mDeviceNameCollections.get(mDeviceSubGroups.get(groupPostion)).get(childPostion);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which is why hasStableIds returns false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            boolean reUsable = true;
            // A new view is flagged as not reusable for the swipe wrapper; a recycled one already
            // carries its holder as tag.
            if (convertView == null) {
                reUsable = false;
                convertView = View.inflate(getApplicationContext(),
                        R.layout.expandable_list_group_item, null);
                convertView.setTag(new GroupViewHolder(convertView));

            }

            GroupViewHolder groupViewHolder = (GroupViewHolder) convertView.getTag();
            String headerTitle = (String) getGroup(groupPosition);
            groupViewHolder.groupName.setText(headerTitle);
            return new ContentViewWrapper(convertView, reUsable);
        }

        @Override
        public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            boolean reUsable = true;

            final BluetoothConnectedDevice deviceGroup = (BluetoothConnectedDevice) getChild(groupPosition, childPosition);
            String macAddress = null;
            if (deviceGroup != null) {
                macAddress = deviceGroup.getMacAddress();
            }

            if (convertView == null) {
                reUsable = false;
                convertView = View.inflate(getApplicationContext(),
                        R.layout.connected_device_list_item, null);
                convertView.setTag(new ChildViewHolder(convertView));
            }
            ChildViewHolder childViewHolder = (ChildViewHolder) convertView.getTag();
            // Covers a recycled view with no tag; the holder's constructor sets the tag itself.
            if (childViewHolder == null) {
                childViewHolder = new ChildViewHolder(convertView);
            }

            // The divider under the last child of a group is hidden.
            if (isLastChild) {
                convertView.findViewById(R.id.child_divider).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.child_divider).setVisibility(View.VISIBLE);
            }


            childViewHolder.mDeviceName.setText(deviceGroup.getDisplayName());
            // connection state 2: connected, 1: connecting
            if (btDeviceMgr.getConnectionState() == 2
                    && macAddress.equals(appSettings.getConnectedDeviceUuid())
                    && btDeviceMgr.isConnected()) {
                // Connected is shown only when the state is 2, this row's address equals the saved
                // auto-connect address and the manager reports connected; binding such a row also
                // makes the toolbar progress and connection views visible.
                childViewHolder.mDeviceConnectionStatus.setText(getString(R.string.connected));
                childViewHolder.mDeviceConnectionStatus.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.bt_text));
                childViewHolder.mBluetoothDeviceImage.setImageResource(R.drawable.ic_bt_status_connected);
                progressBarSmall.setVisibility(View.VISIBLE);
                img_connection.setVisibility(View.VISIBLE);
            } else if (btDeviceMgr.getConnectionState() == 1
                    && ((selectedDevice == null && macAddress.equals(appSettings.getConnectedDeviceUuid()))
                    || (selectedDevice != null && macAddress.equals(selectedDevice.getDevice().getAddress())))) {
                // Connecting is shown on the row of the selected device, or on the saved address's
                // row when no device is selected.
                childViewHolder.mBluetoothDeviceImage.setImageResource(R.drawable.ic_bt_status_connecting);
                childViewHolder.mDeviceConnectionStatus.setText(getString(R.string.connecting));
                childViewHolder.mDeviceConnectionStatus.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.bt_text));
            } else {
                // Otherwise a row is available if its device is in the current scan, else out of
                // reach. Example: known A and B, scan {B}, neither connected: A is out of reach
                // and B is available.
                boolean deviceFound = false;
                if (btDeviceList != null && !btDeviceList.isEmpty()) {
                    for (MTBluetoothDevice btDevice : btDeviceList) {

                        if (btDevice.getDevice().getAddress().equals(macAddress)) {
                            deviceFound = true;
                            childViewHolder.mDeviceConnectionStatus.setText(getString(R.string.available));
                            childViewHolder.mBluetoothDeviceImage.setImageResource(R.drawable.ic_bt_status_connecting);
                            childViewHolder.mDeviceConnectionStatus.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.grey_light));
                        }
                    }
                    if (!deviceFound){
                            deviceOutOfReach(childViewHolder.mDeviceConnectionStatus, childViewHolder.mBluetoothDeviceImage);
                    }
                } else {


                    deviceOutOfReach(childViewHolder.mDeviceConnectionStatus, childViewHolder.mBluetoothDeviceImage);
                }
            }
            return new ContentViewWrapper(convertView, reUsable);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean isChildSwipable(int groupPosition, int childPosition) {
            // Only device rows can be swiped to reveal the delete menu; group rows cannot.
            return true;
        }

        @Override
        public boolean isGroupSwipable(int groupPosition) {
            return false;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public int getGroupType(int groupPosition) {
            return 0;
        }

        @Override
        public int getChildTypeCount() {
            return 0;
        }

        @Override
        public int getGroupTypeCount() {
            return 0;
        }

        /**
         * Caches the label view; its constructor also stores itself as the view's tag.
         */
        class GroupViewHolder {
            final TextView groupName;

            GroupViewHolder(View view) {

                groupName = (TextView) view.findViewById(R.id.expandable_list_device_group_name);
                view.setTag(this);
            }

        }

        /**
         * Caches the icon, name and status views of a device row, storing itself as the view's
         * tag.
         */
        private class ChildViewHolder {
            final ImageView mBluetoothDeviceImage;
            final TextView mDeviceName;
            final TextView mDeviceConnectionStatus;

            ChildViewHolder(View view) {
                mBluetoothDeviceImage = (ImageView) view.findViewById(R.id.img_bluetooth_device);
                mDeviceName = (TextView) view.findViewById(R.id.chkbxConnectedDevice);
                mDeviceConnectionStatus = (TextView) view.findViewById(R.id.connection_status);
                view.setTag(this);
            }

        }
    }

    /**
     * Returns the selected device's display name, or an empty string when no device is selected.
     */
    public String getDeviceDisplayName() {
        if (selectedDevice != null) {
            return selectedDevice.getDisplayName();
        }
        return "";
    }


    /**
     * Collapses group positions from 0 up to the list's current number of child views.
     */
    private void collapseAllgroups() {
        if (swipeExpandableListView != null) {
            int count = swipeExpandableListView.getChildCount();
            for (int position = 0; position < count; position++) {
                swipeExpandableListView.collapseGroup(position);
            }
        }

    }

    /**
     * Builds a one-button info dialog from a custom layout; a null header or body leaves the
     * layout's own text. Keeping it in alertDialog lets onDeviceDisconnected close it, and the OK
     * button dismisses whichever dialog that field holds.
     */
    void showCoinCellStatusDialog(String header, int headerImageView, String dialogBodyText) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout
                .fragment_cal_guard_info_dialog, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialog = alertDialogBuilder.create();

        Button coinCellOkButton = (Button) promptView.findViewById(R.id.info_dialog_ok_button);
        TextView headerTextView = (TextView) promptView.findViewById(R.id.info_dialog_header);
        TextView bodyTextView = (TextView) promptView.findViewById(R.id.info_dialog_body);
        ImageView headerImage = (ImageView) promptView.findViewById(R.id.info_dialog_image_view);

        if (header != null) {
            headerTextView.setText(header);
        }
        headerImage.setImageResource(headerImageView);
        if (dialogBodyText != null) {
            bodyTextView.setText(dialogBodyText);
        }
        coinCellOkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(promptView);
        alertDialog.show();
    }

    /**
     * Shows the ignore prompt. On OK, a ticked checkbox stores IGNORE_CAL_GUARD_LAUNCH as true in
     * the default preferences, and a GCL controller, when present, is asked for its system info
     * before the dialog closes. An unticked box writes nothing, so a true value saved earlier
     * stays.
     */
    void showIgnoreDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.cal_guard_ignore_dialog);
        dialog.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout
                .line_laser_custom_title);

        Button dialogOkButton = (Button) dialog.findViewById(R.id.ignore_dialog_ok_button);

        final CheckBox checkBoxIgnore = (CheckBox) dialog.findViewById(R.id.checkbox_cal_guard_ignore);
        dialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkBoxIgnore.isChecked()) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editor.putBoolean("IGNORE_CAL_GUARD_LAUNCH", true);
                    editor.apply();
                }

                if (btDeviceMgr.getDeviceController() != null) {
                    if (btDeviceMgr.getDeviceController() instanceof GCLDeviceController) {
                        ((GCLDeviceController) btDeviceMgr.getDeviceController()).requestDeviceSystemInfo();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
