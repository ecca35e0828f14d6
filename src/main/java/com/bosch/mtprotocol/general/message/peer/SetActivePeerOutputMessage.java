/*
 * Holds the three values of the 0x3d set-active-peer request. MtProtocolBLEImpl.encode writes them
 * in field order, one byte each, then frames and sends them.
 */
package com.bosch.mtprotocol.general.message.peer;

import com.bosch.mtprotocol.MtMessage;

/**
 * Makes one peer of the laser's radio module the active one.
 */
public class SetActivePeerOutputMessage implements MtMessage {

    /**
     * The protocol table gives 0x0d as transparent.
     */
    private int enumActivePeer;
    /**
     * Only the low eight bits of each field reach the wire, because encode casts it to byte, so
     * 256 goes out as 0.
     */
    private int comActivityStatus;
    private int byteChannelNumber;

    public int getEnumActivePeer() {
        return enumActivePeer;
    }

    public void setEnumActivePeer(int enumActivePeer) {
        this.enumActivePeer = enumActivePeer;
    }

    public int getComActivityStatus() {
        return comActivityStatus;
    }

    public void setComActivityStatus(int comActivityStatus) {
        this.comActivityStatus = comActivityStatus;
    }

    public int getByteChannelNumber() {
        return byteChannelNumber;
    }

    public void setByteChannelNumber(int byteChannelNumber) {
        this.byteChannelNumber = byteChannelNumber;
    }

    @Override
    public String toString() {
        return "SetActivePeerOutputMessage{enumActivePeer=" + enumActivePeer
                + ", comActivityStatus=" + comActivityStatus + ", byteChannelNumber="
                + byteChannelNumber + "}";
    }
}
