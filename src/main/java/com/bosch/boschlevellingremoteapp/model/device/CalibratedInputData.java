/*
 * Collects calibration input for a device: the latest calibration data message, plus separate
 * lists of shock and temperature input messages, each paired with a Boolean flag. Both lists are
 * created in the constructor and grow only through the add methods. The getters hand out the live
 * lists, so changes made by callers show here. Java serialization of this object needs the held
 * message types to be serializable too.
 */
package com.bosch.boschlevellingremoteapp.model.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalibratedInputData implements Serializable {

    private AppCalibrationDataMessage lastCalibrationDataMessage;

    private List<PairData<Boolean, AppSyncCalibrationDataInputMessage>> shockCalibrationData;
    private List<PairData<Boolean, AppSyncCalibrationDataInputMessage>> temperatureCalibrationData;

    public CalibratedInputData(AppCalibrationDataMessage lastCalibrationDataMessage) {
        this.lastCalibrationDataMessage = lastCalibrationDataMessage;

        shockCalibrationData = new ArrayList<>();
        temperatureCalibrationData = new ArrayList<>();
    }

    public AppCalibrationDataMessage getLastCalibrationDataMessage() {
        return lastCalibrationDataMessage;
    }

    public void setLastCalibrationDataMessage(AppCalibrationDataMessage lastCalibrationDataMessageObject) {
        lastCalibrationDataMessage = lastCalibrationDataMessageObject;
    }

    public void addShockCalibratedData(PairData<Boolean, AppSyncCalibrationDataInputMessage> shockCalibratedDataObject) {


        if (null != shockCalibrationData) {
            // The pair is stored as given; a null pair is accepted and added as an element.
            shockCalibrationData.add(shockCalibratedDataObject);
        }
    }

    public void addTemperatureCalibratedData(PairData<Boolean, AppSyncCalibrationDataInputMessage> temperatureCalibrationDataObject) {


        if (null != temperatureCalibrationData) {
            // Same as the shock list: the pair is stored as given, with no check on its contents.
            temperatureCalibrationData.add(temperatureCalibrationDataObject);
        }
    }

    public List<PairData<Boolean, AppSyncCalibrationDataInputMessage>> getShockCalibrationData() {
        return shockCalibrationData;
    }

    public List<PairData<Boolean, AppSyncCalibrationDataInputMessage>> getTemperatureCalibrationData() {
        return temperatureCalibrationData;
    }
}
