package com.bosch.mtprotocol;

/**
 * The byte pipe an {@link MtProtocol} talks through. Over Bluetooth LE the bytes of one frame may
 * arrive split over several notifications, on the GATT callback thread.
 */
public interface MtConnection {

    /**
     * Sends the bytes as they are. It must not block waiting for the thread that delivers
     * received bytes.
     */
    void write(byte[] data);

    /**
     * Sets the one listener that is handed every received byte chunk; null detaches it.
     */
    void setOnDataReceivedListener(OnDataReceivedListener listener);

    /**
     * Called on the thread that receives the bytes; one chunk may hold part of a frame or several
     * frames.
     */
    interface OnDataReceivedListener {
        void onDataReceived(byte[] data);
    }
}
