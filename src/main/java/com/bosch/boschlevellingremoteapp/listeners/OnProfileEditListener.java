package com.bosch.boschlevellingremoteapp.listeners;

/**
 * Callback for when the profile at a list position gets a new name.
 */
public interface OnProfileEditListener {
    /**
     * profileName is the new name of the profile at position.
     */
    void onProfileEdited(String profileName, int position);
}
