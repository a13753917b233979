/*
 * Shows a Baidu map inside the fragment, follows the device location and marks places matching a
 * keyword within 2000 metres of it. onCreateView builds the map. On API 23 and up it asks for
 * permissions first, and beginLocation then starts a LocationClient whose listener stores
 * currentLatLng and starts a nearby search on every fix. Search results arrive in onGetPoiResult,
 * which draws them through a PoiOverlay, and marker taps open one reused popup view pinned to the
 * map. The map view and location client follow the fragment lifecycle, and an SDK error receiver
 * stays registered from onCreateView to onDestroy.
 */
package com.syrano.lottery.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.syrano.lottery.R;
import com.syrano.lottery.overlayutil.PoiOverlay;
import com.syrano.lottery.utils.ToastUtil;

public class LocationFragment extends Fragment implements OnGetPoiSearchResultListener {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult so this request's
     * answer can be told apart.
     */
    private final static int BAIDU_PERMISSION_CODE = 101;
    private View rootView;
    private View pop;
    private FrameLayout fmLyt;
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Set from each fix by the location listener and read by the re-locate button and every nearby
     * search; it stays null until the first fix arrives.
     */
    private LatLng currentLatLng;
    /**
     * Cleared on the first fix so only that fix animates the camera; later fixes move the location
     * dot but leave the view where the user put it.
     */
    private boolean isFirstLoc = true; //是否第一次定位
    private String keyword = "彩票";  //检索内容
    private BroadcastReceiver receiver;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_phone;
    protected PoiSearch poiSearch;
    protected PoiOverlay overlay;
    /**
     * The order matters: onRequestPermissionsResult reads grant results by index, with index 1 the
     * coarse and index 2 the fine location permission.
     */
    private String permissions [] = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    //声明LocationClient类
    public LocationClient mLocationClient = null;
    //声明定位回调监听器
    public BDLocationListener myListener = new MyLocationListener();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_location, container, false);
        ButterKnife.bind(this, rootView);
        // 注册 SDK 广播监听者
        registerSDKReceiver();

        // The map has no view in the layout; it is added to this container at runtime further
        // down.
        fmLyt = rootView.findViewById(R.id.map);
        ImageButton backLocation = rootView.findViewById(R.id.reLocation);
        backLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recentres on the latest stored fix without changing the zoom.
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(currentLatLng);
                baiduMap.setMapStatus(mapStatusUpdate);
            }
        });
        // The map is created before the permission request so baiduMap already exists when
        // beginLocation runs, whether at once or later from the permission callback.
        mapView = new MapView(getActivity());
        baiduMap = mapView.getMap();
        // Below API 23 permissions are granted at install time, so location starts at once; on
        // newer systems it waits for the answer in onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT>=23){
            //请求运行时权限
            requestPermissions(permissions,BAIDU_PERMISSION_CODE);
        }else{
            beginLocation();
        }
        fmLyt.addView(mapView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    private void registerSDKReceiver(){
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the two actions added to the filter below reach this receiver, so any
                // action other than the network one is the permission check error and shows the
                // key message.
                if (intent.getAction().equals("network error")) {
                    ToastUtil.showToast("网络错误，请检查网络设置");
                } else {
                    ToastUtil.showToast("key 验证出错!请在 AndroidManifest.xml 文件中检查 key 设置");
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("network error");
        filter.addAction("permission check error");
        // Registered on the activity; onDestroy unregisters the same receiver object.
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Needs mLocationClient to exist already; only beginLocation calls it, right after building
     * the client, and fixes start reaching myListener once start is called.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for coordinates in Baidu's own latitude/longitude system, the one the map and
        // search use, so fixes go to them without conversion.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);//打开GPS
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
    /**
     * Registers the listener before initLocation starts the client. It also turns on the map's
     * location layer, which setMyLocationData in the listener draws into.
     */
    private void beginLocation(){
        //初始化LocationClient类
        mLocationClient = new LocationClient(getActivity());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //开启地图的定位图层
        baiduMap.setMyLocationEnabled(true);
        //参数配置
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,null);
         baiduMap.setMyLocationConfiguration(configuration);
         initLocation();
    }

    /**
     * 在我的位置2000米内搜索符合条件的地点
     */
    private void searchPoiInNearby(){
        // Every fix makes one call here, and each call builds a new search object and overlay; the
        // overlay field then refers to the newest one, which onGetPoiResult fills.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        overlay = new PoiOverlay(baiduMap) {
            @Override
            public boolean onPoiClick(int index) {
                // index is a position in the result list that onGetPoiResult last handed to
                // setData.
                final PoiInfo info = overlay.getPoiResult().getAllPoi().get(index);
                // The popup and its three text views are made once; later taps reuse them, only
                // moving the popup and replacing its text.
                if(pop == null) {
                    //第一次初始化的时候，需要实例化pop布局，是为了创建布局对象。
                    pop = View.inflate(getContext(), R.layout.poplayout, null);
                    //初始化pop弹窗内容
                    tv_name = pop.findViewById(R.id.tv_name);
                    tv_address = pop.findViewById(R.id.tv_address);
                    tv_phone = pop.findViewById(R.id.tv_phone);

                    mapView.addView(pop, createLayoutParams(info.location));
                }else{
                    //Pop已经创建过，需要重新显示并调整它的位置
                    pop.setVisibility(View.VISIBLE);
                    mapView.updateViewLayout(pop, createLayoutParams(info.location));
                }

                // A tap on the popup hides it with INVISIBLE, and the next marker tap shows it
                // again in the else branch above; setting the listener on each tap replaces the
                // one before.
                pop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.INVISIBLE);
                    }
                });

                tv_name.setText(info.name);
                tv_address.setText(info.address);
                tv_phone.setText(info.phoneNum);
                return true;
            }
        };
        // The overlay is the map's marker click listener, which is how taps on its markers reach
        // the handler above.
        baiduMap.setOnMarkerClickListener(overlay);
        //实例化一个搜索参数的对象
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        //设置搜索关键字。
        option.keyword(keyword);
        //设置搜索的坐标。
        option.location(currentLatLng);
        //设置搜索的半径。
        option.radius(2000);
        //开始在指定的坐标附近，搜索指定的关键字。
        poiSearch.searchNearby(option);
    }

    /**
     * 构建MapView布局参数对象
     * @param position
     * @return
     */
    private MapViewLayoutParams createLayoutParams(LatLng position){
        //这是基于地图层的布局，因此地图移动的时候，弹窗也跟着动。
        MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
        builder.layoutMode(MapViewLayoutParams.ELayoutMode.mapMode);
        builder.position(position);
        //设置Y轴的偏移量，让弹窗在Marker的上方显示。
        builder.yOffset(-40);
        return builder.build();
    }

    /**
     * 监听周边搜索结果回调的接口
     * @param poiResult
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or any error code, including an empty search, shows the toast and adds
        // nothing to the map.
        if(poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            overlay.setData(poiResult);
            overlay.addToMap();
        }else{
            ToastUtil.showToast("没有搜索到结果");
        }
    }
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case BAIDU_PERMISSION_CODE:
                // The location entries, coarse or fine, decide whether location starts. The phone
                // state and storage results are not checked.
                if(grantResults.length > 2 && (grantResults[1]== PackageManager.PERMISSION_GRANTED || grantResults[2]== PackageManager.PERMISSION_GRANTED)){
                    beginLocation(); //有权限就定位
                }else{
                    ToastUtil.showToast("没有权限，请确认是否授权");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 接收异步返回的定位数据，参数是BDLocation类型参数
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // onDestroy sets mapView to null, so a fix delivered after destruction is dropped
            // here.
            if (location == null||mapView ==null){
                return;
            }
            //设置定位到中心的坐标系
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .direction(location.getDirection()).build();
            // Stored before the search below, which centres its 2000 metre radius on this point.
            currentLatLng = new LatLng(location.getLatitude(),location.getLongitude());
            //设置定位到中心点
            baiduMap.setMyLocationData(locData);
            if(isFirstLoc){
                isFirstLoc=false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(currentLatLng).zoom(15.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            // Runs on every fix, not only the first, so each location update starts a new keyword
            // search around the new point.
            searchPoiInNearby();
        }

        @Override
        public void onConnectHotSpotMessage(String hotSpotMessage, int hotSpotState) {
        }
    }

    /**
     * Stops location updates first, then turns off the location layer and destroys the map view,
     * and finally removes the receiver registered in onCreateView.
     */
    @Override
    public void onDestroy() {
        //停止定位
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        //关闭地图的定位图层
        baiduMap.setMyLocationEnabled(false);
        //释放地图资源
        mapView.onDestroy();
        mapView = null;
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // mapView is created in onCreateView, which runs before onResume, so it is set by this
        // point.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        //暂停地图，mapView下的所有资源都跟着mapView而暂停、启用。
        mapView.onPause();
        super.onPause();
    }
}
