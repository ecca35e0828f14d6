package com.bosch.mtprotocol.linelaser.message.GCLDevInfo;

import com.bosch.mtprotocol.MtMessage;

/**
 * One item of the laser's device information as text; for sub-command 1 the firmware version as a
 * decimal number.
 */
public class GCLDevInfoInputMessage implements MtMessage {

    private int subCommand;
    /**
     * Every byte after the sub-command is read as US-ASCII, so "170500" stays text; parse it as a
     * decimal number before comparing. It is null until set.
     */
    private String payload;

    public int getSubCommand() {
        return subCommand;
    }

    public void setSubCommand(int subCommand) {
        this.subCommand = subCommand;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "GCLDevInfoInputMessage{subCommand=" + subCommand + ", payload=" + payload + "}";
    }
}
