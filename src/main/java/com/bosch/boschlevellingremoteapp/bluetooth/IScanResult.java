package com.bosch.boschlevellingremoteapp.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * One device seen by a scan, the same for every scanner API level.
 */
public interface IScanResult {

    /**
     * The same platform object on every API level, so callers need no version check.
     */
    BluetoothDevice getDevice();

    /**
     * @return the advertisement as received: AD structures of length, type and data
     */
    byte[] getRawScanRecord();
}
