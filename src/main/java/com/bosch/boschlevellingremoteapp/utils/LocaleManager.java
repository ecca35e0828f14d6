package com.bosch.boschlevellingremoteapp.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * An helper class to manage the saving and updating of the applications
 * locale selection by the user.
 *
 */
public class LocaleManager {

    /**
     * Update resources with the users selected locale language
     *
     * @param context: Any context from where the request comes
     * @return updated context configuration
     */
    public Context setLocale(Context context) {
        return updateLevellingRemoteResources(context, getLanguage(context));
    }

    /**
     * Change the apps resources to a new language indicated by a given language
     * code.
     *
     * @param context:    Any context from where the request comes
     * @param language:   language code e.g: "en"
     * @param systemLang: boolean to check for system language
     */
    public void setNewLocale(Context context, String language, boolean systemLang) {
        persistLanguage(context, language, systemLang);
        updateLevellingRemoteResources(context, language);
    }

    private Context updateLevellingRemoteResources(Context context, String language) {
        Locale locale;

        Log.d("locale-config.locale", Resources.getSystem().getConfiguration().locale.getLanguage() + " - " + Resources.getSystem().getConfiguration().locale.getCountry());
        Log.d("localemanger-language", language);

        // "System" follows the device locale. Norwegian "nb" is mapped to a language code read
        // from resources, and China and Taiwan are mapped by country to the simplified and
        // traditional Chinese locales.
        if (language.equalsIgnoreCase("System")) {
            if (Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("nb")) {
                locale = new Locale(context.getResources().getString(R.string.lang_no));
            } else if (Resources.getSystem().getConfiguration().locale.getCountry().equals("CN")) {
                locale = Locale.SIMPLIFIED_CHINESE;
            } else if (Resources.getSystem().getConfiguration().locale.getCountry().equals("TW")) {
                locale = Locale.TRADITIONAL_CHINESE;
            }
            else {
                locale = new Locale(Resources.getSystem().getConfiguration().locale.getLanguage());
            }
        } else if (Objects.equals(language.toLowerCase(), "zh_cn")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (Objects.equals(language.toLowerCase(), "zh_tw")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else {
            locale = new Locale(language);
        }

        // This changes the JVM default locale, which affects every formatter that does not pass an
        // explicit locale.
        Locale.setDefault(locale);
        Log.d("locManager-getDef", Locale.getDefault().toString());
        final Resources res = context.getResources();
        final Configuration config = new Configuration(res.getConfiguration());

        // From API 24 onward a new configuration context is returned and must be the one the
        // caller uses. On older versions the shared Resources object is updated in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setLocaleForApi24(config, locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void setLocaleForApi24(Configuration config, Locale target) {
        // A LinkedHashSet keeps insertion order and removes duplicates, so the target locale stays
        // first even when it also appears in the default list.
        Set<Locale> set = new LinkedHashSet<>();
        // bring the target locale to the front of the list
        set.add(target);
        LocaleList all = LocaleList.getDefault();
        for (int i = 0; i < all.size(); i++) {
            // append other locales supported by the user
            set.add(all.get(i));
        }
        Log.d("setLocaleForApi24", set.toString());

        Locale[] locales = set.toArray(new Locale[0]);
        config.setLocales(new LocaleList(locales));
    }

    private static String getLanguage(Context context) {
        return Session.getSession().getLanguage(context);
    }

    private static void persistLanguage(Context context, String language, boolean systemLang) {
        if (systemLang) {
            // if system language is Norwegian, then save device language (to properly apply Norwegian)
            // else save as 'System'

            if (Resources.getSystem().getConfiguration().locale.getLanguage().equals("nb")) {
                Session.getSession().setLanguage(context, context.getResources().getString(R.string.lang_norwegian));
            } else {
                Session.getSession().setLanguage(context, "System");
            }

        } else {
            Session.getSession().setLanguage(context, language);
        }
    }

    public static Locale getCurrentLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above, the first entry of the locale list is the primary locale.
            return config.getLocales().get(0);
        } else {
            return config.locale;
        }
    }
}
