/*
 * Runs the Bluetooth connection screen. It takes the user through the Bluetooth or location
 * permission dialogs, keeps scanning for devices, lists the connected device and shows the
 * connected laser's live state in a row of toolbar icons. Device state arrives as broadcasts
 * caught by statusReceiver, is stored in gclDeviceSettings or grlDeviceSettings, and is drawn by
 * updateScreen, which also runs after connect, disconnect and resume. onResume registers two
 * receivers, the device listener and the progress animation, and onPause removes each of them, so
 * the two must stay paired. Results go back to the caller through setResult with BATTERY_LAUNCH or
 * CAL_GUARD_LAUNCH extras, or the screen forwards to MainActivity when it was opened from the
 * splash screen.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bosch.com.grlprotocol.message.ids.setters.SweepAngleOpening;
import bosch.com.grlprotocol.message.response.GenericResponse;

import com.allen.expandablelistview.SwipeMenuExpandableCreator;
import com.allen.expandablelistview.SwipeMenuExpandableListView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.GCLDeviceController;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.GRLDeviceController;
import com.bosch.boschlevellingremoteapp.model.device.BluetoothConnectedDevice;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.CustomViews.CircularProgressView;
import com.bosch.boschlevellingremoteapp.ui.fragment.BaseFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.GrlFragment;
import com.bosch.boschlevellingremoteapp.ui.fragment.RotaryLaserRemoteFragment;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;
import com.bosch.boschlevellingremoteapp.utils.DeviceUtils;
import com.bosch.boschlevellingremoteapp.utils.LoggerUtils;
import com.bosch.boschlevellingremoteapp.utils.MaskModeHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

/**
 * Serves as its own click listener for the toolbar icons and buttons, and as the interaction
 * listener for both fragment types, whose one callback does nothing here. Fields used but not
 * declared here, such as btDeviceMgr, ll_device and the list views, are inherited from
 * AbstractBaseActivity and shared with its connection and list logic.
 */
public class BluetoothConnectionActivity extends AbstractBaseActivity implements View.OnClickListener, BaseFragment.OnFragmentInteractionListener, GrlFragment.OnFragmentInteractionListener {
    private static final String TAG = BluetoothConnectionActivity.class.getName();
    private ImageView out_of_level;
    private ImageView pulse_function;
    private ImageView pendulum_lock;
    private ImageView battery;
    private ImageView bluetooth;
    /**
     * Latest full state from a GCL-controlled device. Each SYSTEM_STATE_RECEIVED broadcast
     * replaces it whole, and it is null while disconnected. updateDeviceState compares it with the
     * incoming state to detect a cal guard trigger.
     */
    private GCLDeviceSettings gclDeviceSettings;
    Runnable progressRunnable;
    /**
     * True between startScanScreen and stopScanScreen. While it is true, onBackPressed only
     * finishes instead of forwarding to MainActivity.
     */
    private boolean isScanScreenOpened;
    int i = 0;
    final Bundle bundle = new Bundle();
    private CircularProgressView mCircularProgressView;
    /**
     * Position of the circular animation within the current lap. circularProgressViewHandler keeps
     * it in 0..100, and a completed lap resets it to 0.
     */
    private int progress = 0;
    /**
     * Chooses the colour scheme for the next completed lap. It flips on each progressCompleted, so
     * the blue and white schemes alternate lap by lap.
     */
    private boolean isBlueProgressRunning = true;
    /**
     * Created on the main thread while the activity is constructed, so runnables posted here run
     * on the UI thread and may touch views.
     */
    Handler progressHandler = new Handler();
    /**
     * Delay in milliseconds between animation steps. With 100 steps per lap, one full circle takes
     * about 100 × 20 = 2000 ms plus processing time.
     */
    int PROGRESS_BAR_DELAY = 20;
    private ImageView calGuardToolbar;
    private ImageView coinCellState;
    private ImageView buzzerSignalTone;
    private TextView needHelp;
    private ImageView Ads;
    private ImageView RpmActive;
    private ImageView MaskMode;
    public Button buttonskip;
    /**
     * State of a GRL-controlled device. updateGrlState builds it from GRL_RESPONSE_RECEIVED
     * broadcasts, and it is null while disconnected.
     */
    private GRLDeviceSettings grlDeviceSettings;


    /**
     * Binds the views and the list adapter, runs the permission flow and enables Bluetooth. When a
     * device is already connected, it shows that device in the list at once. The steps must stay
     * in this order: views are bound before the adapter and the pre-connected device use them, and
     * btDeviceMgr is fetched before enableBluetooth is called on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_connection);

        Intent intent = getIntent();
        // Bound before processBTClick runs, because the granted-permission path arms countdowns
        // that read ll_device's visibility immediately.
        ll_device = findViewById(R.id.ll_device);

        if (intent != null) {
            // firstTimeLaunch marks a launch from the splash screen. Close, back and a new
            // connection then forward to MainActivity instead of only finishing.
            isFromSplashScreen = intent.getBooleanExtra("firstTimeLaunch", false);
            processBTClick();
        }


        // Animation tick. Each run asks circularProgressViewHandler to advance the circle one
        // step, then reposts itself after PROGRESS_BAR_DELAY while i is at most 100. onResume and
        // startScanScreen schedule it, and onPause removes it.
        progressRunnable = new Runnable() {
            public void run() {


                i = i++;
                circularProgressViewHandler.sendEmptyMessage(0);


                if (i <= 100) {
                    progressHandler.postDelayed(this, PROGRESS_BAR_DELAY);
                }
            }
        };


        buttonskip=findViewById(R.id.skiptogrl);
        buttonskip.setVisibility(View.GONE);

        out_of_level = (ImageView) findViewById(R.id.out_of_level);
        out_of_level.setOnClickListener(this);

        pulse_function = (ImageView) findViewById(R.id.pulse);
        pulse_function.setOnClickListener(this);

        pendulum_lock = (ImageView) findViewById(R.id.lock);
        pendulum_lock.setOnClickListener(this);

        bluetooth = (ImageView) findViewById(R.id.bluetooth);
        bluetooth.setOnClickListener(this);

        battery = (ImageView) findViewById(R.id.battery);
        battery.setOnClickListener(this);

        calGuardToolbar = findViewById(R.id.cal_guard_toolbar);
        calGuardToolbar.setOnClickListener(this);

        coinCellState = findViewById(R.id.cell_coin_state_toolbar);
        coinCellState.setOnClickListener(this);

        buzzerSignalTone = findViewById(R.id.signal_tone_buzzer_state_toolbar);
        buzzerSignalTone.setOnClickListener(this);

        deviceListLayout = (ViewGroup) findViewById(R.id.device_list);
        ll_no_bluetooth = (LinearLayout) findViewById(R.id.ll_bluetooth_not_active);
        layout_bluetooth_scan_screen = (RelativeLayout) findViewById(R.id.bluetooth_scan_screen);
        progressBarSmall = (ProgressBar) findViewById(R.id.circularProgressbarSmall);
        img_connection = (ImageView) findViewById(R.id.img_connection);

        txt_searching_device = (TextView) findViewById(R.id.searching_text);
        txt_no_bosch_device_found = (TextView) findViewById(R.id.no_bosch_devices_found);
        connectedLayout = (LinearLayout) findViewById(R.id.connected_layout);
        openLocationServicesLayout = (LinearLayout) findViewById(R.id.open_location_services_layout);
        Button openLocationServicesButton = (Button) findViewById(R.id.open_location_services_button);
        openLocationServicesButton.setOnClickListener(this);
        TextView gpsEnableNote = (TextView) findViewById(R.id.gps_enable_note_textview);
        swipeExpandableListView = (SwipeMenuExpandableListView) findViewById(R.id.connected_device_expandable_listview);
        mCircularProgressView = (CircularProgressView) findViewById(R.id.circular_progress_view);
        needHelp = findViewById(R.id.welcome_need_help);
        needHelp.setOnClickListener(this);

        // Relies on swipeExpandableListView being bound on the line above, since it sets that
        // view's indicator bounds; createSwipeMenuDeleteItem has the same need.
        setGroupIndicatorToRight();
        createSwipeMenuDeleteItem();
        img_device = (ImageView) findViewById(R.id.img_device);
        txt_no_bluetooth = (TextView) findViewById(R.id.txt_no_bluetooth);
        // Set while this screen exists and cleared again in onDestroy.
        mIsBtPopupOpen = true;

        txt_searching_device.setVisibility(View.VISIBLE);
        txt_no_bosch_device_found.setVisibility(View.GONE);
        deviceListLayout.setVisibility(View.GONE);
        swipeExpandableListView.setVisibility(View.GONE);
        openLocationServicesLayout.setVisibility(View.GONE);

        // The group and child collections must exist before the adapter is built from them on the
        // next line.
        initializeLists();
        swipeExpandableListAdapter = new SwipeExpandableListAdapter(this, listDeviceSubGroupNames, listDeviceNameCollections);
        swipeExpandableListView.setAdapter(swipeExpandableListAdapter);
        setOnClickListenersForExpandableListView();
        setupActionBarView();
        setActionBarMode(ACTIONBAR_MODE_CONNECTION);

        //update app settings
        appSettings = gclApp.getSettingsManager(this).getAppSettings();

        // Initialize bluetooth device manager
        btDeviceMgr = gclApp.getBTDeviceManager(BluetoothConnectionActivity.this);

        // When enableBluetooth returns true, discovery starts through onBluetoothEnabled. On a
        // device without Bluetooth the exception message is shown as a toast. A SecurityException
        // is only logged, and the screen stays up.
        try {
            // Enable Bluetooth (if necessary)
            if (btDeviceMgr.enableBluetooth(BluetoothConnectionActivity.this)) {
                onBluetoothEnabled();
            }
        } catch (BluetoothNotSupportedException e) {
            LoggerUtils.e(e);
            Toast.makeText(BluetoothConnectionActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Log.d("securityException", "securityException caught");
        }

        // The stored isGRLOnceConnected flag picks the device picture: the combined image when it
        // is true, the single-device image otherwise. A missing key reads as false.
        if (getValueFromPreference("isGRLOnceConnected")) {
            img_device.setImageResource(R.drawable.grl_gcl_gll_bluetooth_connectivity);
        } else {
            img_device.setImageResource(R.drawable.ic_bt_bosch_gcl_device);
        }

        // When the manager reports connection state 2 and holds a connected device, the screen
        // opens straight into list view: the hint texts are hidden and a copy of that device is
        // listed. The copy carries its name, address, display name, coin-cell flag and region
        // flag. Here the picture is chosen by whether the current locale's language counts as a
        // GRL-supported country, which replaces the preference-based choice above.
        if (btDeviceMgr.getConnectionState() == 2 && btDeviceMgr.getConnectedBluetoothConnectedDevice() != null) {
            if (DeviceUtils.isGRLSupportedCountry(this, getResources().getConfiguration().locale.getLanguage())) {
                img_device.setImageResource(R.drawable.grl_gcl_gll_bluetooth_connectivity);
            } else {
                img_device.setImageResource(R.drawable.ic_bt_bosch_gcl_device);
            }
            txt_searching_device.setVisibility(View.GONE);
            txt_no_bosch_device_found.setVisibility(View.GONE);
            openLocationServicesLayout.setVisibility(View.GONE);
            deviceListLayout.setVisibility(View.VISIBLE);
            swipeExpandableListView.setVisibility(View.VISIBLE);
            progressBarSmall.setVisibility(View.VISIBLE);
            img_connection.setVisibility(View.VISIBLE);
            BluetoothConnectedDevice btConnectedDevice = new BluetoothConnectedDevice();
            btConnectedDevice.setName(btDeviceMgr.getConnectedBluetoothConnectedDevice().getName());
            btConnectedDevice.setMacAddress(btDeviceMgr.getConnectedBluetoothConnectedDevice().getMacAddress());
            btConnectedDevice.setDisplayName(btDeviceMgr.getConnectedBluetoothConnectedDevice().getDisplayName());
            btConnectedDevice
                    .setCoinCellStateEmpty(btDeviceMgr.getConnectedBluetoothConnectedDevice().isCoinCellStateEmpty());
            btConnectedDevice.setAsiaPacificDevice(
                    btDeviceMgr.getConnectedBluetoothConnectedDevice().isAsiaPacificDevice());
            addDeviceToList(btConnectedDevice);
        }

        startThreadForTimer();
        // Runs after the device may have been added above, so the displayed list includes it.
        prepareToDisplayConnectedDeviceList();

        mFont_boschsans_medium = Typeface.createFromAsset(getAssets(), "fonts/boschsans_medium.ttf");
        txt_searching_device.setTypeface(mFont_boschsans_medium);
        txt_no_bosch_device_found.setTypeface(mFont_boschsans_medium);
        txt_no_bluetooth.setTypeface(mFont_boschsans_medium);
        gpsEnableNote.setTypeface(mFont_boschsans_medium);

        // The stick_mode extra, default false, passes 1 to the list's setmMenuStickTo.
        if (getIntent().getBooleanExtra("stick_mode", false)) {
            swipeExpandableListView.setmMenuStickTo(1);
        }
    }

    /**
     * Only the close button is handled. It sets RESULT_CANCELED for the caller and, for a
     * splash-screen launch, starts MainActivity before finishing.
     */
    @Override
    public void onActionBarItemClick(View view) {
        switch (view.getId()) {
            case R.id.close_nav_menu:
                setResult(RESULT_CANCELED);
                if (isFromSplashScreen) {
                    Intent intent = new Intent(BluetoothConnectionActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
        }
    }

    /**
     * On the scan screen, back only finishes. Otherwise it acts like the close button but sets no
     * result.
     */
    @Override
    public void onBackPressed() {
        if (isScanScreenOpened) {
            finish();

        } else {
            if (isFromSplashScreen) {
                Intent intent = new Intent(BluetoothConnectionActivity.this, MainActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Removes each registration made in onResume: both receivers, the device listener and the
     * animation tick. unregisterReceiver throws for a receiver that is not registered, so these
     * calls depend on onResume having run first, which the activity lifecycle guarantees.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(statusReceiver);
        if (btDeviceMgr != null) {
            btDeviceMgr.removeOnBTDeviceListener(this);
            // Make sure we're not doing discovery anymore
            btDeviceMgr.cancelDiscovery();
        }

        unregisterReceiver(gpsLocationReceiver);

        // Stops the animation loop so the runnable no longer reposts itself while the screen is
        // hidden.
        progressHandler.removeCallbacks(progressRunnable);

    }

    @Override
    protected void onDestroy() {
        mIsBtPopupOpen = false;
        super.onDestroy();
    }

    /**
     * Repeats the Bluetooth check from onCreate with the same exception handling, then registers
     * the receivers and listener that onPause removes. It finally restarts the animation and
     * redraws the list and view states, because the connection may have changed while the screen
     * was paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            if (btDeviceMgr.enableBluetooth(BluetoothConnectionActivity.this)) {
                onBluetoothEnabled();
            }
        } catch (BluetoothNotSupportedException e) {
            LoggerUtils.e(e);
            Toast.makeText(BluetoothConnectionActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Log.d("securityException", "securityException caught");
        }

        Log.e(TAG, "onResume STARTING");
        // Set up filter for receiving a broadcast when a device status is
        // received
        IntentFilter statusFilter = new IntentFilter("SYSTEM_STATE_RECEIVED");
        // One receiver serves both GCL system states and GRL responses, and statusReceiver tells
        // them apart by action.
        statusFilter.addAction("GRL_RESPONSE_RECEIVED");
        registerReceiver(statusReceiver, statusFilter);

        // Listens for location provider changes, so the location hint appears or disappears as the
        // user toggles location.
        registerReceiver(gpsLocationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));

        // BLE scanning is allowed and the location hint is evaluated before the listener is added.
        // When Bluetooth is already on, discovery starts here directly.
        if (btDeviceMgr != null) {
            btDeviceMgr.allowBLEScan(true);
            checkGpsToStartHandler();
            // Stop any auto-connect tasks in progress
            btDeviceMgr.stopAutoConnect();

            // Enable BT service
            if (btDeviceMgr.isBluetoothEnabled()) { // If bluetooth is already enabled, do the discovery directly.
                onBluetoothEnabled();
            }

            // Register listener for device manager callbacks
            btDeviceMgr.addOnBTDeviceListener(this);
        }
        progressHandler.postDelayed(progressRunnable, PROGRESS_BAR_DELAY);

        prepareToDisplayConnectedDeviceList();
        updateViewStates();
    }

    /**
     * Sets the toolbar Bluetooth icon from the manager's connection state alone. A null manager
     * counts as disconnected.
     */
    public void updateBluetoothIcon() {
        if (btDeviceMgr != null && btDeviceMgr.isConnected()) {
            bluetooth.setImageResource(R.drawable.bluetooth_connected2);
        } else {
            bluetooth.setImageResource(R.drawable.bluetooth);
        }
    }

    /**
     * With no manager, no controller or no connection, stale settings are dropped and the toolbar
     * is drawn disconnected. Otherwise a fresh state is requested from the controller, and the
     * reply arrives later as a broadcast to statusReceiver. Any controller that is not a
     * GCLDeviceController is cast to GRLDeviceController.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (btDeviceMgr == null || btDeviceMgr.getDeviceController() == null || !btDeviceMgr.isConnected()) {
            gclDeviceSettings = null;
            grlDeviceSettings = null;
            updateScreen();
        } else {
            if (btDeviceMgr.getDeviceController() instanceof GCLDeviceController) {
                ((GCLDeviceController) btDeviceMgr.getDeviceController()).requestDeviceSystemInfo();
            } else {
                ((GRLDeviceController) btDeviceMgr.getDeviceController()).requestDeviceState();
            }
        }

        // The wait runs on a worker thread so the UI thread is not blocked. After 500 ms, a
        // splash-screen launch that is already connected goes to MainActivity, with startActivity
        // and finish called from that worker thread.
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(500); // After half a second redirect to the main screen if connected
                    if (isFromSplashScreen && btDeviceMgr.isConnected()) {
                        Intent intent = new Intent(BluetoothConnectionActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (InterruptedException e) {
                    LoggerUtils.e(e);
                }
            }
        };
        splashThread.start();
    }

    /**
     * Toolbar icons show tooltips through showPopup. The pulse, out-of-level and lock icons do so
     * only while a GCL controller is connected, because updateScreen reuses those views for other
     * GRL states.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pulse:
                // If device is not connected no popup.
                if (btDeviceMgr != null && btDeviceMgr.getDeviceController() != null && btDeviceMgr.isConnected()) {
                    if (btDeviceMgr.getDeviceController() instanceof GCLDeviceController) {
                        showPopup(pulse_function, getResources().getString(R.string.receiver_mode), -1);
                    }
                }

                break;
            case R.id.out_of_level:
                // If device is not connected no popup.
                if (btDeviceMgr != null && btDeviceMgr.getDeviceController() != null && btDeviceMgr.isConnected()) {
                    if (btDeviceMgr.getDeviceController() instanceof GCLDeviceController) {
                        showPopup(out_of_level, getResources().getString(R.string.out_of_level), -1);
                    }
                }

                break;
            case R.id.lock:
                // If device is not connected no popup.
                if (btDeviceMgr != null && btDeviceMgr.getDeviceController() != null && btDeviceMgr.isConnected()) {
                    if (btDeviceMgr.getDeviceController() instanceof GCLDeviceController) {
                        // If device is in locked state then show popup for locked
                        // pendulum.
                        if (gclDeviceSettings.getPendulumLocked() == 1) {
                            showPopup(pendulum_lock, getResources().getString(R.string.pendulum_lock_on), -1);
                        } else {
                            // If device is in unlocked state then show popup for unlocked pendulum.
                            showPopup(pendulum_lock, getResources().getString(R.string.pendulum_lock_off), -1);
                        }
                    }
                }
                break;


            case R.id.rpm_image:
                showPopup(RpmActive, getResources().getString(R.string.rpm_600), -1);
                break;

            case R.id.mask_image:
                showPopup(MaskMode, getResources().getString(R.string.grl_mask_mode_text), -1);
                break;

            // Opens the system location settings so the user can turn location on.
            case R.id.open_location_services_button:
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);

                break;
            // Closes this screen with RESULT_OK and the launching intent, carrying BATTERY_LAUNCH
            // true and CAL_GUARD_LAUNCH false for the caller to act on. Nothing happens while
            // disconnected.
            case R.id.battery:
                // If device is in connected state then only battery screen is opened.
                if (btDeviceMgr != null && btDeviceMgr.getDeviceController() != null && btDeviceMgr.isConnected()) {
                    Intent it = getIntent();
                    it.putExtra("BATTERY_LAUNCH", true);
                    it.putExtra("CAL_GUARD_LAUNCH", false);
                    setResult(RESULT_OK, it);
                    finish();
                }
                break;

            case R.id.cal_guard_toolbar:
                showPopup(calGuardToolbar, getResources().getString(R.string.cal_guard_tool_tip), -1);
                break;

            case R.id.cell_coin_state_toolbar:
                showPopup(coinCellState, getResources().getString(R.string.coin_cell_tool_tip), -1);
                break;

            case R.id.signal_tone_buzzer_state_toolbar:
                showPopup(buzzerSignalTone, getResources().getString(R.string.signal_tone_tool_tip), -1);
                break;

            case R.id.ads_image:
                showPopup(Ads, getResources().getString(R.string.asd_string), -1);
                break;

            // Storing isNedHelpButtonClicked as true stops countDownNeedHelpDialogSix from arming
            // its dialog on later calls.
            case R.id.welcome_need_help:
                savePreferences("isNedHelpButtonClicked", true);
                Intent moveHelp = new Intent(BluetoothConnectionActivity.this, ConnectivityAssistantNeedHelpActivity.class);
                startActivity(moveHelp);
                break;


            default:
                break;
        }
    }

    /**
     * A BroadcastReceiver that receives notifications of device's status updates.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload is read by a key tied to the action: a serialized GCLDeviceSettings
            // under SYSTEM_STATE_MESSAGE, or a GenericResponse under GRL_RESPONSE_MESSAGE.
            // Receivers registered without a handler run on the main thread, so both updates may
            // touch views directly.
            if (intent != null && "SYSTEM_STATE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "Received notification for system state");
                // Retrieve device settings object
                GCLDeviceSettings settings = (GCLDeviceSettings) intent.getExtras().getSerializable("SYSTEM_STATE_MESSAGE");
                // Update UI with device settings
                updateDeviceState(settings);
            } else if (intent != null && "GRL_RESPONSE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "Received notification for GRL system state");
                // Retrieve device settings object
                GenericResponse grlSettings = (GenericResponse) intent.getExtras()
                        .getSerializable("GRL_RESPONSE_MESSAGE");
                // Update UI with device settings
                updateGrlState(grlSettings);
            } else {
                Log.w(TAG, "Unknown intent or intent is null: ignore");
            }
        }
    };

    /**
     * In-memory count of location denials, copied into the timesOfLocationDenial preference each
     * time it changes. It starts at 0 for each new activity instance, so the first denial in a new
     * instance stores 1. showInformationOrAppInfoDialog reads the stored value to choose between
     * asking again and opening app settings.
     */
    int countLocationDenial = 0;

    /**
     * Re-evaluates the location services hint when the location providers change.
     */
    private final BroadcastReceiver gpsLocationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // requireNonNull throws a NullPointerException at once if the broadcast has no action.
            Objects.requireNonNull(action);
            if (action.matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                // Re-runs the location-hint logic whenever the location providers change.
                checkGpsToStartHandler();
            }
        }
    };

    /**
     * Drops both settings objects so updateScreen draws the disconnected toolbar. runOnUiThread
     * keeps that redraw on the UI thread whatever thread delivers this callback. Discovery then
     * restarts so the screen searches again, and a BluetoothNotSupportedException is only logged.
     */
    @Override
    public void onDeviceDisconnected() {
        super.onDeviceDisconnected();
        Log.d(TAG, "DEVICE DISCONNECTED");
        gclDeviceSettings = null;
        grlDeviceSettings = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateScreen();
            }
        });
        if (btDeviceMgr != null) {
            try {
                // Start the discovery
                btDeviceMgr.startDiscovery();
            } catch (BluetoothNotSupportedException e) {
                LoggerUtils.e(e);
            }
        }
    }

    /**
     * The connected device is listed only when the manager reports one with a non-null display
     * name; updateScreen runs in either case. A splash-screen launch then leaves for MainActivity
     * as soon as a device connects.
     */
    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myDevicesList.add(btConnectedDevice);
                BluetoothConnectedDevice btConnectedDevice = new BluetoothConnectedDevice();
                if (null != btDeviceMgr.getConnectedBluetoothConnectedDevice() && null != btDeviceMgr
                        .getConnectedBluetoothConnectedDevice().getDisplayName()) {
                    btConnectedDevice.setName(btDeviceMgr.getConnectedBluetoothConnectedDevice().getName());
                    btConnectedDevice.setMacAddress(btDeviceMgr.getConnectedBluetoothConnectedDevice().getMacAddress());
                    btConnectedDevice
                            .setDisplayName(btDeviceMgr.getConnectedBluetoothConnectedDevice().getDisplayName());
                    addDeviceToList(btConnectedDevice);

                }
                updateScreen();
            }
        });

        if (isFromSplashScreen) {


            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent(BluetoothConnectionActivity.this, MainActivity.class);
                    Log.e(TAG, "Starting Home Activity...");
                    startActivity(intent);
                    finish();

                }
            });


        }
    }

    /**
     * Creates the settings object on first use, then feeds each response into that same object.
     * The object lives until a disconnect, or a resume without a connection, sets it back to null.
     */
    private void updateGrlState(GenericResponse grlSettings) {
        if (grlDeviceSettings == null) {
            grlDeviceSettings = new GRLDeviceSettings();
        }
        grlDeviceSettings.updateSettingsWithResponse(grlSettings, this);
        updateScreen();
    }

    /**
     * Update the device state under certain circumstance
     *
     * @param settings
     */
    private void updateDeviceState(GCLDeviceSettings settings) {
        // flag for device state change
        boolean deviceStateChanged = false;

        // The cal guard dialog appears only when the flag changes from false to true between two
        // consecutive states. The first state after connecting never shows it, because
        // gclDeviceSettings is still null then, and neither does a state that stays triggered.
        if (gclDeviceSettings != null) {
            // cal guard mode has changed.
            if ((!gclDeviceSettings.isCalGuardTriggered()) && settings.isCalGuardTriggered()) {
                deviceStateChanged = true;
            }
        }

        // Show the cal guard dialog when cal guard has just been triggered
        if (deviceStateChanged) {
            showCalguardTriggeredDialog();
        }

        // Update device variable
        gclDeviceSettings = settings;

        Log.d(TAG, "Device settings received in main activity");

        // Update UI with device settings
        updateScreen();
    }

    /**
     * Refreshes the device list, then picks one of three toolbar layouts. The GRL layout applies
     * when grlDeviceSettings exists and the levelling device type is one of the listed names. The
     * GCL layout applies to any other connected case. The all-off layout applies when disconnected
     * or before any state has arrived. The GRL layout reuses the pulse, out-of-level, lock and cal
     * guard views for ADS, speed, keypad lock and mask or sweep states.
     */
    private void updateScreen() {
        prepareToDisplayConnectedDeviceList();
        if (btDeviceMgr != null && btDeviceMgr.isConnected()
                && (gclDeviceSettings != null || grlDeviceSettings != null)) {
            // All listed GRL names, including the two GRL4000-90CHVG names, take this branch only
            // when grlDeviceSettings is present.
            if (grlDeviceSettings != null && (levellingDeviceTypeManager.getLevellingDeviceType().equals("GRL 4000 C")
                    || levellingDeviceTypeManager.getLevellingDeviceType().equals("GRL 600 CHV")
                    || levellingDeviceTypeManager.getLevellingDeviceType().equals("GRL4000-80CHV")
                    || levellingDeviceTypeManager.getLevellingDeviceType().equals("GRL 600 CHV AP")
                    || levellingDeviceTypeManager.getLevellingDeviceType().equals("GRL 650 CHVG")
                    || levellingDeviceTypeManager.getLevellingDeviceType().equals("GRL4000-90CHVG")
                    || levellingDeviceTypeManager.getLevellingDeviceType().equals("GRL4000-90CHVG SAMPLE"))) {

                pulse_function.setImageResource(R.drawable.sweep_angle);
                out_of_level.setImageResource(R.drawable.mask_mode);
                calGuardToolbar.setVisibility(View.VISIBLE);
                pendulum_lock.setVisibility(View.INVISIBLE);

                // plumbDown 0 shows a mask or sweep image in the cal guard view; any other value
                // hides that view.
                if (grlDeviceSettings.getPlumbDown() == 0) {
                    // At a 360-degree sweep, the mask image comes from the selected mask count:
                    // count 1, 2 or 3 picks the 90, 180 or 270 image, and any other count picks
                    // the full 360 image. When isMaskMode45 is true, the rotated image set is used
                    // instead. For example, a count of 2 without isMaskMode45 shows
                    // ic_status_dark_mask_mode_180.
                    if (grlDeviceSettings.getSweepAngleValue() == SweepAngleOpening.SWEEP_ANGLE_360_DEGREE) {
                        MaskModeHelper maskModeHelper = MaskModeHelper.getMaskModeInfo(grlDeviceSettings, true, false);
                        int maskModeCount = RotaryLaserRemoteFragment.getMaskModeSelectedCount(maskModeHelper);
                        if (!maskModeHelper.isMaskMode45()) {
                            if (maskModeCount == 1) {
                                calGuardToolbar.setImageDrawable(
                                        getResources().getDrawable(R.drawable.ic_status_dark_mask_mode_90));
                            } else if (maskModeCount == 2) {
                                calGuardToolbar.setImageDrawable(
                                        getResources().getDrawable(R.drawable.ic_status_dark_mask_mode_180));
                            } else if (maskModeCount == 3) {
                                calGuardToolbar.setImageDrawable(
                                        getResources().getDrawable(R.drawable.ic_status_dark_mask_mode_270));
                            } else {
                                calGuardToolbar.setImageDrawable(
                                        getResources().getDrawable(R.drawable.ic_status_mask_mode_360));
                            }
                        } else {
                            if (maskModeCount == 1) {
                                calGuardToolbar.setImageDrawable(getResources()
                                        .getDrawable(R.drawable.ic_status_dark_rotated_mask_mode_90));
                            } else if (maskModeCount == 2) {
                                calGuardToolbar.setImageDrawable(getResources()
                                        .getDrawable(R.drawable.ic_status_dark_rotated_mask_mode_180));
                            } else if (maskModeCount == 3) {
                                calGuardToolbar.setImageDrawable(getResources()
                                        .getDrawable(R.drawable.ic_status_dark_rotated_mask_mode_270));
                            } else {
                                calGuardToolbar.setImageDrawable(
                                        getResources().getDrawable(R.drawable.ic_status_mask_mode_360));
                            }
                        }
                    } else if (grlDeviceSettings.getSweepAngleValue() != null
                            && grlDeviceSettings.getLaserState() == 1) {
                        switch (grlDeviceSettings.getSweepAngleValue()) {
                            case SWEEP_ANGLE_SPOT:
                                calGuardToolbar.setImageDrawable(
                                        getResources().getDrawable(R.drawable.ic_sweep_dark_status_0));
                                break;
                            case SWEEP_ANGLE_10_DEGREE:
                                calGuardToolbar.setImageDrawable(
                                        getResources().getDrawable(R.drawable.ic_sweep_dark_status_10));
                                break;
                            case SWEEP_ANGLE_25_DEGREE:
                                calGuardToolbar.setImageDrawable(
                                        getResources().getDrawable(R.drawable.ic_sweep_dark_status_25));
                                break;
                            case SWEEP_ANGLE_50_DEGREE:
                                calGuardToolbar.setImageDrawable(
                                        getResources().getDrawable(R.drawable.ic_sweep_dark_status_50));
                                break;
                            case SWEEP_ANGLE_360_DEGREE:
                                calGuardToolbar.setImageDrawable(
                                        getResources().getDrawable(R.drawable.ic_sweep_dark_status_360));
                                break;
                            default:
                                break;
                        }
                    } else {
                        calGuardToolbar
                                .setImageDrawable(getResources().getDrawable(R.drawable.ic_sweep_dark_status_360));
                    }
                } else {
                    calGuardToolbar.setVisibility(View.INVISIBLE);
                }

                // Lock states 1 and 0 map to the active and inactive keypad images. Any other
                // value keeps the image from the previous draw.
                int pendulumLockdata = grlDeviceSettings.getLockState();
                switch (pendulumLockdata) {
                    case 1:
                        pendulum_lock.setImageResource(R.drawable.ic_keypad_active);
                        break;
                    case 0:
                        pendulum_lock.setImageResource(R.drawable.ic_keypad_inactive);
                        break;
                    default:
                        break;
                }

                // ADS state 0 shows the off image, 1 and 2 share the activated image, and 3 shows
                // the trigger image. Other values leave the view as it was.
                int adsStatedata = grlDeviceSettings.getAdsState();
                switch (adsStatedata) {
                    case 0:
                        pulse_function.setImageResource(R.drawable.ic_status_ads_off_active);
                        pulse_function.setVisibility(View.VISIBLE);
                        break;

                    case 1:
                    case 2:
                        pulse_function.setImageResource(R.drawable.adsactivated);
                        pulse_function.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        pulse_function.setImageResource(R.drawable.ic_status_ads_trigger_active);
                        pulse_function.setVisibility(View.VISIBLE);
                        break;

                    default:
                }

                // Speed is shown only at plumbDown 0 with a 360-degree sweep, and only when
                // isConnectedGrlDeviceNaHtype returns false. Speeds 15, 30 and 60 pick matching
                // images, and other values keep the previous image. When the icon is hidden, its
                // image is reset to speed 15.
                if (grlDeviceSettings.getPlumbDown() == 0
                        && grlDeviceSettings.getSweepAngleValue() == SweepAngleOpening.SWEEP_ANGLE_360_DEGREE
                        && !isConnectedGrlDeviceNaHtype()) {
                    int speedLevel = grlDeviceSettings.getSpeed();
                    switch (speedLevel) {
                        case 15:
                            out_of_level.setImageResource(R.drawable.speed_15);
                            break;
                        case 30:
                            out_of_level.setImageResource(R.drawable.speed_30);
                            break;
                        case 60:
                            out_of_level.setImageResource(R.drawable.speed_60);
                            break;
                        default:
                            break;
                    }
                    out_of_level.setVisibility(View.VISIBLE);
                } else {
                    out_of_level.setImageResource(R.drawable.speed_15);
                    out_of_level.setVisibility(View.INVISIBLE);
                }


                //showing buzzer state.
                if (grlDeviceSettings.getSound() == 0) {
                    buzzerSignalTone.setVisibility(View.INVISIBLE);
                } else {
                    buzzerSignalTone.setVisibility(View.VISIBLE);
                }



                calGuardToolbar.setVisibility(View.INVISIBLE);
                coinCellState.setVisibility(View.INVISIBLE);
                // The GRL main battery level goes through the same small-icon mapping that GCL
                // battery levels use.
                int batLevelGRL = grlDeviceSettings.getBatteryMain();
                battery.setImageResource(GCLDeviceSettings.getSmallBatLevelIconID(batLevelGRL));
                battery.setVisibility(View.VISIBLE);
            } else {
                // GCL layout: the three views get their GCL images back, since an earlier GRL draw
                // may have swapped them. Each state flag equal to 1 shows its icon, and hiding an
                // icon also closes any open popup.
                pendulum_lock.setImageResource(R.drawable.title_lock_enable);
                pulse_function.setImageResource(R.drawable.title_pulse_enable);
                out_of_level.setImageResource(R.drawable.title_out_of_level);
                if (gclDeviceSettings.getIsOutOfLevel() == 1) {
                    out_of_level.setVisibility(View.VISIBLE);
                } else {
                    out_of_level.setVisibility(View.INVISIBLE);
                    closePopup();
                }

                if (gclDeviceSettings.getPulseMode() == 1) {
                    pulse_function.setVisibility(View.VISIBLE);
                    pulse_function.setImageResource(R.drawable.title_pulse_enable);
                } else {
                    pulse_function.setVisibility(View.INVISIBLE);
                    pulse_function.setImageResource(R.drawable.title_pulse_disable);
                    closePopup();
                }
                pendulum_lock.setVisibility(View.VISIBLE);
                // The lock icon stays visible in this layout, and only its image changes with the
                // locked state.
                if (gclDeviceSettings.getPendulumLocked() == 1) {
                    pendulum_lock.setImageResource(R.drawable.title_lock_enable);
                    closePopupOnDisconnection();
                } else {
                    pendulum_lock.setImageResource(R.drawable.title_lock_disable);
                    closePopupOnDisconnection();
                }

                // The device type name decides which extra icons appear. The first group shows cal
                // guard when triggered, the coin cell when the connected device reports it empty,
                // and the buzzer when getBuzzer is 1. The second group hides all three. The names
                // ending in AP hide cal guard and coin cell and show the buzzer by the same rule.
                // Any other name leaves these three views unchanged.
                switch (levellingDeviceTypeManager.getLevellingDeviceType()) {
                    case "GLL 3-80 C":
                    case "GLL 3-80 CG":
                    case "GLL3-330C":
                    case "GLL3-330CG":
                        if (gclDeviceSettings.isCalGuardTriggered()) {
                            calGuardToolbar.setVisibility(View.VISIBLE);
                        } else {
                            calGuardToolbar.setVisibility(View.INVISIBLE);
                        }

                        if (btDeviceMgr.getConnectedBluetoothConnectedDevice().isCoinCellStateEmpty()) {
                            coinCellState.setVisibility(View.VISIBLE);
                        } else {
                            coinCellState.setVisibility(View.INVISIBLE);
                        }

                        //show buzzer state according to gclDeviceSettings.
                        if (gclDeviceSettings.getBuzzer() == 1) {
                            buzzerSignalTone.setVisibility(View.VISIBLE);
                        } else {
                            buzzerSignalTone.setVisibility(View.INVISIBLE);
                        }

                        break;
                    case "GCL100-80C":
                    case "GCL100-80CG":
                    case "GCL 2-50 C":
                    case "GCL 2-50 CG":
                        calGuardToolbar.setVisibility(View.INVISIBLE);
                        coinCellState.setVisibility(View.INVISIBLE);
                        buzzerSignalTone.setVisibility(View.INVISIBLE);
                        break;
                    case "GLL 3-80 C AP":
                    case "GLL 3-80 CG AP":
                        calGuardToolbar.setVisibility(View.INVISIBLE);
                        coinCellState.setVisibility(View.INVISIBLE);

                        //show buzzer state according to gclDeviceSettings.

                        if (gclDeviceSettings.getBuzzer() == 1) {
                            buzzerSignalTone.setVisibility(View.VISIBLE);
                        } else {
                            buzzerSignalTone.setVisibility(View.INVISIBLE);
                        }

                        break;
                    default:
                        break;
                }

            }
            // Shared by both connected layouts: connection spinner, connected image, Bluetooth
            // icon and battery level.
            progressBarSmall.setVisibility(View.VISIBLE);
            img_connection.setVisibility(View.VISIBLE);
            img_connection.setImageResource(R.drawable.connected);
            bluetooth.setImageResource(R.drawable.bluetooth_connected2);
            // This runs for GRL devices too, which have only grlDeviceSettings.
            int batLevel = gclDeviceSettings != null ? gclDeviceSettings.getBatLevel() : grlDeviceSettings.getBatteryMain();
            battery.setImageResource(GCLDeviceSettings.getSmallBatLevelIconID(batLevel));
            battery.setVisibility(View.VISIBLE);
        } else {
            // All-off layout: every state icon is hidden or reset to its inactive image, popups
            // are closed and the Bluetooth communication image is shown.
            out_of_level.setVisibility(View.INVISIBLE);
            pulse_function.setVisibility(View.INVISIBLE);
            pulse_function.setImageResource(R.drawable.title_pulse_disable);
            pendulum_lock.setVisibility(View.INVISIBLE);
            pendulum_lock.setImageResource(R.drawable.title_lock_disable);
            battery.setVisibility(View.INVISIBLE);
            battery.setImageResource(R.drawable.title_battery_replace);
            bluetooth.setImageResource(R.drawable.bluetooth);
            closePopupOnDisconnection();
            progressBarSmall.setVisibility(View.GONE);
            img_connection.setVisibility(View.VISIBLE);
            img_connection.setImageResource(R.drawable.ic_bt_communication);
            calGuardToolbar.setVisibility(View.INVISIBLE);
            coinCellState.setVisibility(View.INVISIBLE);
            buzzerSignalTone.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * From API 31, the nearby-devices request runs when BLUETOOTH_SCAN or BLUETOOTH_CONNECT is
     * missing. On API 23 to 30, fine location is needed instead. If it is missing, the location
     * explanation dialogs start. If it is granted, location settings are checked, the location-off
     * and need-help countdowns are armed, and the denial count is reset to 0. Below API 23 nothing
     * is requested.
     */
    private void processBTClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!(checkSelfPermission( BLUETOOTH_SCAN )== PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission( BLUETOOTH_CONNECT)==(PackageManager.PERMISSION_GRANTED))){
                requestNearbyPermission();
            }
        }else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (checkSelfPermission(ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestLocationPermission();
            } else {
                checkRunTimePermission();
                // The flag must be set before the countdown, which arms only while the flag is
                // true and clears it once armed.
                savePreferences("isLocationServiceDisabledPopUpShowable", true);
                countDownLocationServiceDisabledDialogFour();
                countDownNeedHelpDialogSix();
                countLocationDenial = 0;
                savePreferences("timesOfLocationDenial", countLocationDenial);
            }
        }
    }

    /**
     * Both buttons of the explanation dialog lead to the same system request; the OK button also
     * dismisses the dialog first. onRequestPermissionsResult only logs the outcome.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void requestNearbyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(BLUETOOTH_CONNECT) != (PackageManager.PERMISSION_GRANTED)) {

                showPermissionMessageOKCancelDialogOne(getString(R.string.request_nearby_devices_permission), (dialog, which) -> {
                            dialog.dismiss();
                            requestPermissions(new String[]{BLUETOOTH_SCAN, BLUETOOTH_CONNECT}, ConstantsUtils.REQUEST_CODE_BLUETOOTH_PERMISSION_API_31);
                        }
                        , (dialog, which) -> requestPermissions(new String[]{BLUETOOTH_SCAN, BLUETOOTH_CONNECT}, ConstantsUtils.REQUEST_CODE_BLUETOOTH_PERMISSION_API_31));
            }
        }
    }

    /**
     * Either button moves on to the mandatory-permission dialog, where the system request is made,
     * instead of asking the system directly.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showPermissionMessageOKCancelDialogOne(getString(R.string.connectivity_assistant_request_location_permission), (dialog, which) -> {
                dialog.dismiss();
                showInformationOrAppInfoDialog();
            }, (dialog, which) -> {
                showInformationOrAppInfoDialog();
            });
        } else {
            checkRunTimePermission();
        }
    }

    /**
     * Close app finishes this screen. Grant permission asks the system again while the stored
     * denial count is below 2; from 2 onward it opens this app's details page in system settings,
     * with REQUEST_CODE_ASK_PERMISSIONS_LOCATION as the request code. For example, stored counts 0
     * and 1 ask again, and 2 opens settings.
     */
    private void showInformationOrAppInfoDialog() {
        showPermissionMessageExactReasonDialogTwo(getString(R.string.dialog_info)
                , getString(R.string.connectivity_assistant_request_location_permission_mandatory), (dialog, which) -> {
                    finish();
                }, (dialog, which) -> {
                    int timesOfLocationDenial = getIntValueFromPreference("timesOfLocationDenial");
                    if (timesOfLocationDenial >= 2) {
                        // FLAG_ACTIVITY_NEW_TASK starts the settings page in its own task. If no
                        // activity handles the action, the ActivityNotFoundException is only
                        // logged.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        try {
                            startActivityForResult(intent, ConstantsUtils.REQUEST_CODE_ASK_PERMISSIONS_LOCATION);
                        } catch (ActivityNotFoundException e) {
                            Log.e("ActivityNotFoundException", e.toString());
                        }
                    } else {
                        dialog.dismiss();
                        requestPermissions(new String[]{ACCESS_FINE_LOCATION}, ConstantsUtils.REQUEST_CODE_ASK_PERMISSIONS_LOCATION);
                    }
                });
    }

    /**
     * Builds an OK/Cancel dialog that back presses and outside taps cannot dismiss, so the user
     * has to pick one of the two buttons.
     */
    private void showPermissionMessageOKCancelDialogOne(String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        android.support.v7.app.AlertDialog newMustReadAlert = new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), okListener)
                .setNegativeButton(getString(R.string.cancel), cancelListener)
                .create();
        newMustReadAlert.setCancelable(false);
        newMustReadAlert.setCanceledOnTouchOutside(false);
        newMustReadAlert.show();
    }

    /**
     * Same non-cancelable form with a title. The positive button carries the close-app listener
     * and the negative button the grant-permission listener, so the button roles follow their
     * labels.
     */
    private void showPermissionMessageExactReasonDialogTwo(String title, String message, DialogInterface.OnClickListener closeAppListener, DialogInterface.OnClickListener grantPermissionListener) {
        android.support.v7.app.AlertDialog newMustReadAlert = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.connectivity_assistant_close_app), closeAppListener)
                .setNegativeButton(getString(R.string.connectivity_assistant_grant_permission), grantPermissionListener)
                .create();
        newMustReadAlert.setCancelable(false);
        newMustReadAlert.setCanceledOnTouchOutside(false);
        newMustReadAlert.show();
    }

    /**
     * The positive button is labelled cancel and has no listener, so it only closes the dialog.
     * The negative button runs the open-settings listener.
     */
    private void showPermissionMessagePostTenSecondsDialogFour(String message, DialogInterface.OnClickListener openSettingsListener) {
        android.support.v7.app.AlertDialog newMustReadAlert = new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.cancel), null)
                .setNegativeButton(getString(R.string.connectivity_assistant_open_settings), openSettingsListener)
                .create();

        newMustReadAlert.setCancelable(false);
        newMustReadAlert.setCanceledOnTouchOutside(false);
        newMustReadAlert.show();
    }

    /**
     * The message must contain the click-here string. Otherwise indexOf returns -1 and setSpan
     * rejects the range. For example, if clickName starts at index 20 and is 10 characters long,
     * characters 20 to 29 are underlined.
     */
    private void showPermissionMessagePostTenSecondsDialogSix(String message) {
        Spannable spannable = new SpannableString(message);
        String clickName = getString(R.string.connectivity_assistant_issue_setting_up_click_here);
        int start = message.indexOf(clickName);
        int end = start + clickName.length();
        spannable.setSpan(new UnderlineSpan(), start, end, 0);

        // Inflated with no parent, because the dialog attaches it as its custom title.
        View customTitleView = getLayoutInflater().inflate(R.layout.dialog_click_here, null);

        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setCustomTitle(customTitleView)
                .setPositiveButton(getString(R.string.close), null)
                .create();

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The title views are looked up only after show(), when the dialog has installed its
        // content.
        dialog.show();

        ((TextView) Objects.requireNonNull(dialog.findViewById(R.id.dialog_click_here_tv))).setText(spannable);
        // Tapping the underlined text opens the help screen. Any tap on the checkbox, checking or
        // unchecking, stores isNedHelpButtonClicked as true, which stops later need-help
        // countdowns from arming.
        dialog.findViewById(R.id.dialog_click_here_tv).setOnClickListener(v -> startActivity(new Intent(this, ConnectivityAssistantNeedHelpActivity.class)));
        dialog.findViewById(R.id.warning_checkbox_dont_show_again).setOnClickListener(v -> savePreferences("isNedHelpButtonClicked", true));
    }

    /**
     * Arms a single 10-second countdown that offers to open location settings if location is still
     * off and no device list is showing when it ends. It arms only when the
     * isLocationServiceDisabledPopUpShowable flag is set, the device list is hidden and location
     * is off. It clears the flag at once, so repeated calls do not start further timers.
     */
    private void countDownLocationServiceDisabledDialogFour() {
        Log.i(TAG, "countDownLocationServiceDisabledDialogFour" + isLocationEnabled(this));
        if (getValueFromPreference("isLocationServiceDisabledPopUpShowable")) {
            if (ll_device.getVisibility() != View.VISIBLE) {
                if (!isLocationEnabled(this)) {
                    savePreferences("isLocationServiceDisabledPopUpShowable", false);
                    // 10000 ms with 1000 ms ticks gives about ten checks. Cancelling in onTick
                    // stops the timer before onFinish, so a device list appearing, or location
                    // turning on, within those 10 seconds prevents the dialog.
                    new CountDownTimer(10000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            if (ll_device.getVisibility() == View.VISIBLE) {
                                this.cancel();
                            }
                            if (isLocationEnabled(BluetoothConnectionActivity.this)) {
                                this.cancel();
                            }
                        }

                        public void onFinish() {
                            // isFinishing keeps the dialog from being shown on a screen that is
                            // already closing.
                            if (!isFinishing()) {
                                showPermissionMessagePostTenSecondsDialogFour(getString(R.string.connectivity_assistant_seems_location_disabled), (dialog, which) -> {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, 0);
                                });
                            }
                            this.cancel();
                        }
                    }.start();

                }
            }
        }
    }

    /**
     * Arms a 10-second countdown that shows the need-help dialog, unless help was already opened,
     * a device list is visible, or location is off. No flag is cleared here, so each call that
     * passes these checks starts its own timer. A device list appearing cancels a timer on its
     * next tick.
     */
    private void countDownNeedHelpDialogSix() {
        Log.i(TAG, "countDownNeedHelpDialogSix" + isLocationEnabled(this));
        if (!getValueFromPreference("isNedHelpButtonClicked")) {
            if (ll_device.getVisibility() != View.VISIBLE) {
                if (isLocationEnabled(this)) {
                    new CountDownTimer(10000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            if (ll_device.getVisibility() == View.VISIBLE) {
                                this.cancel();
                            }
                        }

                        public void onFinish() {
                            if (!isFinishing()) {
                                showPermissionMessagePostTenSecondsDialogSix(getString(R.string.connectivity_assistant_issue_setting_up_message));
                            }
                            this.cancel();
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * Static, so it works with any Context. From API 23 it reads LOCATION_MODE from secure
     * settings and treats any mode other than off as enabled, and a missing setting counts as
     * disabled. Below API 23 location is taken as on.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return !(locationMode == Settings.Secure.LOCATION_MODE_OFF);
            } catch (Settings.SettingNotFoundException e) {
                LoggerUtils.e(e);
                return false;
            }

        } else {
            return true;
        }
    }


    /**
     * Writes to the app's default shared preferences. apply makes the value visible to later reads
     * in this process at once and writes it to disk in the background.
     */
    private void savePreferences(String key, int value) {
        SharedPreferences sharedPreferences_FeaturePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor_FeaturePref = sharedPreferences_FeaturePref.edit();
        editor_FeaturePref.putInt(key, value);
        editor_FeaturePref.apply();
    }

    /**
     * Missing keys read as false, so flags such as isNedHelpButtonClicked start out unset.
     */
    private boolean getValueFromPreference(String key) {
        SharedPreferences sharedPreferences_FeaturePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPreferences_FeaturePref.getBoolean(key, false);
    }

    /**
     * Missing keys read as 0, so a fresh install starts with no recorded denials.
     */
    private int getIntValueFromPreference(String key) {
        SharedPreferences sharedPreferences_FeaturePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return sharedPreferences_FeaturePref.getInt(key, 0);
    }

    /**
     * Required by both fragment listener interfaces; the Uri is not used.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * A location grant repeats the granted path of processBTClick: settings check, both countdowns
     * and a reset of the denial count. A denial increments and stores the count, then shows the
     * mandatory-permission dialog again. An empty grantResults array, which the system delivers
     * when the request is interrupted, changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult");
        switch (requestCode) {
            case ConstantsUtils.REQUEST_CODE_ASK_PERMISSIONS_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "onRequestPermissionsResult_granted");
                    savePreferences("isLocationServiceDisabledPopUpShowable", true);
                    countDownLocationServiceDisabledDialogFour();
                    countDownNeedHelpDialogSix();
                    checkRunTimePermission();
                    countLocationDenial = 0;
                    savePreferences("timesOfLocationDenial", countLocationDenial);
                } if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Log.i(TAG, "onRequestPermissionsResult_denied");
                    savePreferences("timesOfLocationDenial", ++countLocationDenial);
                    Log.i(TAG, "onRequestPermissionsResult_denied" + countLocationDenial);
                    showInformationOrAppInfoDialog();
                }
                break;

            // Only logs the outcome. grantResults[0] belongs to BLUETOOTH_SCAN, the first
            // permission in the requested array.
            case ConstantsUtils.REQUEST_CODE_BLUETOOTH_PERMISSION_API_31:
                if (grantResults.length > 0) {
                    Log.i(TAG, grantResults[0] + "_31");
                }
                break;
        }
    }

    /**
     * this method is for displaying the group indicator icons on right side of the
     * list view
     */
    private void setGroupIndicatorToRight() {
        /* Get the screen width */
        DisplayMetrics dm = new DisplayMetrics();
        // The indicator spans from 35 dp left of the right edge to the edge itself. At a width of
        // 1080 px and density 3.0 that is 1080 - 105 = 975 to 1080.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        swipeExpandableListView.setIndicatorBounds(width - getPixelsFromDips(35),
                width - getPixelsFromDips(0));
    }

    /**
     * Converts dp to pixels, rounding to nearest. For example, 35 dp at density 2.0 gives 70.5,
     * stored as 70.
     */
    private int getPixelsFromDips(float dips) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dips * scale + 0.5f);
    }

    /**
     * With location off, the decision is posted 5 seconds later on a new main-thread handler. At
     * that point, found devices hide the location hint, and an empty list shows the hint in place
     * of the searching text. With location on, it decides at once: the hint is hidden, and the
     * searching text shows only while the device list is empty.
     */
    private void checkGpsToStartHandler() {
        if (!isLocationEnabled(this)) {
            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The device list is read when the runnable runs, not when it is posted.
                    if (btDeviceMgr.getDeviceList().size() > 0) {
                        openLocationServicesLayout.setVisibility(View.GONE);
                        txt_no_bosch_device_found.setVisibility(View.GONE);
                    } else {
                        openLocationServicesLayout.setVisibility(View.VISIBLE);
                        txt_searching_device.setVisibility(View.GONE);
                        txt_no_bosch_device_found.setVisibility(View.GONE);
                    }
                }
            }, 5000);

        } else {
            if (btDeviceMgr.getDeviceList().size() > 0) {
                openLocationServicesLayout.setVisibility(View.GONE);
                txt_searching_device.setVisibility(View.GONE);
                txt_no_bosch_device_found.setVisibility(View.GONE);
            } else {
                openLocationServicesLayout.setVisibility(View.GONE);
                txt_searching_device.setVisibility(View.VISIBLE);
                txt_no_bosch_device_found.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swipe menu item for expandable list view
     */
    private void createSwipeMenuDeleteItem() {
        // Groups and children of view type 0 each get one red delete item. Other view types get no
        // swipe menu.
        SwipeMenuExpandableCreator creator = new SwipeMenuExpandableCreator() {
            @Override
            public void createGroup(SwipeMenu menu) {
                // depend on the itemType which is set in getGroupType()
                switch (menu.getViewType()) {
                    case 0:
                        createDeleteMenu(menu);
                        break;
                }
            }

            @Override
            public void createChild(SwipeMenu menu) {

                // depend on the itemType which is set in getChildType()
                switch (menu.getViewType()) {
                    case 0:
                        createDeleteMenu(menu);
                        break;
                }

            }

            private void createDeleteMenu(SwipeMenu menu) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(R.color.laser_red);
                // Converts the dp width constant to pixels for this screen's density.
                deleteItem.setWidth((int) DeviceUtils.dpToPixel(BluetoothConnectionActivity.this, ConstantsUtils.SWIPE_DELETE_VIEW_WIDTH));
                deleteItem.setTitle(getString(R.string.delete));
                deleteItem.setTitleSize(ConstantsUtils.DELETE_TEXT_SIZE_EXXPANDABLE_LIST_VIEW);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        swipeExpandableListView.setMenuCreator(creator);
    }

    /**
     * Marks the scan screen as open for onBackPressed and installs the lap listener. Each
     * completed circle swaps the colours, restarts progress at 0 and reschedules the tick. If
     * progress already sits at 100, the loop restarts right away.
     */
    @Override
    protected void startScanScreen() {
        isScanScreenOpened = true;
        setActionBarMode(ACTIONBAR_MODE_MENU_SCAN_SCREEN);

        mCircularProgressView.setOnCircularViewProgressListener(
                new CircularProgressView.OnCircularViewProgressListener() {
                    @Override
                    public void progressCompleted() {
                        // The code is posted to run later on the main thread
                        progressHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This runs on the UI thread, after the current progress update
                                // has returned.
                                mCircularProgressView.setProgressValue(0);
                                progress = 0;
                                // Alternates the schemes: blue background with white progress,
                                // then white background with blue progress on the next lap.
                                if (isBlueProgressRunning) {
                                    mCircularProgressView.setColorCircleBackground(getResources().getColor(R.color.text_blue));
                                    mCircularProgressView.setColorCircleProgress(Color.WHITE);
                                    isBlueProgressRunning = false;
                                } else {
                                    mCircularProgressView.setColorCircleBackground(Color.WHITE);
                                    mCircularProgressView.setColorCircleProgress(getResources().getColor(R.color.text_blue));
                                    isBlueProgressRunning = true;
                                }
                                // Removing the runnable before posting it keeps one tick chain.
                                // Without this, each lap would add another self-reposting chain
                                // and the circle would speed up.
                                progressHandler.removeCallbacks(progressRunnable);
                                progressHandler.postDelayed(progressRunnable, PROGRESS_BAR_DELAY);
                            }
                        });
                    }
                });
        if (progress == 100) {
            progress = 0;
            progressHandler.removeCallbacks(progressRunnable);
            progressHandler.postDelayed(progressRunnable, PROGRESS_BAR_DELAY);
        }

    }

    /**
     * Handles message 0 from progressRunnable on the main thread. Progress counts up by one to
     * 100, and the message after that resets it to 0: at 99 it shows 100, and the next message
     * shows 0. Other message codes are ignored.
     */
    private final Handler circularProgressViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    if (progress < 100) {
                        progress++;
                        mCircularProgressView.setProgressValue(progress);
                    } else {
                        progress = 0;
                        mCircularProgressView.setProgressValue(progress);
                    }
                    break;
            }
        }

    };

    /**
     * Clears the scan flag, so back again acts like close. runOnUiThread lets this method be
     * called from any thread while the action bar change still runs on the UI thread.
     */
    @Override
    protected void stopScanScreen() {
        super.stopScanScreen();
        isScanScreenOpened = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setActionBarMode(ACTIONBAR_MODE_CONNECTION);
            }
        });
    }

    /**
     * Builds the cal guard prompt into the inherited alertDialog field, which both buttons
     * dismiss. Ignore sets isTriggeredDialogShown and follows up with the ignore dialog unless
     * IGNORE_CAL_GUARD_LAUNCH is set. The cal guard button returns RESULT_OK with CAL_GUARD_LAUNCH
     * true, but only while a GCL state exists and the device is connected; otherwise it only
     * closes the prompt.
     */
    private void showCalguardTriggeredDialog() {
        LayoutInflater li = LayoutInflater.from(BluetoothConnectionActivity.this);
        View promptsView = li.inflate(R.layout.cal_guard_triggered_dialog, null);
        alertDialog = new android.app.AlertDialog.Builder(BluetoothConnectionActivity.this).create();

        Button CalGuardBtn = promptsView.findViewById(R.id.triggered_dialog_cal_guard_button);
        Button ignoreBtn = promptsView.findViewById(R.id.triggered_dialog_ignore_button);

        ignoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                isTriggeredDialogShown = true;
                // Show the ignore dialog unless the ignore_cal_guard preference is set.
                SharedPreferences sharedPreferences_ignoreCalGuard = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                if (sharedPreferences_ignoreCalGuard != null && !sharedPreferences_ignoreCalGuard.getBoolean("IGNORE_CAL_GUARD_LAUNCH", false)) {
                    showIgnoreDialog();
                }
            }
        });
        CalGuardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (btDeviceMgr != null && btDeviceMgr.getDeviceController() != null && gclDeviceSettings != null
                        && btDeviceMgr.isConnected()) {
                    Intent it = getIntent();
                    it.putExtra("BATTERY_LAUNCH", false);
                    it.putExtra("CAL_GUARD_LAUNCH", true);
                    setResult(RESULT_OK, it);
                    finish();

                }
            }
        });
        alertDialog.setView(promptsView);
        alertDialog.show();
    }


    /**
     * Checks the location settings on Android 10 and above and asks the user to resolve them if needed
     */
    public void checkRunTimePermission() {

        // Returns at once below API 29. Otherwise it asks Google Play services whether a
        // high-accuracy location request can be met. Success is only logged. A resolvable failure
        // opens the system resolution dialog with request code 123, SETTINGS_CHANGE_UNAVAILABLE
        // shows a toast, and other status codes are ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationSettingsRequest mLocationSettingsRequest = builder.build();
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(mLocationSettingsRequest);
        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // All location settings are satisfied.
                Log.i(TAG, "All location settings are satisfied.");

            }
        });
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                "location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(BluetoothConnectionActivity.this, 123);
                        } catch (IntentSender.SendIntentException sie) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location settings are inadequate, and cannot be " +
                                "fixed here. Fix in Settings.";
                        Log.e(TAG, errorMessage);

                        Toast.makeText(BluetoothConnectionActivity.this, errorMessage, Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * The base context goes through gclApp.localeManager.setLocale before the activity uses it, so
     * every resource lookup on this screen uses the context that call returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(gclApp.localeManager.setLocale(newBase));

    }
}
