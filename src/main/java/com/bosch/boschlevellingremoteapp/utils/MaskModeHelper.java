/*
 * Translates between a device's configured MaskMode and five on/off flags: one flag that splits
 * the masks into two families, plus four directional button flags. getMaskModeInfo reads the mode
 * from GRLDeviceSettings and builds a flag object, while the two FromButtonConfig methods go the
 * other way, turning four directional flags back into a MaskMode of one family or null.
 * getMaskModeDrawableRotation derives a UI rotation from the same mode and the settings'
 * orientation, and the deviceCapLines methods return fixed four-entry key/value tables. Apart from
 * the accessors every method is static, and no state is shared between calls.
 */
package com.bosch.boschlevellingremoteapp.utils;

import android.util.SparseLongArray;

import bosch.com.grlprotocol.message.ids.setters.MaskMode;

import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;

public class MaskModeHelper {

    /**
     * True for masks 9 to 16 and 21 to 24 in getMaskModeInfo and false for 1 to 8 and 17 to 20; in
     * the default case it copies the mask45 argument.
     */
    private boolean isMaskMode45;
    /**
     * The four directional flags; getMaskModeInfo sets each to true when that button is enabled
     * for the mask, and all four together only in the default case.
     */
    private boolean isMaskModeN_NW;
    private boolean isMaskModeW_NE;
    private boolean isMaskModeS_SE;
    private boolean isMaskModeE_SW;

    /**
     * Arguments run in the order 45, N_NW, W_NE, E_SW, S_SE, which differs from the field
     * declaration order (S_SE before E_SW); every call in getMaskModeInfo relies on this parameter
     * order. Being private, instances come only from getMaskModeInfo.
     */
    private MaskModeHelper(boolean isMaskMode45, boolean isMaskModeN_NW, boolean isMaskModeW_NE, boolean isMaskModeE_SW, boolean isMaskModeS_SE) {
        this.isMaskMode45 = isMaskMode45;
        this.isMaskModeN_NW = isMaskModeN_NW;
        this.isMaskModeW_NE = isMaskModeW_NE;
        this.isMaskModeS_SE = isMaskModeS_SE;
        this.isMaskModeE_SW = isMaskModeE_SW;
    }

    public boolean isMaskMode45() {
        return isMaskMode45;
    }

    /**
     * Setters let callers change flags after getMaskModeInfo built the object; each
     * getMaskModeInfo call returns a new instance, so such changes do not carry over to the next
     * call.
     */
    public void setMaskMode45(boolean maskMode45) {
        isMaskMode45 = maskMode45;
    }

    public boolean isMaskModeN_NW() {
        return isMaskModeN_NW;
    }

    public void setMaskModeN_NW(boolean maskModeN_NW) {
        isMaskModeN_NW = maskModeN_NW;
    }

    public boolean isMaskModeW_NE() {
        return isMaskModeW_NE;
    }

    public void setMaskModeW_NE(boolean maskModeW_NE) {
        isMaskModeW_NE = maskModeW_NE;
    }

    public boolean isMaskModeS_SE() {
        return isMaskModeS_SE;
    }

    public void setMaskModeS_SE(boolean maskModeS_SE) {
        isMaskModeS_SE = maskModeS_SE;
    }

    public boolean isMaskModeE_SW() {
        return isMaskModeE_SW;
    }

    public void setMaskModeE_SW(boolean maskModeE_SW) {
        isMaskModeE_SW = maskModeE_SW;
    }

    /**
     * check list of configured masks and create object according to it.
     *
     * @param settings        configured settings
     * @param mask45          if current controller orientation is 45 or not (std)
     * @param mask45Available if device is capable of 45 mode or not
     * @return MaskModeInfo object having flags for different buttons
     */
    public static MaskModeHelper getMaskModeInfo(GRLDeviceSettings settings, boolean mask45, boolean mask45Available) {
        MaskModeHelper maskModeHelper;
        // Switching on an enum throws NullPointerException if getMaskMode() returns null, so
        // settings must carry a mode. Example: MASK_N_E_3 yields (false, true, false, true,
        // false), enabling only N_NW and E_SW.
        switch (settings.getMaskMode()) {
            case MASK_S_W_1:
                maskModeHelper = new MaskModeHelper(false, false, true, false, true);
                break;
            case MASK_N_W_2:
                maskModeHelper = new MaskModeHelper(false, true, true, false, false);
                break;
            case MASK_N_E_3:
                maskModeHelper = new MaskModeHelper(false, true, false, true, false);
                break;
            case MASK_S_E_4:
                maskModeHelper = new MaskModeHelper(false, false, false, true, true);
                break;
            case MASK_W_S_E_5:
                maskModeHelper = new MaskModeHelper(false, false, true, true, true);
                break;
            case MASK_N_W_S_6:
                maskModeHelper = new MaskModeHelper(false, true, true, false, true);
                break;
            case MASK_W_N_E_7:
                maskModeHelper = new MaskModeHelper(false, true, true, true, false);
                break;
            case MASK_N_E_S_8:
                maskModeHelper = new MaskModeHelper(false, true, false, true, true);
                break;
            // From here through MASK_SE_24 the first flag is true, which is what separates these
            // masks from cases 1 to 8 and 17 to 20.
            case MASK_SW_SE_9:
                maskModeHelper = new MaskModeHelper(true, false, false, true, true);
                break;
            case MASK_NW_SW_10:
                maskModeHelper = new MaskModeHelper(true, true, false, true, false);
                break;
            case MASK_NW_NE_11:
                maskModeHelper = new MaskModeHelper(true, true, true, false, false);
                break;
            case MASK_NE_SE_12:
                maskModeHelper = new MaskModeHelper(true, false, true, false, true);
                break;
            case MASK_NW_SW_SE_13:
                maskModeHelper = new MaskModeHelper(true, true, false, true, true);
                break;
            case MASK_SW_NW_NE_14:
                maskModeHelper = new MaskModeHelper(true, true, true, true, false);
                break;
            case MASK_NW_NE_SE_15:
                maskModeHelper = new MaskModeHelper(true, true, true, false, true);
                break;
            case MASK_SW_SE_NE_16:
                maskModeHelper = new MaskModeHelper(true, false, true, true, true);
                break;
            // Masks 17 to 20 and 21 to 24 each enable exactly one directional flag.
            case MASK_W_17:
                maskModeHelper = new MaskModeHelper(false, false, true, false, false);
                break;
            case MASK_N_18:
                maskModeHelper = new MaskModeHelper(false, true, false, false, false);
                break;
            case MASK_E_19:
                maskModeHelper = new MaskModeHelper(false, false, false, true, false);
                break;
            case MASK_S_20:
                maskModeHelper = new MaskModeHelper(false, false, false, false, true);
                break;
            case MASK_SW_21:
                maskModeHelper = new MaskModeHelper(true, false, false, true, false);
                break;
            case MASK_NW_22:
                maskModeHelper = new MaskModeHelper(true, true, false, false, false);
                break;
            case MASK_NE_23:
                maskModeHelper = new MaskModeHelper(true, false, true, false, false);
                break;
            case MASK_SE_24:
                maskModeHelper = new MaskModeHelper(true, false, false, false, true);
                break;
            // Reached for MASK_OFF_0 and any mode without its own case; this is the only branch
            // whose result depends on the mask45 argument.
            default:
                // mask off: all buttons enabled
                if (mask45)
                    maskModeHelper = new MaskModeHelper(true, true, true, true, true);
                else maskModeHelper = new MaskModeHelper(false, true, true, true, true);
                break;
        }
        return maskModeHelper;
    }

    /**
     * Inverse of getMaskModeInfo for the masks whose first flag is false (1 to 8, 17 to 20) plus
     * MASK_OFF_0; the patterns are mutually exclusive, so at most one branch matches. Of the 16
     * flag combinations 13 are covered; all false, N_NW with S_SE only, and W_NE with E_SW only
     * leave the result null, so callers must handle null. Example: (false, true, false, true)
     * gives MASK_S_W_1.
     */
    public static MaskMode getMask45FromButtonConfig(boolean maskModeN_NW, boolean maskModeW_NE, boolean maskModeE_SW, boolean maskModeS_SE) {
        MaskMode maskMode45 = null;
        if (maskModeN_NW && maskModeW_NE && maskModeE_SW && maskModeS_SE)
            maskMode45 = MaskMode.MASK_OFF_0;
        else if (!maskModeN_NW && maskModeW_NE && !maskModeE_SW && maskModeS_SE)
            maskMode45 = MaskMode.MASK_S_W_1;
        else if (maskModeN_NW && maskModeW_NE && !maskModeE_SW && !maskModeS_SE)
            maskMode45 = MaskMode.MASK_N_W_2;
        else if (maskModeN_NW && !maskModeW_NE && maskModeE_SW && !maskModeS_SE)
            maskMode45 = MaskMode.MASK_N_E_3;
        else if (!maskModeN_NW && !maskModeW_NE && maskModeE_SW && maskModeS_SE)
            maskMode45 = MaskMode.MASK_S_E_4;
        else if (!maskModeN_NW && maskModeW_NE && maskModeE_SW && maskModeS_SE)
            maskMode45 = MaskMode.MASK_W_S_E_5;
        else if (maskModeN_NW && maskModeW_NE && !maskModeE_SW && maskModeS_SE)
            maskMode45 = MaskMode.MASK_N_W_S_6;
        else if (maskModeN_NW && maskModeW_NE && maskModeE_SW && !maskModeS_SE)
            maskMode45 = MaskMode.MASK_W_N_E_7;
        else if (maskModeN_NW && !maskModeW_NE && maskModeE_SW && maskModeS_SE)
            maskMode45 = MaskMode.MASK_N_E_S_8;
        else if (!maskModeN_NW && maskModeW_NE && !maskModeE_SW && !maskModeS_SE)
            maskMode45 = MaskMode.MASK_W_17;
        else if (maskModeN_NW && !maskModeW_NE && !maskModeE_SW && !maskModeS_SE)
            maskMode45 = MaskMode.MASK_N_18;
        else if (!maskModeN_NW && !maskModeW_NE && maskModeE_SW && !maskModeS_SE)
            maskMode45 = MaskMode.MASK_E_19;
        else if (!maskModeN_NW && !maskModeW_NE && !maskModeE_SW && maskModeS_SE)
            maskMode45 = MaskMode.MASK_S_20;
        return maskMode45;
    }

    /**
     * Same lookup for the masks whose first flag is true (9 to 16, 21 to 24) plus MASK_OFF_0, with
     * the same three uncovered combinations returning null. Example: (true, false, true, true)
     * gives MASK_NW_SW_SE_13, which getMaskModeInfo maps back to N_NW, E_SW and S_SE enabled.
     */
    public static MaskMode getMaskStdFromButtonConfig(boolean maskModeN_NW, boolean maskModeW_NE, boolean maskModeE_SW, boolean maskModeS_SE) {
        MaskMode maskModeStd = null;
        if (maskModeN_NW && maskModeW_NE && maskModeE_SW && maskModeS_SE)
            maskModeStd = MaskMode.MASK_OFF_0;
        else if (!maskModeN_NW && !maskModeW_NE && maskModeE_SW && maskModeS_SE)
            maskModeStd = MaskMode.MASK_SW_SE_9;
        else if (maskModeN_NW && !maskModeW_NE && maskModeE_SW && !maskModeS_SE)
            maskModeStd = MaskMode.MASK_NW_SW_10;
        else if (maskModeN_NW && maskModeW_NE && !maskModeE_SW && !maskModeS_SE)
            maskModeStd = MaskMode.MASK_NW_NE_11;
        else if (!maskModeN_NW && maskModeW_NE && !maskModeE_SW && maskModeS_SE)
            maskModeStd = MaskMode.MASK_NE_SE_12;
        else if (maskModeN_NW && !maskModeW_NE && maskModeE_SW && maskModeS_SE)
            maskModeStd = MaskMode.MASK_NW_SW_SE_13;
        else if (maskModeN_NW && maskModeW_NE && maskModeE_SW && !maskModeS_SE)
            maskModeStd = MaskMode.MASK_SW_NW_NE_14;
        else if (maskModeN_NW && maskModeW_NE && !maskModeE_SW && maskModeS_SE)
            maskModeStd = MaskMode.MASK_NW_NE_SE_15;
        else if (!maskModeN_NW && maskModeW_NE && maskModeE_SW && maskModeS_SE)
            maskModeStd = MaskMode.MASK_SW_SE_NE_16;
        else if (!maskModeN_NW && !maskModeW_NE && maskModeE_SW && !maskModeS_SE)
            maskModeStd = MaskMode.MASK_SW_21;
        else if (maskModeN_NW && !maskModeW_NE && !maskModeE_SW && !maskModeS_SE)
            maskModeStd = MaskMode.MASK_NW_22;
        else if (!maskModeN_NW && maskModeW_NE && !maskModeE_SW && !maskModeS_SE)
            maskModeStd = MaskMode.MASK_NE_23;
        else if (!maskModeN_NW && !maskModeW_NE && !maskModeE_SW && maskModeS_SE)
            maskModeStd = MaskMode.MASK_SE_24;
        return maskModeStd;

    }

    /**
     * Each deviceCapLines method builds a new SparseLongArray of four int keys and long values on
     * every call. SparseLongArray keeps keys sorted, so this one iterates as 10, 93, 190, 273
     * regardless of insertion order; keys 10 and 190 share 50, and 93 and 273 share 95.
     */
    public static SparseLongArray deviceCapLinesVmode() {
        SparseLongArray degressVariance = new SparseLongArray();
        degressVariance.put(93, 95L);
        degressVariance.put(190, 50L);
        degressVariance.put(273, 95L);
        degressVariance.put(10, 50L);
        return degressVariance;
    }

    /**
     * Keys iterate as 70, 127, 250, 307; 70 and 250 share 80, and 127 and 307 share 65.
     */
    public static SparseLongArray deviceCapLinesV45mode() {
        SparseLongArray degressVariance = new SparseLongArray();
        degressVariance.put(70, 80L);
        degressVariance.put(127, 65L);
        degressVariance.put(250, 80L);
        degressVariance.put(307, 65L);
        return degressVariance;
    }

    /**
     * Keys are already ascending; 60 and 235 share 75, and 165 and 325 share 95.
     */
    public static SparseLongArray deviceCapLinesHmode() {
        SparseLongArray degressVariance = new SparseLongArray();
        degressVariance.put(60, 75L);
        degressVariance.put(165, 95L);
        degressVariance.put(235, 75L);
        degressVariance.put(325, 95L);
        return degressVariance;
    }

    /**
     * Keys 12 and 192 share 100, and 122 and 302 share 70.
     */
    public static SparseLongArray deviceCapLinesH45mode() {
        SparseLongArray degressVariance = new SparseLongArray();
        degressVariance.put(12, 100L);
        degressVariance.put(122, 70L);
        degressVariance.put(192, 100L);
        degressVariance.put(302, 70L);
        return degressVariance;
    }

    /**
     * Based on the mask configuration of the device, return the rotation value in degrees required for
     * the UI display layout for layout design of refine button section
     *
     * @param settings configured settings
     * @return rotation degrees
     */
    public static int getMaskModeDrawableRotation(GRLDeviceSettings settings) {
        // Modes with no case below, such as MASK_OFF_0, MASK_N_E_3 or MASK_NE_23, keep 0; a null
        // mode throws as in getMaskModeInfo.
        int degrees = 0;
        switch (settings.getMaskMode()) {
            case MASK_S_W_1:
            case MASK_W_N_E_7:
            case MASK_NW_SW_10:
            case MASK_SW_NW_NE_14:
            case MASK_S_20:
            case MASK_SW_21:
                degrees = 180;
                break;
            case MASK_N_W_2:
            case MASK_N_E_S_8:
            case MASK_NW_NE_11:
            case MASK_NW_NE_SE_15:
            case MASK_W_17:
            case MASK_NW_22:
                degrees = 270;
                break;
            case MASK_S_E_4:
            case MASK_N_W_S_6:
            case MASK_SW_SE_9:
            case MASK_NW_SW_SE_13:
            case MASK_E_19:
            case MASK_SE_24:
                degrees = 90;
                break;
        }
        // Any orientation other than exactly "h" adds 180 and the sum is not reduced modulo 360,
        // so MASK_W_17 gives 270 with "h" but 450 otherwise. getOrientation() must not be null,
        // since equals is called on it.
        if (settings.getOrientation().equals("h")) {
            return degrees;
        }

        return degrees + 180;
    }

}
