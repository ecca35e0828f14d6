/*
 * Lists the languages a user can pick, each tied to a Locale, with SYSTEM holding none so it
 * follows the device. fromString turns a stored name back into a constant, getLocale gives the
 * Locale to apply, and toString gives the label to show. Each constant exists once, so a context
 * set through setContext is shared by every caller.
 */
package com.bosch.boschlevellingremoteapp.enums;

import android.content.Context;

import com.bosch.boschlevellingremoteapp.R;

import java.util.Locale;

public enum AppLanguage {

    /**
     * A null locale marks the device-default choice; getLocale and toString both branch on it.
     */
    SYSTEM(null),
    ARABIC(new Locale("ar", "")),
    BULGARIAN(new Locale("bg", "")),
    CZECH(new Locale("cs", "")),
    DANISH(new Locale("da", "")),
    GERMAN(new Locale("de", "")),
    GREEK(new Locale("el", "")),
    ENGLISH(new Locale("en", "")),
    SPANISH(new Locale("es", "")),
    ESTONIAN(new Locale("et", "")),
    FARSI(new Locale("fa", "")),
    FINNISH(new Locale("fi", "")),
    FRENCH(new Locale("fr", "")),
    CROATIAN(new Locale("hr", "")),
    HUNGARIAN(new Locale("hu", "")),
    INDONESIAN(new Locale("in", "")),
    ITALIAN(new Locale("it", "")),
    JAPANESE(new Locale("ja", "")),
    KAZAKH(new Locale("kk", "")),
    KOREAN(new Locale("ko", "")),
    LITHUANIAN(new Locale("lt", "")),
    LATVIAN(new Locale("lv", "")),
    MACEDONIA(new Locale("mk", "")),
    NORWEGIAN(new Locale("no", "")),
    DUTCH(new Locale("nl", "")),
    POLISH(new Locale("pl", "")),
    PORTUGUESE(new Locale("pt", "")),
    ROMANIAN(new Locale("ro", "")),
    RUSSIAN(new Locale("ru", "")),
    SLOVAK(new Locale("sk", "")),
    SLOVENIAN(new Locale("sl", "")),
    SERBIAN(new Locale("sr", "")),
    SWEDISH(new Locale("sv", "")),
    THAI(new Locale("th", "")),
    TURKISH(new Locale("tr", "")),
    UKRAINIAN(new Locale("uk", "")),
    VIETNAMESE(new Locale("vi", "")),
    SIMPLIFIED_CHINESE(new Locale("zh", "CN")),
    TRADITIONAL_CHINESE(new Locale("zh", "TW"));

    private Locale locale;

    /**
     * Read only by toString, and only to label SYSTEM.
     */
    private Context mContext;

    AppLanguage(Locale locale) {
        this.locale = locale;
    }

    public static AppLanguage fromString(String s) {
        AppLanguage ret = SYSTEM;
        try {
            // Upper-casing with English rules makes "italian" map to ITALIAN even when the device
            // locale has other case rules. Null, or a name with no match, leaves SYSTEM.
            if (s != null) ret = AppLanguage.valueOf(s.toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException iae) {
            iae.toString();// supress error, assign default language
        }
        return ret;
    }

    public Locale getLocale() {
        // Resolved on each call, so SYSTEM follows later changes to the device default.
        return this.locale == null ? Locale.getDefault() : locale;
    }

    public AppLanguage setContext(Context context, Locale locale) {
        mContext = context;
        return this;
    }

    @Override
    public String toString() {
        // Each language names itself in its own language, e.g. GERMAN gives "Deutsch". SYSTEM uses
        // the localized resource once a context is set, otherwise the literal fallback.
        return this.locale != null ? this.locale.getDisplayLanguage(this.locale) : mContext != null ? mContext.getString(R.string.system) : "System";
    }

}
