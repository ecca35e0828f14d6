package bosch.com.grlprotocol.message.ids.setters;

/**
 * What the app asks of the centre lock of one axis with SET_DISABLE_CENTER_LOCK: keep it or
 * switch it off.
 */
public enum CenterLockAppToDevice {
    /**
     * Sent per axis, X first: "s160_1" keeps the X lock and switches the Y lock off.
     */
    CENTER_LOCK_KEEP("0"),
    CENTER_LOCK_DISABLE("1");

    private final String centerLock;

    CenterLockAppToDevice(String centerLock) {
        this.centerLock = centerLock;
    }

    public String getCenterLock() {
        return centerLock;
    }
}
