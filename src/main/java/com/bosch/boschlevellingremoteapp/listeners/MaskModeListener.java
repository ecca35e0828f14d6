package com.bosch.boschlevellingremoteapp.listeners;

import bosch.com.grlprotocol.message.ids.setters.MaskMode;

/**
 * Callback of MaskModeView for a valid choice of masked sectors.
 */
public interface MaskModeListener {
    /**
     * Called only with a choice that MaskModeView accepts as valid.
     */
    void onMaskModeSettingsApplied(MaskMode maskMode);
}
