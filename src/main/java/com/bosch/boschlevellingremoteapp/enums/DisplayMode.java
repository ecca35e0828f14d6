package com.bosch.boschlevellingremoteapp.enums;

/**
 * define the Display mode.
 */
public enum DisplayMode {
    /**
     * No display.
     */
    None,
    /**
     * Drawing display.
     */
    Drawing,
    /**
     * Background display.
     */
    Background,//背景界面
    /**
     * Magnifier display.
     */
    Magnifier,//放大
    /**
     * Navigator Display.
     */
    Navigator,
    /**
     * Preview display.
     */
    Preview,
    /**
     * Export Display.
     */
    Export
}
