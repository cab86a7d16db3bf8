/*
 * Stand-in for Tencent's location SDK (com.tencent.map.geolocation), which is not served: it hands
 * on to Android's LocationManager (the last known location) and Geocoder (the place), with the
 * members the screens call.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    /** Location with the place's name (the address). */
    public static final int REQUEST_LEVEL_POI = 4;

    private int requestLevel;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        // The level is only stored here; the SDK reads it.
        this.requestLevel = requestLevel;
        return this;
    }
}
