/*
 * Models a Bluetooth device. On the instance used as a registry, it also keeps the list of known
 * devices, saved under the app's files directory. init must run first: it creates the list and
 * loads one JSON file named Device from each folder under Devices. Until then, every list method
 * fails on the null list. Adding a new MAC writes its file, renaming rewrites it and removing
 * deletes its folder. Each of these also updates the in-memory entries matched by MAC address.
 */
package com.bosch.boschlevellingremoteapp.model.device;

import android.content.Context;

import com.bosch.boschlevellingremoteapp.utils.FileUtils;
import com.bosch.boschlevellingremoteapp.utils.LoggerUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothConnectedDevice implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String macAddress;
    private String displayName;
    private boolean coinCellStateEmpty = false;
    private boolean isAsiaPacificDevice = false;

    /**
     * Null until init runs. It is filled only on the registry instance, not on the device entries
     * it holds.
     */
    private ArrayList<BluetoothConnectedDevice> btDevices = null;

    public String getDisplayName() {
        // Falls back to the raw name when no display name is set; null if both are missing.
        return this.displayName == null ? (this.name != null ? this.name : this.displayName) : this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCoinCellStateEmpty() {
        return coinCellStateEmpty;
    }

    public void setCoinCellStateEmpty(boolean coinCellStateEmpty) {
        this.coinCellStateEmpty = coinCellStateEmpty;
    }

    public boolean isAsiaPacificDevice() {
        return isAsiaPacificDevice;
    }

    public void setAsiaPacificDevice(boolean asiaPacificDevice) {
        isAsiaPacificDevice = asiaPacificDevice;
    }

    public ArrayList<BluetoothConnectedDevice> getBtDevices() {
        return btDevices;
    }

    public void addBtDevice(Context context, BluetoothConnectedDevice btDevice) {
        boolean isDuplicate = false;
        // Entries are matched by MAC address. A match only has its display name updated in memory,
        // and nothing is written to disk.
        for (int i = 0; i < btDevices.size(); i++) {
            if (btDevices.get(i).getMacAddress().equals(btDevice.getMacAddress())) {
                btDevices.get(i).setDisplayName(btDevice.getDisplayName());
                isDuplicate = true;
            }
        }
        if (!isDuplicate) {
            btDevices.add(btDevice);
            // A new device is appended and its file is written at once.
            saveBtDeviceList(context,btDevice);
        }
    }

    public void removeBtDevice(Context context, BluetoothConnectedDevice btDevice) {
        // The folder is deleted before the list is searched, so the stored file goes even if the
        // device is not in the list.
        FileUtils.deleteFolder(getDeviceFolder(context, btDevice));

        for (int i = 0; i < btDevices.size(); i++) {
            if (btDevices.get(i).getMacAddress().equals(btDevice.getMacAddress())) {
                btDevices.remove(i);
            }
        }
    }



    public void renameBtDevice(Context context, BluetoothConnectedDevice btDevice) {
        // Writes the whole passed device, not just its name, then copies the name onto the
        // matching in-memory entries.
        File file = new File(getDeviceFolder(context, btDevice), "Device");
        FileUtils.jsonToFile(btDevice.toJSON(), file);
        for (int i = 0; i < btDevices.size(); i++) {
            if (btDevices.get(i).getMacAddress().equals(btDevice.getMacAddress())) {
                btDevices.get(i).setName(btDevice.getName());
            }
        }
    }

    private void saveBtDeviceList(Context context, BluetoothConnectedDevice btDevice) {
        File file = new File(getDeviceFolder(context, btDevice), "Device");
        FileUtils.jsonToFile(btDevice.toJSON(), file);
    }

    /* Loads the saved devices from the app's files directory */
    public void init(Context context) {
        btDevices = new ArrayList<BluetoothConnectedDevice>();
        File root = context.getFilesDir();
        File dir = new File(root, "Devices");
        // listFiles returns null when the Devices folder does not exist yet, which leaves the list
        // empty.
        File[] deviceDirs = dir.listFiles(FileUtils.getDirFilter());
        if (deviceDirs != null && deviceDirs.length > 0) {
            for (File subDir : deviceDirs) {
                File f = new File(subDir, "Device");
                BluetoothConnectedDevice btDevice = fromJSON(FileUtils.jsonObjectFromFile(f));
                // Records that cannot be read, or that lack a MAC address, come back null and are
                // skipped.
                if (btDevice != null) {
                    btDevices.add(btDevice);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "BTDevice [name=" + name + ", macAddress=" + macAddress + "]";
    }

    private static BluetoothConnectedDevice fromJSON(JSONObject json) {
        if (json == null) return null;

        BluetoothConnectedDevice btDevice = null;

        try {
            btDevice = new BluetoothConnectedDevice();
            btDevice.setName(json.optString("device_name"));
            // The MAC address is required: getString throws when it is absent, so the whole record
            // is dropped. The other keys use opt methods and default to an empty string or false.
            btDevice.setMacAddress(json.getString("device_address"));
            btDevice.setDisplayName(json.optString("display_name"));
            btDevice.setCoinCellStateEmpty(json.optBoolean("device_coin_cell_state"));
            btDevice.setAsiaPacificDevice(json.optBoolean("is_device_asia_pacific"));
            // optString gives an empty string for a missing display name, which is then replaced
            // by the device name.
            if (btDevice.getDisplayName().equals(""))
                btDevice.setDisplayName(btDevice.getName());

        } catch (JSONException exc) {
            LoggerUtils.e(exc);
            return null;
        }

        return btDevice;
    }

    private JSONObject toJSON() {

        JSONObject json = new JSONObject();

        try {
            // Null fields are left out of the JSON instead of being written as null.
            if (name != null) json.put("device_name", name);
            if (macAddress != null) json.put("device_address", macAddress);
            if (displayName != null) json.put("display_name", displayName);
            json.put("device_coin_cell_state", coinCellStateEmpty);
            json.put("is_device_asia_pacific", isAsiaPacificDevice);
        } catch (JSONException exc) {
            LoggerUtils.e(exc);
        }

        return json;
    }

    protected File getDeviceFolder(Context context, BluetoothConnectedDevice btdevice) {
        File root = context.getFilesDir();
        File deviceDir = new File(root, "Devices/" + btdevice.getMacAddress());
        // Path is files dir/Devices/<MAC>. It is created if needed, so callers can write into it
        // at once.
        deviceDir.mkdirs();
        return deviceDir;
    }
}
