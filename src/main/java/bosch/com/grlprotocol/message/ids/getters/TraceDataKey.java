package bosch.com.grlprotocol.message.ids.getters;

/**
 * Names the trace data record asked for with GET_TRACE_DATA; the key is the command's payload.
 */
public interface TraceDataKey {

    /**
     * Appended unchanged after "gt0", where it forms the whole payload.
     */
    String getKey();
}
