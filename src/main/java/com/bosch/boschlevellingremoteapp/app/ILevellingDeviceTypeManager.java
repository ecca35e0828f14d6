package com.bosch.boschlevellingremoteapp.app;

/**
 * Keeps the type of the levelling device the app is connected to, one of the
 * LevellingDeviceTypeImpl.DEVICE_TYPE_ names.
 */
public interface ILevellingDeviceTypeManager {

    String getLevellingDeviceType();

    /**
     * Pass one of the LevellingDeviceTypeImpl.DEVICE_TYPE_ names, as getLevellingDeviceType gives
     * them back.
     */
    void setLevellingDeviceType(String type);
}
