/*
 * Keeps the connected-device fields and Bluetooth flags read from an ISettingsManager. Every
 * setter writes the new value straight back through the manager and then notifies listeners. The
 * constructor may clear the stored device: when remembering devices is off, or when a one-time
 * reset flag is set, which it also consumes. Language and unit are read once at construction and
 * have no setters, so they reflect the values stored at that moment.
 */
package com.bosch.boschlevellingremoteapp.settings;

import com.bosch.boschlevellingremoteapp.enums.AppLanguage;
import com.bosch.boschlevellingremoteapp.enums.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.bosch.boschlevellingremoteapp.settings.ApplicationSettings.CONNECTED_DEVICE_NAME;
import static com.bosch.boschlevellingremoteapp.settings.ApplicationSettings.CONNECTED_DEVICE_UUID;
import static com.bosch.boschlevellingremoteapp.settings.ApplicationSettings.LANGUAGE_KEY;
import static com.bosch.boschlevellingremoteapp.settings.ApplicationSettings.RESET_BLUETOOTH;
import static com.bosch.boschlevellingremoteapp.settings.ApplicationSettings.SAVE_CONNECTED_DEVICE;
import static com.bosch.boschlevellingremoteapp.settings.ApplicationSettings.UNIT_KEY;

public class AppSettings {
    private final ISettingsManager settingsMgr;

    /**
     * The list is created empty before the constructor body runs, so the notifications fired from
     * inside the constructor reach no listener.
     */
    private final List<OnSettingsChangedListener> onSettingsChangedListeners = new ArrayList<>();
    private String connectedDeviceUuid;
    private String connectedDeviceName;
    private boolean resetBluetooth;
    private boolean saveConnectedDevice;
    private String languageKey;
    private Unit unit;

    public AppSettings(ISettingsManager settingsMgr) {
        this.settingsMgr = settingsMgr;
        resetBluetooth = settingsMgr.getBoolean(RESET_BLUETOOTH);
        saveConnectedDevice = settingsMgr.getBoolean(SAVE_CONNECTED_DEVICE);
        // When devices are not to be remembered, the stored uuid and name are overwritten with
        // empty strings.
        if (!saveConnectedDevice)
            setConnectedDevice("", "");

        // A pending reset applies to one construction only: the flag is written back as false and
        // the device is cleared. Otherwise the uuid and name come from storage, which after the
        // clear above holds the empty strings just written.
        if (resetBluetooth) {
            setResetBluetooth(false);
            setConnectedDevice("", "");
        } else {
            connectedDeviceUuid = settingsMgr.getString(CONNECTED_DEVICE_UUID);
            connectedDeviceName = settingsMgr.getString(CONNECTED_DEVICE_NAME);
        }
        languageKey = settingsMgr.getString(LANGUAGE_KEY);
        unit = Unit.parseName(settingsMgr.getString(UNIT_KEY));
    }


    public String getConnectedDeviceUuid() {
        return connectedDeviceUuid;
    }


    public String getLanguageKey() {
        return languageKey;
    }

    public Locale getLocale() {
        return AppLanguage.fromString(getLanguageKey()).getLocale();
    }

    public Unit getUnit() {
        return unit;
    }


    public boolean isSaveConnectedDevice() {
        return saveConnectedDevice;
    }

    /**
     * Updates memory and storage for both values together and then notifies once. Empty strings
     * stand for "no device".
     */
    public void setConnectedDevice(String connectedDeviceUuid, String connectedDeviceName) {
        this.connectedDeviceUuid = connectedDeviceUuid;
        this.connectedDeviceName = connectedDeviceName;
        settingsMgr.putString(CONNECTED_DEVICE_UUID, connectedDeviceUuid);
        settingsMgr.putString(CONNECTED_DEVICE_NAME, connectedDeviceName);
        onSettingsChanged();
    }

    public void setResetBluetooth(boolean resetBluetooth) {
        this.resetBluetooth = resetBluetooth;
        settingsMgr.putBoolean(RESET_BLUETOOTH, resetBluetooth);
        onSettingsChanged();
    }

    public void setSaveConnectedDevice(boolean saveConnectedDevice) {
        this.saveConnectedDevice = saveConnectedDevice;
        settingsMgr.putBoolean(SAVE_CONNECTED_DEVICE, saveConnectedDevice);
        onSettingsChanged();
    }


    /**
     * Listeners run synchronously, in list order, and each receives this instance.
     */
    private void onSettingsChanged() {
        for (AppSettings.OnSettingsChangedListener listener : onSettingsChangedListeners)
            listener.onSettingsChanged(this);
    }

    public interface OnSettingsChangedListener {
        void onSettingsChanged(AppSettings appSettings);
    }
}
