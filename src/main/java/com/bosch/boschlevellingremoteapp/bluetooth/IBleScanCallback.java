/*
 * Receives BLE scan results, one IScanResult per onScanResult call.
 */
package com.bosch.boschlevellingremoteapp.bluetooth;

public interface IBleScanCallback {

    void onScanResult(IScanResult scanResult);
}
