package com.bosch.boschlevellingremoteapp.bluetooth.exception;

/**
 * Thrown when the phone has no Bluetooth adapter.
 */
public class BluetoothNotSupportedException extends Exception {

    public BluetoothNotSupportedException() {
        // A checked exception, so callers must handle a phone without an adapter.
        super("Bluetooth is not supported on this device");
    }
}
