/*
 * Classifies the network snapshot that DeviceInfo.refresh last stored; without a refresh it
 * answers NONE.
 */
package net.alletec;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络类型
 */
public enum NetworkType {
    NONE, WIFI, MOBILE, ETHERNET, OTHER;

    /** The type of the network DeviceInfo last read. */
    public static NetworkType current() {
        NetworkInfo info = DeviceInfo.current();
        // A known network that is not connected also counts as NONE.
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return ETHERNET;
            // Types not listed, such as VPN or Bluetooth, land here.
            default:
                return OTHER;
        }
    }
}
