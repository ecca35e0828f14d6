package com.bosch.boschlevellingremoteapp.listeners;

/**
 * Callback for when the profile at a list position is deleted.
 */
public interface OnProfileDeleteListener {
    /**
     * position is the deleted profile's place in the list.
     */
    void onProfileDeleted(int position);
}
