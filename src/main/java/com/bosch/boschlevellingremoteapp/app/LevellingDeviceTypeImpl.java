/*
 * Holds the model string of the currently connected levelling device, starting at NO_DEVICE until
 * a type is set. The public constants are the model strings the rest of the app can compare
 * against. gclApp creates one instance through newInstance on first request and reuses it. Reads
 * are unsynchronized, while writes go through a synchronized setter.
 */
package com.bosch.boschlevellingremoteapp.app;

public class LevellingDeviceTypeImpl implements ILevellingDeviceTypeManager {

    // Levelling device types
    public static final String DEVICE_TYPE_GLL_3_80_C = "GLL 3-80 C";
    public static final String DEVICE_TYPE_GLL_3_80_C_AP = "GLL 3-80 C AP";
    public static final String DEVICE_TYPE_GLL_3_80_CG = "GLL 3-80 CG";
    public static final String DEVICE_TYPE_GLL_3_80_CG_AP = "GLL 3-80 CG AP";
    public static final String DEVICE_TYPE_GCL_2_50_CG = "GCL 2-50 CG";
    public static final String DEVICE_TYPE_GCL_2_50_C = "GCL 2-50 C";
    public static final String DEVICE_TYPE_GRL_650_CHVG_EU_OR_UK = "GRL 650 CHVG";
    public static final String DEVICE_TYPE_GRL_4000_90_CHVG = "GRL4000-90CHVG";
    public static final String DEVICE_TYPE_GRL_4000_90_CHVG_SAMPLE = "GRL4000-90CHVG SAMPLE";
    public static final String DEVICE_TYPE_GLL_3_330_C = "GLL3-330C";
    public static final String DEVICE_TYPE_GLL_3_330_CG = "GLL3-330CG";
    public static final String DEVICE_TYPE_GRL_4000_HV = "GRL4000-80CH";
    public static final String DEVICE_TYPE_GRL_4000_CHV = "GRL4000-80CHV";
    public static final String DEVICE_TYPE_GRL = "GRL 4000 C";
    public static final String DEVICE_TYPE_GRL_600_CHV = "GRL 600 CHV";
    public static final String DEVICE_TYPE_GRL_600_CHV_AP = "GRL 600 CHV AP";
    public static final String DEVICE_TYPE_GCL_100_80_CG_NA = "GCL100-80CG";
    public static final String DEVICE_TYPE_GCL_100_80_C_NA = "GCL100-80C";
    public static final String NO_DEVICE = "";


    /**
     * The only state. It is replaced by setLevellingDeviceType and returned as is by the getter.
     */
    private String connectedLevellingDeviceType;


    public LevellingDeviceTypeImpl() {

        this.connectedLevellingDeviceType = NO_DEVICE;
    }

    /**
     * Returns a new object on each call, so sharing comes from the caching in gclApp.
     */
    public static ILevellingDeviceTypeManager newInstance() {
        return new LevellingDeviceTypeImpl();
    }

    @Override
    public String getLevellingDeviceType() {
        return this.connectedLevellingDeviceType;
    }

    @Override
    synchronized public void setLevellingDeviceType(String type) {
        // This compares references, not contents. An equal string from another source is still
        // assigned, and the stored value ends up the same either way.
        if (this.connectedLevellingDeviceType != type) {
            this.connectedLevellingDeviceType = type;
        }
    }
}
