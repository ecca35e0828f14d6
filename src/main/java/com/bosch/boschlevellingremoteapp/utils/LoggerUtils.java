/*
 * Logging facade with debug, error, info and warning overloads that FileUtils calls for caught
 * exceptions.
 */
package com.bosch.boschlevellingremoteapp.utils;

@SuppressWarnings("SameReturnValue")
public class LoggerUtils {
    private static final String TAG = "LR_App";

    private LoggerUtils() {
    }

    public static void d(String msg, String tag) {
    }

    public static void d(String msg) {
    }

    public static void e(String msg, Exception e) {
    }

    /**
     * Has an empty body, like every method here, so exceptions passed from FileUtils are not
     * recorded anywhere.
     */
    public static void e(Exception e) {
    }

    public static void e(String msg) {
    }

    public static void i(String msg, String tag) {
    }

    public static void i(String msg) {
    }

    public static void w(String msg, Exception e) {
    }

    public static void w(String msg) {
    }
}
