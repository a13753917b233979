/*
 * Places one map marker per POI from a search result and maps marker clicks back to that POI's
 * position in the result. setData must be called before addToMap. addToMap rebuilds markers in
 * getAllPoi order, so a marker's index in the list equals its POI index. onMarkerClick looks up
 * that index and hands it to onPoiClick.
 */
package com.syrano.lottery.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上为检索结果的每个地点放一个标记，点击标记时回调 onPoiClick(该地点在结果中的下标)
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private PoiResult poiResult;
    private final List<Marker> markers = new ArrayList<>();

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public void addToMap() {
        markers.clear();
        for (PoiInfo info : poiResult.getAllPoi()) {
            markers.add(baiduMap.addOverlay(new MarkerOptions().position(info.location).title(info.name)));
        }
    }

    /**
     * 子类重写，处理地点的点击
     */
    public boolean onPoiClick(int index) {
        // By default every POI click is reported as not handled.
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = markers.indexOf(marker);
        // A marker this overlay did not add gives an index of -1, so the click returns false
        // without calling onPoiClick.
        return index >= 0 && onPoiClick(index);
    }
}
