/*
 * Shows user location data on a Baidu map in one of two modes, chosen by the intent's type extra.
 * "showone" requests the track list for the uid extra, passing a TrackDataCallback. drawTrack then
 * renders points as a red polyline and each entry of tracks as a titled marker. "getone" centers
 * on the lat/lng extras and places one marker titled with addr. The previous and next buttons walk
 * currentIndex through markers, centering the map and opening an info window there, and the map
 * view follows this activity's resume, pause and destroy.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import belneria.model.TrackModel;
import belneria.model.usermodel;
import belneria.network.LeaderTrackApi;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class TrackMapActivity extends StatActivity implements View.OnClickListener{
	    private MapView mapView;  
	    BaiduMap baiduMap;
	    private View preButton;
	    private View nextButton;
	    InfoWindow infoWindow;
	    private String pageType = "";
	    private int targetUid = 0;
	    private String userEmail;
	    private String password = "";
	    
 
 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        //在使用SDK各组件之前初始化context信息，传入ApplicationContext  
	        SDKInitializer.initialize(getApplicationContext());  
	          
	        // The layout holds the MapView, so it is inflated only after SDKInitializer.initialize
	        // has run above.
	        setContentView(R.layout.activity_trackmap);
	        View backView = findViewById(R.id.content_bar_back);
			backView.setOnClickListener(this);
			TextView titleView = (TextView) findViewById(R.id.content_bar_title);
			titleView.setText("用户兼职轨迹");
	        //获取地图控件引用  
	        mapView = (MapView) findViewById(R.id.bmapsView);  
	        //初始化地图  
	        baiduMap = mapView.getMap();  
	        
	        this.preButton = findViewById(R.id.map_pre);
	        this.nextButton = findViewById(R.id.map_next);
	        this.preButton.setOnClickListener(this);
	        this.nextButton.setOnClickListener(this);
			
	        // The stored email and password are read here and sent with the track request below.
	        MyApplication app = MyApplication.getInstance();
			usermodel user = app.getuser();
			userEmail = user.getuseremail();
			password = user.getpassword();
			Bundle extras = getIntent().getExtras();
			
			// Without extras neither branch runs, leaving an empty map whose previous and next
			// buttons return early because markers is empty.
			if(extras != null){
				this.pageType = extras.getString("type");
				if(this.pageType != null && this.pageType.equals("showone")) {
					// uid arrives as a String extra and is parsed, so a non-numeric or missing
					// value throws instead of requesting a track.
					this.targetUid = Integer.parseInt(extras.getString("uid"));
					LeaderTrackApi.getOneUserTrackList(this.userEmail, this.password, this.targetUid, new TrackDataCallback(this));
				} else if (this.pageType != null && this.pageType.equals("getone")){
					// Bundle.getDouble yields 0.0 for a missing key, so an absent coordinate
					// centers the map at 0,0.
					Double lat = extras.getDouble("lat");	
					Double lng = extras.getDouble("lng");	
					String addr = extras.getString("addr");
					
					titleView.setText("用户当前位置");
					LatLng p = new LatLng(lat, lng);
					baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(p));
					
					BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
					MarkerOptions option = new MarkerOptions().position(p).icon(bitmap).title(addr);
					 //在地图上添加Marker，并显示  
					Marker marker = (Marker) baiduMap.addOverlay(option);  
				}
			}
	    }
	 
 // 绘制轨迹
 List<LatLng> points = new ArrayList<LatLng>();
 /**
  * Each TrackModel becomes one marker in drawTrack, at the same index in markers; currentIndex is
  * the position the previous and next buttons have reached.
  */
 List<TrackModel> tracks = new ArrayList<TrackModel>();
 int currentIndex = 0;
 // 存放一组标记
 List<Marker> markers = new ArrayList<Marker>();
	/**
	 * Renders the current points and tracks on the map. The camera goes to the first point at zoom
	 * 18 only when points is non-empty. It replaces markers with one marker per track, titled with
	 * its time followed by its address, registers the marker click listener and then adds the
	 * polyline. The map is not cleared first, so a second call adds its overlays on top of the
	 * earlier ones.
	 */
	final void drawTrack()
	{
		BitmapDescriptor startIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.abc_spinner_ab_holo_dark);
		BitmapDescriptor endIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.abc_spinner_ab_holo_light);

		List<BitmapDescriptor> startEnd = new ArrayList<BitmapDescriptor>();
		startEnd.add(startIcon);
		startEnd.add(endIcon);
		List<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
		
		// 添加绘制折线所需要的属性
		OverlayOptions polyline = new PolylineOptions().width(5)
				.color(0xAAFF0000).points(points);

		// Only the first point sets the camera, so the rest of a long track may lie off screen.
		if(points.size() > 0) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(points.get(0), 18));
		}

		//添加路线上点标记
		this.markers = new ArrayList<Marker>();
		// Markers are added in tracks order, which keeps markers.get(i) matching tracks.get(i).
		// The next button relies on this when it bounds currentIndex by tracks.size().
		for (TrackModel tm : this.tracks) {
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_gcoding);
			OverlayOptions option = new MarkerOptions()
			.position(tm.getlatlng())
			.icon(bitmapDescriptor)
			.title(tm.gettime() + tm.getaddr());
			Marker m = (Marker) baiduMap.addOverlay(option);
			this.markers.add(m);
		}
		
        baiduMap.setOnMarkerClickListener(markerClickListener);
		
		// 添加绘制
		baiduMap.addOverlay(polyline);
		
		
	}
	
	
	// 轨迹标记图标点击事件监听
	BaiduMap.OnMarkerClickListener markerClickListener = new TrackMarkerClickListener(this);
	 @Override
     public void onClick(View v) {
             switch(v.getId()) {
             case R.id.content_bar_back:
                     //返回历史页面
                     finish();
                     break;
             // 上一个点
             case R.id.map_pre:
            	 if (this.markers.isEmpty()) break; // no point on the map yet
            	 // Steps back one marker and stops at the first entry.
            	 if(currentIndex > 0){
            		 currentIndex--;
            	 } else {
            		 currentIndex = 0;
            	 }
            	 // currentIndex stops at 0. For example, pressing Prev at index 0 shows the first
            	 // marker's window again.
            	 Marker preMarker = this.markers.get(currentIndex);
            	 baiduMap.hideInfoWindow();
            	 
            	 // A new Button is built for each press as the info window's view and shows the
            	 // marker's time-and-address title.
            	 Button preLabel = new Button(getApplicationContext());
             preLabel.setText(preMarker.getTitle());
             preLabel.setBackgroundResource(R.drawable.white_border);
             
             //创建InfoWindow ， 传入 view， 地理坐标， y 轴偏移量  
             infoWindow = new InfoWindow(preLabel, preMarker.getPosition(), -47);  
             //显示InfoWindow  
             baiduMap.showInfoWindow(infoWindow);  
            	 baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(preMarker.getPosition()));
            	 break;
             case R.id.map_next:
            	 if (this.markers.isEmpty()) break; // no point on the map yet
            	 // currentIndex starts at 0 and stops at the last track. With 3 tracks, Next moves
            	 // 0→1→2 and then stays at 2, so the first Next shows the second marker.
            	 if(currentIndex < this.tracks.size() - 1){
            		 currentIndex++;
            	 } else {
            		 currentIndex = this.tracks.size() -1;
            	 }
            	 Marker nextMarker = this.markers.get(currentIndex);
            	 baiduMap.hideInfoWindow();
            	 
            	 Button nextLabel = new Button(getApplicationContext());
            	 nextLabel.setText(nextMarker.getTitle());
            	 nextLabel.setBackgroundResource(R.drawable.white_border);
              
              //创建InfoWindow ， 传入 view， 地理坐标， y 轴偏移量  
              infoWindow = new InfoWindow(nextLabel, nextMarker.getPosition(), -47);  
              //显示InfoWindow  
              baiduMap.showInfoWindow(infoWindow);  
            	 baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nextMarker.getPosition()));
            	 break;
             }
     }
@Override  
protected void onDestroy() {  
    super.onDestroy();  
    //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理  
    mapView.onDestroy();  
}  
  
  
  
@Override  
public void onResume() {  
    super.onResume();  
    //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理  
    mapView.onResume();  
    }  
  
@Override  
public void onPause() {  
    super.onPause();  
    //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理  
    mapView.onPause();  
    }
}
