/*
 * Converts an integer slope percentage into degrees via arctangent, e.g. 100 gives 45.0, or into
 * millimetres per metre.
 */
package com.bosch.boschlevellingremoteapp.utils;

public class UnitsConverter {

    public static double convertPercentToDegrees(int percent) {
        double valueInDegree = Math.toDegrees(Math.atan(percent / 100.0));
        return valueInDegree;
    }

    public static double convertPercentToMillimeterPerMeter(int percent) {
        // The chain cancels to percent times ten, up to rounding.
        double valueInMmPerMt = Math.tan(Math.toRadians(Math.toDegrees(Math.atan(percent / 100.0)))) * 1000.0;
        return valueInMmPerMt;
    }
}
