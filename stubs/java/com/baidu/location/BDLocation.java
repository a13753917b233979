// Stand-in for the Baidu location SDK (not served by any registry here): only what the project calls.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float direction;

    BDLocation(double latitude, double longitude, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDirection() {
        return direction;
    }
}
