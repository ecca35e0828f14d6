package com.bosch.mtprotocol.linelaser.message.GCLDevInfo;

import com.bosch.mtprotocol.MtMessage;

/**
 * Asks the laser for one item of its device information, chosen by the sub-command (1: firmware
 * version).
 */
public class GCLDevInfoOutputMessage implements MtMessage {

    /**
     * This class checks no range, so any int set here is kept as given.
     */
    private int subCommand;

    public int getSubCommand() {
        return subCommand;
    }

    public void setSubCommand(int subCommand) {
        this.subCommand = subCommand;
    }

    @Override
    public String toString() {
        return "GCLDevInfoOutputMessage{subCommand=" + subCommand + "}";
    }
}
