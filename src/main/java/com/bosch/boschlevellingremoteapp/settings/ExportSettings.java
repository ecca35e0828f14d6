/*
 * Holds the export options as in-memory fields with built-in defaults. At construction it overlays
 * them with a JSON string stored under EXPORT_SETTINGS, and it writes them back as JSON only when
 * store is called. Setters change memory alone, so an instance built before store runs still sees
 * the previously stored values.
 */
package com.bosch.boschlevellingremoteapp.settings;

import android.text.TextUtils;

import com.bosch.boschlevellingremoteapp.enums.Unit;
import com.bosch.boschlevellingremoteapp.utils.LoggerUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExportSettings {
    private final ISettingsManager settingsMgr;

    /**
     * These initial values are what remain when nothing is stored, when the JSON lacks a key, or
     * when parsing fails.
     */
    private boolean exportNotes = true;
    private boolean exportPictures = true;
    private boolean exportTodos = true;
    private boolean exportWallsWithObjects = true;
    private boolean exportAreas = true;
    private boolean exportAngles = true;
    private boolean exportOnlySelfMeasured = true;
    private Unit unit = Unit.M;
    private int decimalPlaces = 2;

    public ExportSettings(ISettingsManager settingsMgr) {
        this.settingsMgr = settingsMgr;

        // readJSON runs after the field initializers, so stored values override the defaults
        // above.
        readJSON(settingsMgr.getString(ApplicationSettings.EXPORT_SETTINGS));
    }


    public int getDecimalPlaces() {
        return decimalPlaces;
    }


    public Unit getUnit() {
        return unit;
    }


    public boolean isExportAngles() {
        return exportAngles;
    }

    public boolean isExportAreas() {
        return exportAreas;
    }

    public boolean isExportNotes() {
        return exportNotes;
    }

    public boolean isExportOnlySelfMeasured() {
        return exportOnlySelfMeasured;
    }

    public boolean isExportPictures() {
        return exportPictures;
    }

    public boolean isExportTodos() {
        return exportTodos;
    }

    public boolean isExportWallsWithObjects() {
        return exportWallsWithObjects;
    }




    /**
     * Any int is accepted; there is no range check.
     */
    public void setDecimalPlaces(int decimalPlaces) {
        if (this.decimalPlaces != decimalPlaces) {
            this.decimalPlaces = decimalPlaces;

        }
    }



    public void setExportAngles(boolean exportAngles) {
        this.exportAngles = exportAngles;
    }

    public void setExportAreas(boolean exportAreas) {
        this.exportAreas = exportAreas;
    }

    public void setExportNotes(boolean exportNotes) {
        this.exportNotes = exportNotes;
    }

    public void setExportOnlySelfMeasured(boolean exportOnlySelfMeasured) {
        this.exportOnlySelfMeasured = exportOnlySelfMeasured;
    }

    public void setExportPictures(boolean exportPictures) {
        this.exportPictures = exportPictures;
    }

    public void setExportTodos(boolean exportTodos) {
        this.exportTodos = exportTodos;
    }

    public void setExportWallsWithObjects(boolean exportWallsWithObjects) {
        this.exportWallsWithObjects = exportWallsWithObjects;
    }

    /**
     * unit must be non-null by the time store runs, because toJSON calls unit.name().
     */
    public void setUnit(Unit unit) {
        if (this.unit != unit)
            this.unit = unit;
    }

    public void store() {
        String json = toJSON();
        settingsMgr.putString(ApplicationSettings.EXPORT_SETTINGS, json);
    }


    /**
     * Empty or null input keeps every default. A parse failure is thrown by the JSONObject
     * constructor before any field is assigned, so all defaults stay and the exception is only
     * logged. Each opt call falls back to the current field value, so {"exportNotes":false}
     * changes only exportNotes.
     */
    private void readJSON(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject o = new JSONObject(json);

                exportAngles = o.optBoolean("exportAngles", exportAngles);
                exportAreas = o.optBoolean("exportAreas", exportAreas);
                exportNotes = o.optBoolean("exportNotes", exportNotes);
                exportOnlySelfMeasured = o.optBoolean("exportOnlySelfMeasured", exportOnlySelfMeasured);
                exportPictures = o.optBoolean("exportPictures", exportPictures);
                exportTodos = o.optBoolean("exportTodos", exportTodos);
                exportWallsWithObjects = o.optBoolean("exportWallsWithObjects", exportWallsWithObjects);

                // Reuses the key strings of UNIT_KEY and DECIMAL_PLACES, but only inside this JSON
                // object. The unit is stored by enum name, so the default M round-trips as "M".
                unit = Unit.parseName(o.optString(ApplicationSettings.UNIT_KEY.getKey(), unit.name()));

                decimalPlaces = o.optInt(ApplicationSettings.DECIMAL_PLACES.getKey(), decimalPlaces);
            } catch (JSONException e) {
                LoggerUtils.e(e);
            }
        }
    }

    /**
     * With the defaults this yields all seven flags as true, "unitKey":"M" and "decimalPlaces":2.
     * If a put throws, the error is logged and whatever was already put is still returned.
     */
    private String toJSON() {
        JSONObject o = new JSONObject();
        try {
            o.put("exportAngles", exportAngles);
            o.put("exportAreas", exportAreas);
            o.put("exportNotes", exportNotes);
            o.put("exportOnlySelfMeasured", exportOnlySelfMeasured);
            o.put("exportPictures", exportPictures);
            o.put("exportTodos", exportTodos);
            o.put("exportWallsWithObjects", exportWallsWithObjects);

            o.put(ApplicationSettings.UNIT_KEY.getKey(), unit.name());
            o.put(ApplicationSettings.DECIMAL_PLACES.getKey(), decimalPlaces);


        } catch (JSONException e) {
            LoggerUtils.e(e);
        }
        return o.toString();
    }
}
