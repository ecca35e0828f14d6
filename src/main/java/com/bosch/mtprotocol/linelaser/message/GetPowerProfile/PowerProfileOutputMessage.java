package com.bosch.mtprotocol.linelaser.message.GetPowerProfile;

import com.bosch.mtprotocol.MtMessage;

/**
 * Selects a power profile (1 to 3); profile 0 only asks which one is active.
 */
public class PowerProfileOutputMessage implements MtMessage {

    /**
     * 0 only asks which profile is active, and 1 to 3 switch to that profile. Nothing here checks
     * the range.
     */
    private int profileNumber;

    public int getProfileNumber() {
        return profileNumber;
    }

    public void setProfileNumber(int profileNumber) {
        this.profileNumber = profileNumber;
    }

    @Override
    public String toString() {
        return "PowerProfileOutputMessage{profileNumber=" + profileNumber + "}";
    }
}
