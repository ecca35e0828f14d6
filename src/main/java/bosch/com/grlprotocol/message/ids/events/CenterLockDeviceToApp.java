package bosch.com.grlprotocol.message.ids.events;

/**
 * Centre lock state of one axis as the device reports it in the advanced status event. The wire
 * value is the ordinal, which GRLDeviceSettings stores (its CENTER_LOCK_* constants).
 */
public enum CenterLockDeviceToApp {
    /**
     * Keep this order: the device's digit is used as an index into values().
     */
    CENTER_LOCK_OFF,
    CENTER_LOCK_TRIGGERED,
    CENTER_LOCK_ARMED,
    CENTER_LOCK_FAILED
}
