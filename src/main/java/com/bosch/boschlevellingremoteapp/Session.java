/*
 * Stores and reads app-wide settings in the context's default SharedPreferences: the chosen
 * language code, and the name and Asia Pacific flag of the last connected levelling device. One
 * lazily created instance is shared through getSession. It keeps no values of its own, so every
 * setting lives in preferences and each call needs a Context to reach them. Writes use apply,
 * which queues the disk write while later reads already see the new value.
 */
package com.bosch.boschlevellingremoteapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Session manages all shared preferences of app.
 *
 */
public class Session {

    private static Session mSession;
    /**
     * synchronized so two threads making the first call at once cannot each create an instance.
     */
    public static synchronized Session getSession(){
        if(mSession==null){
            mSession=new Session();
        }

        return mSession;
    }

    public String getLanguage(Context context){

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Used only when no LANGUAGE entry is stored: the display language of a Locale built from
        // the string "System".
        Locale locale = new Locale("System");
        return preferences.getString("LANGUAGE", locale.getDisplayLanguage(locale));
    }

    public void setLanguage(Context context, String languageCode) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null code deletes the entry, so the next getLanguage returns its fallback.
        if (languageCode == null) {
            editor.remove("LANGUAGE");
        } else {
            editor.putString("LANGUAGE", languageCode);
        }
        editor.apply();
    }

    public String getLastConnectedDeviceName(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the localized overview string until a device name has been saved.
        return preferences.getString("LEVELLING_LAST_CONNECTED_DEVICE_NAME", context.getString(R.string.overview));
    }

    public void setLastConnectedDeviceProperties(Context context, String deviceName, boolean isAsiaPacific){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("LEVELLING_LAST_CONNECTED_DEVICE_NAME", deviceName);
        // The key must match the one read in getLastConnectedDeviceIsAsiaPacific, which returns
        // false while the entry is absent.
        editor.putBoolean("LEVELLING_DEVICE_IS_ASIA_PACAFIC", isAsiaPacific);
        editor.apply();
    }

    /**
     * Find whether the last connected device is an Asia Pacific variant, based on preference
     * */
    public boolean getLastConnectedDeviceIsAsiaPacific(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("LEVELLING_DEVICE_IS_ASIA_PACAFIC", false);
    }
}
