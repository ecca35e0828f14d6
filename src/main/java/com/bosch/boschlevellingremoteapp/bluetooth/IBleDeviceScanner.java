package com.bosch.boschlevellingremoteapp.bluetooth;

import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

/**
 * A Bluetooth LE scanner that hands every device it sees to its handlers.
 */
public interface IBleDeviceScanner {

    /**
     * Settings for the next scan started; used from Lollipop on.
     */
    void setScanSettings(ScanSettings scanSettings);

    /**
     * Filters the platform applies in the next scan started; an empty list lets every device
     * through. Used from Lollipop on.
     */
    void setSystemFilter(List<ScanFilter> scanFilters);

    /**
     * Every added handler gets each device the scan hands on, after the filters.
     */
    void addOnDeviceDiscoveredHandler(OnDeviceDiscoveredHandler handler);

    /**
     * When enabled, only devices that advertise the measuring tools' manufacturer data
     * (MTDeviceParserImpl) are handed on.
     */
    void enableMtFilter(boolean enable);

    /**
     * Settings and platform filters apply from the next scan started, so set them before calling
     * this.
     */
    void startScan();

    void stopScan();

    interface OnDeviceDiscoveredHandler {
        void onDeviceDiscovered(IScanResult result);
    }
}
