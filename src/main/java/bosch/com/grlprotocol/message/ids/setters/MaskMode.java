package bosch.com.grlprotocol.message.ids.setters;

/**
 * Mask of the rotating beam, sent with SET_MASK_MODE and reported by the line status event. The
 * name lists the masked sectors and ends in the mode's number, which is its two-digit wire value;
 * MaskModeHelper maps the modes to the mask buttons.
 */
public enum MaskMode {
    /**
     * Values run 00 to 24 in declaration order, so ordinal and value agree. Lookup compares the
     * two-digit text, so "5" finds no mask.
     */
    MASK_OFF_0("00"),
    MASK_S_W_1("01"),
    MASK_N_W_2("02"),
    MASK_N_E_3("03"),
    MASK_S_E_4("04"),
    MASK_W_S_E_5("05"),
    MASK_N_W_S_6("06"),
    MASK_W_N_E_7("07"),
    MASK_N_E_S_8("08"),
    MASK_SW_SE_9("09"),
    MASK_NW_SW_10("10"),
    MASK_NW_NE_11("11"),
    MASK_NE_SE_12("12"),
    MASK_NW_SW_SE_13("13"),
    MASK_SW_NW_NE_14("14"),
    MASK_NW_NE_SE_15("15"),
    MASK_SW_SE_NE_16("16"),
    /**
     * From 17 on, each mode masks a single sector.
     */
    MASK_W_17("17"),
    MASK_N_18("18"),
    MASK_E_19("19"),
    MASK_S_20("20"),
    MASK_SW_21("21"),
    MASK_NW_22("22"),
    MASK_NE_23("23"),
    MASK_SE_24("24");

    private final String maskMode;

    MaskMode(String maskMode) {
        this.maskMode = maskMode;
    }

    public String getMaskMode() {
        return maskMode;
    }
}
