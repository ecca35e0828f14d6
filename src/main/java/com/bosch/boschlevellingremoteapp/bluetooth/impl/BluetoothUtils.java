package com.bosch.boschlevellingremoteapp.bluetooth.impl;

/**
 * Checks on what a laser advertises.
 */
public final class BluetoothUtils {

    /**
     * The market code that ends the bare tool number of an Asia-Pacific variant.
     */
    private static final String ASIA_PACIFIC_MARKET_CODE = "AP";

    /**
     * A GCL laser advertises its model followed by its seven-digit serial number, e.g.
     * "GCL 2-50 CG1234567"; the device list shows the serial masked, "GCL 2-50 CG x4567". Both
     * forms end in four digits.
     */
    private static final String GCL_NAME_PATTERN = "GCL.*\\d{4}";

    /**
     * Static checks only; not instantiated.
     */
    private BluetoothUtils() {
    }

    /**
     * @param bareToolNr the bare tool number from the advertisement (MTDeviceParserImpl), which
     *                   ends with the two-letter market code; null when none was advertised
     * @return true for an Asia-Pacific variant
     */
    public static boolean validateAsiaPacificDevice(String bareToolNr) {
        // Null gives false. The code must be the last two characters, e.g. "...AP".
        return bareToolNr != null && bareToolNr.endsWith(ASIA_PACIFIC_MARKET_CODE);
    }

    /**
     * @return true when the name, as advertised or as listed, is a GCL laser's
     */
    public static boolean validateGCLName(String name) {
        // matches() needs the whole name to match: it must start with "GCL" and end in four
        // digits, so a trailing space fails.
        return name != null && name.matches(GCL_NAME_PATTERN);
    }
}
