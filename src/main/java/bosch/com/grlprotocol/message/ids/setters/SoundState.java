package bosch.com.grlprotocol.message.ids.setters;

/**
 * Signal tone, sent with SET_SOUND. The device status reports the same values.
 */
public enum SoundState {
    /**
     * "s050" mutes the signal tone. Field 5 of the device status reports it.
     */
    SOUND_OFF("0"),
    SOUND_ON("1");

    private final String mode;

    SoundState(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
