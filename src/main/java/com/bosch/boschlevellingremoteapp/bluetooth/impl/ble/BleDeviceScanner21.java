package com.bosch.boschlevellingremoteapp.bluetooth.impl.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.util.List;

/**
 * Scans with the platform's BluetoothLeScanner (API 21), with the settings and filters set last,
 * and hands each result to the handlers.
 */
public class BleDeviceScanner21 extends BleDeviceScanner18 {

    /**
     * Null until set. Both are read only when a scan starts, so a change applies from the next
     * start.
     */
    private ScanSettings scanSettings;
    private List<ScanFilter> scanFilters;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A missing scan record is passed on as null; the parser then finds no block.
            onDeviceFound(result.getDevice(), result.getScanRecord() != null ? result.getScanRecord().getBytes() : null);
        }
    };

    public BleDeviceScanner21(BluetoothAdapter bluetoothAdapter) {
        super(bluetoothAdapter);
    }

    @Override
    public void setScanSettings(ScanSettings scanSettings) {
        this.scanSettings = scanSettings;
    }

    @Override
    public void setSystemFilter(List<ScanFilter> scanFilters) {
        this.scanFilters = scanFilters;
    }

    /**
     * Does nothing while the adapter is off, as the platform then has no LE scanner.
     */
    @Override
    public void startScan() {
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanFilters, scanSettings, scanCallback);
        }
    }

    @Override
    public void stopScan() {
        // With the adapter off there is no scanner, and nothing is stopped.
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }
}
