/*
 * Stand-in for Tencent's location SDK (com.tencent.map.geolocation), which is not served: it hands
 * on to Android's LocationManager (the last known location) and Geocoder (the place), with the
 * members the screens call.
 */
package com.tencent.map.geolocation;

/** A located place; "Unknown" stands for a part the address lacks. */
public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_NETWORK = 1;

    String getCity();

    String getDistrict();

    String getTown();

    String getStreet();

    double getLatitude();

    double getLongitude();
}
