/*
 * Callback contract that receives a device name and a mode as strings.
 */
package com.bosch.boschlevellingremoteapp.settings;

public interface onRotationalFragmentInteractionInterface {
    void OnRotationTakeAction(String deviceName, String mode);
}
