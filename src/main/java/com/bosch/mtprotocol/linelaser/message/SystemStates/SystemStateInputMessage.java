/*
 * Holds one system state reply as fifteen int fields, each with a getter and a setter that store
 * and return the value unchanged. The class never derives one field from another, so flags and
 * levels are independent and read 0 until set.
 */
package com.bosch.mtprotocol.linelaser.message.SystemStates;

import com.bosch.mtprotocol.MtMessage;

/**
 * The laser's system state: base, pendulum lock, pulse mode, out of level, beams, battery level
 * (percent), temperature, buzzer, automatic switch-off and calibration guard flags.
 */
public class SystemStateInputMessage implements MtMessage {

    /**
     * Yes/no states are ints rather than booleans, so any value sent is kept as is.
     */
    private int rotaryBasePluggedIn;
    private int pendulumLocked;
    private int pulseMode;
    private int ool;
    /**
     * The three beam fields share their names with the set-lasers request and reply, so a state
     * read can be compared with a request field by field.
     */
    private int laser1;
    private int laser2;
    private int laser3;
    /**
     * Stored unscaled; no clamping happens here.
     */
    private int battery;
    /**
     * A signed int, so a value below zero is kept as given.
     */
    private int temperature;
    private int buzzer;
    private int tmtOff;
    /**
     * The four calibration guard flags sit together: one for time, and one for each event type
     * whose counters the last-calibration reply carries.
     */
    private int timeCalGuardTriggered;
    private int shockCalGuardTriggered;
    private int tLowCalGuardTriggered;
    private int tHighCalGuardTriggered;

    public int getRotaryBasePluggedIn() {
        return rotaryBasePluggedIn;
    }

    public void setRotaryBasePluggedIn(int rotaryBasePluggedIn) {
        this.rotaryBasePluggedIn = rotaryBasePluggedIn;
    }

    public int getPendulumLocked() {
        return pendulumLocked;
    }

    public void setPendulumLocked(int pendulumLocked) {
        this.pendulumLocked = pendulumLocked;
    }

    /**
     * Stored as the int received, with no mapping to named modes.
     */
    public int getPulseMode() {
        return pulseMode;
    }

    public void setPulseMode(int pulseMode) {
        this.pulseMode = pulseMode;
    }

    public int getOol() {
        return ool;
    }

    public void setOol(int ool) {
        this.ool = ool;
    }

    public int getLaser1() {
        return laser1;
    }

    public void setLaser1(int laser1) {
        this.laser1 = laser1;
    }

    public int getLaser2() {
        return laser2;
    }

    public void setLaser2(int laser2) {
        this.laser2 = laser2;
    }

    public int getLaser3() {
        return laser3;
    }

    public void setLaser3(int laser3) {
        this.laser3 = laser3;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getBuzzer() {
        return buzzer;
    }

    public void setBuzzer(int buzzer) {
        this.buzzer = buzzer;
    }

    public int getTmtOff() {
        return tmtOff;
    }

    public void setTmtOff(int tmtOff) {
        this.tmtOff = tmtOff;
    }

    public int getTimeCalGuardTriggered() {
        return timeCalGuardTriggered;
    }

    public void setTimeCalGuardTriggered(int timeCalGuardTriggered) {
        this.timeCalGuardTriggered = timeCalGuardTriggered;
    }

    public int getShockCalGuardTriggered() {
        return shockCalGuardTriggered;
    }

    public void setShockCalGuardTriggered(int shockCalGuardTriggered) {
        this.shockCalGuardTriggered = shockCalGuardTriggered;
    }

    /**
     * Accessor names keep the field's lower-case t after get and set, so callers use
     * gettLowCalGuardTriggered and settLowCalGuardTriggered. Renaming them to getTLow… would
     * change every call site and any name-based lookup.
     */
    public int gettLowCalGuardTriggered() {
        return tLowCalGuardTriggered;
    }

    public void settLowCalGuardTriggered(int tLowCalGuardTriggered) {
        this.tLowCalGuardTriggered = tLowCalGuardTriggered;
    }

    public int gettHighCalGuardTriggered() {
        return tHighCalGuardTriggered;
    }

    public void settHighCalGuardTriggered(int tHighCalGuardTriggered) {
        this.tHighCalGuardTriggered = tHighCalGuardTriggered;
    }

    /**
     * Prints all fifteen fields in declaration order.
     */
    @Override
    public String toString() {
        return "SystemStateInputMessage{rotaryBasePluggedIn=" + rotaryBasePluggedIn
                + ", pendulumLocked=" + pendulumLocked + ", pulseMode=" + pulseMode + ", ool=" + ool
                + ", laser1=" + laser1 + ", laser2=" + laser2 + ", laser3=" + laser3 + ", battery="
                + battery + ", temperature=" + temperature + ", buzzer=" + buzzer + ", tmtOff="
                + tmtOff + ", timeCalGuardTriggered=" + timeCalGuardTriggered
                + ", shockCalGuardTriggered=" + shockCalGuardTriggered + ", tLowCalGuardTriggered="
                + tLowCalGuardTriggered + ", tHighCalGuardTriggered=" + tHighCalGuardTriggered + "}";
    }
}
