/*
 * Finds nearby laser devices over Bluetooth Low Energy, connects to one of them, and reports scan
 * results and connection changes to registered listeners. A repeating scan cycle runs on the
 * main-looper handler. It re-enters itself through mScanRun, starts and stops the platform scan on
 * a background executor, and publishes the collected device list once per round. Each
 * advertisement goes through checkDiscoveredDevice and addDevice into devList, discDevList and
 * phase1DevList. connect opens a shared BLEConnection, and state callbacks from it drive
 * reconnection, retry scans and the creation of a GCL or GRL device controller.
 */
package com.bosch.boschlevellingremoteapp.bluetooth.impl;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bosch.boschlevellingremoteapp.bluetooth.IBTDeviceManager;
import com.bosch.boschlevellingremoteapp.bluetooth.IBleDeviceScanner;
import com.bosch.boschlevellingremoteapp.bluetooth.IScanResult;
import com.bosch.boschlevellingremoteapp.bluetooth.MTDeviceParser;
import com.bosch.boschlevellingremoteapp.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.ble.BleDeviceScanner18;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.ble.BleDeviceScanner21;
import com.bosch.boschlevellingremoteapp.model.device.BluetoothConnectedDevice;
import com.bosch.boschlevellingremoteapp.utils.LoggerUtils;
import com.bosch.mtprotocol.glm100C.connection.MtAsyncConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the connection observer, the scanner's discovery handler and a broadcast receiver at
 * once, so all scan, connection and receiver callbacks land on this one object and share its
 * fields.
 */
public class BTDeviceManagerBLEImpl extends BroadcastReceiver implements MtAsyncConnection.MTAsyncConnectionObserver,
        IBTDeviceManager, IBleDeviceScanner.OnDeviceDiscoveredHandler {


    private static final String TAG = BTDeviceManagerBLEImpl.class.getCanonicalName();

    /**
     * Request code passed to startActivityForResult by enableBluetooth, so the calling activity
     * can recognise the answer to the enable prompt in its result callback.
     */
    public static final int REQUEST_ENABLE_BT = 3;

    private static final int HEART_BEAT_SCAN_PERIOD = 2000;
    private static final int INTENSIVE_SCAN_PERIOD = 3000;

    /**
     * Static, so the connection opened here is the same object seen by every instance and by any
     * other class reading this field; connect replaces it with a new BLEConnection on each
     * attempt.
     */
    public static BLEConnection connection;

    private static final long HEART_BEAT_RECONNECTION_PERIOD = 5000l;

    /**
     * Devices accepted in the current scan round; a copy is handed to listeners when the round is
     * finalized, after which this list is refilled from discDevList.
     */
    private final CopyOnWriteArrayList<MTBluetoothDevice> devList;
    /**
     * Devices newly accepted since the last finalized round; it becomes the starting content of
     * devList for the next round and is then emptied.
     */
    private final CopyOnWriteArrayList<MTBluetoothDevice> discDevList;

    /**
     * Created lazily on first registration; a copy-on-write list lets listeners remove themselves
     * during a callback without disturbing the loop that is notifying them.
     */
    private CopyOnWriteArrayList<OnBTDeviceListener> onBTDeviceListeners;
    private BluetoothConnectedDevice btConnectedDevice;
    private BluetoothAdapter btAdapter;
    private Context context;

    /**
     * Device of the current or pending connection; it is cleared on disconnect, and the
     * connected-device getters return it only while connected or connecting.
     */
    private MTBluetoothDevice currentDevice;
    /**
     * Target for automatic reconnection: finalizeScanRound connects at once when this is the only
     * device found, and connect treats an open connection to this address as already done.
     */
    private MTBluetoothDevice lastKnownDeviceForReconnection = null;


    /**
     * Set by disconnect; when true, a disconnect drops the reconnection target and
     * finalizeScanRound will not reconnect.
     */
    private boolean isConnectedDeviceDeleted = false;

    /**
     * Address used to retry after a failed connection; disconnect resets it to null, which
     * suppresses the auto-connect retry.
     */
    private String currentAddress;

    private boolean isScanning = false;
    private boolean isAutoConnecting = false;
    private boolean intensiveScanActive = false;
    /**
     * Chooses the retry path after a failed connection: true reruns auto-connect for
     * currentAddress, false restarts general discovery.
     */
    private boolean isLastCallAutoConnect = false;

    private IBleDeviceScanner mBleDeviceScanner;
    private GCLDeviceController gclDeviceController;
    private GRLDeviceController grlDeviceController;
    private List<ScanFilter> scanFiltersForDiscovery;
    private ScanSettings scanSettingsForDiscovery;
    private ScanSettings scanSettingsForReconnect;

    /*
    3 phase scan cycle:
    1. SCAN 1.1 seconds. Allow all devices
    2. PAUSE 0.2 sec. Stop scanning and finalize the scan round
    3. SCAN 1.1 seconds. Allow all devices
    repeat 1.
     */
    private MTThreePhaseScanState state = MTThreePhaseScanState.STOPPED;
    /**
     * Bound to the main looper, so every phase transition of the scan cycle runs on the main
     * thread whatever thread started it.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final int SCAN_PHASE_DURATION = 1100; // ms
    private static final int PAUSE_PHASE_DURATION = 200; // ms

    /**
     * A single reusable callback, which lets cleanScanHandler cancel a pending phase transition by
     * identity with removeCallbacks.
     */
    private Runnable mScanRun = new Runnable()
    {
        @Override
        public void run()
        {
            fire3PhaseScan();
        }
    };
    /**
     * First sightings of non-GCL devices; a device is accepted into devList only when seen again
     * while this list already holds its address, and the list is emptied only on disconnect.
     */
    private CopyOnWriteArrayList<MTBluetoothDevice> phase1DevList = new CopyOnWriteArrayList<>();


    public static IBTDeviceManager newBLEInstance(Context applicationContext) {
        return new BTDeviceManagerBLEImpl(applicationContext);
    }

    public BTDeviceManagerBLEImpl(Context context){
        this.context = context;
        this.devList = new CopyOnWriteArrayList<>();
        this.discDevList = new CopyOnWriteArrayList<>();
        btConnectedDevice = new BluetoothConnectedDevice();
    }

    /**
     * Registration is idempotent: a listener already in the list is not added a second time.
     */
    @Override
    public void addOnBTDeviceListener(OnBTDeviceListener listener){
        if(onBTDeviceListeners == null)
            onBTDeviceListeners = new CopyOnWriteArrayList<OnBTDeviceListener>();
        if(!onBTDeviceListeners.contains(listener)){
            onBTDeviceListeners.add(listener);
        }
    }

    @Override
    public void cancelDiscovery() {

        Log.w(TAG, " ## CANCEL DISCOVERY ## "); 

        // Stops the 3 phase scan
        scanLeDevice(false, 0);
    }

    /**
     * Returns true when a connection attempt is started or the same address is already connected,
     * and false only when another attempt is still in state 1. An open connection to a different
     * address is closed before the new one is opened.
     */
    @Override
    public boolean connect(MTBluetoothDevice currentDevice) throws BluetoothNotSupportedException {

        // The address is compared with lastKnownDeviceForReconnection, not with currentDevice,
        // because that field holds the device of the established connection after state 2 is
        // reported.
        if(connection != null && connection.isOpen()){
            if(lastKnownDeviceForReconnection != null && lastKnownDeviceForReconnection.getDevice().getAddress().equals(currentDevice.getDevice().getAddress())) {
                Log.w(TAG, "Already connected to " + lastKnownDeviceForReconnection.getDevice().getAddress());
                return true;
            }
            else
                disconnect(false);
        }
        // state 1: connecting
        if(connection != null && connection.getState() == 1){
            Log.w(TAG, "Trying connection: Ignore");
            return false;
        }

        // Allow only one device to connect at a time.
        cancelDiscovery();
        stopAutoConnect();

        // The connected-device record is filled before the connection opens, so the getters
        // already return it while state is 1; without advertisement data, both flags default to
        // false.
        btConnectedDevice.setName(currentDevice.getDisplayName());
        btConnectedDevice.setMacAddress(currentDevice.getDevice().getAddress());
        btConnectedDevice.setDisplayName(currentDevice.getDisplayName());
        if(currentDevice.getParsedDeviceInfo() != null){
            btConnectedDevice.setCoinCellStateEmpty(currentDevice.getParsedDeviceInfo().isBackupSupplyLow());
            String bareToolNr = currentDevice.getParsedDeviceInfo().getBareToolNr();
            btConnectedDevice.setAsiaPacificDevice(BluetoothUtils.validateAsiaPacificDevice(bareToolNr));
        }else {
            btConnectedDevice.setCoinCellStateEmpty(false);
            btConnectedDevice.setAsiaPacificDevice(false);
        }
        currentAddress = currentDevice.getDevice().getAddress();
        this.currentDevice = currentDevice;
        intensiveScanActive = false;

        Log.d(TAG, "Trying BLE connection to " + this.currentDevice.getDisplayName());

        // A fresh connection object is built for each attempt, and this manager registers before
        // opening so it does not miss the first state change.
        connection = new BLEConnection(this.currentDevice, context);
        connection.addObserver(this);
        connection.openConnection();

        return true;
    }

    /**
     * Does nothing when no connection was ever created. Otherwise it records whether the device
     * was deleted, which later decides whether the disconnect callback keeps a reconnection
     * target, and it empties both scan lists.
     */
    @Override
    public void disconnect(boolean isCurrentDeviceDeleted) {

        if(connection != null) {

            this.isConnectedDeviceDeleted = isCurrentDeviceDeleted;

            clearDeviceList();

            connection.closeConnection();
            connection.removeObserver(this);
            currentAddress = null;

            Log.w("TAG","Disconnection completed");
        }



    }

    /**
     * Returns the adapter state as it is now; when Bluetooth is off it only launches the system
     * enable prompt and returns false without waiting for the answer.
     */
    @Override
    public boolean enableBluetooth(Activity activity) throws BluetoothNotSupportedException{
        boolean enabled = getBluetoothAdapter().isEnabled();
        if(!enabled){
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }

        return enabled;
    }

    @Override
    public String getConnectedDeviceName() {
        String name = "";

        if(isConnected() && currentDevice != null){
            name = currentDevice.getDisplayName();
        }

        return name;
    }
    @Override
    public String getConnectedDeviceAddress() {
        String address = "";

        if(isConnected() && currentDevice != null){
            address = currentDevice.getDevice().getAddress();
        }

        return address;
    }

    /**
     * Also returns the device while the connection is still in state 1, so callers can show the
     * pending device before the link is up.
     */
    @Override
    public MTBluetoothDevice getConnectedMTBluetoothDevice() {
        MTBluetoothDevice device = null;

        if(isConnected() || getConnectionState() == 1){
            if(currentDevice != null)
                device = currentDevice;
        }

        return device;

    }

    @Override
    public BluetoothConnectedDevice getConnectedBluetoothConnectedDevice() {
        BluetoothConnectedDevice device = null;

        if(isConnected() || getConnectionState() == 1){
            if(btConnectedDevice != null)
                device = btConnectedDevice;
        }

        return device;
    }

    /**
     * Disabled Bluetooth takes precedence and yields 10; with Bluetooth on but no connection yet
     * created it yields 12, otherwise the connection's own state.
     */
    @Override
    public int getConnectionState() {
        if(!isBluetoothEnabled()){
            return 10;
        }

        return connection != null ? connection.getState() : 12;
    }

    @Override
    public CopyOnWriteArrayList<MTBluetoothDevice> getDeviceList() {
        return this.devList;
    }

    /**
     * Empties only the round lists; phase1DevList keeps its first sightings.
     */
    @Override
    public void clearDeviceList() {
        devList.clear();
        discDevList.clear();
    }

    @Override
    public boolean isBluetoothEnabled() {
        boolean enabled = false;
        try {
            enabled = getBluetoothAdapter().isEnabled();
        } catch (BluetoothNotSupportedException e) {
            LoggerUtils.e(e);
        }
        return enabled;
    }

    @Override
    public boolean isBluetoothSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    @Override
    public boolean isConnected() {
        // state 2: connected
        return (connection != null) && (connection.getState() == 2);
    }

    @Override
    public void removeOnBTDeviceListener(OnBTDeviceListener listener) {
        if(onBTDeviceListeners == null)
            return;
        onBTDeviceListeners.remove(listener);
    }

    @Override
    public Set<BluetoothDevice> getBondedDevices() throws BluetoothNotSupportedException {
        return null;
    }

    @Override
    public boolean pairDevice(BluetoothDevice device) {
        return false;
    }

    /**
     * Returns false for a null or empty address, while connected, or while a scan is running.
     * Otherwise it scans for that one address and relies on finalizeScanRound to connect once the
     * device is the only one found.
     */
    @Override
    public boolean startAutoConnect(String currDeviceAddress) throws BluetoothNotSupportedException {
        if(currDeviceAddress == null || isConnected() || isScanning){
            return false;
        }

        if(btAdapter == null)
            btAdapter = getBluetoothAdapter();

        if(mBleDeviceScanner == null)
            initializeDeviceScanner();

        // An empty address still initialises the adapter and scanner above but starts nothing and
        // returns false.
        if(currDeviceAddress.length() > 0){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                // filter discovery only for this device
                List<ScanFilter> scanFiltersForReconnect = new ArrayList<>();
                scanFiltersForReconnect.add(new ScanFilter.Builder().setDeviceAddress(currDeviceAddress).build());
                mBleDeviceScanner.setScanSettings(scanSettingsForReconnect);
                mBleDeviceScanner.setSystemFilter(scanFiltersForReconnect);
            }

            // A placeholder device built from the address alone; finalizeScanRound swaps it for
            // the scanned instance before connecting.
            lastKnownDeviceForReconnection = new MTBluetoothDevice(getBluetoothAdapter().getRemoteDevice(currDeviceAddress), "");

            // Mark that we are auto-connecting.
            isAutoConnecting = true;
            int period = intensiveScanActive ? INTENSIVE_SCAN_PERIOD : HEART_BEAT_SCAN_PERIOD;

            isLastCallAutoConnect = true;
            scanLeDevice(true, period);

            return true;
        }

        return false;
    }

    /**
     * On API levels below 21 no settings or filters were created, so null is passed to the scanner
     * here.
     */
    @Override
    public boolean startDiscovery() throws BluetoothNotSupportedException {
        if(btAdapter == null)
            btAdapter = getBluetoothAdapter();

        if(mBleDeviceScanner == null)
            initializeDeviceScanner();

        // Returns true without restarting when a scan is running, leaving the current cycle and
        // its settings unchanged.
        if(isScanning)
        {
            Log.w(TAG, " ## DISCOVERY ONGOING: NO NEED TO START ## "); 
            return true;
        }

        Log.w(TAG, "START BLE SCANNER...");

        mBleDeviceScanner.setScanSettings(scanSettingsForDiscovery);
        mBleDeviceScanner.setSystemFilter(scanFiltersForDiscovery);

        isLastCallAutoConnect = false;

        scanLeDevice(true, 0);
        return true;
    }

    /**
     * Stops the scan cycle only if auto-connect was started, so a plain discovery scan survives
     * this call.
     */
    @Override
    public void stopAutoConnect() {
        if(isAutoConnecting)
        {
            Log.w(TAG, "### STOPPED AUTO CONNECT ###"); 
            isAutoConnecting = false;
            scanLeDevice(false, 0);
        }
    }

    @Override
    public void unregister() {
        LoggerUtils.d("Unregister");
    }

    /**
     * Prefers the GCL controller; when neither exists the result is null.
     */
    @Override
    public AbstractDeviceController getDeviceController() {
        return gclDeviceController != null ? gclDeviceController : grlDeviceController;
    }

    /*************************************************************
     * MTAsyncConnectionObserver interface
     *************************************************************/

    @Override
    public void onConnectionStateChanged(MtAsyncConnection clientConnection) {
        // Only states 0, 2 and 3 change fields here; for any state, including 1, listeners still
        // receive connectivityStatusChanged with this manager's own state, which is 10 when
        // Bluetooth is off.
        if((context != null) && (clientConnection != null)){
            switch (clientConnection.getState()) {

                // connected
                case 2:

                    btConnectedDevice.setName(currentDevice.getDisplayName());
                    btConnectedDevice.setMacAddress(currentDevice.getDevice().getAddress());
                    btConnectedDevice.setDisplayName(currentDevice.getDisplayName());

                    Log.w(TAG,"Connected to " + btConnectedDevice.getDisplayName() + " to String [" + btConnectedDevice.toString() + "]");
                    // Remembering the connected device lets connect recognise a repeated request
                    // for the same address and lets a later disconnect reconnect to it.
                    lastKnownDeviceForReconnection = currentDevice;
                    onConnectionStateChanged(true);

                    // The controller is set up 100 ms later on the main thread;
                    // setupDeviceController checks isConnected again then and destroys any
                    // controller if the link dropped in between.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setupDeviceController();
                        }
                    }, 100);
                    break;

                // disconnected
                case 0:
                    // After a user-initiated deletion the reconnection target is cleared, so
                    // finalizeScanRound will not reconnect to it automatically.
                    if (!isConnectedDeviceDeleted) {
                        lastKnownDeviceForReconnection = currentDevice;
                    } else {
                        lastKnownDeviceForReconnection = null;
                    }
                    currentDevice = null;

                    onConnectionStateChanged(false);

                    destroyDeviceController();
                    updateDeviceList();
                    phase1DevList.clear();
                    break;

                // connect failed: retry
                case 3:
                    Log.i(TAG, "Connection retry: current device address is "
                            + (currentAddress == null ? "NULL" : currentAddress));

                    try {
                        // A retry through auto-connect sets the intensive flag and clears the
                        // deleted flag, so finalizeScanRound can reconnect as soon as the device
                        // is again the only one found.
                        if (isLastCallAutoConnect) {
                            if (currentAddress != null) {
                                isConnectedDeviceDeleted = false;
                                intensiveScanActive = true;
                                startAutoConnect(currentAddress);
                            }
                        }
                        else
                            startDiscovery();

                    } catch (BluetoothNotSupportedException e) {
                    }

                    onConnectionStateChanged(false);
                    break;
            }//end of switch

            // Runs for every handled state, after the connected or disconnected callbacks above.
            if (onBTDeviceListeners != null) {
                for (OnBTDeviceListener onBtListener : onBTDeviceListeners) {
                    onBtListener.connectivityStatusChanged(getConnectionState());
                }
            }

        }
    }

    /*************************************************************
     * BroadcastReceiver interface
     *************************************************************/
    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent == null){
            return;
        }

        // Only logs the action; received broadcasts do not change any state.
        Log.d(TAG, "onReceive: " + intent.getAction());
    }

    //
    // Three phase scan
    //

    public void scanLeDevice(final boolean enable, int delayInMillis) {


        // Setting INIT before entering the state machine makes each enable start a new cycle with
        // a scan phase; disabling sets STOPPED so a callback that already fired ends the cycle in
        // fire3PhaseScan.
        if (enable)
        {
            state = MTThreePhaseScanState.INIT;
        }
        else
        {
            state = MTThreePhaseScanState.STOPPED;
        }

        scanLeDevice3Phase(enable);
    }


    /**
     * Each phase posts the next transition before doing its work, so the cycle continues even if
     * starting or stopping the scan is slow.
     */
    private void fireHandler(int delayInMillis)  {
        mHandler.postDelayed(mScanRun, delayInMillis);
    }

    private void cleanScanHandler()
    {
        mHandler.removeCallbacks(mScanRun);
    }

    /**
     * Checks STOPPED because a posted callback can run after the cycle was cancelled.
     */
    private void fire3PhaseScan() {
        Log.w(TAG,"End of state " + state + "; call next");
        if (state != MTThreePhaseScanState.STOPPED)
            scanLeDevice3Phase(true);
    }

    /**
     * One cycle: INIT starts the scan for 1100 ms (phase 1), then the scan stops for a 200 ms
     * pause while the round is finalized, then phase 2 scans for 1100 ms. After phase 2 the scan
     * keeps running through another 1100 ms counted as phase 1, so after the first round each
     * round lasts 2400 ms with 2200 ms of scanning. With no adapter, or Bluetooth off, the handler
     * is cleared and isScanning is set to false.
     */
    public void scanLeDevice3Phase(final boolean enable) {

        // Nothing to do without an enabled adapter
        if (btAdapter == null || !btAdapter.isEnabled()) {
            cleanScanHandler();
            isScanning = false;
            return;
        }



        if (enable)
        {
            switch (state)
            {
                case INIT:
                {
                    // btAdapter is assigned only in startAutoConnect and startDiscovery, so the
                    // adapter check above stops any cycle requested before either of them ran.
                    state = MTThreePhaseScanState.SCAN_PHASE_1;
                    fireHandler(SCAN_PHASE_DURATION);
                    startLeScan();
                    break;
                }
                case SCAN_PHASE_1:
                {
                    // The pause timer is posted before finalizeScanRound, so when that call
                    // connects, cancelDiscovery inside connect removes this pending callback and
                    // the cycle stops.
                    state = MTThreePhaseScanState.SCAN_PAUSE;
                    fireHandler(PAUSE_PHASE_DURATION);
                    stopLeScan();
                    finalizeScanRound();
                    break;
                }
                case SCAN_PAUSE:
                {
                    state = MTThreePhaseScanState.SCAN_PHASE_2;
                    fireHandler(SCAN_PHASE_DURATION);
                    startLeScan();
                    break;
                }
                case SCAN_PHASE_2:
                {
                    // The scan is not stopped here; removing callbacks first ensures only one
                    // transition is pending before the next phase-1 timer is posted.
                    state = MTThreePhaseScanState.SCAN_PHASE_1;
                    cleanScanHandler();
                    fireHandler(SCAN_PHASE_DURATION);
                    break;
                }

                case STOPPED:
                    break;

                default:
                    stopLeScan();
                    break;
            }
        }

        else
        {
            cleanScanHandler();
            stopLeScan();
        }


    }

    /**
     * The scanner call and the isScanning update run on the AsyncTask executor, so isScanning
     * changes after this method has already returned.
     */
    private void startLeScan() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "BLE SCAN STARTED");
                mBleDeviceScanner.startScan();
                isScanning = true;
            }
        });
    }
    private void stopLeScan() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "BLE SCAN STOPPED");
                mBleDeviceScanner.stopScan();
                isScanning = false;
            }
        });
    }

    /**
     * Called once per round during the pause. When reconnecting, it connects instead of publishing
     * if exactly one device was found, it matches the remembered address and the device was not
     * deleted; otherwise it publishes the round through updateDeviceList.
     */
    private void finalizeScanRound()
    {
        /*
        If we are trying to re-connect and the last known device is the only one found,
        connect right away.
         */
        if (lastKnownDeviceForReconnection != null) {
            // With two devices found, even if one is the remembered device, no automatic
            // connection happens and the list is published for the user to choose from.
            if(devList.size() == 1 && devList.get(0).getDevice().getAddress().equals(lastKnownDeviceForReconnection.getDevice().getAddress()) && !isConnectedDeviceDeleted)
            {
                try {
                    lastKnownDeviceForReconnection = devList.get(0);
                    connect(lastKnownDeviceForReconnection);
                    return;
                } catch (BluetoothNotSupportedException e) {
                    LoggerUtils.e(e);
                }

            }
        }


        updateDeviceList();

    }

    @Override
    public void allowBLEScan(boolean isAllowed) {
    }


    @Override
    public void onDeviceDiscovered(IScanResult result) {
        checkDiscoveredDevice(result.getDevice(), result.getRawScanRecord());
    }

    /**
     * Picks the scanner by API level: from 21 on, both discovery and reconnect use low-latency
     * settings and discovery gets an empty system filter; below 21, the settings and filters stay
     * null.
     */
    private void initializeDeviceScanner()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            mBleDeviceScanner = new BleDeviceScanner21(btAdapter);

            scanSettingsForDiscovery = new ScanSettings.Builder()//
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)//
                    .build();

            // no system filter for discovery; devices are filtered in checkDiscoveredDevice
            scanFiltersForDiscovery = new ArrayList<>();

            scanSettingsForReconnect = new ScanSettings.Builder()//
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)//
                    .build();

        }
        else
        {
            mBleDeviceScanner = new BleDeviceScanner18(btAdapter);
        }

        mBleDeviceScanner.addOnDeviceDiscoveredHandler(this);
        // With the scanner's own MT filter turned off, every result reaches onDeviceDiscovered.
        mBleDeviceScanner.enableMtFilter(false);
    }

    /**
     * While the connection is in state 1, results are dropped. Three checks then run in order and
     * a later match replaces an earlier one: a connectable advertisement whose name contains
     * "GLL", then a GRL parse whose name contains "GRL", then a valid GCL name, which gets a
     * trimmed display name. Devices matching none are not added.
     */
    private void checkDiscoveredDevice(BluetoothDevice btDevice, byte[] scanRecord)
    {

        MTBluetoothDevice mtDevice = null;

        // ignore results while connecting
        if (getConnectionState() == 1)
            return;

        Log.i(TAG, "BLE Device found: " +
                (btDevice.getName() == null ? "NULL" : btDevice.getName()) +
                "; address = " +
                (btDevice.getAddress() == null ? "NULL" : btDevice.getAddress()) +
                "; scan record = " +
                (scanRecord != null ? MTDeviceParserImpl.bytesToHex(scanRecord) : "NULL"));

        // The name and raw scan record are parsed twice, once per device family, because each
        // parser decides on its own whether the advertisement belongs to it.
        MTDeviceParser parser = new MTDeviceParserImpl(btDevice.getName(), scanRecord);

        Log.w(TAG, parser.toString());

        if(parser.isConnectable() && parser.getDisplayName() != null && parser.getDisplayName().contains("GLL")){

            mtDevice = new MTBluetoothDevice(btDevice, parser);
        }

        MTDeviceParser grlParser = new MTDeviceParserGrlImpl(btDevice.getName(), scanRecord);

        Log.w(TAG, grlParser.toString());

        if(grlParser.getDisplayName() != null && grlParser.getDisplayName().contains("GRL")) {
            mtDevice = new MTBluetoothDevice(btDevice, grlParser);
        }

        if (BluetoothUtils.validateGCLName(btDevice.getName()))
            mtDevice = new MTBluetoothDevice(btDevice, trimGclSerialNumber(btDevice.getName()));

        if(mtDevice != null)
            addDevice(mtDevice);
    }

    /*************************************************************
     * Private methods
     *************************************************************/

    private BluetoothAdapter getBluetoothAdapter() throws BluetoothNotSupportedException{
        // Turns a device without Bluetooth hardware into a checked exception; the methods that
        // call it propagate it, except isBluetoothEnabled, which logs it and reports false.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        if (adapter == null){
            throw new BluetoothNotSupportedException();
        }

        return adapter;
    }

    /**
     * Turns the boolean into one of two listener callbacks, called on each listener in
     * registration order.
     */
    private void onConnectionStateChanged(boolean isConnected){
        Log.w(TAG, "onConnectionStateChange listener: " + isConnected);
        if(onBTDeviceListeners != null){
            for(OnBTDeviceListener listener : onBTDeviceListeners){
                if(isConnected)
                    listener.onDeviceConnected();
                else
                    listener.onDeviceDisconnected();
            }
        }
    }



    /**
     * The controller type follows the connected device's display name: names containing "GRL" get
     * a GRL controller and every other name gets a GCL controller. Whenever a controller of the
     * needed type already exists, it is dropped and the method calls itself once to build a fresh
     * one.
     */
    private void setupDeviceController() {
        if (isConnected()) {
            Log.d(TAG, "Starting device controller...");
            if (currentDevice != null) {
                if (currentDevice.getDisplayName().contains("GRL"))
                {
                    // If a GRL controller already exists, it is dropped and the method runs again
                    // to create a fresh one.
                    if (grlDeviceController == null) {
                        destroyDeviceController();

                        grlDeviceController =
                                GRLDeviceController.getGRLDeviceController(context.getApplicationContext(), connection);

                    } else {
                        // Only the GRL field is nulled before the recursive call; the recursion
                        // then reaches the branch above, which also destroys any GCL controller.
                        grlDeviceController = null;
                        setupDeviceController();
                    }
                }
                else
                {
                    if (gclDeviceController == null) {
                        grlDeviceController = null;
                        gclDeviceController = new GCLDeviceController(context);
                        gclDeviceController.init(connection, currentDevice);
                    } else {
                        // The existing GCL controller is destroyed first, so the recursive call
                        // finds the field null and creates a new controller initialised with the
                        // current connection.
                        destroyDeviceController();
                        setupDeviceController();
                    }
                }
            }
        } else {
            Log.d(TAG, "Destroying device controller...");
            destroyDeviceController();
        }
    }

    /**
     * Only the GCL controller has a destroy call; the GRL controller reference is simply released.
     */
    private void destroyDeviceController() {
        if (gclDeviceController != null) {
            gclDeviceController.destroy();
            gclDeviceController = null;
        }
        grlDeviceController = null;
    }

    /**
     * Listeners receive a copy, so clearing devList afterwards does not empty what they hold.
     * Example: a device first accepted in round 1 is in both lists and is published in round 1. It
     * is carried into round 2's devList and published again even if no longer seen, then dropped
     * after round 2 unless it was accepted again in the meantime.
     */
    protected void updateDeviceList(){
        CopyOnWriteArrayList<MTBluetoothDevice> deviceList = new CopyOnWriteArrayList<MTBluetoothDevice>();
        deviceList.addAll(devList);
        if(onBTDeviceListeners != null)
            for(OnBTDeviceListener listener : onBTDeviceListeners){
                listener.onDeviceListChanged(deviceList);
            }

        // Because devices already in devList are not added to discDevList again, only devices
        // newly accepted this round carry over into the next round.
        devList.clear();
        devList.addAll(discDevList);
        discDevList.clear();
    }

    /**
     * GCL-named devices are accepted on their first sighting. Others must be seen twice: the first
     * sighting only records them in phase1DevList, and a later sighting that is not in the pause
     * adds them to devList and discDevList.
     */
    private void addDevice(MTBluetoothDevice btDevice){
        Log.w(TAG, "Device to add " + btDevice.getDisplayName() + "; state: " + state);

        if (BluetoothUtils.validateGCLName(btDevice.getDisplayName()))
        {
            if(!listContainsDevice(btDevice, devList))
            {
                addDiscDevice(btDevice);
                devList.add(btDevice);
            }
        }
        else
        {
            // Results arriving during the 200 ms pause, while the round is being finalized, are
            // dropped for non-GCL devices so they cannot change the published round.
            if (state == MTThreePhaseScanState.SCAN_PAUSE)
                return;


            // Example: the first advertisement from a GRL device only lands in phase1DevList; the
            // next one from the same address, in any later phase, puts it into both round lists.
            if (!listContainsDevice(btDevice, phase1DevList))
                phase1DevList.add(btDevice);
            else
            {
                if(!listContainsDevice(btDevice, devList))
                {
                    devList.add(btDevice);
                    addDiscDevice(btDevice);
                }
            }
        }
    }

    /**
     * A null device is ignored, and an address already in discDevList is not added twice.
     */
    protected void addDiscDevice(MTBluetoothDevice btDevice){
        if(btDevice == null)
            return;

        // If it is a new device then add it
        if(!listContainsDevice(btDevice, discDevList)){
            discDevList.add(btDevice);
        }
    }

    /**
     * Removes the characters at positions length-6 through length-4 and puts " x" in their place,
     * keeping the last four characters. Example: "abcdefghij" loses 'f' and then 'e', and 'd'
     * becomes " x", giving "abc xghij". Names shorter than seven characters make a deletion index
     * negative and throw StringIndexOutOfBoundsException.
     */
    private static String trimGclSerialNumber(String gclName)
    {
        StringBuilder stringBuilder = new StringBuilder(gclName);

        stringBuilder.deleteCharAt(stringBuilder.length() - 5);
        stringBuilder.deleteCharAt(stringBuilder.length() - 5);
        stringBuilder.replace(stringBuilder.length() - 5, stringBuilder.length() - 4, " x");

        return stringBuilder.toString();
    }

    /**
     * Devices count as equal when their Bluetooth addresses match, whatever their display names or
     * parsed data; the check is a linear scan.
     */
    private static boolean listContainsDevice(MTBluetoothDevice btDevice, CopyOnWriteArrayList<MTBluetoothDevice> list){

        for(MTBluetoothDevice d : list){
            if(d.getDevice().getAddress().equals(btDevice.getDevice().getAddress())){
                return true;
            }
        }

        return false;
    }

    /**
     * INIT and STOPPED are the two states that scanLeDevice sets directly; the three scan states
     * are entered only through the transitions in scanLeDevice3Phase.
     */
    private enum MTThreePhaseScanState {
        SCAN_PHASE_1,
        SCAN_PAUSE,
        SCAN_PHASE_2,
        INIT,
        STOPPED
    }

}
