/*
 * Lists the persisted setting keys, each with its storage string and a typed default. Boolean, int
 * and float defaults share numDefault, with booleans kept as 1 or 0, while string defaults live in
 * strDefault.
 */
package com.bosch.boschlevellingremoteapp.settings;

public enum ApplicationSettings {
    PRESENTATION_MODE("presentationMode", false),
    RESET_BLUETOOTH("resetBluetooth", false),
    SAVE_CONNECTED_DEVICE("saveConnectedDevice", true),
    CONNECTED_DEVICE_UUID("connectedDeviceUuid", ""),
    CONNECTED_DEVICE_NAME("connectedDeviceName", ""),
    /**
     * A null literal can only match the String constructor, since the others take primitives, so
     * this key's string default is null.
     */
    LANGUAGE_KEY("languageKey", null),
    UNIT_KEY("unitKey", "cm"),
    DECIMAL_PLACES("decimalPlaces", 1),
    WALL_THICKNESS("wallThickness", 200f),
    SNAP_TO_GRID("snapToGrid", false),
    SNAP_TO_ANGLE("snapToAngle", true),
    SHOW_DEMO_MEASURE("showDemoMeasure", true),
    PROJECT_SORT_ORDER("projectSortOrder", 1),
    EXPORT_SETTINGS("exportSettings", "");

    private final String key;
    private Number numDefault;
    private String strDefault;

    ApplicationSettings(String key, boolean defaultValue) {
        this.key = key;

        // true is stored as 1 and false as 0; getBooleanDefault reverses this by testing for a
        // value above 0.
        numDefault = defaultValue ? 1 : 0;
    }

    ApplicationSettings(String key, float defaultValue) {
        this.key = key;

        numDefault = defaultValue;
    }

    ApplicationSettings(String key, int defaultValue) {
        this.key = key;

        numDefault = defaultValue;
    }

    ApplicationSettings(String key, String strDefault) {
        this.key = key;

        this.strDefault = strDefault;
    }

    /**
     * Constants built with a String default leave numDefault null, so they answer false, 0f and 0
     * from these getters, while numeric constants answer null from getStringDefault.
     */
    public boolean getBooleanDefault() {
        return numDefault != null && numDefault.intValue() > 0;
    }

    public float getFloatDefault() {
        return numDefault == null ? 0f : numDefault.floatValue();
    }

    public int getIntegerDefault() {
        return numDefault == null ? 0 : numDefault.intValue();
    }

    public String getKey() {
        return key;
    }

    public String getStringDefault() {
        return strDefault;
    }
}
