package com.bosch.boschlevellingremoteapp.enums;

/**
 * The enum Wall touch pos.
 */
public enum WallTouchPos {
    /**
     * None wall touch pos.
     */
    None(0),
    /**
     * Start wall touch pos.
     */
    Start(1),//起始点
    /**
     * End wall touch pos.
     */
    End(2),//结束点
    /**
     * Wall wall touch pos.
     */
    Wall(8);

    /**
     * From value wall touch pos.
     *
     * @param value the value
     * @return the wall touch pos
     */
    public static WallTouchPos fromValue(int value) {
        // Exact match on 1, 2 or 8; combined values such as 3 or 9 are not treated as flags and
        // decode to None.
        for (WallTouchPos one : WallTouchPos.values()) {
            if (one.getValue() == value)
                return one;
        }
        return None;
    }

    private int value;

    WallTouchPos(int value) {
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
