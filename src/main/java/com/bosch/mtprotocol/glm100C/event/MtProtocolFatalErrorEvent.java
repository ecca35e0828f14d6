package com.bosch.mtprotocol.glm100C.event;

import com.bosch.mtprotocol.MtProtocol;

/**
 * Received bytes that do not make a readable frame (wrong start byte, checksum or payload).
 */
public class MtProtocolFatalErrorEvent implements MtProtocol.MTProtocolEvent {
}
