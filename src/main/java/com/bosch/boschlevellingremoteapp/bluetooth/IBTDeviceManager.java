/*
 * Contract for the app's Bluetooth device manager, which gclApp obtains from
 * BTDeviceManagerBLEImpl. It covers adapter checks, scanning and auto-connect, bonding, connecting
 * and disconnecting one device, and querying the connected device. Results come back through
 * registered OnBTDeviceListener observers, which receive the device list, connect and disconnect
 * events, and connectivity status codes. Operations that need the adapter declare
 * BluetoothNotSupportedException.
 */
package com.bosch.boschlevellingremoteapp.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import com.bosch.boschlevellingremoteapp.bluetooth.exception.BluetoothNotSupportedException;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.AbstractDeviceController;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.MTBluetoothDevice;
import com.bosch.boschlevellingremoteapp.model.device.BluetoothConnectedDevice;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public interface IBTDeviceManager {

    void addOnBTDeviceListener(OnBTDeviceListener listener);

    void clearDeviceList();

    boolean enableBluetooth(Activity activity) throws BluetoothNotSupportedException;

    Set<BluetoothDevice> getBondedDevices() throws BluetoothNotSupportedException;

    /**
     * Returned as a CopyOnWriteArrayList, so callers can iterate it while the list changes; each
     * iteration sees the snapshot taken when it began.
     */
    CopyOnWriteArrayList<MTBluetoothDevice> getDeviceList();

    BluetoothConnectedDevice getConnectedBluetoothConnectedDevice();

    MTBluetoothDevice getConnectedMTBluetoothDevice();

    AbstractDeviceController getDeviceController();

    boolean isBluetoothEnabled();

    boolean isBluetoothSupported();

    boolean isConnected();

    boolean pairDevice(BluetoothDevice device);

    /**
     * Remove the listener.
     */
    void removeOnBTDeviceListener(final OnBTDeviceListener listener);

    /**
     * Unregister this instance.
     */
    void unregister();

    public boolean startDiscovery() throws BluetoothNotSupportedException;

    public void cancelDiscovery();

    public boolean startAutoConnect(String btAddress) throws BluetoothNotSupportedException;

    public void stopAutoConnect();

    /**
     * Connects to the given device.
     */
    boolean connect(MTBluetoothDevice device) throws BluetoothNotSupportedException;

    /**
     * Disconnects the current device.
     */
    void disconnect(boolean clearConnectedDevice);

    /**
     * get the connected device name
     */
    public String getConnectedDeviceName();

    /**
     * get the connected device address
     */
    public String getConnectedDeviceAddress();

    public int getConnectionState();

    /**
     * Observer for device events.
     */
    interface OnBTDeviceListener {

        /**
         * Receives the whole updated list each time, not a single added or removed device.
         */
        void onDeviceListChanged(CopyOnWriteArrayList<MTBluetoothDevice> deviceList);

        void onDeviceConnected();

        void onDeviceDisconnected();

        void connectivityStatusChanged(final int status);
    }

    void allowBLEScan(boolean allow);

}
