/*
 * Talks to a measuring device over the MT protocol. init builds a protocol object, registers this
 * controller as its observer and asks the device to start pushing sync data; every later protocol
 * event arrives in onEvent and is dispatched to the handle methods. Commands are gated by the
 * ready flag, so at most one request is in flight: senders clear it and onEvent sets it again on
 * any event. Incoming sync and EDC records are filtered and turned into DistanceMeasurement
 * objects for the OnDeviceMessageHandler, and startHistorySync pages through stored history one
 * request per reply.
 */
package com.bosch.boschlevellingremoteapp.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.bosch.boschlevellingremoteapp.bluetooth.OnDeviceMessageHandler;
import com.bosch.boschlevellingremoteapp.model.device.DeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.GLMDevice;
import com.bosch.boschlevellingremoteapp.model.device.MTSyncContainer;
import com.bosch.boschlevellingremoteapp.model.measurement.DistanceMeasurement;
import com.bosch.mtprotocol.MtConnection;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtProtocol;
import com.bosch.mtprotocol.glm100C.MtProtocolImpl;
import com.bosch.mtprotocol.glm100C.event.MtProtocolFatalErrorEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolReceiveMessageEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolRequestTimeoutEvent;
import com.bosch.mtprotocol.glm100C.message.SimpleMessage;
import com.bosch.mtprotocol.glm100C.message.edc.EDCInputMessage;
import com.bosch.mtprotocol.glm100C.message.edc.EDCOutputMessage;
import com.bosch.mtprotocol.glm100C.message.laser.LaserOffMessage;
import com.bosch.mtprotocol.glm100C.message.laser.LaserOnMessage;
import com.bosch.mtprotocol.glm100C.message.settings.GetSettingsMessage;
import com.bosch.mtprotocol.glm100C.message.settings.SettingsMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncOutputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.list.SyncListInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.list.SyncListOutputMessage;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GLMDeviceController implements MtProtocol.MTProtocolEventObserver {

    private static final String TAG = "GLMDeviceController";
    /**
     * Highest measurement list index reported by the device's sync messages; it is both the
     * reported history size and the stop point of a history download.
     */
    private int lastMeasurementIndex = 0;
    /**
     * Holds one of the DOWNLOAD_ constants; in practice only IDLE, RUNNING or CANCELED, because
     * the finish and error paths reset it to IDLE before reporting.
     */
    private int syncHistoryState = 0;
    public static final int DOWNLOAD_IDLE = 0;
    public static final int DOWNLOAD_RUNNING = 1;
    public static final int DOWNLOAD_FINISHED = 2;
    public static final int DOWNLOAD_ERROR = 3;
    public static final int DOWNLOAD_CANCELED = 4;
    private final OnDeviceMessageHandler onDeviceMessageHandler;
    private MTSyncContainer lastSyncContainer;
    private BluetoothDevice bluetoothDevice;
    private MtProtocolImpl protocol;
    /**
     * Request gate: true when no command is awaiting a reply. isReady also needs a live protocol,
     * so this flag alone is not enough to send.
     */
    private boolean ready;
    /**
     * Created on the first sync or EDC reply after init and never cleared, so a later init for
     * another connection keeps this instance.
     */
    private GLMDevice currentDevice;
    /**
     * True from init until the first protocol event is handled; it marks that event as the
     * device's initial answer rather than a measurement to store.
     */
    private boolean initSyncRequest;
    /**
     * Set from the config units of the first sync message after init: 0 means metric.
     */
    private boolean metricDevice;

    public static final String ACTION_SYNC_CONTAINER_RECEIVED = "SYNC_CONTAINER_RECEIVED";
    public static final String ACTION_MEASUREMENT_CREATED = "GLM_MEASUEMENT_CREATED";

    public static final String ACTION_HISTORY_DOWNLOAD_STATUS = "GLM_HISTORY_DOWNLOAD_STATUS";
    public static final String EXTRA_DOWNLOAD_STATUS = "DOWNLOAD_STATUS";
    public static final String EXTRA_DOWNLOAD_PROGRESS = "DOWNLOAD_PROGRESS";
    public static final String EXTRA_DOWNLOAD_TOTAL = "DOWNLOAD_TOTAL";

    public static final String EXTRA_SYNC_CONTAINER = "SYNC_CONTAINER";
    public static final String EXTRA_MEASUREMENT_ID = "MEASUREMENT_ID";
    public static final String EXTRA_MEASUREMENT = "MEASUREMENT";

    public static final String ACTION_SETTINGS_RECEIVED = "GLM_SETTINGS_RECEIVED";
    public static final String ACTION_SETTINGS_UPDATED = "GLM_SETTINGS_UPDATED";

    public static final String ACTION_ERROR = "ERROR";
    public static final String EXTRA_SETTINGS = "SETTINGS";

    public GLMDeviceController(Context context, OnDeviceMessageHandler onDeviceMessageHandler) {
        this.onDeviceMessageHandler = onDeviceMessageHandler;
    }

    /**
     * Only flags the download; the stop happens in handleSyncListMessage when the next page
     * arrives and is not the last one, and no status callback is sent for a cancel.
     */
    public void cancelHistorySync() {
        if (syncHistoryState == DOWNLOAD_RUNNING) {
            syncHistoryState = DOWNLOAD_CANCELED;
        }
    }

    /**
     * A download still running when the protocol goes away is reported as an error first, so the
     * handler is not left waiting for a finished status.
     */
    public void destroy() {
        if (syncHistoryState == DOWNLOAD_RUNNING) {
            handleSyncHistoryError();
        }

        // The observer is removed before destroy so no late events reach this controller after
        // teardown.
        if (protocol != null) {
            protocol.removeObserver(this);
            protocol.destroy();
            protocol = null;
        }
    }

    public int getHistorySize() {
        return lastMeasurementIndex;
    }

    public MTSyncContainer getLastSyncContainer() {
        return lastSyncContainer;
    }

    public void getSettings() {
        // Like every sender, clears ready before sending so no other command can go out until
        // onEvent sees the reply.
        if (isReady()) {
            ready = false;
            GetSettingsMessage configMsg = new GetSettingsMessage();
            protocol.sendMessage(configMsg);
        }
    }

    public void handleEDCMessage(EDCInputMessage edcMsg) {
        // The first EDC reply after init only creates the device record, stamped with the current
        // time, and is not stored as a measurement.
        if (initSyncRequest) {
            //if new device create it
            if (currentDevice == null) {
                currentDevice = new GLMDevice();
                currentDevice.setName(bluetoothDevice.getName());
                currentDevice.setMacAddress(bluetoothDevice.getAddress());
                Calendar birthDate = Calendar.getInstance();
                currentDevice.setBirthDate(birthDate.getTime());
            }
            initSyncRequest = false;
        } else {
            saveEDCMessage(edcMsg);
        }
    }

    public void handleSimpleMessage(SimpleMessage simpleMsg) {
        // Only one command value is forwarded, as a settings update; any other simple message is
        // dropped silently.
        switch (simpleMsg.getCommand()) {
            case 0x54:
                onDeviceMessageHandler.onSettingsUpdated(simpleMsg);
                break;
        }
    }

    public void handleSyncListMessage(SyncListInputMessage syncListMsg) {
        // An empty or missing container list is treated as the end of the history.
        if (syncListMsg.getSyncContainers() != null && !syncListMsg.getSyncContainers().isEmpty()) {
            List<SyncInputMessage> syncContainers = syncListMsg.getSyncContainers();
            for (SyncInputMessage msg : syncContainers) {
                saveSyncMessage(msg);
            }
            // The download stops once the page just received reaches the last index the device
            // reported, e.g. lastMeasurementIndex 5 ends after the page with indexTo 5.
            if (syncListMsg.getIndexTo() >= lastMeasurementIndex) {
                handleSyncHistoryFinished();
            } else {
                // A cancel takes effect here, between pages: state goes back to idle and the gate
                // reopens without requesting more.
                if (syncHistoryState == DOWNLOAD_CANCELED) {
                    syncHistoryState = DOWNLOAD_IDLE;
                    ready = true;
                } else {
                    // The next request starts just after the highest index already received.
                    requestHistoryItem(syncListMsg.getIndexTo() + 1);
                }
            }
        } else {
            handleSyncHistoryFinished();
        }
    }

    //Handles sync messages from the device
    public void handleSyncMessage(SyncInputMessage syncMsg) {
        // On the first sync reply the device's own timestamp, in seconds, is subtracted from now
        // to get a birth date; later records add their timestamp to it. Example: timestamp 3600
        // gives a birth date one hour ago, and a record with timestamp 3000 then maps to ten
        // minutes ago.
        if (initSyncRequest) {
            metricDevice = (syncMsg.getConfigUnits() == 0);
            lastMeasurementIndex = syncMsg.getMeasListIndex();
            if (currentDevice == null) {
                currentDevice = new GLMDevice();
                currentDevice.setName(bluetoothDevice.getName());
                currentDevice.setMacAddress(bluetoothDevice.getAddress());
                Calendar birthDate = Calendar.getInstance();
                birthDate.add(Calendar.SECOND, -syncMsg.getTimestamp());
                currentDevice.setBirthDate(birthDate.getTime());
            }
        }
        lastMeasurementIndex = syncMsg.getMeasListIndex();
        lastSyncContainer = new MTSyncContainer(syncMsg);
        onDeviceMessageHandler.onSyncContainerReceived(lastSyncContainer);
        // The initial sync reply is only used for setup and notification; later ones are also
        // saved as measurements.
        if (initSyncRequest) {
            initSyncRequest = false;
        } else {
            saveSyncMessage(syncMsg);
        }
    }

    public void init(MtConnection connection, BluetoothDevice device) {
        // Tears down any earlier protocol first, so a reused controller never keeps two observers
        // registered.
        destroy();
        bluetoothDevice = device;
        MtProtocolImpl mtProtocol = new MtProtocolImpl();
        mtProtocol.addObserver(this);
        // Request timeout in milliseconds; when it expires the protocol raises a timeout event,
        // which reopens the gate and reports an error.
        mtProtocol.setTimeout(5 * 1000);
        mtProtocol.initialize(connection);
        protocol = mtProtocol;
        // ready and initSyncRequest must be set before turnAutoSyncOn, which sends only when
        // isReady is true and whose reply is handled as the initial answer.
        ready = true;
        initSyncRequest = true;
        turnAutoSyncOn();
    }

    public boolean isMetric() {
        return metricDevice;
    }

    public boolean isReady() {
        return protocol != null && ready;
    }

    @Override
    public void onEvent(MtProtocol.MTProtocolEvent event) {
        // Any event, reply or failure, ends the pending request, so the gate is reopened before
        // dispatch.
        ready = true;
        // While a download is active (running or canceled), only a sync list reply continues it;
        // any other event ends it with an error and is then dispatched normally below.
        if (syncHistoryState != DOWNLOAD_IDLE) {
            if (event instanceof MtProtocolReceiveMessageEvent) {
                MtMessage errMsg = ((MtProtocolReceiveMessageEvent) event).getMessage();
                if (errMsg instanceof SyncListInputMessage) {
                    handleSyncListMessage((SyncListInputMessage) errMsg);
                    return;
                }
            }
            handleSyncHistoryError();
        }
        if (event instanceof MtProtocolFatalErrorEvent) {
            ready = true;
            Log.d(TAG, "Received MtProtocolFatalErrorEvent");
            // After a fatal error the protocol is reset so it can accept new requests; the handler
            // is told through onError.
            protocol.reset();
            onDeviceMessageHandler.onError("Received MtProtocolFatalErrorEvent");
        } else if (event instanceof MtProtocolReceiveMessageEvent) {
            MtMessage messg = ((MtProtocolReceiveMessageEvent) event).getMessage();
            if (messg instanceof SyncInputMessage) {
                ready = true;
                SyncInputMessage syncMsg = (SyncInputMessage) messg;
                handleSyncMessage(syncMsg);
            } else if (messg instanceof EDCInputMessage) {
                ready = true;
                Log.d(TAG, "EDC message recieved from " + bluetoothDevice.getName());
                handleEDCMessage((EDCInputMessage) messg);
            } else if (messg instanceof SimpleMessage) {
                ready = true;
                handleSimpleMessage((SimpleMessage) messg);
            } else if (messg instanceof SettingsMessage) {
                ready = true;
                DeviceSettings settings = new DeviceSettings((SettingsMessage) messg);
                onDeviceMessageHandler.onSettingsReceived(settings);
            } else {
                ready = true;
                Log.d(TAG, "Received Unknown message");
            }
        } else if (event instanceof MtProtocolRequestTimeoutEvent) {
            ready = true;
            Log.d(TAG, "Received MtProtocolRequestTimeoutEvent");
            onDeviceMessageHandler.onError("Received MtProtocolRequestTimeoutEvent");
        } else {
            ready = true;
            Log.e(TAG, "Received unknown event");
        }
        // Cleared after every event, so the init phase ends even when the first event is an error
        // or timeout.
        initSyncRequest = false;
    }

    public void sendCommand(MtMessage msg) {
        // The command is dropped without notice when a request is already pending.
        if (isReady()) {
            ready = false;
            protocol.sendMessage(msg);
        }
    }

    public void setSettings(DeviceSettings settings) {
        if (isReady()) {
            ready = false;
            // Copies seven settings fields from the model into a fresh protocol message; fields
            // not copied here are not sent.
            SettingsMessage settingsMsg = new SettingsMessage();
            settingsMsg.setSpiritLevelEnabled(settings.getSpiritLevelEnabled());
            settingsMsg.setDispRotationEnabled(settings.getDispRotationEnabled());
            settingsMsg.setSpeakerEnabled(settings.getSpeakerEnabled());
            settingsMsg.setLaserPointerEnabled(settings.getLaserPointerEnabled());
            settingsMsg.setBacklightMode(settings.getBacklightMode());
            settingsMsg.setAngleUnit(settings.getAngleUnit());
            settingsMsg.setMeasurementUnit(settings.getMeasurementUnit());

            protocol.sendMessage(settingsMsg);
        }
    }

    public void startHistorySync() {
        // Does nothing when the device reported no stored measurements; otherwise the download
        // starts at index 0.
        if (isReady() && lastMeasurementIndex != 0) {
            requestHistoryItem(0);
        }
    }

    public void turnAutoSyncOff() {
        if (isReady()) {
            // The gate is closed before the name check, so it stays closed until the next event
            // even when no message is sent.
            ready = false;
            String devName = bluetoothDevice.getName();
            if ((devName != null) && devName.contains("GLM")) {
                // The message type depends on the Bluetooth name: names containing "50" use the
                // EDC message and names containing "100" the sync message; "50" is checked first,
                // so a name containing both takes the EDC path.
                if (devName.contains("50")) {
                    EDCOutputMessage edsMsg = new EDCOutputMessage();
                    edsMsg.setSyncControl(0);
                    protocol.sendMessage(edsMsg);
                } else if (devName.contains("100")) {
                    SyncOutputMessage syncMsg = new SyncOutputMessage();
                    syncMsg.setSyncControl(0);
                    protocol.sendMessage(syncMsg);
                }
            }
        }
    }

    public void turnAutoSyncOn() {
        // Unlike turnAutoSyncOff, ready is cleared only when a message is actually sent, so an
        // unmatched name leaves the gate open.
        if (isReady()) {
            String devName = bluetoothDevice.getName();
            if ((devName != null) && devName.contains("GLM")) {
                if (devName.contains("50")) {
                    EDCOutputMessage edsMsg = new EDCOutputMessage();
                    edsMsg.setSyncControl(1);
                    edsMsg.setDevMode(0);
                    ready = false;
                    protocol.sendMessage(edsMsg);
                    Log.d(TAG, "Sync started GLM 50...");
                } else if (devName.contains("GLM") && devName.contains("100")) {
                    SyncOutputMessage syncMsg = new SyncOutputMessage();
                    syncMsg.setSyncControl(1);
                    ready = false;
                    protocol.sendMessage(syncMsg);
                    Log.d(TAG, "Sync started GLM 100...");
                }
            }
        }
    }

    public void turnLaserOff() {
        if (isReady()) {
            ready = false;
            LaserOffMessage msg = new LaserOffMessage();
            protocol.sendMessage(msg);
        }
    }

    public void turnLaserOn() {
        if (isReady()) {
            ready = false;
            LaserOnMessage msg = new LaserOnMessage();
            protocol.sendMessage(msg);
        }
    }

    /**
     * Returns to idle and reopens the gate before notifying, so the handler may start a new
     * request from inside the callback.
     */
    private void handleSyncHistoryError() {
        syncHistoryState = DOWNLOAD_IDLE;
        ready = true;
        onDeviceMessageHandler.onDownloadStatusChanged(DOWNLOAD_ERROR);
    }

    private void handleSyncHistoryFinished() {
        syncHistoryState = DOWNLOAD_IDLE;
        ready = true;
        onDeviceMessageHandler.onDownloadStatusChanged(DOWNLOAD_FINISHED);
    }

    private void requestHistoryItem(int i) {
        // Marks the download as running and closes the gate; progress is reported as the requested
        // index against lastMeasurementIndex before the request is sent.
        syncHistoryState = DOWNLOAD_RUNNING;
        ready = false;
        onDeviceMessageHandler.onSyncHistoryProgress(i, lastMeasurementIndex, 1);
        SyncListOutputMessage histMsg = new SyncListOutputMessage();
        histMsg.setIndexFrom(i);
        // Asks for a range from i to i + 1; for i = 0 the request covers indices 0 to 1.
        histMsg.setIndexTo(i + 1);
        protocol.sendMessage(histMsg);

    }

    /**
     * Turns a live EDC record into a measurement stamped with the current time. Records are
     * dropped when no device exists yet, the result is 0.0, the mode marks an error, or the mode
     * is outside the accepted set below.
     */
    private void saveEDCMessage(EDCInputMessage edcMsg) {
        if (currentDevice == null) {
            Log.d(TAG, "Current device is null. Ignore EDC message: " + edcMsg);
            return;
        }
        if (edcMsg.getResult() == 0.0f) {
            Log.d(TAG, "Ignore EDCMessage with empty result: " + edcMsg);
            return;
        }
        Log.d(TAG, "EDC Message recieved: " + edcMsg);
        Date birthDate;
        try {
            birthDate = Calendar.getInstance().getTime();
        } catch (Exception ex) {
            Log.e(TAG, "Calendar exception", ex);
            return;
        }
        int devMode = edcMsg.getDevMode();
        if (devMode == 0x3F) {
            Log.d(TAG, "Ignore EDCMessage with errors: " + edcMsg);
            return;
        }
        if ((devMode != 1) //Dist
                && (devMode != 2)//Dist_Plus
                && (devMode != 4) //Area
                && (devMode != 7) //Pyth
                && (devMode != 8) //Int
                && (devMode != 9) //Area_Plus
                && (devMode != 10) //Vol
                && (devMode != 11) //m2m
                && (devMode != 13) //m2cm
                && (devMode != 15) //Area_Plus_2
                && (devMode != 16) // Dist Min
                && (devMode != 17)) //Dist Max
        {
            // These modes and the status value below are only logged separately; every branch here
            // returns without creating a measurement.
            if ((devMode == 3) // Dist2_Plus
                    || (devMode == 5) // Area2
                    || (devMode == 6) // Area2_Plus
                    || (devMode == 12) //ft2ft
                    || (devMode == 14))
            {
                Log.d(TAG, "Ignore EDC message with part measurement: " + edcMsg);
                return;
            }
            if (devMode == 0x3B) {
                Log.d(TAG, "Ignore EDC message with device status: " + edcMsg);
                return;
            } else {
                Log.d(TAG, "Ignore EDCMessage with type: " + edcMsg);
                return;
            }
        }
        // Value1 and value2 come from the two components, value3 is always zero, and the
        // measurement id is the device's own id for the record.
        DistanceMeasurement ms = new DistanceMeasurement();
        ms.setDeviceId(currentDevice.getId());
        ms.setOperator(0);
        ms.setResultValue(edcMsg.getResult());
        ms.setResultTimestamp(birthDate.getTime());
        ms.setTimestamp1(ms.getResultTimestamp());
        ms.setTimestamp2(ms.getResultTimestamp());
        ms.setTimestamp3(ms.getResultTimestamp());
        ms.setValue1(edcMsg.getComp1());
        ms.setValue2(edcMsg.getComp2());
        ms.setValue3(0.0f);
        ms.setType3(0);
        ms.setId(edcMsg.getMeasID());
        if (devMode == 1) { //    Dist
            ms.setResultType(1);
        } else if (devMode == 2) //    Dist_Plus
        {
            ms.setResultType(6);
            ms.setType1(1);
            ms.setType2(1);
        } else if (devMode == 4) { // Area
            ms.setResultType(2);
            ms.setType1(1);
            ms.setType2(1);
        } else if (devMode == 7) { // pyth
            ms.setResultType(3);
            ms.setType1(1);
        } else if (devMode == 8) // Int
        {
            ms.setResultType(4);
        } else if (devMode == 9) //    Area_Plus_1
        {
            ms.setResultType(4);
            ms.setType1(4);
            ms.setType2(4);
        } else if (devMode == 10) //    Vol
        {
            ms.setResultType(7);
            ms.setType1(1);
            ms.setType2(4);
        } else if (devMode == 11) { //    m2m
            ms.setResultType(8);
            ms.setType1(1);
            ms.setType2(4);
        } else if (devMode == 13) { //m2cm
            ms.setResultType(9);
            ms.setType1(1);
            ms.setType2(4);
        } else if (devMode == 15) {   //    Area_Plus_2
            ms.setResultType(10);
            ms.setType1(1);
            ms.setType2(1);
        } else {
            ms.setResultType(1);
            ms.setType1(1);
            ms.setType2(1);
        }
        onDeviceMessageHandler.onGLMMeasurementCreated(ms);
    }

    /**
     * Turns a stored or pushed sync record into a measurement. Records are dropped when no device
     * exists yet, the result is 0.0, the error count exceeds 2, the calc indicator is not 0, 3 or
     * 4, or the mode is outside the accepted list.
     */
    private void saveSyncMessage(SyncInputMessage syncMsg) {
        if (currentDevice == null) {
            Log.d(TAG, "Current device is null. Ignore sync message: " + syncMsg);
            return;
        }

        //E_NO_RESULT
        if (syncMsg.getResult() == 0.0f) {
            Log.d(TAG, "Ignore syncMessage with empty result: " + syncMsg);
            return;
        }

        //Ignore calculation invalid ( for more than 2 parts)
        if (syncMsg.getErrors() > 2) {
            Log.d(TAG, "Ignore syncMessage with errors: " + syncMsg);
            return;
        }

        // The record time is the device birth date plus the record's timestamp in seconds, so it
        // depends on the birth date computed from the first sync reply.
        Date timeStamp;
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(currentDevice.getBirthDate());
            cal.add(Calendar.SECOND, syncMsg.getTimestamp());
            timeStamp = cal.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        int calcIndicator = syncMsg.getCalcIndicator();
        int operator = 0;
        // A calc indicator of 3 or 4 marks a calculated result and sets operator 2; 0 keeps
        // operator 0.
        if (calcIndicator != 0) {
            if ((calcIndicator != 3) && (calcIndicator != 4)) {
                Log.d(TAG, "Ignore syncMessage with invalid calcIndicator: " + syncMsg);
                return;
            }
            operator = 2;
        }
        int mode = syncMsg.getMode();
        if ((mode != 1)
                && (mode != 2)
                && (mode != 3)
                && (mode != 4)
                && (mode != 6)
                && (mode != 7)
                && (mode != 8)
                && (mode != 9)
                && (mode != 10))
        {
            Log.d(TAG, "Ignore syncMessage with type: " + syncMsg);
            return;
        }
        DistanceMeasurement ms = new DistanceMeasurement();
        ms.setDeviceId(currentDevice.getId());
        ms.setOperator(operator);
        // The device mode is stored as the result type directly, unlike the EDC path, which maps
        // modes to other values.
        ms.setResultType(mode);
        ms.setResultValue(syncMsg.getResult());
        ms.setResultTimestamp(timeStamp.getTime());
        ms.setTimestamp1(ms.getResultTimestamp());
        ms.setTimestamp2(ms.getResultTimestamp());
        ms.setTimestamp3(ms.getResultTimestamp());
        // Plain results copy all three distances and set per-mode types; modes 1 and 4 set no
        // types at all. Example: mode 9 gives types 1, 1 and 4.
        if (operator == 0) {
            ms.setValue1(syncMsg.getDistance1());
            ms.setValue2(syncMsg.getDistance2());
            ms.setValue3(syncMsg.getDistance3());
            if (mode == 2)
            {
                ms.setType1(1);
                ms.setType2(1);
            } else if (mode == 3)
            {
                ms.setType1(1);
                ms.setType2(1);
                ms.setType3(1);
            } else if (mode == 6)
            {
                ms.setType1(1);
                ms.setType2(1);
            } else if ((mode == 7) || (mode == 8))
            {
                ms.setType1(1);
                ms.setType2(4);
            } else if (mode == 9)
            {
                ms.setType1(1);
                ms.setType2(1);
                ms.setType3(4);
            } else if (mode == 10)
            {
                ms.setType1(1);
                ms.setType2(1);
                ms.setType3(1);
            }
        } else //Operator
        {
            // Calculated results keep only the first and third distance, and both types copy the
            // result type.
            ms.setType1(ms.getResultType());
            ms.setType2(ms.getResultType());
            ms.setValue1(syncMsg.getDistance1());
            ms.setValue2(syncMsg.getDistance3());
        }
        // notify the handler that a new measurement has been created
        onDeviceMessageHandler.onGLMMeasurementCreated(ms);
    }
}
