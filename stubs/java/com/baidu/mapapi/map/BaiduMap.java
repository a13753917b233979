// Stand-in for the Baidu map SDK (not served by any registry here): the map of a MapView, with its
// status, location layer and tappable markers.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Baidu SDK, which draws markers and the location dot into the map, this stub adds each
 * as a child view of its MapView.
 */
public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private View myLocationView;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        // An update without a target is dropped, so a zoom-only update does nothing here, while
        // the Baidu SDK would still apply the zoom.
        if (update.status.target != null) {
            mapView.moveTo(update.status.target, update.status.zoom);
        }
    }

    /**
     * Jumps at once, like setMapStatus; the Baidu SDK animates the change.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        showMyLocation();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        // NORMAL is the only mode the project uses: the dot moves, the map stays
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        showMyLocation();
    }

    private void showMyLocation() {
        if (myLocationView != null) {
            mapView.removeView(myLocationView);
            myLocationView = null;
        }
        if (myLocationEnabled && myLocationData != null) {
            myLocationView = mapView.dot(0xFF2485FC, "我的位置");
            int radius = (int) (8 * mapView.getResources().getDisplayMetrics().density);
            mapView.addView(myLocationView, new MapViewLayoutParams(new LatLng(myLocationData.latitude, myLocationData.longitude), radius));
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        View view = mapView.dot(0xFFE53935, options.title);
        final Marker marker = new Marker(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        mapView.addView(view, new MapViewLayoutParams(options.position, 0));
        markers.add(marker);
        return marker;
    }

    /**
     * Removes every marker; views added to the MapView stay.
     */
    public void clear() {
        for (Marker marker : markers) {
            mapView.removeView(marker.view);
        }
        markers.clear();
    }
}
