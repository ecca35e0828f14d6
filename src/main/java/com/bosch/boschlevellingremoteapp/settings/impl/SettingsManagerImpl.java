/*
 * Stores app settings in one private SharedPreferences file and offers typed getters and setters
 * that take either a raw key or an ApplicationSettings entry. Entry-based calls resolve the
 * entry's key and, for most getters, its typed default, then delegate to the key-based overloads,
 * which alone touch the preferences. Each write opens its own editor and commits at once. The
 * AppSettings and ExportSettings views are created lazily, receive this manager to work through,
 * and are cached so callers share one instance of each.
 */
package com.bosch.boschlevellingremoteapp.settings.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.bosch.boschlevellingremoteapp.app.gclApp;
import com.bosch.boschlevellingremoteapp.settings.AppSettings;
import com.bosch.boschlevellingremoteapp.settings.ApplicationSettings;
import com.bosch.boschlevellingremoteapp.settings.ExportSettings;
import com.bosch.boschlevellingremoteapp.settings.ISettingsManager;

import java.util.Set;

public final class SettingsManagerImpl implements ISettingsManager {
    // /////////////////////////////////////////////////////////////
    // Private Constants
    // /////////////////////////////////////////////////////////////

    private static final String PREFERENCES_NAME = gclApp.class.getName();

    // /////////////////////////////////////////////////////////////
    // Public Static Factory Methods
    // /////////////////////////////////////////////////////////////

    public static ISettingsManager newInstance(Context context) {
        // Each call builds a new manager with its own cached AppSettings and ExportSettings,
        // although all managers read and write the same preferences file.
        return new SettingsManagerImpl(context);
    }

    // /////////////////////////////////////////////////////////////
    // Private Static Helper Methods
    // /////////////////////////////////////////////////////////////

    private static void checkNull(Object object, String name) {
        // Shared guard for the put methods; for example checkNull(null, "key") throws
        // IllegalArgumentException with the message Parameter 'key' must not be null.
        if (object == null) {
            String message = String.format("Parameter '%1$s' must not be null", name);
            throw new IllegalArgumentException(message);
        }
    }

    // /////////////////////////////////////////////////////////////
    // Fields
    // /////////////////////////////////////////////////////////////

    private final SharedPreferences prefs;
    private AppSettings appSettings;
    private ExportSettings expSettings;

    // /////////////////////////////////////////////////////////////
    // Constructor
    // /////////////////////////////////////////////////////////////

    private SettingsManagerImpl(Context context) {
        // MODE_PRIVATE limits the file to this app; the context is used only here and is not kept.
        prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    // /////////////////////////////////////////////////////////////
    // ISettingsManager Implementation
    // /////////////////////////////////////////////////////////////

    @Override
    public void clear() {
        // Removes every key in this preferences file in one synchronous commit; the cached
        // AppSettings and ExportSettings instances are not reset.
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public AppSettings getAppSettings() {
        // Created on the first call and reused afterwards; the settings object is handed this
        // manager to read and write through.
        if (appSettings == null) {
            appSettings = new AppSettings(this);
        }

        return appSettings;
    }

    @Override
    public boolean getBoolean(ApplicationSettings appSetting) {
        // A null setting yields false rather than an exception, unlike the put methods; otherwise
        // the setting's own boolean default applies when its key is missing.
        if (appSetting == null) {
            return false;
        }
        return getBoolean(appSetting.getKey(), appSetting.getBooleanDefault());
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public ExportSettings getExportSettings() {
        if (expSettings == null) {
            expSettings = new ExportSettings(this);
        }

        return expSettings;
    }

    @Override
    public float getFloat(ApplicationSettings appSetting) {
        // A null setting gives 0.0f; a missing key gives the setting's float default.
        if (appSetting == null) {
            return 0.0f;
        }
        return getFloat(appSetting.getKey(), appSetting.getFloatDefault());
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(ApplicationSettings appSetting) {
        // A null setting gives 0; a missing key gives the setting's integer default.
        if (appSetting == null) {
            return 0;
        }
        return getInt(appSetting.getKey(), appSetting.getIntegerDefault());
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    @Override
    public long getLong(ApplicationSettings appSetting, long defaultValue) {
        // Unlike the other entry-based getters, the fallback comes from the caller and not from
        // the setting, both for a null setting and for a missing key.
        if (appSetting == null) {
            return defaultValue;
        }
        return getLong(appSetting.getKey(), defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    @Override
    public String getString(ApplicationSettings appSetting) {
        // A null setting yields null; a missing key yields the setting's string default.
        if (appSetting == null) {
            return null;
        }
        return getString(appSetting.getKey(), appSetting.getStringDefault());
    }

    @Override
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    @Override
    public Set<String> getStringSet(ApplicationSettings appSetting, Set<String> defaultValue) {
        // As in getLong, both a null setting and a missing key return the caller's defaultValue.
        if (appSetting == null) {
            return defaultValue;
        }
        return getStringSet(appSetting.getKey(), defaultValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    @Override
    public void putBoolean(ApplicationSettings appSetting, boolean value) {
        // Entry-based setters reject a null setting with IllegalArgumentException, whereas the
        // entry-based getters return a fallback instead.
        checkNull(appSetting, "setting");
        putBoolean(appSetting.getKey(), value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        // Each write opens its own editor and commits synchronously, so the value is on storage
        // when the method returns; several puts in a row mean several separate commits.
        checkNull(key, "key");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    @Override
    public void putFloat(ApplicationSettings appSetting, float value) {
        checkNull(appSetting, "setting");
        putFloat(appSetting.getKey(), value);
    }

    @Override
    public void putFloat(String key, float value) {
        checkNull(key, "key");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    @Override
    public void putInt(ApplicationSettings appSetting, int value) {
        checkNull(appSetting, "setting");
        putInt(appSetting.getKey(), value);
    }

    @Override
    public void putInt(String key, int value) {
        checkNull(key, "key");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    @Override
    public void putLong(ApplicationSettings appSetting, long value) {
        checkNull(appSetting, "setting");
        putLong(appSetting.getKey(), value);
    }

    @Override
    public void putLong(String key, long value) {
        checkNull(key, "key");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    @Override
    public void putString(ApplicationSettings appSetting, String value) {
        checkNull(appSetting, "setting");
        putString(appSetting.getKey(), value);
    }

    @Override
    public void putString(String key, String value) {
        checkNull(key, "key");

        SharedPreferences.Editor editor = prefs.edit();
        // A null value is accepted here; SharedPreferences treats putString with null as removing
        // the key.
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    public void putStringSet(ApplicationSettings appSetting, Set<String> value) {
        checkNull(appSetting, "setting");
        putStringSet(appSetting.getKey(), value);
    }

    @Override
    public void putStringSet(String key, Set<String> value) {
        checkNull(key, "key");

        SharedPreferences.Editor editor = prefs.edit();
        // As with putString, a null set passed to SharedPreferences removes the key.
        editor.putStringSet(key, value);
        editor.commit();
    }

}
