// Stand-in for the Baidu map SDK (not served by any registry here): only what the project calls.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    /**
     * The stand-in draws its own dot in NORMAL mode, so it ignores direction and custom markers.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
