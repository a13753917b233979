/*
 * Geocodes the static AgentsHomeActivity.address with a Baidu GeoCoder and, when the result
 * arrives, centres the map on it at zoom 16, adds a marker and attaches a popup with the IMEI,
 * time and address. The MapView is created in code and forms the fragment's whole view. showRecord
 * starts a lookup when the view is created and each time the fragment is shown again, and
 * onGetGeoCodeResult receives the answer through the listener set here. The MapView is given the
 * fragment's resume, pause and destroy calls.
 */
package com.syrano.lottery.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syrano.lottery.R;
import com.syrano.lottery.activity.AgentsHomeActivity;
import com.syrano.lottery.utils.ToastUtil;

/**
 * 在地图上标出所选档案的激活地址，弹窗显示其IMEI、时间和地址
 */
public class AgentsMapFragment extends Fragment implements OnGetGeoCoderResultListener {

    private MapView mapView;
    private BaiduMap baiduMap;
    private GeoCoder geoCoder;
    /**
     * Popup currently on the map, kept so the next result can remove it.
     */
    private View pop;

    public AgentsMapFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mapView = new MapView(getActivity());
        baiduMap = mapView.getMap();
        geoCoder = GeoCoder.newInstance();
        // Set before showRecord so the first lookup reports back to this fragment.
        geoCoder.setOnGetGeoCodeResultListener(this);
        showRecord();
        return mapView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 再次显示时换成新选的档案
        if (!hidden) {
            showRecord();
        }
    }

    private void showRecord() {
        geoCoder.geocode(new GeoCodeOption().address(AgentsHomeActivity.address));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // 先去掉上一条档案的标记和弹窗
        baiduMap.clear();
        mapView.removeView(pop);
        // On a null result or any error code the map stays empty after the clearing above.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.showToast("无法定位该地址");
            return;
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(result.getLocation()).zoom(16.0f).build()));
        baiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).title(AgentsHomeActivity.address));
        // mapMode anchors the popup to the located point so it moves with the map; yOffset -40
        // shifts it on the y axis from that point.
        MapViewLayoutParams params = new MapViewLayoutParams.Builder()
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .position(result.getLocation())
                .yOffset(-40)
                .build();
        pop = View.inflate(getContext(), R.layout.poplayout, null);
        mapView.addView(pop, params);
        ((TextView) pop.findViewById(R.id.tv_name)).setText("IMEI : " + AgentsHomeActivity.imei);
        ((TextView) pop.findViewById(R.id.tv_phone)).setText(AgentsHomeActivity.time);
        ((TextView) pop.findViewById(R.id.tv_address)).setText(AgentsHomeActivity.address);
    }

    /**
     * Only forward geocoding is used, so reverse results are ignored.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }

    @Override
    public void onResume() {
        // The MapView is resumed, paused and destroyed together with the fragment.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
