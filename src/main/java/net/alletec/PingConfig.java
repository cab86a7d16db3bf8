/*
 * Holds process-wide state for the reporting code: the application context set by init, a string
 * settings map read by NetworkCheck and ReportSender, and one lazily started background Handler.
 * init must run before context(), getAppVersion or getSsid are useful. The settings work without
 * it and start out pointing at a collector on the local loopback address.
 */
package net.alletec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 拨测配置：共享的后台 Handler、设备与版本信息，以及上报地址等设置
 */
public final class PingConfig {
    public static String sdkVersion = "1.0.0";

    /** Setting: where reports are sent. */
    public static final String REPORT_URL = "report_url";
    /** Setting: host:port that the network check connects to. */
    public static final String PING_ADDRESS = "ping_address";

    /**
     * ConcurrentHashMap rejects null values, so set turns a null into a removal, and get then
     * returns null for that key.
     */
    private static final Map<String, String> settings = new ConcurrentHashMap<>();
    private static Context context;
    private static Handler handler;

    static {
        settings.put(REPORT_URL, "http://127.0.0.1:8780/report");
        settings.put(PING_ADDRESS, "127.0.0.1:8780");
    }

    public static void init(Context appContext) {
        // Keeping the application context rather than the activity avoids holding on to a screen
        // after it closes.
        context = appContext.getApplicationContext();
    }

    public static void set(String key, String value) {
        if (value == null) {
            settings.remove(key);
        } else {
            settings.put(key, value);
        }
    }

    public static String get(String key) {
        return settings.get(key);
    }

    static Context context() {
        return context;
    }

    /**
     * synchronized so two first callers can't start two threads; the thread is started once and
     * reused by every later caller.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ping-report");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The Wi-Fi network's name, or null when there is none to tell. */
    public static String getSsid() {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
                return null;
            }
            // getSSID returns the name wrapped in double quotes; they are stripped so the caller
            // gets the bare name.
            return ssid.replace("\"", "");
        } catch (Exception e) {
            return null;
        }
    }
}
