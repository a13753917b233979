// Stand-in for the Baidu search SDK (not served by any registry here): only what the project calls.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers later on the main thread, as the SDK does.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult(Places.nearby(option.keyword, option.location, option.radius));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }
}
