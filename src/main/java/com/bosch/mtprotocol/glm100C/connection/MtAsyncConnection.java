package com.bosch.mtprotocol.glm100C.connection;

/**
 * A connection that opens and closes in the background and tells its observers of each change.
 */
public interface MtAsyncConnection {

    /**
     * @return 0 disconnected, 1 connecting, 2 connected, 3 connect failed
     */
    int getState();

    /**
     * Called on every state change; read the new state with getState on the connection passed in.
     */
    interface MTAsyncConnectionObserver {
        void onConnectionStateChanged(MtAsyncConnection connection);
    }
}
