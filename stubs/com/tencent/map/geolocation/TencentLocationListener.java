/*
 * Stand-in for Tencent's location SDK (com.tencent.map.geolocation), which is not served: it hands
 * on to Android's LocationManager (the last known location) and Geocoder (the place), with the
 * members the screens call.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
