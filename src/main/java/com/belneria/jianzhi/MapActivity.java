/*
 * Shows a public-transit route on a Baidu map from the user's position to a destination passed in
 * the launching intent, and lets the user page through the route's steps. onCreate centres the map
 * on the coordinates saved in preferences, starts a location client and at once requests a transit
 * plan from those saved coordinates. The first handled location fix overwrites the start
 * coordinates, stops the client and requests the plan again, so the route can be drawn twice. Each
 * successful route result replaces the previous overlay and resets the step cursor that the
 * previous and next buttons move.
 */
package com.belneria.jianzhi;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.ui.StatActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jianzhiku.jianzhi.R;

/**
 * Receives route-plan callbacks from routeSearch, and clicks from the header back button and the
 * two step buttons.
 */
public class MapActivity extends StatActivity implements OnGetRoutePlanResultListener, View.OnClickListener {

    // 浏览路线图相关
    private RouteLine currentRoute = null;
    /**
     * Overlay now on the map, kept so the next successful result can remove it before adding its
     * own; without this, routes would pile up on the map.
     */
    private OverlayManager currentOverlay = null;
    /**
     * Read by the three marker overlays: while false, their start and terminal marker getters
     * return null. Nothing in this class assigns it, so it stays at its initial false.
     */
    private boolean markersEnabled = false;
    /**
     * Index into currentRoute.getAllStep() of the step whose popup is shown; -1 means no step
     * shown yet. It is reset to -1 whenever a new route arrives, so paging starts again at the
     * first step.
     */
    private int stepIndex = -1;

    //百度地图相关
    private MapView mapView;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private MyLocationListener locationListener = new MyLocationListener();
    private RoutePlanSearch routeSearch;
    /**
     * Rebuilt from the coordinate fields on every searchTransitRoute call.
     */
    private PlanNode startNode, endNode;

    //自己定义的控件
    private AppPrefs userPrefs;
    private View backButton;
    private View nextStepButton, prevStepButton;
    private EditText startAddressEdit, endAddressEdit;
    private TextView titleText;

    //出发地目的地的地址及经纬度
    private String currentAddress, destAddress;
    /**
     * Start at the values saved in preferences and are replaced by each handled location fix.
     */
    private Double startLatitude, startLongitude;
    /**
     * Read from the intent extras tolat and tolng; if an extra is absent, Bundle.getDouble yields
     * 0.0.
     */
    private Double endLatitude, endLongitude;
    /**
     * City from preferences; the transit search is scoped to this city.
     */
    private String city;

    @Override
    public void onClick(View v) {
        // Both step buttons go to showRouteStep, which tells them apart by view id.
        switch (v.getId()) {
            case R.id.content_bar_back:
                finish();
                break;
            case R.id.map_pre:
                showRouteStep(v);
                break;
            case R.id.map_next:
                showRouteStep(v);
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The Baidu map SDK must be initialised before setContentView inflates the MapView, which
        // is why this runs first.
        SDKInitializer.initialize(getApplicationContext());
        //地理信息
        userPrefs=new AppPrefs(MapActivity.this, "saveUser");
        city=userPrefs.getCityName();
        // The stored value is turned into a string and parsed back. If getLat returns a float,
        // 39.9f becomes the double 39.9 parsed from "39.9", not the widened binary value
        // 39.900001525878906.
        startLatitude = Double.parseDouble("" + userPrefs.getLat());
        startLongitude = Double.parseDouble("" + userPrefs.getLng());
        // Expects the launching intent to carry extras: destination coordinates under tolat and
        // tolng, and the address text under addr.
        Bundle bundle = getIntent().getExtras();
        endLongitude = bundle.getDouble("tolng");
        endLatitude = bundle.getDouble("tolat");
        System.out.println(endLongitude+"AAAAAAAAAAAAAA"+endLatitude);

        destAddress = bundle.getString("addr");
        //公共信息
        setContentView(R.layout.activity_maps);
        //获取对应的控件
        backButton = findViewById(R.id.content_bar_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.content_bar_title);
        
        mapView = (MapView) findViewById(R.id.bmapsView);
        baiduMap = mapView.getMap();
        startAddressEdit = (EditText) findViewById(R.id.edit_start_addr);
        endAddressEdit = (EditText) findViewById(R.id.edit_end_addr);
        prevStepButton = findViewById(R.id.map_pre);
        nextStepButton = findViewById(R.id.map_next);
        prevStepButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        
        // The destination field shows the passed-in address; the start field is filled later by
        // the location callback.
        endAddressEdit.setText(destAddress);
        
        // 将地图移动到我的位置
        LatLng currentLoc = new LatLng(startLatitude, startLongitude);
        // Centres on the saved start point before any fix arrives.
        MapStatusUpdate myLocation = MapStatusUpdateFactory.newLatLng(currentLoc);
        baiduMap.setMapStatus(myLocation);

        // 创建路线规划检索
        routeSearch = RoutePlanSearch.newInstance();
        
        // 设置搜索回调接口
        routeSearch.setOnGetRoutePlanResultListener(this);

        //百度定位
        locationClient = new LocationClient(this);
        //注册定位回调函数
        locationClient.registerLocationListener(locationListener);

        // bd09ll keeps fixes in the same Baidu lat/lng system that the map and route search use,
        // and the address request lets getAddrStr fill the start field. The 1000 ms scan span asks
        // for a fix every second, though the listener stops the client after the first fix it
        // handles.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);//间隔1s
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setAddrType("all");
        locationClient.setLocOption(option);
        locationClient.start();

        //发送公交换乘请求
        searchTransitRoute();
    }
    /**
     * Builds both plan nodes from the current coordinate fields and issues a transit search in
     * city; the answer arrives asynchronously in onGetTransitRouteResult. Called from onCreate
     * with the saved coordinates and again from each handled location fix.
     */
    private void searchTransitRoute() {
       System.out.println(startLatitude+"AAAAAAAAAAAAAA1"+startLongitude);
        startNode =PlanNode.withLocation(new LatLng(startLatitude, startLongitude)); 
        System.out.println(endLatitude+"BBBBBBBBBBBBBBBBB"+endLongitude);
        endNode = PlanNode.withLocation(new LatLng(endLatitude, endLongitude));  

        routeSearch.transitSearch((new TransitRoutePlanOption())

                .from(startNode).city(city).to(endNode));
    }
    
    /**
     * 定位函数
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Handles a fix: puts the street address in the start field, adopts the fix as the new
         * start point and sets the my-location data with a custom icon in compass mode. It then
         * stops the client and plans the transit route again from the new point. Fixes that arrive
         * before mapView is set are ignored.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 地图控件为空时不处理新接收的位置
            if (location == null || mapView == null)
                return;
            //获取当前地址
            currentAddress=location.getAddrStr();
            startAddressEdit.setText(currentAddress);
           //定位三变量
            startLatitude=location.getLatitude();
            startLongitude=location.getLongitude();
            System.out.println(startLatitude+"AAAAAAAAAAAAAA2"+startLongitude);
         //自定义覆盖物，在当前位置显示当前位置的图标
            baiduMap.setMyLocationEnabled(true);
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);
         // 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
            BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_ku);

            MyLocationConfiguration config = new MyLocationConfiguration(
            		MyLocationConfiguration.LocationMode.COMPASS, true, mCurrentMarker);
            baiduMap.setMyLocationConfigeration(config);
           
            baiduMap.setMyLocationEnabled(false);
           
            // Stopping here makes the location a one-shot refresh; without it, the 1 s scan span
            // would trigger a new route search and redraw on every fix.
            if (locationClient != null)
                locationClient.stop();
            searchTransitRoute();
        }
    }

    /**
     * 封装路线图的显示
     */
    public void showRouteStep(View view) {
        // Nothing to page through until a route result has set currentRoute.
        if (currentRoute == null || currentRoute.getAllStep() == null) {
            return;
        }
        // Before the first next press there is no step to go back from.
        if (stepIndex == -1 && view.getId() == R.id.map_pre) {
            return;
        }
        if (view.getId() == R.id.map_next) {
            // Example with 3 steps: next moves -1→0→1→2, and further presses return here. Previous
            // moves 2→1→0 and stops at 0, so it never goes back to -1.
            if (stepIndex < currentRoute.getAllStep().size() - 1) {
                stepIndex++;
            } else {
                return;
            }
            
        } else if (view.getId() == R.id.map_pre) {
            if (stepIndex > 0) {
                stepIndex--;
            } else {
                return;
            }
        }
        //获取结点坐标
        LatLng nodeLocation = null;
        String nodeTitle = null;
        // Step classes differ by route kind, so the entrance location and instruction text are
        // read only after checking which kind this step is.
        Object step = currentRoute.getAllStep().get(stepIndex);
        if (step instanceof DrivingRouteLine.DrivingStep) {
            nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrance().getLocation();
            nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
        } else if (step instanceof WalkingRouteLine.WalkingStep) {
            nodeLocation = ((WalkingRouteLine.WalkingStep) step).getEntrance().getLocation();
            nodeTitle = ((WalkingRouteLine.WalkingStep) step).getInstructions();
        } else if (step instanceof TransitRouteLine.TransitStep) {
            nodeLocation = ((TransitRouteLine.TransitStep) step).getEntrance().getLocation();
            nodeTitle = ((TransitRouteLine.TransitStep) step).getInstructions();
        }

        // Steps of an unmatched type, or with a null location or instruction, show nothing,
        // although stepIndex has already moved.
        if (nodeLocation == null || nodeTitle == null) {
            return;
        }

        //移动节点至中心
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));
        // show popup			
        TextView popupText = new TextView(MapActivity.this);
        popupText.setBackgroundResource(R.drawable.icon_map_popwindow_bg);
        popupText.setTextColor(Color.BLACK);
        popupText.setText(nodeTitle);

        // Popup anchored at the step's entrance with zero vertical offset.
        baiduMap.showInfoWindow(new InfoWindow(popupText, nodeLocation, 0)); // 覆盖物信息窗口显示点

    }

    /**
     * 公共车显示公共车路线图
     */
    public void onGetTransitRouteResult(TransitRouteResult result) {
        // An ambiguous start or end gets its own toast, and any other error shows the error's
        // name. On success, the first route line becomes currentRoute and a fresh overlay draws it
        // in place of any earlier one, then the map zooms to fit it.
        System.out.println(result.error.toString()+"sssssssss");
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起始位置不明确
            Toast.makeText(this, "起始位置不明确", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        	Toast.makeText(this, result.error.toString(), Toast.LENGTH_SHORT).show();
            return;
        }

        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            stepIndex = -1;
            // Only the first of the returned route lines is used.
            currentRoute = result.getRouteLines().get(0);
            TransitRouteOverlay overlay = new TransitRouteMarkerOverlay(baiduMap);
            // The overlay also receives marker clicks on the map.
            baiduMap.setOnMarkerClickListener(overlay);
            if (currentOverlay != null) {
                currentOverlay.removeFromMap();
            }
            currentOverlay = overlay;
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }

    }

    /**
     * Same success path as the transit handler, for driving results. Any error shows a generic
     * not-found toast; if the error is not the ambiguous one, control falls through, but only
     * NO_ERROR draws anything.
     */
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }

        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }

        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            stepIndex = -1;
            currentRoute = result.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new DrivingRouteMarkerOverlay(baiduMap);
            if (currentOverlay != null) {
                currentOverlay.removeFromMap();
            }
            currentOverlay = overlay;
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * Walking counterpart of the driving handler, with the same branching.
     */
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            stepIndex = -1;
            currentRoute = result.getRouteLines().get(0);
            WalkingRouteOverlay overlay = new WalkingRouteMarkerOverlay(baiduMap);
            if (currentOverlay != null) {
                currentOverlay.removeFromMap();
            }
            currentOverlay = overlay;
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

   
    /**
     * Driving overlay whose start and terminal icons depend on markersEnabled: the popup
     * background drawable when true, null when false. The walking and transit classes below repeat
     * this for their route kinds.
     */
    private class DrivingRouteMarkerOverlay extends DrivingRouteOverlay {

        public DrivingRouteMarkerOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (markersEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_map_popwindow_bg);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (markersEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_map_popwindow_bg);
            }
            return null;
        }
    }

    private class WalkingRouteMarkerOverlay extends WalkingRouteOverlay {

        public WalkingRouteMarkerOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (markersEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_map_popwindow_bg);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (markersEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_map_popwindow_bg);
            }
            return null;
        }
    }

    private class TransitRouteMarkerOverlay extends TransitRouteOverlay {

        public TransitRouteMarkerOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (markersEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_map_popwindow_bg);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (markersEnabled) {
                return BitmapDescriptorFactory.fromResource(R.drawable.icon_map_popwindow_bg);
            }
            return null;
        }
    }

    /**
     * Releases the map view, route search and location client together; the client may already
     * have been stopped by the location listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        routeSearch.destroy();
        locationClient.stop();
    }

    /**
     * MapView needs the activity's pause and resume forwarded to it.
     */
    @Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

}
