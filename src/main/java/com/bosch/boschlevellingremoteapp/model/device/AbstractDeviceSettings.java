package com.bosch.boschlevellingremoteapp.model.device;

import java.io.Serializable;

/**
 * Common type of the GCL and GRL device settings, which travel between screens as Serializable
 * arguments and extras.
 */
public abstract class AbstractDeviceSettings implements Serializable {
}
