/*
 * Callback contract for what a connected measuring device sends: errors, received or updated
 * settings, sync containers and history-sync progress counts, download progress as a percentage,
 * and newly created thermo or distance measurements, each through its own method.
 */
package com.bosch.boschlevellingremoteapp.bluetooth;

import com.bosch.boschlevellingremoteapp.model.device.DeviceSettings;
import com.bosch.boschlevellingremoteapp.model.device.MTSyncContainer;
import com.bosch.boschlevellingremoteapp.model.measurement.DistanceMeasurement;
import com.bosch.boschlevellingremoteapp.model.measurement.ThermoMeasurement;
import com.bosch.mtprotocol.glm100C.message.SimpleMessage;

public interface OnDeviceMessageHandler {

    void onError(String errorMessage);

    void onSettingsReceived(DeviceSettings deviceSettings);

    void onSyncContainerReceived(MTSyncContainer container);

    void onDownloadStatusChanged(int percent);

    void onGISMeasurementCreated(ThermoMeasurement thermoMeasurement);

    void onGLMMeasurementCreated(DistanceMeasurement distanceMeasurement);

    void onSettingsUpdated(SimpleMessage messageType);

    void onSyncHistoryProgress(int itemsInSyncContainer, int currentMeasurementCount, int measurementInSync);
}
