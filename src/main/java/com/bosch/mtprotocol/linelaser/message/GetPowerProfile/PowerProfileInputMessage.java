/*
 * Holds one power profile reply as four plain int fields that a caller fills through the setters
 * and reads through the getters. The class does no parsing, range checks or conversion. Each field
 * keeps whatever int it was last given, and reads 0 until then.
 */
package com.bosch.mtprotocol.linelaser.message.GetPowerProfile;

import com.bosch.mtprotocol.MtMessage;

/**
 * The active power profile and the estimated time left under each profile.
 */
public class PowerProfileInputMessage implements MtMessage {

    /**
     * Stored as given; nothing here limits it to the profile numbers the request side uses.
     */
    private int profileNumber;
    private int estimatedTimeLeftP1;
    private int estimatedTimeLeftP2;
    private int estimatedTimeLeftP3;

    public int getProfileNumber() {
        return profileNumber;
    }

    public void setProfileNumber(int profileNumber) {
        this.profileNumber = profileNumber;
    }

    public int getEstimatedTimeLeftP1() {
        return estimatedTimeLeftP1;
    }

    public void setEstimatedTimeLeftP1(int estimatedTimeLeftP1) {
        this.estimatedTimeLeftP1 = estimatedTimeLeftP1;
    }

    public int getEstimatedTimeLeftP2() {
        return estimatedTimeLeftP2;
    }

    public void setEstimatedTimeLeftP2(int estimatedTimeLeftP2) {
        this.estimatedTimeLeftP2 = estimatedTimeLeftP2;
    }

    public int getEstimatedTimeLeftP3() {
        return estimatedTimeLeftP3;
    }

    public void setEstimatedTimeLeftP3(int estimatedTimeLeftP3) {
        this.estimatedTimeLeftP3 = estimatedTimeLeftP3;
    }

    /**
     * Prints every field in declaration order, so a logged reply shows the active profile first.
     */
    @Override
    public String toString() {
        return "PowerProfileInputMessage{profileNumber=" + profileNumber + ", estimatedTimeLeftP1="
                + estimatedTimeLeftP1 + ", estimatedTimeLeftP2=" + estimatedTimeLeftP2
                + ", estimatedTimeLeftP3=" + estimatedTimeLeftP3 + "}";
    }
}
