package com.bosch.boschlevellingremoteapp.bluetooth.impl;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.bosch.mtprotocol.MtConnection;
import com.bosch.mtprotocol.glm100C.connection.MtAsyncConnection;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Bluetooth LE link to one laser: the GATT connection, and the byte pipe that the MT protocol
 * (line lasers) and the GRL controller (rotary lasers) talk through.
 *
 * <p>The laser offers one GATT service:
 * <pre>
 * SERVICE_UUID
 *   TX_CHARACTERISTIC_UUID   written by the app (write with response): the frames to the laser
 *   RX_CHARACTERISTIC_UUID   notified by the laser: its replies; notifications are enabled through
 *                            its client characteristic configuration descriptor (0x2902)
 * </pre>
 * Opening: connectGatt, an MTU of 247 is asked for (a GRL reply, up to 44 bytes, then fits one
 * notification), the services are discovered and the notifications enabled; the connection is
 * connected (2) once the laser confirms the descriptor write. A link lost or refused before that
 * is a failed connect (3), after it a disconnect (0).
 *
 * <p>A frame goes out in one characteristic write. Writes are queued and one is in flight at a
 * time: the next goes out when the GATT confirms the previous, so write() never waits. Received
 * bytes and state changes are handed on in the thread the GATT calls back on.
 */
public class BLEConnection implements MtConnection, MtAsyncConnection {

    private static final String TAG = "BLEConnection";

    public static final UUID SERVICE_UUID = UUID.fromString("7d2e1a00-5c4b-4f1e-9a63-0b8c2f41d7e5");
    public static final UUID TX_CHARACTERISTIC_UUID = UUID.fromString("7d2e1a01-5c4b-4f1e-9a63-0b8c2f41d7e5");
    public static final UUID RX_CHARACTERISTIC_UUID = UUID.fromString("7d2e1a02-5c4b-4f1e-9a63-0b8c2f41d7e5");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final int MTU = 247;

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_FAILED = 3;

    private final MTBluetoothDevice device;
    private final Context context;
    private final List<MTAsyncConnectionObserver> observers = new CopyOnWriteArrayList<>();
    private final Queue<byte[]> writeQueue = new LinkedList<>();
    /**
     * Written only in setState; volatile so that isOpen and getState read the latest state from
     * any thread.
     */
    private volatile int state = STATE_DISCONNECTED;
    private volatile OnDataReceivedListener onDataReceivedListener;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic txCharacteristic;
    /**
     * True from the moment a frame is taken from the queue until the GATT confirms it. Guarded by
     * this, like the queue, gatt and txCharacteristic.
     */
    private boolean writing;

    public BLEConnection(MTBluetoothDevice device, Context context) {
        this.device = device;
        this.context = context;
    }

    public boolean isOpen() {
        return state == STATE_CONNECTED;
    }

    @Override
    public int getState() {
        return state;
    }

    public void addObserver(MTAsyncConnectionObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(MTAsyncConnectionObserver observer) {
        observers.remove(observer);
    }

    public void openConnection() {
        // The lock is held across connectGatt so that a callback arriving before gatt is assigned
        // waits in isCurrent instead of being dropped as stale.
        setState(STATE_CONNECTING);
        synchronized (this) {
            gatt = device.getDevice().connectGatt(context, false, gattCallback);
        }
    }

    /**
     * Closes the link at once; the observers learn of the disconnect before this returns.
     */
    public void closeConnection() {
        // Released first, so observers reacting to the disconnect find gatt cleared and late
        // callbacks of the old GATT are ignored. A connection already disconnected is not
        // announced again.
        release();
        if (state != STATE_DISCONNECTED) {
            setState(STATE_DISCONNECTED);
        }
    }

    @Override
    public void write(byte[] data) {
        synchronized (this) {
            if (gatt == null || txCharacteristic == null) {
                Log.w(TAG, "Not connected: frame dropped");
                return;
            }
            // Only the caller that finds no write in flight starts one. Frames queued meanwhile go
            // out from onCharacteristicWrite, in the order they were queued.
            writeQueue.add(data);
            if (writing) {
                return;
            }
            writing = true;
        }
        // The GATT call is made outside the lock.
        writeNext();
    }

    @Override
    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
        onDataReceivedListener = listener;
    }

    private void writeNext() {
        BluetoothGatt currentGatt;
        BluetoothGattCharacteristic characteristic;
        byte[] data;
        synchronized (this) {
            data = writeQueue.poll();
            // Stays false once the queue is empty or the link is released; the next write() starts
            // the chain again.
            writing = data != null && gatt != null;
            if (!writing) {
                return;
            }
            currentGatt = gatt;
            characteristic = txCharacteristic;
        }
        characteristic.setValue(data);
        // A refused write gets no onCharacteristicWrite. Without sending the next frame here,
        // writing would stay true and the queue would stall.
        if (!currentGatt.writeCharacteristic(characteristic)) {
            Log.w(TAG, "Write refused: frame dropped");
            writeNext();
        }
    }

    /**
     * Callbacks of a GATT that was released or replaced are ignored.
     */
    private synchronized boolean isCurrent(BluetoothGatt callbackGatt) {
        return callbackGatt == gatt;
    }

    /**
     * Fields are cleared under the lock, and the GATT is disconnected and closed outside it.
     * Queued frames are dropped.
     */
    private void release() {
        BluetoothGatt oldGatt;
        synchronized (this) {
            oldGatt = gatt;
            gatt = null;
            txCharacteristic = null;
            writeQueue.clear();
            writing = false;
        }
        if (oldGatt != null) {
            oldGatt.disconnect();
            oldGatt.close();
        }
    }

    private void fail() {
        release();
        setState(STATE_FAILED);
    }

    private void setState(int newState) {
        Log.d(TAG, "State " + state + " -> " + newState);
        state = newState;
        // Observers are called on the caller's thread. The copy-on-write list lets an observer
        // remove itself during the call.
        for (MTAsyncConnectionObserver observer : observers) {
            observer.onConnectionStateChanged(this);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt callbackGatt, int status, int newState) {
            if (!isCurrent(callbackGatt)) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                // When the request is refused, no onMtuChanged follows, so the services are
                // discovered right away.
                if (!callbackGatt.requestMtu(MTU)) {
                    callbackGatt.discoverServices();
                }
            } else {
                // Read before release. A link lost before the descriptor write is confirmed counts
                // as a failed connect, not a disconnect.
                boolean wasConnected = state == STATE_CONNECTED;
                release();
                setState(wasConnected ? STATE_DISCONNECTED : STATE_FAILED);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt callbackGatt, int mtu, int status) {
            // With the MTU refused the default one stays; the services are discovered either way.
            if (isCurrent(callbackGatt) && !callbackGatt.discoverServices()) {
                fail();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt callbackGatt, int status) {
            if (!isCurrent(callbackGatt)) {
                return;
            }
            // Each lookup is null when the one before it failed, so a missing service,
            // characteristic or descriptor ends in fail().
            BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? callbackGatt.getService(SERVICE_UUID) : null;
            BluetoothGattCharacteristic rx = service != null ? service.getCharacteristic(RX_CHARACTERISTIC_UUID) : null;
            BluetoothGattDescriptor descriptor = rx != null ? rx.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_UUID) : null;
            BluetoothGattCharacteristic tx = service != null ? service.getCharacteristic(TX_CHARACTERISTIC_UUID) : null;
            if (tx == null || descriptor == null || !callbackGatt.setCharacteristicNotification(rx, true)) {
                Log.w(TAG, "Not a laser's service");
                fail();
                return;
            }
            // From here write() accepts frames, even before the state becomes connected.
            synchronized (BLEConnection.this) {
                txCharacteristic = tx;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!callbackGatt.writeDescriptor(descriptor)) {
                fail();
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt callbackGatt, BluetoothGattDescriptor descriptor, int status) {
            if (!isCurrent(callbackGatt)) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                setState(STATE_CONNECTED);
            } else {
                fail();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt callbackGatt, BluetoothGattCharacteristic characteristic, int status) {
            if (isCurrent(callbackGatt)) {
                writeNext();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt callbackGatt, BluetoothGattCharacteristic characteristic) {
            OnDataReceivedListener listener = onDataReceivedListener;
            // Only RX notifications are passed on. The listener is read once, so a concurrent
            // change cannot null it between the check and the call.
            if (isCurrent(callbackGatt) && listener != null && RX_CHARACTERISTIC_UUID.equals(characteristic.getUuid())) {
                listener.onDataReceived(characteristic.getValue());
            }
        }
    };
}
