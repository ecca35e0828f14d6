package com.bosch.boschlevellingremoteapp.bluetooth.impl;

/**
 * The controller of the connected laser as the device manager hands it out: a GCLDeviceController
 * for a line laser, a GRLDeviceController for a rotary laser. Callers tell the two apart by their
 * class.
 */
public abstract class AbstractDeviceController {
}
