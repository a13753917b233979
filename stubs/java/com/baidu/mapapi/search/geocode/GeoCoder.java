// Stand-in for the Baidu search SDK (not served by any registry here): only what the project calls.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers later on the main thread, as the SDK does.
     */
    public boolean geocode(GeoCodeOption option) {
        PoiInfo place = Places.geocode(option.address);
        final GeoCodeResult result = new GeoCodeResult(place == null ? null : place.location);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }
}
