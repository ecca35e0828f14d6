/*
 * Holds one thermal measurement record. It keeps integer mode, alarm and warning codes, nullable
 * Float readings that each pair with a boolean flag for manual entry, and project, device, id and
 * timestamp fields. It implements Serializable. The two delta values are not really stored: their
 * getters recompute them from other readings on every call. colorKeyForMeasurement picks a colour
 * bucket for scaleValue, with a banding scheme chosen by measMode.
 */
package com.bosch.boschlevellingremoteapp.model.measurement;

import com.bosch.boschlevellingremoteapp.enums.GISMeasurementColor;

import java.io.Serializable;
import java.util.Date;

import static com.bosch.boschlevellingremoteapp.enums.GISMeasurementColor.GIS_MEASUREMENT_COLOR_DEFAULT;
import static com.bosch.boschlevellingremoteapp.enums.GISMeasurementColor.GIS_MEASUREMENT_COLOR_GREEN;
import static com.bosch.boschlevellingremoteapp.enums.GISMeasurementColor.GIS_MEASUREMENT_COLOR_ORANGE;
import static com.bosch.boschlevellingremoteapp.enums.GISMeasurementColor.GIS_MEASUREMENT_COLOR_RED;

public class ThermoMeasurement implements Serializable {
    /**
     * The serialized form stays readable across class changes only while this value stays 1L and
     * the field types stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int measID, measMode, measAlarm, warnAmbTemp, warnHumidity, warnDewPoint;
    /**
     * Readings are boxed Float so that null can mean "no value". The delta getters and
     * colorKeyForMeasurement unbox them, so they throw NullPointerException when a reading they
     * need is null.
     */
    private Float tempIR, tempIRMin, tempIRMax, tempIRAvg, humidity, tempAmb, tempDewPoint;
    /**
     * deltaThermalBridge and deltaDewPoint act as caches. Their getters overwrite them on every
     * call, so a value passed to their setters is lost on the next read.
     */
    private Float tempK, emissionDegree,deltaThermalBridge, deltaDewPoint;
    private Date createdDate;
    private String projectId;
    private Long deviceId;
    /**
     * Each Manual flag marks its matching reading as entered by hand rather than taken from the
     * device; every flag starts false.
     */
    private boolean tempIRManual = false, tempIRMinManual = false, tempIRMaxManual = false, tempIRAvgManual = false, humidityManual = false, tempAmbManual = false;
    private boolean tempDewPointManual = false, tempKManual = false, emissionDegreeManual = false;
    private String savingMeasurementID;
    private Float scaleValue;
    private boolean scaleValueManual = false;
    private Float thermalLeakDelta;
    private boolean thermalLeakDeltaManual = false;


    public ThermoMeasurement() {
    }

    /**
     * Makes a field-by-field copy of all stored state except the two deltas, which the getters
     * rebuild anyway. Plain assignment means createdDate refers to the same Date object as in the
     * source, so mutating that Date through either instance changes both.
     */
    public ThermoMeasurement(ThermoMeasurement other) {
        createdDate = other.createdDate;
        projectId = other.projectId;
        deviceId = other.deviceId;
        measID = other.measID;
        savingMeasurementID = other.savingMeasurementID;
        measMode = other.measMode;
        measAlarm = other.measAlarm;
        warnAmbTemp = other.warnAmbTemp;
        warnHumidity = other.warnHumidity;
        warnDewPoint = other.warnDewPoint;
        tempIR = other.tempIR;
        tempIRManual = other.tempIRManual;
        tempIRMin = other.tempIRMin;
        tempIRMinManual = other.tempIRMinManual;
        tempIRMax = other.tempIRMax;
        tempIRMaxManual = other.tempIRMaxManual;
        tempIRAvg = other.tempIRAvg;
        tempIRAvgManual = other.tempIRAvgManual;
        humidity = other.humidity;
        humidityManual = other.humidityManual;
        tempAmb = other.tempAmb;
        tempAmbManual = other.tempAmbManual;
        tempDewPoint = other.tempDewPoint;
        tempDewPointManual = other.tempDewPointManual;
        tempK = other.tempK;
        tempKManual = other.tempKManual;
        emissionDegree = other.emissionDegree;
        emissionDegreeManual = other.emissionDegreeManual;
        scaleValue = other.scaleValue;
        scaleValueManual = other.scaleValueManual;
        thermalLeakDelta = other.thermalLeakDelta;
        thermalLeakDeltaManual = other.thermalLeakDeltaManual;
    }

    /**
     * Reads createdDate; there is no separate modified timestamp field, so the setter below and
     * the copy constructor both work on createdDate.
     */
    public Date getModifiedDate() {
        return createdDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.createdDate = modifiedDate;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public int getMeasID() {
        return measID;
    }

    public void setMeasID(int measID) {
        this.measID = measID;
    }

    public int getMeasMode() {
        return measMode;
    }

    public void setMeasMode(int measMode) {
        this.measMode = measMode;
    }

    public int getMeasAlarm() {
        return measAlarm;
    }

    public void setMeasAlarm(int measAlarm) {
        this.measAlarm = measAlarm;
    }

    public int getWarnAmbTemp() {
        return warnAmbTemp;
    }

    public void setWarnAmbTemp(int warnAmbTemp) {
        this.warnAmbTemp = warnAmbTemp;
    }

    public int getWarnHumidity() {
        return warnHumidity;
    }

    public void setWarnHumidity(int warnHumidity) {
        this.warnHumidity = warnHumidity;
    }

    public int getWarnDewPoint() {
        return warnDewPoint;
    }

    public void setWarnDewPoint(int warnDewPoint) {
        this.warnDewPoint = warnDewPoint;
    }

    public Float getTempIR() {
        return tempIR;
    }

    public void setTempIR(Float tempIR) {
        this.tempIR = tempIR;
    }

    public boolean isTempIRManual() {
        return tempIRManual;
    }

    public void setTempIRManual(boolean tempIRManual) {
        this.tempIRManual = tempIRManual;
    }

    public Float getTempIRMin() {
        return tempIRMin;
    }

    public void setTempIRMin(Float tempIRMin) {
        this.tempIRMin = tempIRMin;
    }

    public boolean isTempIRMinManual() {
        return tempIRMinManual;
    }

    public void setTempIRMinManual(boolean tempIRMinManual) {
        this.tempIRMinManual = tempIRMinManual;
    }

    public Float getTempIRMax() {
        return tempIRMax;
    }

    public void setTempIRMax(Float tempIRMax) {
        this.tempIRMax = tempIRMax;
    }

    public boolean isTempIRMaxManual() {
        return tempIRMaxManual;
    }

    public void setTempIRMaxManual(boolean tempIRMaxManual) {
        this.tempIRMaxManual = tempIRMaxManual;
    }

    public Float getTempIRAvg() {
        return tempIRAvg;
    }

    public void setTempIRAvg(Float tempIRAvg) {
        this.tempIRAvg = tempIRAvg;
    }

    public boolean isTempIRAvgManual() {
        return tempIRAvgManual;
    }

    public void setTempIRAvgManual(boolean tempIRAvgManual) {
        this.tempIRAvgManual = tempIRAvgManual;
    }

    public Float getHumidity() {
        return humidity;
    }

    public void setHumidity(Float humidity) {
        this.humidity = humidity;
    }

    public boolean isHumidityManual() {
        return humidityManual;
    }

    public void setHumidityManual(boolean humidityManual) {
        this.humidityManual = humidityManual;
    }

    public Float getTempAmb() {
        return tempAmb;
    }

    public void setTempAmb(Float tempAmb) {
        this.tempAmb = tempAmb;
    }

    public boolean isTempAmbManual() {
        return tempAmbManual;
    }

    public void setTempAmbManual(boolean tempAmbManual) {
        this.tempAmbManual = tempAmbManual;
    }

    public Float getTempDewPoint() {
        return tempDewPoint;
    }

    public void setTempDewPoint(Float tempDewPoint) {
        this.tempDewPoint = tempDewPoint;
    }

    public boolean isTempDewPointManual() {
        return tempDewPointManual;
    }

    public void setTempDewPointManual(boolean tempDewPointManual) {
        this.tempDewPointManual = tempDewPointManual;
    }

    public Float getTempK() {
        return tempK;
    }

    public void setTempK(Float tempK) {
        this.tempK = tempK;
    }

    public boolean isTempKManual() {
        return tempKManual;
    }

    public void setTempKManual(boolean tempKManual) {
        this.tempKManual = tempKManual;
    }

    public Float getEmissionDegree() {
        return emissionDegree;
    }

    public void setEmissionDegree(Float emissionDegree) {
        this.emissionDegree = emissionDegree;
    }

    public Float getDeltaThermalBridge() {
       // Signed difference of IR minus ambient: IR 18.0 and ambient 21.0 give -3.0. Both readings
       // must be non-null.
       deltaThermalBridge = this.getTempIR() - this.getTempAmb();
        return deltaThermalBridge;
    }

    /**
     * This value is replaced the next time getDeltaThermalBridge is called.
     */
    public void setDeltaThermalBridge(Float deltaThermalBridge) {
        this.deltaThermalBridge = deltaThermalBridge;
    }

    public Float getDeltaDewPoint(){
         // The absolute value makes the order irrelevant: dew point 12.0 and IR 15.5 give 3.5, and
         // so do IR 12.0 and dew point 15.5. Both readings must be non-null.
         deltaDewPoint = Math.abs(this.getTempDewPoint()-this.getTempIR());
        return deltaDewPoint;
    }

    /**
     * This value is replaced the next time getDeltaDewPoint is called.
     */
    public void setDeltaDewPoint(Float deltaDewPoint) {
        this.deltaDewPoint = deltaDewPoint;
    }

    public boolean isEmissionDegreeManual() {
        return emissionDegreeManual;
    }

    public void setEmissionDegreeManual(boolean emissionDegreeManual) {
        this.emissionDegreeManual = emissionDegreeManual;
    }

    public Float getScaleValue() {
        return scaleValue;
    }

    public void setScaleValue(Float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public boolean isScaleValueManual() {
        return scaleValueManual;
    }

    public void setScaleValueManual(boolean scaleValueManual) {
        this.scaleValueManual = scaleValueManual;
    }

    public Float getThermalLeakDelta() {
        return thermalLeakDelta;
    }

    public void setThermalLeakDelta(Float thermalLeakDelta) {
        this.thermalLeakDelta = thermalLeakDelta;
    }

    public boolean isThermalLeakDeltaManual() {
        return thermalLeakDeltaManual;
    }

    public void setThermalLeakDeltaManual(boolean thermalLeakDeltaManual) {
        this.thermalLeakDeltaManual = thermalLeakDeltaManual;
    }

    public String getSavingMeasurementID() {
        return savingMeasurementID;
    }

    public void setSavingMeasurementID(String savingMeasurementID) {
        this.savingMeasurementID = savingMeasurementID;
    }

    /**
     * Starts from the default colour and only replaces it when measMode is 1 or 2 and scaleValue
     * lies in 0..100. Any other mode, or a value outside that range such as -1 or 120, returns the
     * default. For modes 1 and 2, scaleValue must be non-null or unboxing throws.
     */
    public GISMeasurementColor colorKeyForMeasurement() {
        GISMeasurementColor colorKey = GIS_MEASUREMENT_COLOR_DEFAULT;
        // Switches on the raw integer mode; modes without a case skip all banding.
        switch (measMode) {
            case 1:
                // Mode 1 uses five bands of width 20, mirrored around green. For example, 10 or 90
                // gives red, 25 or 75 gives orange, 50 gives green, and both 0 and 100 give red.
                if (scaleValue >= 0 && scaleValue <= 20) {
                    colorKey = GIS_MEASUREMENT_COLOR_RED;
                } else if (scaleValue > 20 && scaleValue <= 40) {
                    colorKey = GIS_MEASUREMENT_COLOR_ORANGE;
                } else if (scaleValue > 40 && scaleValue <= 60) {
                    colorKey = GIS_MEASUREMENT_COLOR_GREEN;
                } else if (scaleValue > 60 && scaleValue <= 80) {
                    colorKey = GIS_MEASUREMENT_COLOR_ORANGE;
                } else if (scaleValue > 80 && scaleValue <= 100) {
                    colorKey = GIS_MEASUREMENT_COLOR_RED;
                }
                break;
            case 2:
                // Mode 2 uses three thirds with green at the top. The Float is widened to double
                // before it is compared with these literals. For example, 20 gives red, 50 gives
                // orange and 80 gives green.
                if (scaleValue >= 0 && scaleValue <= 33.33) {
                    colorKey = GIS_MEASUREMENT_COLOR_RED;
                } else if (scaleValue > 33.33 && scaleValue <= 66.66) {
                    colorKey = GIS_MEASUREMENT_COLOR_ORANGE;
                } else if (scaleValue > 66.66 && scaleValue <= 100) {
                    colorKey = GIS_MEASUREMENT_COLOR_GREEN;
                }
                break;
        }
        return colorKey;
    }


}
