package com.bosch.boschlevellingremoteapp.enums;

/**
 * Measure mode.
 */
public enum MeasureMode {
    /**
     * None measure.
     */
    None(0),
    /**
     * Line measure.
     */
    Line(1),
    /**
     * P 2 p measure.
     */
    Point2Point(2),//2p点
    /**
     * Area measure.
     */
    Area(3),//面积
    /**
     * Angle measure.
     */
    Angle(4); //角度

    /**
     * From value measure mode.
     *
     * @param value the value
     * @return the measure mode
     */
    public static MeasureMode fromValue(int value) {
        // Unknown values, such as 5 or a negative number, map to None instead of throwing, so
        // callers cannot tell a stored 0 from invalid input.
        for (MeasureMode one : MeasureMode.values()) {
            if (one.getValue() == value)
                return one;
        }
        return None;
    }

    private int value;

    MeasureMode(int value) {
        this.value = value;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public int getValue() {
        return value;
    }
}
