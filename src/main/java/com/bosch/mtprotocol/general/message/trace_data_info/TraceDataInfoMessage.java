/*
 * Holds trace-data info as six plain ints: a three-part version, the payload size, a CRC-32 and an
 * erase-cycle count. Each is set and read without checks and stays 0 until its setter runs, and
 * toString joins them into one readable line.
 */
package com.bosch.mtprotocol.general.message.trace_data_info;

import com.bosch.mtprotocol.MtMessage;

public class TraceDataInfoMessage implements MtMessage {

  private int nrOfEraseCycles;

  private int payloadCrc32;

  private int payloadSize;

  private int traceDataVersionBug;

  private int traceDataVersionMain;

  private int traceDataVersionSub;

  /**
   * Constructor for this class.
   */
  public TraceDataInfoMessage() {

  }

  public int getNrOfEraseCycles() {

    return nrOfEraseCycles;
  }

  public int getPayloadCrc32() {

    return payloadCrc32;
  }

  public int getPayloadSize() {

    return payloadSize;
  }

  public int getTraceDataVersionBug() {

    return traceDataVersionBug;
  }

  public int getTraceDataVersionMain() {

    return traceDataVersionMain;
  }

  public int getTraceDataVersionSub() {

    return traceDataVersionSub;
  }

  public void setNrOfEraseCycles(int nrOfEraseCycles) {

    this.nrOfEraseCycles = nrOfEraseCycles;
  }

  public void setPayloadCrc32(int payloadCrc32) {

    this.payloadCrc32 = payloadCrc32;
  }

  public void setPayloadSize(int payloadSize) {

    this.payloadSize = payloadSize;
  }

  public void setTraceDataVersionBug(int traceDataVersionBug) {

    this.traceDataVersionBug = traceDataVersionBug;
  }

  public void setTraceDataVersionMain(int traceDataVersionMain) {

    this.traceDataVersionMain = traceDataVersionMain;
  }

  public void setTraceDataVersionSub(int traceDataVersionSub) {

    this.traceDataVersionSub = traceDataVersionSub;
  }

  /**
   * The version prints in the order main, sub, bug, so main 2, sub 1 and bug 5 give "2.1.5". The
   * CRC prints as a signed decimal int, so a checksum with its top bit set shows as a negative
   * number.
   */
  @Override
  public String toString() {

    return "Trace Data Version = " + traceDataVersionMain + "." + traceDataVersionSub + "."
        + traceDataVersionBug + "; " + "Payload Size = " + payloadSize + "; "
        + "Number of Erase Cycles = " + nrOfEraseCycles + "; " + "CRC 32 of Complete Payload = "
        + payloadCrc32;
  }
}
