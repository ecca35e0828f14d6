package com.bosch.boschlevellingremoteapp.bluetooth.impl;

import android.bluetooth.BluetoothDevice;

import com.bosch.boschlevellingremoteapp.bluetooth.MTDeviceParser;

/**
 * A laser found by a scan: the platform device, the name the app shows for it and, where the laser
 * advertised them, the values read from its advertisement.
 */
public class MTBluetoothDevice {

    private final BluetoothDevice device;
    private final MTDeviceParser parsedDeviceInfo;
    private final String displayName;

    public MTBluetoothDevice(BluetoothDevice device, MTDeviceParser parsedDeviceInfo) {
        this.device = device;
        this.parsedDeviceInfo = parsedDeviceInfo;
        // The name is taken once, here. This constructor needs non-null parsed info.
        this.displayName = parsedDeviceInfo.getDisplayName();
    }

    /**
     * For a device whose advertisement is not parsed: it has no parsed device info.
     */
    public MTBluetoothDevice(BluetoothDevice device, String displayName) {
        this.device = device;
        // Callers of getParsedDeviceInfo must handle null for devices made this way.
        this.parsedDeviceInfo = null;
        this.displayName = displayName;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * @return the advertised values, or null when they were not parsed
     */
    public MTDeviceParser getParsedDeviceInfo() {
        return parsedDeviceInfo;
    }
}
