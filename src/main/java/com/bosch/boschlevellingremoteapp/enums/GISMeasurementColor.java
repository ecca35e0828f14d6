/*
 * Lists four color states for a GIS measurement: a default plus green, orange and red.
 */
package com.bosch.boschlevellingremoteapp.enums;

public enum GISMeasurementColor {
    GIS_MEASUREMENT_COLOR_DEFAULT,
    GIS_MEASUREMENT_COLOR_GREEN,
    GIS_MEASUREMENT_COLOR_ORANGE,
    GIS_MEASUREMENT_COLOR_RED,
}
