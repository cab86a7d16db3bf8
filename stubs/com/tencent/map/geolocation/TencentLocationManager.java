/*
 * Stand-in for Tencent's location SDK (com.tencent.map.geolocation), which is not served: it hands
 * on to Android's LocationManager (the last known location) and Geocoder (the place), with the
 * members the screens call.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class TencentLocationManager {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TencentLocationListener listener;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TencentLocationManager getInstance(Context context) {
        return new TencentLocationManager(context);
    }

    /** One answer, on the main thread after this returns: the device's last known place. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        // The request is ignored here, while the SDK uses its interval and level to keep sending
        // located places until removeUpdates.
        this.listener = listener;
        main.post(this::locate);
        // This is always 0, the SDK's success code, even though nothing has been located yet; the
        // SDK can return a nonzero code when registration fails.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    private void locate() {
        TencentLocationListener target = listener;
        if (target == null) return;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (location == null) location = manager.getLastKnownLocation(provider);
            }
            if (location == null) {
                target.onLocationChanged(null, TencentLocation.ERROR_NETWORK, "no location");
                return;
            }
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            Address address = addresses == null || addresses.isEmpty() ? new Address(Locale.CHINA) : addresses.get(0);
            target.onLocationChanged(new Place(address, location), TencentLocation.ERROR_OK, "");
        } catch (Exception e) {
            target.onLocationChanged(null, TencentLocation.ERROR_NETWORK, String.valueOf(e.getMessage()));
        }
    }

    private static final class Place implements TencentLocation {
        private final Address address;
        private final Location location;

        Place(Address address, Location location) {
            this.address = address;
            this.location = location;
        }

        private static String known(String part) {
            return part == null || part.isEmpty() ? "Unknown" : part;
        }

        @Override public String getCity() { return known(address.getLocality()); }
        @Override public String getDistrict() { return known(address.getSubLocality()); }
        @Override public String getTown() { return known(address.getFeatureName()); }
        @Override public String getStreet() { return known(address.getThoroughfare()); }
        @Override public double getLatitude() { return location.getLatitude(); }
        @Override public double getLongitude() { return location.getLongitude(); }
    }
}
