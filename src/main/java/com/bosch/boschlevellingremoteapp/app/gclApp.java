/*
 * Application subclass that serves as the app's service locator and locale controller. It stores a
 * static reference to itself when constructed, so getContext and the static helpers can reach it.
 * It creates the Bluetooth, settings and device-type managers on first request and reuses them
 * afterwards. Static helpers that take an Activity return null when the activity is null or its
 * application is not this class. attachBaseContext passes the base context through LocaleManager.
 * onConfigurationChanged reapplies that locale and relaunches the launcher activity when the
 * system locale changes.
 */
package com.bosch.boschlevellingremoteapp.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.util.Log;

import com.bosch.boschlevellingremoteapp.bluetooth.IBTDeviceManager;
import com.bosch.boschlevellingremoteapp.bluetooth.impl.BTDeviceManagerBLEImpl;
import com.bosch.boschlevellingremoteapp.settings.ISettingsManager;
import com.bosch.boschlevellingremoteapp.settings.impl.SettingsManagerImpl;
import com.bosch.boschlevellingremoteapp.utils.LocaleManager;

import java.util.List;
import java.util.Locale;

public class gclApp extends Application {

    /**
     * Assigned in the constructor, so getContext returns null before the framework has built the
     * application object.
     */
    private static gclApp appInstance;
    private static Activity mActivity;
    private IBTDeviceManager btDeviceMgr;
    private ILevellingDeviceTypeManager levellingDeviceTypeMgr;
    private ISettingsManager settingsMgr;
    /**
     * Created in attachBaseContext and used again in onConfigurationChanged, which therefore
     * depends on attachBaseContext having run first.
     */
    public static LocaleManager localeManager;
    /**
     * The system locale seen last. Each new configuration is compared with it to detect a language
     * change.
     */
    private Locale lastSystemLocale;

    //flag for device configurations changed
    public static boolean isDeviceConfigurationsChanged= false;

    public gclApp() {
        appInstance = this;

    }


    public static Context getContext() {
        return appInstance;
    }

    public static IBTDeviceManager getBTDeviceManager(Activity act) {
        gclApp app = fromActivity(act);
        if (app != null) {
            return app.getBTDeviceManager();
        }
        return null;
    }

    public static ILevellingDeviceTypeManager getLevellingDeviceTypeMgr(Activity act) {
        gclApp app = fromActivity(act);
        if (app != null) {
            return app.getLevellingDeviceTypeMgr();
        }
        return null;
    }

    public static ISettingsManager getSettingsManager(Activity act) {
        gclApp app = fromActivity(act);
        if (app != null) {
            return app.getSettingsManager();
        }
        return null;
    }

    /**
     * Goes from the Activity to its Application, then does a checked cast; either step can yield
     * null.
     */
    public static gclApp fromActivity(Activity act) {
        if (act != null) {
            return fromApplication(act.getApplication());
        }
        return null;
    }

    public static void setActivity(Activity mActivity) {
        gclApp.mActivity = mActivity;
    }

    public static gclApp fromApplication(Application app) {
        if (app instanceof gclApp) {
            return (gclApp) app;
        }
        return null;
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity matches with MATCH_DEFAULT_ONLY, meaning activities that
        // declare the default category.
        return list.size() > 0;
    }

    public static boolean isIntentAvailable(Context context, String action) {
        final Intent intent = new Intent(action);
        return isIntentAvailable(context, intent);
    }

    public IBTDeviceManager getBTDeviceManager() {
        // Built with the application context on the first call; later calls return the same
        // object.
        if (btDeviceMgr == null) {
            btDeviceMgr = BTDeviceManagerBLEImpl.newBLEInstance(getApplicationContext());
        }

        return btDeviceMgr;
    }

    public ISettingsManager getSettingsManager() {
        if (settingsMgr == null) {
            settingsMgr = SettingsManagerImpl.newInstance(getApplicationContext());
        }

        return settingsMgr;
    }

    public ILevellingDeviceTypeManager getLevellingDeviceTypeMgr() {
        if (levellingDeviceTypeMgr == null) {
            levellingDeviceTypeMgr = LevellingDeviceTypeImpl.newInstance();
        }

        return levellingDeviceTypeMgr;
    }

    public boolean isAppOnForeground() {
        ActivityManager mgr = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = mgr.getRunningAppProcesses();
        if (list == null) {
            return false;
        }

        String packageName = getPackageName();
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : list) {
            // Both checks are needed, because the list can hold other processes and this process
            // can be running without foreground importance.
            if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && runningAppProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        localeManager = new LocaleManager();
        // Read before the context is passed through setLocale, so it records the locale of the
        // base context as the system supplied it.
        lastSystemLocale = base.getResources().getConfiguration().locale;
        super.attachBaseContext(localeManager.setLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relaunches the launcher activity with the LANGUAGE_CHANGE extra only when the system
        // locale has changed.
        if (lastSystemLocale == null || !lastSystemLocale.equals(newConfig.locale)) {
            lastSystemLocale = newConfig.locale;
            restartActivityOnLanguageChange();
        }
        // Runs on every configuration change, not only locale changes, so the app's locale is
        // reapplied each time the configuration is replaced.
        localeManager.setLocale(this);
        Log.d("current locale-glcapp", getResources().getConfiguration().locale.toString());
        Log.d("current locale-glcapp", Locale.getDefault().toString());
    }

    private void restartActivityOnLanguageChange() {
        // getLaunchIntentForPackage can return null, and in that case nothing is started.
        Intent i = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        if (i != null) {
            i.putExtra("LANGUAGE_CHANGE", true);
            // NEW_TASK is required because the start comes from the application context rather
            // than an activity. CLEAR_TOP removes any activities above an existing launcher
            // instance.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }


}
