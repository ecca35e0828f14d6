package com.bosch.mtprotocol.glm100C.message;

import com.bosch.mtprotocol.MtMessage;

/**
 * A received frame with no payload: an acknowledgement of the command it names.
 */
public class SimpleMessage implements MtMessage {

    /**
     * A signed byte: ids from 0x80 up would read negative, so mask with 0xFF before comparing.
     */
    private final byte command;

    public SimpleMessage(byte command) {
        this.command = command;
    }

    public byte getCommand() {
        return command;
    }
}
