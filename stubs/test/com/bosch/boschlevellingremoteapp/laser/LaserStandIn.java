// Stand-in for a laser level (a device, not rebuilt): plays a GCL, GLL or GRL laser in Bluetooth
// range under Robolectric's Bluetooth shadows, answering the app from its own state. Tests only.
package com.bosch.boschlevellingremoteapp.laser;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bosch.boschlevellingremoteapp.bluetooth.impl.BLEConnection;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A stand-in for a laser level in Bluetooth range, for tests under Robolectric's Bluetooth
 * shadows. It rebuilds no real device: it plays the laser's side of what this app sends, answering
 * from its own state (the public fields, which tests read and set), so the app's code can run.
 *
 * <p>{@link #install(Model)} puts a laser in range. While not connected it advertises every 500 ms
 * to the LE scans running (its name and, for a GLL, the block of MTDeviceParserImpl). It takes the
 * GATT connection the app opens (the service of BLEConnection), decodes each frame the app writes
 * (GCL, GLL: MT frames of MtProtocolBLEImpl; GRL: text commands of MessageType) and answers in a
 * notification. A GRL answers a SET with "ok" and then reports the changed status unasked; a line
 * laser sends its system state unasked after a change of beams, pulse mode (key 4) or CalGuard events.
 * {@link #switchOff()} takes it out of range: the link drops and the advertising stops.
 *
 * <p>It runs on the main looper: answers are posted there, so a test idles the main looper
 * (ShadowLooper.idleFor) to let the laser talk. install() also makes AsyncTask.execute run on the
 * main looper, where the app starts and stops its scans.
 */
public final class LaserStandIn {

    /**
     * Models by their advertised name; a GLL also advertises its bare tool number.
     */
    public enum Model {
        GCL_2_50_CG("GCL 2-50 CG1234567", null),
        GCL_100_80_CG("GCL100-80CG1234567", null),
        GLL_3_80_CG("GLL 3-80 CG", "3080CGEU"),
        GLL_3_80_CG_AP("GLL 3-80 CG", "3080CGAP"),
        GLL_3_330_CG("GLL3-330CG", "3330CGNA"),
        GRL_600_CHV("GRL 600 CHV", null),
        GRL_4000_90_CHVG("GRL4000-90CHVG", null);

        final String advertisedName;
        final String toolNumber;

        Model(String advertisedName, String toolNumber) {
            this.advertisedName = advertisedName;
            this.toolNumber = toolNumber;
        }
    }

    private static final long ADVERTISING_INTERVAL_MS = 500;
    private static final int[] MINUTES_PER_BATTERY_PERCENT = {0, 3, 5, 8};
    private static final int CALIBRATION_INTERVAL_SECONDS = 365 * 24 * 3600;
    private static final long CALIBRATION_MEASURING_MS = 2000;
    // the remote control key of the pulse mode (MainActivity), as keys 5 and 6 turn the rotation base
    private static final int KEY_PULSE_MODE = 4;

    public final Model model;
    public final String address;

    // Line lasers (GCL, GLL), as their system state reports it; calibration events by type (0 shock,
    // 1 low temperature, 2 high temperature), each {start, end, extremum}
    public int laser1, laser2, laser3, tmtOff, buzzer;
    public int battery = 80, temperature = 21, rotaryBasePluggedIn, pendulumLocked, pulseMode, outOfLevel;
    public boolean coinCellLow;
    public int powerProfile = 2, motorOn, motorDirection, motorSpeed, singleStep, degreeSpeed, rotationSteps;
    public int rtcTimestamp, activePeer;
    public int lastCalibration = (int) (System.currentTimeMillis() / 1000);
    public final List<List<int[]>> calibrationEvents = Arrays.asList(new ArrayList<int[]>(), new ArrayList<int[]>(), new ArrayList<int[]>());
    public final int[] clearedEvents = new int[3];
    public String firmwareVersion = "170600";
    // Frames the line laser does not get (a radio dropout), so the app waits for their answers in vain
    public int framesToMiss;

    // Rotary lasers (GRL), as the status replies of MessageType carry it
    public int lock, laserOn = 1, speed = 30, plumbDown, sound = 1, centerfind, sensitivity = 2;
    public String orientation = "h", maskMode = "00";
    public int smartSlopeOngoing, temperatureHigh, temperatureLow, ads, sweepOpening;
    public float sweepPosition, slopeX, slopeY;
    public int modeX, modeY, adsSensitivity, centerLockX, centerLockY, calibrationStep;
    // A calibration measures each axis on the receiver; out of range, the receiver is lost
    public boolean receiverInRange = true;
    public String serialNumber = "1234567", softwareVersions = "3.3.10_1.0.4";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private final BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(BLEConnection.RX_CHARACTERISTIC_UUID,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    private boolean inRange = true;
    private boolean notifying;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            if (gatt == null) {
                advertiseOnce();
            }
            handler.postDelayed(this, ADVERTISING_INTERVAL_MS);
        }
    };

    private LaserStandIn(Model model) {
        this.model = model;
        this.address = String.format(Locale.US, "00:1B:35:00:00:%02X", model.ordinal() + 1);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(model.advertisedName);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
        rx.addDescriptor(new BluetoothGattDescriptor(BLEConnection.CLIENT_CHARACTERISTIC_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
    }

    /**
     * Puts a laser of this model in range; it starts advertising at once.
     */
    public static LaserStandIn install(Model model) {
        AsyncTask.setDefaultExecutor(command -> new Handler(Looper.getMainLooper()).post(command));
        LaserStandIn laser = new LaserStandIn(model);
        laser.handler.post(laser.advertise);
        return laser;
    }

    /**
     * Switches the laser off (or takes it out of range): the link drops, the advertising stops.
     */
    public void switchOff() {
        inRange = false;
        handler.removeCallbacks(advertise);
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(address);
        }
    }

    public void addCalibrationEvent(int type, int start, int end, int extremum) {
        calibrationEvents.get(type).add(new int[]{start, end, extremum});
    }

    private boolean isRotary() {
        return model.advertisedName.startsWith("GRL");
    }

    private void advertiseOnce() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        byte[] name = model.advertisedName.getBytes(StandardCharsets.US_ASCII);
        ByteBuffer record = ByteBuffer.allocate(62).put(new byte[]{2, 0x01, 0x06, (byte) (name.length + 1), 0x09}).put(name);
        if (model.toolNumber != null) {
            record.put((byte) (15 + model.toolNumber.length())).put((byte) 0xFF).put((byte) 0xFF).put((byte) 0xFF)
                    .put((byte) (coinCellLow ? 0x03 : 0x01)).put((byte) battery);
            for (String part : address.split(":")) {
                record.put((byte) Integer.parseInt(part, 16));
            }
            record.putInt(Integer.parseInt(serialNumber)).put(model.toolNumber.getBytes(StandardCharsets.US_ASCII));
        }
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(Arrays.copyOf(record.array(), record.position())),
                -60, SystemClock.elapsedRealtimeNanos());
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(shadowOf(scanner).getActiveScans())) {
            boolean matches = scan.scanFilters() == null || scan.scanFilters().isEmpty();
            for (ScanFilter filter : matches ? new ArrayList<ScanFilter>() : scan.scanFilters()) {
                matches |= filter.matches(result);
            }
            if (matches && scan.scanCallback() != null) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        BluetoothGattCallback appCallback = shadowGatt.getGattCallback();
        if (!inRange) {
            handler.post(() -> appCallback.onConnectionStateChange(newGatt, BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        BluetoothGattService service = new BluetoothGattService(BLEConnection.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BLEConnection.TX_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(rx);
        shadowGatt.setGattCallback(new LaserSide());
        gatt = newGatt;
        app = appCallback;
        handler.post(() -> shadowGatt.notifyConnection(address));
    }

    /**
     * Sees what the app does on the link and hands it on to the app's callback.
     */
    private class LaserSide extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt callbackGatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt = null;
                notifying = false;
            }
            app.onConnectionStateChange(callbackGatt, status, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt callbackGatt, int mtu, int status) {
            app.onMtuChanged(callbackGatt, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt callbackGatt, int status) {
            app.onServicesDiscovered(callbackGatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt callbackGatt, BluetoothGattDescriptor descriptor, int status) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            app.onDescriptorWrite(callbackGatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt callbackGatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] written = characteristic.getValue().clone();
            handler.post(() -> {
                if (isRotary()) {
                    answerCommand(new String(written, StandardCharsets.US_ASCII));
                } else {
                    answerFrame(written);
                }
            });
            app.onCharacteristicWrite(callbackGatt, characteristic, status);
        }
    }

    private void send(byte[] message) {
        if (gatt != null && notifying) {
            rx.setValue(message);
            app.onCharacteristicChanged(gatt, rx, message);
        }
    }

    /**
     * Answers one MT frame: start byte 0xA5, command, payload length, payload, XOR checksum.
     */
    private void answerFrame(byte[] frame) {
        if (framesToMiss > 0) {
            framesToMiss--;
            return;
        }
        byte checksum = 0;
        for (int i = 1; i < frame.length - 1; i++) {
            checksum ^= frame[i];
        }
        if (frame.length < 4 || (frame[0] & 0xFF) != 0xA5 || (frame[2] & 0xFF) != frame.length - 4 || checksum != frame[frame.length - 1]) {
            return;
        }
        int command = frame[1] & 0xFF;
        ByteBuffer in = ByteBuffer.wrap(frame, 3, frame.length - 4);
        ByteBuffer out = ByteBuffer.allocate(258).put((byte) 0xA5).put((byte) command).put((byte) 0);
        switch (command) {
            case 0x10:
                rtcTimestamp = in.getInt();
                break;
            case 0x3d:
                activePeer = in.get();
                break;
            case 0x50:
                putSystemState(out);
                break;
            case 0x51:
                laser1 = in.get();
                laser2 = in.get();
                laser3 = in.get();
                tmtOff = in.get();
                buzzer = in.get();
                putBytes(out, laser1, laser2, laser3, tmtOff, buzzer);
                break;
            case 0x52:
                motorOn = in.get();
                motorDirection = in.get();
                motorSpeed = in.get();
                singleStep = in.get();
                degreeSpeed = in.getShort() & 0xFFFF;
                putBytes(out, motorOn, motorDirection, motorSpeed, singleStep);
                out.putShort((short) degreeSpeed);
                break;
            case 0x53:
                int key = in.get();
                rotationSteps += key == 5 ? -1 : key == 6 ? 1 : 0;
                pulseMode = key == KEY_PULSE_MODE ? 1 - pulseMode : pulseMode;
                out.put((byte) key);
                break;
            case 0x54:
                int profile = in.get();
                powerProfile = profile != 0 ? profile : powerProfile;
                out.put((byte) powerProfile);
                for (int p = 1; p <= 3; p++) {
                    out.putShort((short) (battery * MINUTES_PER_BATTERY_PERCENT[p]));
                }
                break;
            case 0x55:
                out.putInt(lastCalibration);
                for (int type = 0; type < 3; type++) {
                    out.putShort((short) calibrationEvents.get(type).size()).putShort((short) sinceClear(type));
                }
                break;
            case 0x56:
                int type = in.get();
                int index = in.getShort();
                int[] event = calibrationEvents.get(type).get(index - 1);
                out.put((byte) type).putShort((short) index).putInt(event[0]).putInt(event[1]).putShort((short) event[2]);
                break;
            case 0x57:
                if (in.get() == 1) {
                    // the accuracy check passed: the events so far are cleared, the interval restarts
                    for (int t = 0; t < 3; t++) {
                        clearedEvents[t] = calibrationEvents.get(t).size();
                    }
                    lastCalibration = (int) (System.currentTimeMillis() / 1000);
                }
                break;
            case 0x58:
                int subCommand = in.get();
                out.put((byte) subCommand).put(subCommand == 1 ? firmwareVersion.getBytes(StandardCharsets.US_ASCII) : new byte[0]);
                break;
            default:
                return;
        }
        sendFrame(out);
        if (command == 0x51 || command == 0x53 && frame[3] == KEY_PULSE_MODE || command == 0x57) {
            // what the system state shows has changed: the laser reports it unasked
            sendFrame(putSystemState(ByteBuffer.allocate(258).put((byte) 0xA5).put((byte) 0x50).put((byte) 0)));
        }
    }

    private ByteBuffer putSystemState(ByteBuffer out) {
        putBytes(out, rotaryBasePluggedIn, pendulumLocked, pulseMode, outOfLevel, laser1, laser2, laser3, battery,
                temperature, buzzer, tmtOff, System.currentTimeMillis() / 1000 - lastCalibration > CALIBRATION_INTERVAL_SECONDS ? 1 : 0,
                sinceClear(0) > 0 ? 1 : 0, sinceClear(1) > 0 ? 1 : 0, sinceClear(2) > 0 ? 1 : 0);
        return out;
    }

    /**
     * Sets the payload length and the checksum of a frame begun in out, and sends it.
     */
    private void sendFrame(ByteBuffer out) {
        out.put(2, (byte) (out.position() - 3));
        byte sum = 0;
        for (int i = 1; i < out.position(); i++) {
            sum ^= out.get(i);
        }
        out.put(sum);
        send(Arrays.copyOf(out.array(), out.position()));
    }

    private static void putBytes(ByteBuffer out, long... values) {
        for (long value : values) {
            out.put((byte) value);
        }
    }

    private int sinceClear(int type) {
        return calibrationEvents.get(type).size() - clearedEvents[type];
    }

    /**
     * Answers one GRL command: "g" + id for a GET, "s" + id + value(s) for a SET.
     */
    private void answerCommand(String command) {
        String id = command.substring(1, 3);
        if (command.startsWith("g")) {
            sendStatus(id);
            return;
        }
        String[] values = command.substring(3).split("_");
        int value = values[0].matches("\\d+") ? Integer.parseInt(values[0]) : 0;
        String changed;
        switch (Integer.parseInt(id)) {
            case 1: lock = value; changed = "e0"; break;
            case 2: laserOn = value; changed = "e0"; break;
            case 3: speed = value; changed = "e0"; break;
            case 4: plumbDown = value; changed = "e0"; break;
            case 5: sound = value; changed = "e0"; break;
            case 6: centerfind = value; changed = "e0"; break;
            case 7: sensitivity = value; changed = "e0"; break;
            case 8: sweepOpening = value; changed = "e2"; break;
            case 9: sweepPosition = Float.parseFloat(values[0]); changed = "e2"; break;
            case 10: maskMode = values[0]; changed = "e2"; break;
            case 11: slopeX = Float.parseFloat(values[0]); slopeY = Float.parseFloat(values[1]); changed = "e3"; break;
            case 12: modeX = value; modeY = Integer.parseInt(values[1]); changed = "e3"; break;
            case 13: ads = value; changed = "e1"; break;
            case 14: calibrationStep = value == 0 ? 1 : value == 1 && calibrationStep > 0 && calibrationStep < 13 ? calibrationStep + 1 : 0;
                changed = "e5"; break;
            case 15: adsSensitivity = value; changed = "e6"; break;
            case 16: centerLockX = value == 1 ? 0 : centerLockX; centerLockY = values[1].equals("1") ? 0 : centerLockY;
                changed = "e6"; break;
            default: return;
        }
        send("ok".getBytes(StandardCharsets.US_ASCII));
        sendStatus(changed);
        if (id.equals("14") && (calibrationStep == 4 || calibrationStep == 6 || calibrationStep == 9 || calibrationStep == 11)) {
            handler.postDelayed(this::measureCalibrationAxis, CALIBRATION_MEASURING_MS);
        }
    }

    /**
     * Ends the measurement a calibration step started (04, 06 on X; 09, 11 on Y) unasked: the
     * step's OK, or the receiver lost on that axis (32 X, 33 Y).
     */
    private void measureCalibrationAxis() {
        calibrationStep = receiverInRange ? calibrationStep + 1 : calibrationStep < 8 ? 32 : 33;
        sendStatus("e5");
    }

    private void sendStatus(String id) {
        String payload;
        switch (id) {
            case "e0": payload = lock + "_" + laserOn + "_" + orientation + "_" + speed + "_" + plumbDown + "_" + sound + "_" + centerfind + "_" + sensitivity; break;
            case "e1": payload = smartSlopeOngoing + "_" + temperatureHigh + "_" + temperatureLow + "_" + outOfLevel + "_"
                    + (calibrationStep > 0 && calibrationStep < 13 ? 1 : 0) + "_" + ads; break;
            case "e2": payload = sweepOpening + String.format(Locale.US, "_%.3f_", sweepPosition) + maskMode; break;
            case "e3": payload = String.format(Locale.US, "%+.2f_%+.2f_%d_%d", slopeX, slopeY, modeX, modeY); break;
            case "e4": payload = String.valueOf(battery); break;
            case "e5": payload = String.format(Locale.US, "%02d", calibrationStep); break;
            case "e6": payload = adsSensitivity + "_" + centerLockX + "_" + centerLockY; break;
            case "d0": payload = serialNumber; break;
            case "d1": payload = softwareVersions; break;
            default: return;
        }
        send(("e" + id + payload).getBytes(StandardCharsets.US_ASCII));
    }
}
