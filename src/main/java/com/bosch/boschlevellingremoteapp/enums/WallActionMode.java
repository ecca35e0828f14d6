package com.bosch.boschlevellingremoteapp.enums;

/**
 * The enum Wall action mode.
 */
public enum WallActionMode {//定义墙体动作模式
    /**
     * None wall action mode.
     */
    None(0),
    /**
     * Select wall action mode.
     */
    Select(0x1001),//选择墙体
    /**
     * Object wall action mode.
     */
    Object(0x1002),
    /**
     * Notes wall action mode.
     */
    Notes(0x1003),
    /**
     * Background wall action mode.
     */
    Background(0x2000);

    /**
     * From value wall action mode.
     *
     * @param value the value
     * @return the wall action mode
     */
    public static WallActionMode fromValue(int value) {
        // Values are compared exactly, not as bit masks; for example 0x1000 or 0x2001 decodes to
        // None. Duplicate values would make the later constant unreachable through this lookup.
        for (WallActionMode one : WallActionMode.values()) {
            if (one.getValue() == value)
                return one;
        }
        return None;
    }

    private int value;

    /**
     * Instantiates a new Wall action mode.
     *
     * @param value the value
     */
    WallActionMode(int value) {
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
