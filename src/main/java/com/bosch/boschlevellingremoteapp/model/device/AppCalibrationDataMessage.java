/*
 * A plain holder of calibration data, filled through its setters and read through its getters.
 * Each field is an int that stays zero until set, so a new instance reports no calibration time
 * and no events.
 */
package com.bosch.boschlevellingremoteapp.model.device;

import java.io.Serializable;

/**
 * Serializable copy of the line laser's last calibration data: the time of the last calibration
 * (seconds since the epoch) and, for shock, low and high temperature, the event count since the
 * factory and since the last clear.
 */
public class AppCalibrationDataMessage implements Serializable {

    /**
     * Kept as a signed int, so it holds at most 2147483647 seconds.
     */
    private int lastCalibrationTimestamp;
    /**
     * The counters come in pairs of factory count and since-last-clear count for shock, low and
     * high temperature. This is the order of event types 0, 1 and 2 in
     * AppSyncCalibrationDataInputMessage.
     */
    private int shockEventsFactoryCounter;
    private int shockEventsSinceLastClear;
    private int tempLowEventsFactoryCounter;
    private int tempLowEventsSinceLastClear;
    private int tempHighEventsFactoryCounter;
    private int tempHighEventsSinceLastClear;

    public int getLastCalibrationTimestamp() {
        return lastCalibrationTimestamp;
    }

    public void setLastCalibrationTimestamp(int lastCalibrationTimestamp) {
        this.lastCalibrationTimestamp = lastCalibrationTimestamp;
    }

    public void setShockEventsFactoryCounter(int shockEventsFactoryCounter) {
        this.shockEventsFactoryCounter = shockEventsFactoryCounter;
    }

    public int getShockEventsSinceLastClear() {
        return shockEventsSinceLastClear;
    }

    public void setShockEventsSinceLastClear(int shockEventsSinceLastClear) {
        this.shockEventsSinceLastClear = shockEventsSinceLastClear;
    }

    public void setTempLowEventsFactoryCounter(int tempLowEventsFactoryCounter) {
        this.tempLowEventsFactoryCounter = tempLowEventsFactoryCounter;
    }

    public int getTempLowEventsSinceLastClear() {
        return tempLowEventsSinceLastClear;
    }

    public void setTempLowEventsSinceLastClear(int tempLowEventsSinceLastClear) {
        this.tempLowEventsSinceLastClear = tempLowEventsSinceLastClear;
    }

    public void setTempHighEventsFactoryCounter(int tempHighEventsFactoryCounter) {
        this.tempHighEventsFactoryCounter = tempHighEventsFactoryCounter;
    }

    public int getTempHighEventsSinceLastClear() {
        return tempHighEventsSinceLastClear;
    }

    public void setTempHighEventsSinceLastClear(int tempHighEventsSinceLastClear) {
        this.tempHighEventsSinceLastClear = tempHighEventsSinceLastClear;
    }
}
