/*
 * Holds a serializable snapshot of seven device settings as raw integers, copied from a
 * SettingsMessage or set one by one. The no-argument constructor leaves every value at zero. The
 * message constructor reads each getter once, so later changes to that message are not seen here.
 */
package com.bosch.boschlevellingremoteapp.model.device;

import com.bosch.mtprotocol.glm100C.message.settings.SettingsMessage;

import java.io.Serializable;

public class DeviceSettings implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Values are stored just as the message delivers them; what each number means is set by the
	 * message protocol, not in this class.
	 */
	private int spiritLevelEnabled;
	private int dispRotationEnabled;
	private int speakerEnabled;
	private int laserPointerEnabled;
	private int backlightMode;
	private int angleUnit;
	private int measurementUnit;
	
	
	
	public DeviceSettings() {		
	}
	
	/**
	 * The message must not be null; each field is read from it straight away.
	 */
	public DeviceSettings(SettingsMessage settings) {
		this();
		spiritLevelEnabled = settings.getSpiritLevelEnabled();
		dispRotationEnabled = settings.getDispRotationEnabled();
		speakerEnabled = settings.getSpeakerEnabled();
		laserPointerEnabled = settings.getLaserPointerEnabled();
		backlightMode = settings.getBacklightMode();
		angleUnit = settings.getAngleUnit();
		measurementUnit = settings.getMeasurementUnit();
	}

	public int getAngleUnit() {
		return angleUnit;
	}

	public int getBacklightMode() {
		return backlightMode;
	}

	public int getDispRotationEnabled() {
		return dispRotationEnabled;
	}

	public int getLaserPointerEnabled() {
		return laserPointerEnabled;
	}

	public int getMeasurementUnit() {
		return measurementUnit;
	}

	public int getSpeakerEnabled() {
		return speakerEnabled;
	}

	public int getSpiritLevelEnabled() {
		return spiritLevelEnabled;
	}

	public void setAngleUnit(int angleUnit) {
		this.angleUnit = angleUnit;
	}

	public void setBacklightMode(int backlightMode) {
		this.backlightMode = backlightMode;
	}

	public void setDispRotationEnabled(int dispRotationEnabled) {
		this.dispRotationEnabled = dispRotationEnabled;
	}

	public void setLaserPointerEnabled(int laserPointerEnabled) {
		this.laserPointerEnabled = laserPointerEnabled;
	}

	public void setMeasurementUnit(int measurementUnit) {
		this.measurementUnit = measurementUnit;
	}

	public void setSpeakerEnabled(int speakerEnabled) {
		this.speakerEnabled = speakerEnabled;
	}

	public void setSpiritLevelEnabled(int spiritLevelEnabled) {
		this.spiritLevelEnabled = spiritLevelEnabled;
	}
	
	

}
