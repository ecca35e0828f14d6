package com.bosch.mtprotocol.linelaser.message.LastCalibrationData;

import com.bosch.mtprotocol.MtMessage;

/**
 * Asks the laser for its last calibration time and calibration guard event counters.
 */
public class GetLastCalibrationDataMessage implements MtMessage {
}
