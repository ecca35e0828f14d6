package com.bosch.boschlevellingremoteapp.bluetooth.impl;

/**
 * Reads what a rotary laser (GRL) advertises. Its Bluetooth module advertises its name only, not
 * the measuring tools' block of MTDeviceParserImpl: the name is the display name, and a named GRL
 * can always be connected. Its other values come over the connection.
 */
public class MTDeviceParserGrlImpl extends MTDeviceParserImpl {

    public MTDeviceParserGrlImpl(String name, byte[] scanRecord) {
        // The block is still searched for; only connectability and the display name differ.
        super(name, scanRecord);
    }

    @Override
    public boolean isConnectable() {
        // Any name counts as connectable; the advertised flags are not read.
        return getAdvertisingName() != null;
    }

    @Override
    public String getDisplayName() {
        return getAdvertisingName();
    }
}
