/*
 * Records the five motor settings echoed back in a reply. It has setters but no getters, so
 * outside code can fill the fields while only toString reads them back.
 */
package com.bosch.mtprotocol.linelaser.message.MotorOperations;

import com.bosch.mtprotocol.MtMessage;

/**
 * The motor settings the laser applied, in reply to a motor operation.
 */
public class MotorOperationsInputMessage implements MtMessage {

    /**
     * The fields match the request side name for name; each stays 0 until its setter runs.
     */
    private int turnOnMotor;
    private int motorDirection;
    private int motorSpeed;
    private int singleStep;
    private int degreeSpeed;

    public void setTurnOnMotor(int turnOnMotor) {
        this.turnOnMotor = turnOnMotor;
    }

    public void setMotorDirection(int motorDirection) {
        this.motorDirection = motorDirection;
    }

    public void setMotorSpeed(int motorSpeed) {
        this.motorSpeed = motorSpeed;
    }

    public void setSingleStep(int singleStep) {
        this.singleStep = singleStep;
    }

    public void setDegreeSpeed(int degreeSpeed) {
        this.degreeSpeed = degreeSpeed;
    }

    /**
     * The only place the stored values are read, as text.
     */
    @Override
    public String toString() {
        return "MotorOperationsInputMessage{turnOnMotor=" + turnOnMotor + ", motorDirection="
                + motorDirection + ", motorSpeed=" + motorSpeed + ", singleStep=" + singleStep
                + ", degreeSpeed=" + degreeSpeed + "}";
    }
}
