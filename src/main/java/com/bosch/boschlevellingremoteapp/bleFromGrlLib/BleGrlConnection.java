/*
 * Wraps one BluetoothDevice as the GrlConnection the grlprotocol library expects. It can only be
 * built inside this package, and getDevice returns that device.
 */
package com.bosch.boschlevellingremoteapp.bleFromGrlLib;

import android.bluetooth.BluetoothDevice;

import bosch.com.grlprotocol.connection.GrlConnection;

public class BleGrlConnection implements GrlConnection<BluetoothDevice> {
    BluetoothDevice bluetoothDevice = null;

    private BleGrlConnection() {
    }

    BleGrlConnection(BluetoothDevice bleDevice) {
        bluetoothDevice = bleDevice;
    }

    @Override
    public BluetoothDevice getDevice() {
        return bluetoothDevice;
    }
}
