/*
 * Holds the five int settings of one motor request, each with a getter and setter and no
 * validation, so a caller sets only the ones it needs and the rest stay 0. The reply side uses the
 * same five names, so comparing a request with its echo is a field-by-field match.
 */
package com.bosch.mtprotocol.linelaser.message.MotorOperations;

import com.bosch.mtprotocol.MtMessage;

/**
 * Drives the rotation base motor: on or off, direction, speed or single step, or a turn by
 * degrees.
 */
public class MotorOperationsOutputMessage implements MtMessage {

    /**
     * Kept as a raw int, not a boolean, so any value passes through unchanged.
     */
    private int turnOnMotor;
    private int motorDirection;
    private int motorSpeed;
    private int singleStep;
    private int degreeSpeed;

    public int getTurnOnMotor() {
        return turnOnMotor;
    }

    public void setTurnOnMotor(int turnOnMotor) {
        this.turnOnMotor = turnOnMotor;
    }

    public int getMotorDirection() {
        return motorDirection;
    }

    public void setMotorDirection(int motorDirection) {
        this.motorDirection = motorDirection;
    }

    public int getMotorSpeed() {
        return motorSpeed;
    }

    public void setMotorSpeed(int motorSpeed) {
        this.motorSpeed = motorSpeed;
    }

    public int getSingleStep() {
        return singleStep;
    }

    public void setSingleStep(int singleStep) {
        this.singleStep = singleStep;
    }

    public int getDegreeSpeed() {
        return degreeSpeed;
    }

    public void setDegreeSpeed(int degreeSpeed) {
        this.degreeSpeed = degreeSpeed;
    }

    /**
     * Prints the five fields in the same order and with the same names as the reply class, so the
     * two log lines line up.
     */
    @Override
    public String toString() {
        return "MotorOperationsOutputMessage{turnOnMotor=" + turnOnMotor + ", motorDirection="
                + motorDirection + ", motorSpeed=" + motorSpeed + ", singleStep=" + singleStep
                + ", degreeSpeed=" + degreeSpeed + "}";
    }
}
