/*
 * Getter-only contract exposing a device's identity (service UUID, MAC address, names, serial and
 * bare tool numbers) and status such as charge state, lock and wake-up permission.
 */
package com.bosch.boschlevellingremoteapp.bluetooth;

import java.util.UUID;

public interface MTDeviceParser {

    public boolean isConnectable();

    public UUID getServiceUUID();

    public String getMacAddress();

    public String getAdvertisingName();

    public String getDisplayName();

    public String getSerialNr();

    public String getBareToolNr();

    public boolean isBackupSupplyLow();

    public boolean isToolLocked();

    public int getMainSupplyChargeState();

    public boolean isELOWakeUpAllowed();
}
