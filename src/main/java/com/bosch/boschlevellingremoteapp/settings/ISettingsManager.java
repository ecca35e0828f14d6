/*
 * Defines a key-value storage contract with typed getters and putters. Each one exists twice:
 * keyed by an ApplicationSettings constant or by a raw string. It also supplies AppSettings and
 * ExportSettings instances and can clear all entries.
 */
package com.bosch.boschlevellingremoteapp.settings;

import java.util.Set;

public interface ISettingsManager {
    AppSettings getAppSettings();

    /**
     * The constant-keyed getters for boolean, float, int and String take no default argument,
     * unlike their raw-string twins. The long and string-set getters take an explicit default in
     * both forms.
     */
    boolean getBoolean(ApplicationSettings key);

    boolean getBoolean(String key, boolean defaultValue);

    ExportSettings getExportSettings();

    float getFloat(ApplicationSettings key);

    float getFloat(String key, float defaultValue);

    int getInt(ApplicationSettings key);

    int getInt(String key, int defaultValue);

    long getLong(ApplicationSettings key, long defaultValue);

    long getLong(String key, long defaultValue);

    String getString(ApplicationSettings key);

    String getString(String key, String defaultValue);

    Set<String> getStringSet(ApplicationSettings key, Set<String> defaultValue);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    void putBoolean(ApplicationSettings key, boolean value);

    void putBoolean(String key, boolean value);

    void putFloat(ApplicationSettings key, float value);

    void putFloat(String key, float value);

    void putInt(ApplicationSettings key, int value);

    void putInt(String key, int value);

    void putLong(ApplicationSettings key, long value);

    void putLong(String key, long value);

    void putString(ApplicationSettings key, String value);

    void putString(String key, String value);

    void putStringSet(ApplicationSettings key, Set<String> value);

    void putStringSet(String key, Set<String> value);

    /**
     * Removes every stored entry, not just those named in ApplicationSettings.
     */
    void clear();
}
