/*
 * Copies every value of a parsed sync message into a plain, serializable holder when it is
 * constructed, so the values can be kept or passed on once the message is gone. The constructor
 * reads each getter of the message once and stores the result through the matching setter. After
 * that the container has no link back to the message, and each field can still be changed through
 * its own setter.
 */
package com.bosch.boschlevellingremoteapp.model.device;

import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;

import java.io.Serializable;

/**
 * It receives all parameters of the mt sync message from the MT device and saves the values in its properties
 */
public class MTSyncContainer implements Serializable {

    /**
     * A fixed version id lets Java serialization read instances written before a compatible change
     * to the fields, such as adding one. An incompatible change, such as changing a field's type,
     * needs a new value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * mode through measListIndex mirror the message's values one to one. Units and encodings are
     * whatever the message getters return, and no conversion happens here.
     */
    private int mode;

    private int calcIndicator;
    private int distReference;
    private int angleReference;
    private int configUnits;
    private int soc;
    private int temperature;
    private float result;
    private float distance1;
    private float distance2;
    private float distance3;
    private float angle;
    private int timestamp;
    private int laserOn;
    private int errors;
    private int measListIndex;

    /**
     * syncMessage must not be null, since the first getter call would throw. All sixteen fields
     * are primitives, so the container keeps a snapshot, and later changes to the message do not
     * show up here.
     */
    public MTSyncContainer(SyncInputMessage syncMessage) {
        this.setMode(syncMessage.getMode());
        this.setCalcIndicator(syncMessage.getCalcIndicator());
        this.setDistReference(syncMessage.getDistReference());
        this.setAngleReference(syncMessage.getAngleReference());
        this.setConfigUnits(syncMessage.getConfigUnits());
        this.setSoc(syncMessage.getSoc());
        this.setTemperature(syncMessage.getTemperature());
        this.setResult(syncMessage.getResult());
        this.setDistance1(syncMessage.getDistance1());
        this.setDistance2(syncMessage.getDistance2());
        this.setDistance3(syncMessage.getDistance3());
        this.setAngle(syncMessage.getAngle());
        this.setTimestamp(syncMessage.getTimestamp());
        this.setLaserOn(syncMessage.getLaserOn());
        this.setErrors(syncMessage.getErrors());
        this.setMeasListIndex(syncMessage.getMeasListIndex());
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getCalcIndicator() {
        return calcIndicator;
    }

    public void setCalcIndicator(int calcIndicator) {
        this.calcIndicator = calcIndicator;
    }

    public int getDistReference() {
        return distReference;
    }

    public void setDistReference(int distReference) {
        this.distReference = distReference;
    }

    public int getAngleReference() {
        return angleReference;
    }

    public void setAngleReference(int angleReference) {
        this.angleReference = angleReference;
    }

    public int getConfigUnits() {
        return configUnits;
    }

    public void setConfigUnits(int configUnits) {
        this.configUnits = configUnits;
    }

    public int getSoc() {
        return soc;
    }

    public void setSoc(int soc) {
        this.soc = soc;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public float getResult() {
        return result;
    }

    public void setResult(float result) {
        this.result = result;
    }

    public float getDistance1() {
        return distance1;
    }

    public void setDistance1(float distance1) {
        this.distance1 = distance1;
    }

    public float getDistance2() {
        return distance2;
    }

    public void setDistance2(float distance2) {
        this.distance2 = distance2;
    }

    public float getDistance3() {
        return distance3;
    }

    public void setDistance3(float distance3) {
        this.distance3 = distance3;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getLaserOn() {
        return laserOn;
    }

    public void setLaserOn(int laserOn) {
        this.laserOn = laserOn;
    }

    public int getErrors() {
        return errors;
    }

    public void setErrors(int errors) {
        this.errors = errors;
    }

    public int getMeasListIndex() {
        return measListIndex;
    }

    public void setMeasListIndex(int measListIndex) {
        this.measListIndex = measListIndex;
    }
}
