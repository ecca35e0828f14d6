/*
 * Each advertisement seen after startScan goes through onDeviceFound, which drops it while the MT
 * filter is on and its scan record lacks the connectable bit. Any other device is wrapped, with
 * its raw record, in an IScanResult and passed to the handlers in the order they were added.
 * BleDeviceScanner21 feeds its own results through the same onDeviceFound, so both scanners filter
 * and dispatch alike.
 */
package com.bosch.boschlevellingremoteapp.bluetooth.impl.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import com.bosch.boschlevellingremoteapp.bluetooth.IBleDeviceScanner;
import com.bosch.boschlevellingremoteapp.bluetooth.IScanResult;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.MTDeviceParserImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Scans with the adapter's LE scan of API 18, which takes neither settings nor filters, and hands
 * each device seen to the handlers.
 */
public class BleDeviceScanner18 implements IBleDeviceScanner {

    protected final BluetoothAdapter bluetoothAdapter;
    private final List<OnDeviceDiscoveredHandler> handlers = new CopyOnWriteArrayList<>();
    /**
     * On by default, so only tools whose manufacturer block sets the connectable flag reach the
     * handlers until enableMtFilter(false) is called.
     */
    private boolean mtFilterEnabled = true;

    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            onDeviceFound(device, scanRecord);
        }
    };

    public BleDeviceScanner18(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    @Override
    public void setScanSettings(ScanSettings scanSettings) {
    }

    @Override
    public void setSystemFilter(List<ScanFilter> scanFilters) {
    }

    @Override
    public void addOnDeviceDiscoveredHandler(OnDeviceDiscoveredHandler handler) {
        // There is no duplicate check, so a handler added twice is called twice for each device.
        handlers.add(handler);
    }

    @Override
    public void enableMtFilter(boolean enable) {
        mtFilterEnabled = enable;
    }

    @Override
    public void startScan() {
        bluetoothAdapter.startLeScan(leScanCallback);
    }

    @Override
    public void stopScan() {
        bluetoothAdapter.stopLeScan(leScanCallback);
    }

    protected void onDeviceFound(final BluetoothDevice device, final byte[] scanRecord) {
        // A scan record without the tool block, such as a GRL's name-only advertisement, leaves
        // MTDeviceParserImpl reporting not connectable, so that device is dropped here unless the
        // filter is off.
        if (mtFilterEnabled && !new MTDeviceParserImpl(device.getName(), scanRecord).isConnectable()) {
            return;
        }
        IScanResult result = new IScanResult() {
            @Override
            public BluetoothDevice getDevice() {
                return device;
            }

            @Override
            public byte[] getRawScanRecord() {
                return scanRecord;
            }
        };
        // The copy-on-write list iterates over a snapshot, so a handler added during this loop is
        // first called for the next device.
        for (OnDeviceDiscoveredHandler handler : handlers) {
            handler.onDeviceDiscovered(result);
        }
    }
}
