/*
 * Defines fixed ARGB colour constants and an ordered palette built from them.
 */
package com.bosch.boschlevellingremoteapp.utils;

/**
 * A list of colors to choose from
 */
public class Colors {
    /**
     * Each constant has alpha 0xFF, so all of them are fully opaque.
     */
    public static final int ORANGE = 0xFFEF6B35;
    public static final int RED = 0xFFED4646;
    public static final int GREEN = 0xFF23A84D;
    public static final int BLUE_LIGHTER = 0xFF97D4F2;
    public static final int BLUE_LIGHT = 0xFF50BBEA;
    public static final int BLUE_DARKER = 0xFF517A90;
    public static final int BLUE = 0xFF4289C5;
    public static final int BLUE_DARK = 0xFF70A3BF;
    public static final int BLACK = 0xFF050607;
    public static final int BLUE_DARKEST = 0xFF102D45;
    public static final int GRAY_DARK = 0xFF676F75;
    public static final int GRAY = 0xFF9EACB4;
    public static final int WHITE = 0xFFFFFFFF;
    public static final int GREEN_LIGHT = 0xFF97CD8A;
    public static final int YELLOW = 0xFFFAE42A;
    public static final int RED_DARK = 0xFFB11E27;

    /**
     * Forces the alpha byte to 0xFF and keeps the RGB bits, e.g. 0x00EF6B35 becomes 0xFFEF6B35.
     */
    public static int opaque(int color) {
        return color | 0xff000000;
    }

    /**
     * Holds each of the sixteen constants once, in a fixed order that array() exposes.
     */
    private static final int[] colors = new int[]{
            BLACK,
            BLUE,
            RED_DARK,
            GREEN,
            BLUE_DARKEST,
            BLUE_LIGHT,
            RED,
            GREEN_LIGHT,
            BLUE_DARKER,
            BLUE_LIGHTER,
            ORANGE,
            GRAY_DARK,
            BLUE_DARK,
            WHITE,
            YELLOW,
            GRAY
    };

    private Colors() {

    }

    /**
     * Returns the palette array itself, not a copy, so a caller's writes change it for every later
     * caller.
     */
    public static int[] array() {
        return colors;
    }
}
