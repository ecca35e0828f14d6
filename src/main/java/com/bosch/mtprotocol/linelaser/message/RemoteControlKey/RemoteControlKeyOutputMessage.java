package com.bosch.mtprotocol.linelaser.message.RemoteControlKey;

import com.bosch.mtprotocol.MtMessage;

/**
 * Simulates one press of a key on the laser's remote control.
 */
public class RemoteControlKeyOutputMessage implements MtMessage {

    /**
     * One key goes in each message. This class checks no key value, so any int is kept as set.
     */
    private int keyValue;

    public int getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(int keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public String toString() {
        return "RemoteControlKeyOutputMessage{keyValue=" + keyValue + "}";
    }
}
