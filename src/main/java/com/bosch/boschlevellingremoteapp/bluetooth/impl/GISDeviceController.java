/*
 * Drives a measuring device over an MT-protocol connection: init wraps the connection in a
 * protocol object, registers this class as its observer and asks the device to start automatic
 * sync. Incoming events arrive through onEvent, which routes each message to a handler. Four EDCT
 * packets in order are merged into one ThermoMeasurement and passed to the message handler. An
 * image-info message followed by image-data packages is rebuilt into one byte array and broadcast
 * as an intent. The ready flag is cleared by each outgoing command and set again by every protocol
 * event, so a new command goes out only after the device has answered or failed.
 */
package com.bosch.boschlevellingremoteapp.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bosch.boschlevellingremoteapp.bluetooth.OnDeviceMessageHandler;
import com.bosch.boschlevellingremoteapp.model.device.GISDevice;
import com.bosch.boschlevellingremoteapp.model.measurement.ThermoMeasurement;
import com.bosch.mtprotocol.MtConnection;
import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtProtocol;
import com.bosch.mtprotocol.glm100C.MtProtocolImpl;
import com.bosch.mtprotocol.glm100C.event.MtProtocolFatalErrorEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolReceiveMessageEvent;
import com.bosch.mtprotocol.glm100C.event.MtProtocolRequestTimeoutEvent;
import com.bosch.mtprotocol.glm100C.message.SimpleMessage;
import com.bosch.mtprotocol.glm100C.message.SimpleResponse;
import com.bosch.mtprotocol.glm100C.message.laser.LaserOffMessage;
import com.bosch.mtprotocol.glm100C.message.laser.LaserOnMessage;
import com.bosch.mtprotocol.thermo.message.edct.EDCTInputMessage;
import com.bosch.mtprotocol.thermo.message.edct.EDCTOutputMessage;
import com.bosch.mtprotocol.thermo.message.imgdata.ImgDataInputMessage;
import com.bosch.mtprotocol.thermo.message.imginfo.ImgInfoInputMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

public class GISDeviceController implements MtProtocol.MTProtocolEventObserver {

    private static final String TAG = "GISDeviceController";
    private MtProtocolImpl protocol;
    /**
     * Cleared by every send method and set back to true by any event in onEvent; send methods do
     * nothing while it is false.
     */
    private boolean ready;
    /**
     * Number of the last accepted EDCT packet, from 0 to 3. Packet n is accepted only when this
     * equals n-1, and packet 4 resets it to 0.
     */
    private int lastEDCTPacket = 0;
    private final OnDeviceMessageHandler onDeviceMessageHandler;
    private final Context mContext;
    private BluetoothDevice bluetoothDevice;
    private GISDevice currentDevice;
    private ThermoMeasurement currentTMeas;
    /**
     * Set by init so that the first EDCT message after connecting only creates the device record
     * and is not parsed as measurement data.
     */
    private boolean initSyncRequest;
    private ArrayList<ImgDataInputMessage> receivedImgMessages = new ArrayList<>();
    private byte[] rebuiltImgArray = new byte[0];
    /**
     * Offset between list position and package index while the image is rebuilt; it is reset to 0
     * before each rebuild.
     */
    private int lostPackages = 0;
    private String imageName;
    /**
     * Data packages are dropped unless an info message came first. The flag is cleared once the
     * last package has been handled.
     */
    private boolean imgInfoReceived = false;
    private long startImageTransferTime = 0;
    private int correctImageSize;

    public GISDeviceController(Context context, OnDeviceMessageHandler onRemoteDeviceMessageHandler) {
        this.mContext = context;
        this.onDeviceMessageHandler = onRemoteDeviceMessageHandler;
    }

    /**
     * The observer is removed before destroy so no further events reach this controller. Because
     * protocol is then set to null, a second call does nothing.
     */
    protected void destroy() {
        if (protocol != null) {
            protocol.removeObserver(this);
            protocol.destroy();
            protocol = null;
        }
    }

    /**
     * currentDevice is created only when it is null, so it persists across reconnects. Its name
     * and address come from the Bluetooth device stored by init.
     */
    private void handleEDCTMessage(EDCTInputMessage message) {
        if (initSyncRequest) {
            if (currentDevice == null) {
                currentDevice = new GISDevice();
                currentDevice.setName(bluetoothDevice.getName());
                currentDevice.setMacAddress(bluetoothDevice.getAddress());
                Calendar c = Calendar.getInstance();
                currentDevice.setBirthDate(c.getTime());
            }
            initSyncRequest = false;
        } else {
            saveEDCTMessage(message);
        }
    }

    /**
     * Starts a new transfer. Old buffers are cleared, the expected size and the start time are
     * stored, and an INIT broadcast with the total size goes out.
     */
    private void handleImgInfoMessage(ImgInfoInputMessage imgInfoMessage) {
        prepareImageTransmission();

        correctImageSize = imgInfoMessage.getImgSize();
        startImageTransferTime = System.nanoTime();

        //save image name for current measurement
        if (currentTMeas != null && currentTMeas.getMeasID() == imgInfoMessage.getMeasID()) {
            imageName = currentTMeas.getSavingMeasurementID() + ".jpeg";
        } else {
            imageName = "photo.jpeg";
        }

        //broadcast init img receive (with total img byte number)
        Intent intent = new Intent("IMAGE_RECEIVED");
        intent.putExtra("FULL_IMGSIZE", correctImageSize);
        intent.putExtra("IMGTRANSFER_FLAG", "INIT");
        mContext.sendBroadcast(intent);

        imgInfoReceived = true;
    }

    /**
     * Data packages are stored until one flagged as last arrives. That package triggers sorting,
     * gap counting and concatenation. Its own data is not added to the list.
     */
    private void handleImgData(ImgDataInputMessage imgDataMessage) {
        if (!imgInfoReceived)
            return;

        //add it to internal byte collection
        if (!imgDataMessage.isLastPackage()) {
            receivedImgMessages.add(imgDataMessage);

            //send broadcast for image progress in notification
            Intent intent = new Intent("IMAGE_RECEIVED");
            // The progress value is the package count times this package's length. Three packages
            // of 512 bytes report 1536.
            intent.putExtra("IMG_PROGRESS", receivedImgMessages.size() * imgDataMessage.getImgData().length);
            intent.putExtra("IMGTRANSFER_FLAG", "UPDATE");
            mContext.sendBroadcast(intent);

        } else {

            long stopImageTransferTime = System.nanoTime();

            //rebuild the image from received image messages
            Collections.sort(receivedImgMessages);
            lostPackages = 0;
            for (int i = 0; i < receivedImgMessages.size(); i++) {
                // Sorted by package index, so each expected index that is absent means one lost
                // package: the loop bumps lostPackages and retries the same element via i--.
                // Example: indices 1,2,4 give 1 and 2 appended, then at i=2 the expected index is
                // 3, so lostPackages becomes 1 and index 4 is appended. A duplicate or an index
                // below the expected one is skipped and lowers lostPackages, so the next element is
                // checked against the same expected index.
                if (receivedImgMessages.get(i).getPackageIndex() < i + 1 + lostPackages) {
                    lostPackages--;
                } else if (i + 1 + lostPackages != receivedImgMessages.get(i).getPackageIndex()) {
                    lostPackages++;
                    i--;
                } else {
                    addToRebuildByteArray(receivedImgMessages.get(i).getImgData());
                }
            }
            // Integer division truncates to whole seconds, so 2,700,000,000 ns gives 2.
            long delta = (stopImageTransferTime - startImageTransferTime) / 1000000000; // in seconds

            //broadcast image
            broadcastGISPicture("IMAGE_RECEIVED", rebuiltImgArray);
            // Clearing the flag means any further data packages are ignored until the next
            // image-info message.
            imgInfoReceived = false;
        }
    }

    /**
     * The extras carry the rebuilt byte array, the current measurement (which may be null) and the
     * image name chosen by handleImgInfoMessage.
     */
    private void broadcastGISPicture(String action, byte[] image) {
        Intent intent = new Intent(action);
        intent.putExtra("IMAGE_BYTES", rebuiltImgArray);
        intent.putExtra("MEASUREMENT_VALUE", currentTMeas);
        intent.putExtra("IMAGE_TITLE", imageName);
        intent.putExtra("IMGTRANSFER_FLAG", "INIT");
        mContext.sendBroadcast(intent);
    }

    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. Byte 0xA7 gives v=167,
     * 167>>>4=10 gives 'A' and 167&0x0F=7 gives '7'. Byte -1 is masked to 255 and gives "FF".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Buffers are reset if a previous image was rebuilt or pieces from an unfinished transfer are
     * still stored.
     */
    private void prepareImageTransmission() {

        //reset values
        if (rebuiltImgArray.length != 0 || !receivedImgMessages.isEmpty()) {
            rebuiltImgArray = new byte[0];
            receivedImgMessages = new ArrayList<>();
        }
    }

    /**
     * Builds a new array one package longer on every call. Appending 2 bytes to 3 gives a 5-byte
     * array with the new bytes at offsets 3 and 4. Each package copies everything received so far.
     */
    public void addToRebuildByteArray(byte[] bytes) {
        byte[] newArray = new byte[rebuiltImgArray.length + bytes.length];
        System.arraycopy(rebuiltImgArray, 0, newArray, 0, rebuiltImgArray.length);
        System.arraycopy(bytes, 0, newArray, rebuiltImgArray.length, bytes.length);

        rebuiltImgArray = newArray;
    }

    private void handleSimpleMessage(SimpleMessage message) {
        // Only command 0x3F is answered, with an empty SimpleResponse. Every other simple command
        // is ignored.
        if (message.getCommand() == 0x3F) {
            SimpleResponse simpleResponse = new SimpleResponse();
            protocol.sendMessage(simpleResponse);
        }
    }

    /**
     * Any earlier protocol is torn down first so its events stop. The observer is added before
     * initialize, so early events are not missed. ready and initSyncRequest must be set before
     * turnAutoSyncOn, which checks isReady and then clears ready again.
     */
    protected void init(MtConnection connection, BluetoothDevice bluetoothDevice) {
        destroy();
        this.bluetoothDevice = bluetoothDevice;
        MtProtocolImpl impl = new MtProtocolImpl();
        impl.addObserver(this);
        impl.setTimeout(5000);
        impl.initialize(connection);
        protocol = impl;
        ready = true;
        initSyncRequest = true;
        turnAutoSyncOn();
    }

    /**
     * True only while a protocol exists and no sent command is still waiting for an event.
     */
    public boolean isReady() {
        return protocol != null && ready;
    }

    @Override
    public void onEvent(MtProtocol.MTProtocolEvent mtProtocolEvent) {
        if (mtProtocolEvent instanceof MtProtocolFatalErrorEvent) {
            ready = true;
            Log.d(TAG, "Received MtProtocolFatalErrorEvent");
            protocol.reset();
            mContext.sendBroadcast(new Intent("ERROR"));
        } else if (mtProtocolEvent instanceof MtProtocolReceiveMessageEvent) {
            MtMessage message = ((MtProtocolReceiveMessageEvent) mtProtocolEvent).getMessage();
            if (message instanceof EDCTInputMessage) {
                ready = true;
                handleEDCTMessage((EDCTInputMessage) message);
            } else if (message instanceof ImgInfoInputMessage) {
                ready = true;
                handleImgInfoMessage((ImgInfoInputMessage) message);
            } else if (message instanceof ImgDataInputMessage) {
                ready = true;
                handleImgData((ImgDataInputMessage) message);
            } else if (message instanceof SimpleMessage) {
                ready = true;
                handleSimpleMessage((SimpleMessage) message);
            } else {
                ready = true;
                Log.d(TAG, "Received Unknown message");
            }
        } else if (mtProtocolEvent instanceof MtProtocolRequestTimeoutEvent) {
            ready = true;
            Log.d(TAG, "Received MtProtocolRequestTimeoutEvent");
            mContext.sendBroadcast(new Intent("ERROR"));
        } else {
            ready = true;
            Log.e(TAG, "Received unknown event");
        }
    }

    private void saveEDCTMessage(EDCTInputMessage message) {

        // The ID is generated for every call, but it is used only when packet 1 starts a new
        // measurement.
        String title = uniqueIDGeneration("thermo_measure");

        if (currentDevice == null) {
            Log.d(TAG, "Current device is null. Ignore sync message: " + message);
            return;
        }

        int packetNum = message.getPacketNum();
        Log.d(TAG, "EDCT Message Packet Number: " + packetNum);
        // Packet 0 is ignored and leaves lastEDCTPacket unchanged.
        if (packetNum == 0) {
            return;
        }
        // Packets 1, 2, 3, 4 with one measurement ID produce one measurement. If packet 3 follows
        // packet 1, no branch matches and the next packet 2 is still awaited. A new packet 1 is
        // accepted only while lastEDCTPacket is 0.
        if (packetNum == 1 && lastEDCTPacket == packetNum - 1) {
            lastEDCTPacket = packetNum;
            currentTMeas = new ThermoMeasurement();
            currentTMeas.setMeasID(message.getMeasID());
            currentTMeas.setDeviceId(currentDevice.getId());
            currentTMeas.setSavingMeasurementID(title);
            currentTMeas.setMeasMode(message.getDevMode());
            currentTMeas.setMeasAlarm(message.getAlarms());
            currentTMeas.setWarnAmbTemp(message.getWarnAmbTemp());
            currentTMeas.setWarnHumidity(message.getWarnHumidity());
            currentTMeas.setWarnDewPoint(message.getWarnDewPoint());
            currentTMeas.setTempIR(message.getResult());
            currentTMeas.setTempIRMin(message.getComp1());
            currentTMeas.setTempIRMax(message.getComp2());
        } else if (packetNum == 2 && lastEDCTPacket == packetNum - 1) {
            lastEDCTPacket = packetNum;
            // On an ID mismatch the partial measurement is dropped but the packet counter still
            // advances. Later packets of this round find currentTMeas null and return, until
            // packet 4 resets the counter.
            if (currentTMeas == null || currentTMeas.getMeasID() != message.getMeasID()) {
                currentTMeas = null;
                return;
            }
            currentTMeas.setTempIRAvg(message.getResult());
            currentTMeas.setHumidity(message.getComp1());
            currentTMeas.setTempAmb(message.getComp2());
        } else if (packetNum == 3 && lastEDCTPacket == packetNum - 1) {
            lastEDCTPacket = packetNum;
            if (currentTMeas == null || currentTMeas.getMeasID() != message.getMeasID()) {
                currentTMeas = null;
                return;
            }
            currentTMeas.setTempDewPoint(message.getResult());
            Float temperatureK = message.getComp1();
            // Float.equals detects NaN where == would not. A NaN value is replaced by 0.0 in both
            // the message and the measurement.
            if (temperatureK.equals(Float.NaN)) {
                temperatureK = 0.0f;
                message.setComp1(temperatureK);
            }
            currentTMeas.setTempK(temperatureK);
            currentTMeas.setEmissionDegree(message.getComp2());
        } else if (packetNum == 4 && lastEDCTPacket == packetNum - 1) {
            // The counter is reset before the ID check, so the next packet 1 is accepted even when
            // this round was dropped.
            lastEDCTPacket = 0;
            if (currentTMeas == null || currentTMeas.getMeasID() != message.getMeasID()) {
                currentTMeas = null;
                return;
            }
            currentTMeas.setModifiedDate(new Date());
            currentTMeas.setScaleValue(message.getResult());
            currentTMeas.setThermalLeakDelta(message.getComp1());
            // currentTMeas is kept afterwards, so a following image-info message with the same
            // measurement ID can take its saving ID as the image name.
            onDeviceMessageHandler.onGISMeasurementCreated(currentTMeas);
        }
    }

    public void turnAutoSyncOff() {
        if (isReady()) {
            ready = false;
            // The message is sent only when the Bluetooth name contains "GIS". For other devices
            // ready stays false until some protocol event arrives.
            if (bluetoothDevice.getName().contains("GIS")) {
                EDCTOutputMessage message = new EDCTOutputMessage();
                message.setSyncControl(0);
                message.setRemoteMode(0);
                protocol.sendMessage(message);
            }
        }
    }

    public void turnAutoSyncOn() {
        if (isReady()) {
            ready = false;
            if (bluetoothDevice.getName().contains("GIS")) {
                EDCTOutputMessage message = new EDCTOutputMessage();
                message.setSyncControl(1);
                message.setRemoteMode(1);
                message.setRemoteCtrlData(20);
                protocol.sendMessage(message);
                Log.d(TAG, "Sync started GIS...");
            }
        }
    }

    /**
     * Unlike the sync commands, the laser messages are sent to any connected device, with no name
     * check.
     */
    public void turnLaserOff() {
        if (isReady()) {
            ready = false;
            LaserOffMessage message = new LaserOffMessage();
            protocol.sendMessage(message);
        }
    }

    public void turnLaserOn() {
        if (isReady()) {
            ready = false;
            LaserOnMessage message = new LaserOnMessage();
            protocol.sendMessage(message);
        }
    }

    /**
     * Returns the prefix, an underscore and a random UUID, for example "thermo_measure_" followed
     * by 36 UUID characters.
     */
    private String uniqueIDGeneration(String addString) {
        return new StringBuffer(addString + "_").append(UUID.randomUUID().toString()).toString();
    }

}
