/*
 * Carries one reply with seven int values, one timestamp and three pairs of counters, filled by
 * setters and read by getters with no checks or arithmetic. A field left unset reads 0, which this
 * class alone cannot tell apart from a counted zero or a zero timestamp.
 */
package com.bosch.mtprotocol.linelaser.message.LastCalibrationData;

import com.bosch.mtprotocol.MtMessage;

/**
 * The last calibration time (seconds since the epoch) and, per event type, the events counted
 * since the factory and since the last clear.
 */
public class LastCalibrationDataMessage implements MtMessage {

    /**
     * A Java int, so it is signed; this class stores and returns the raw value without turning it
     * into a date.
     */
    private int lastCalibrationTimestamp;
    /**
     * Each event type has two counters side by side, the factory one and then the since-last-clear
     * one. The class does not relate them, so nothing here makes one depend on the other.
     */
    private int shockEventsFactoryCounter;
    private int shockEventsSinceLastClear;
    /**
     * Same pairing as the shock counters, for low temperature events.
     */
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

    public int getShockEventsFactoryCounter() {
        return shockEventsFactoryCounter;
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

    public int getTempLowEventsFactoryCounter() {
        return tempLowEventsFactoryCounter;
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

    public int getTempHighEventsFactoryCounter() {
        return tempHighEventsFactoryCounter;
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

    @Override
    public String toString() {
        // Lists all seven fields in declaration order, with the shock, low temperature and high
        // temperature pairs grouped as they are declared.
        return "LastCalibrationDataMessage{lastCalibrationTimestamp=" + lastCalibrationTimestamp
                + ", shockEventsFactoryCounter=" + shockEventsFactoryCounter
                + ", shockEventsSinceLastClear=" + shockEventsSinceLastClear
                + ", tempLowEventsFactoryCounter=" + tempLowEventsFactoryCounter
                + ", tempLowEventsSinceLastClear=" + tempLowEventsSinceLastClear
                + ", tempHighEventsFactoryCounter=" + tempHighEventsFactoryCounter
                + ", tempHighEventsSinceLastClear=" + tempHighEventsSinceLastClear + "}";
    }
}
