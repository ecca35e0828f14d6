package com.bosch.boschlevellingremoteapp.enums;

/**
 * The enum Wall draw mode.
 */
public enum WallDrawMode {
    /**
     * None wall draw mode.
     */
    None(0),
    /**
     * Line wall draw mode.
     */
    Line(1),
    /**
     * Polygon wall draw mode.
     */
    Polygon(2),
    /**
     * Circular arc wall draw mode.
     */
    CircularArc(3),
    /**
     * Rect wall draw mode.
     */
    Rect(4);

    /**
     * From value wall draw mode.
     *
     * @param value the value
     * @return the wall draw mode
     */
    public static WallDrawMode fromValue(int value) {
        // Values 1 to 4 map to a draw mode; every other value, including negatives, yields None.
        // Keep values unique so the first-match loop stays unambiguous.
        for (WallDrawMode one : WallDrawMode.values()) {
            if (one.getValue() == value)
                return one;
        }
        return None;
    }

    private int value;

    /**
     * Instantiates a new Wall draw mode.
     *
     * @param value the value
     */
    WallDrawMode(int value) {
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
