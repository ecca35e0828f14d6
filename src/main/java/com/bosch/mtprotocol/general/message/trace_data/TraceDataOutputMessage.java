/*
 * Holds one trace-data request as two plain ints, an offset and a size. Both start at 0 after the
 * empty constructor, and the setters store any value unchecked, so negative or zero values pass
 * through as given.
 */
package com.bosch.mtprotocol.general.message.trace_data;

import com.bosch.mtprotocol.MtMessage;

public class TraceDataOutputMessage implements MtMessage {

  private int offsetRequestedTraceData;

  private int sizeRequestedTraceData;

  /**
   * Constructor for this class.
   */
  public TraceDataOutputMessage() {

  }

  public int getOffsetRequestedTraceData() {

    return offsetRequestedTraceData;
  }

  public int getSizeRequestedTraceData() {

    return sizeRequestedTraceData;
  }

  public void setOffsetRequestedTraceData(int offsetRequestedTraceData) {

    this.offsetRequestedTraceData = offsetRequestedTraceData;
  }

  public void setSizeRequestedTraceData(int sizeRequestedTraceData) {

    this.sizeRequestedTraceData = sizeRequestedTraceData;
  }
}
