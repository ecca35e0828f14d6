package com.bosch.mtprotocol.linelaser.message.RemoteControlKey;

import com.bosch.mtprotocol.MtMessage;

/**
 * The key the laser took, in reply to a simulated key press.
 */
public class RemoteControlKeyInputMessage implements MtMessage {

    /**
     * Only a setter exists, so the key taken leaves this class only through toString.
     */
    private int keyValue;

    public void setKeyValue(int keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public String toString() {
        return "RemoteControlKeyInputMessage{keyValue=" + keyValue + "}";
    }
}
