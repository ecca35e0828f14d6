package com.bosch.mtprotocol;

/**
 * A message of the MT protocol, sent to or received from a laser.
 */
public interface MtMessage {
}
