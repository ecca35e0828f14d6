/*
 * Carries one decoded frame from MtProtocolBLEImpl to its observers. For a frame with an empty
 * payload, the message is a SimpleMessage.
 */
package com.bosch.mtprotocol.glm100C.event;

import com.bosch.mtprotocol.MtMessage;
import com.bosch.mtprotocol.MtProtocol;

/**
 * A message decoded from a received frame.
 */
public class MtProtocolReceiveMessageEvent implements MtProtocol.MTProtocolEvent {

    private final MtMessage message;

    public MtProtocolReceiveMessageEvent(MtMessage message) {
        this.message = message;
    }

    public MtMessage getMessage() {
        return message;
    }
}
