package com.bosch.mtprotocol.linelaser.message.SystemStates;

import com.bosch.mtprotocol.MtMessage;

/**
 * Asks the laser for its system state.
 */
public class GetSystemStateMessage implements MtMessage {
}
