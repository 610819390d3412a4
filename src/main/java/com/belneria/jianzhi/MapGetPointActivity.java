/*
 * Lets the user pick a point on a Baidu map, starting from coordinates in the launching intent or,
 * when there are no extras, from those saved in preferences. onCreate centres the map there, drops
 * a marker and passes map clicks to a MapClickListener built with this activity. The header
 * confirm button starts a ReverseGeocodeThread, also built with this activity, but only while
 * latitude is positive.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.ui.StatActivity;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jianzhiku.jianzhi.R;

public class MapGetPointActivity extends StatActivity implements View.OnClickListener {

	BaiduMap baiduMap;
	//百度地图控件
	private MapView mapView;
	//图标
	BitmapDescriptor markerIcon;
	OverlayOptions markerOptions;
	String address;
	Handler handler = new AddressResultHandler(this);

	private AppPrefs userPrefs;
	//经纬度
	float latitude, longitude;

	// 右边的按钮
	private TextView rightButton;
	// 头部的返回按钮
	 private View backButton;
	// 头部的标题
	 private TextView titleText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialised before setContentView inflates the MapView.
		SDKInitializer.initialize(getApplicationContext());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		userPrefs = new AppPrefs(this,"saveUser");
		latitude=userPrefs.getLat();
		longitude=userPrefs.getLng();
		setContentView(R.layout.activity_mapchangepoint);
		mapView = (MapView) findViewById(R.id.bmapsView);
		baiduMap = mapView.getMap();

		backButton = findViewById(R.id.content_bar_back);
		titleText = (TextView) findViewById(R.id.content_bar_title);
		
		rightButton = (TextView) findViewById(R.id.content_bar_right);
		rightButton.setText("确认");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleText.setText("点击选择团队地址");
		
		Bundle bundle = getIntent().getExtras();
		// Extras override the saved coordinates. If the bundle is present but lacks lat or lng,
		// getFloat returns 0.0, which puts the map at 0 and makes the confirm check below fail.
		if(bundle != null){
			latitude = bundle.getFloat("lat");
			longitude = bundle.getFloat("lng");
			titleText.setText(bundle.getString("title"));
		}		
		LatLng latLng = new LatLng(latitude, longitude);	
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.setMapStatus(mapStatusUpdate);
		markerIcon= BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		// Marker starts at the initial point.
		markerOptions = new MarkerOptions().position(latLng).icon(markerIcon);
		baiduMap.addOverlay(markerOptions);
		baiduMap.setOnMapClickListener(new MapClickListener(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back:
			finish();
			break;
		case R.id.content_bar_right:
			// Latitude above zero is the only guard. For example, 0 from a missing extra or any
			// southern-hemisphere point skips the lookup, and the button then does nothing.
			if (latitude > 0) {
				//经纬度逆编码获取地址，会耗时
				new ReverseGeocodeThread(this).start();;
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();

	}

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
