/*
 * Keeps one cached snapshot of the active network, which only refresh fills, and answers
 * connection and type questions from it. NetworkType reads the same snapshot through current().
 * Data Saver status and the IMEI are read live from system services. PingConfig.init must have run
 * first, because every service lookup goes through its stored context.
 */
package net.alletec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备网络状态与标识
 */
public final class DeviceInfo {
    /**
     * Null until the first refresh, and again when there is no active network; isConnected then
     * gives false and getNetworkInfo gives "NONE".
     */
    private static NetworkInfo networkInfo;

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) PingConfig.context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Data Saver keeps this app off the network in the background. */
    public static boolean isNetworkRestricted() {
        // Before Android 7 the version test short-circuits to false, so
        // getRestrictBackgroundStatus, which those releases lack, is never called.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && connectivity().getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /** Reads the active network again. */
    public static void refresh() {
        networkInfo = connectivity().getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        return networkInfo != null && networkInfo.isConnected();
    }

    /** The active network as last read, e.g. "WIFI/" or "MOBILE/LTE"; "NONE" without one. */
    public static String getNetworkInfo() {
        return networkInfo == null ? "NONE" : networkInfo.getTypeName() + "/" + networkInfo.getSubtypeName();
    }

    /** The IMEI, where the platform still lets an app read it (before Android 10), else null. */
    public static String getImei() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return null;
        }
        try {
            TelephonyManager telephony = (TelephonyManager) PingConfig.context().getSystemService(Context.TELEPHONY_SERVICE);
            return telephony == null ? null : telephony.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
    }

    static NetworkInfo current() {
        return networkInfo;
    }
}
