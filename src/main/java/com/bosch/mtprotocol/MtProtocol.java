package com.bosch.mtprotocol;

/**
 * Sends messages to a laser over an {@link MtConnection} and tells its observers what came back.
 */
public interface MtProtocol {

    void addObserver(MTProtocolEventObserver observer);

    void removeObserver(MTProtocolEventObserver observer);

    /**
     * A request with no reply within this many milliseconds gives a timeout event.
     */
    void setTimeout(int timeout);

    /**
     * The protocol becomes the connection's only data listener, so bytes can arrive as soon as
     * this returns.
     */
    void initialize(MtConnection connection);

    /**
     * Send one at a time: the next frame received is taken as the reply.
     */
    void sendMessage(MtMessage message);

    /**
     * Drops any partly received frame and the pending request.
     */
    void reset();

    /**
     * Resets and detaches from the connection; nothing is sent or received afterwards.
     */
    void destroy();

    interface MTProtocolEventObserver {
        void onEvent(MTProtocolEvent event);
    }

    interface MTProtocolEvent {
    }
}
