package com.bosch.boschlevellingremoteapp.listeners;

import android.content.Context;

import com.bosch.boschlevellingremoteapp.enums.DialogType;
import com.bosch.boschlevellingremoteapp.enums.SlopeType;

/**
 * Callback of the dialogs in DialogUtils: an accepted dialog, an option or text chosen in it, and
 * a step chosen in the manual slope dialog.
 */
public interface DialogCallbackListener {
    void onDialogAccepted(Context context, DialogType dialogType, int value);

    void onDialogOptionsSelected(String option, int position);

    /**
     * Gives the chosen step together with its position in the dialog.
     */
    void onManualModeSelected(SlopeType slopeType, int position);
}
