/*
 * Shows a target location on a map. onCreate initialises the map SDK, reads the user's stored city
 * and coordinates, and takes the target longitude, latitude and address from the intent extras. It
 * puts the address in the destination field and sends a reverse geocode request for the target
 * point. The answer arrives in onGetReverseGeoCodeResult, which clears the map, places one marker
 * at the returned location, centres on it and toasts the address. onPause, onResume and onDestroy
 * forward to the MapView so it follows the activity lifecycle.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.ui.StatActivity;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jianzhiku.jianzhi.R;

public class CopyOfMapActivity extends StatActivity implements View.OnClickListener, OnGetGeoCoderResultListener {
	private AppPrefs userStore;
	private Double latitude;
	private Double longitude;
	private Double targetLongitude;
	private Double targetLatitude;
	
	// UI相关
	private View backView;
	private TextView titleView;
	private MapView mapView;
	private EditText startAddrEdit, endAddrEdit;
	private View prevView;
	private View nextView;
	
	private BaiduMap baiduMap;

	private GeoCoder geoCoder;
	private boolean hasRoute = false;
	private int selectedIndex = -1;
	private RouteLine route = null;
	private OverlayManager routeOverlay = null;
	
	private String city;
	private String address;

	/**
	 * Only the back bar finishes the screen; any other view id is ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must run before setContentView, because the inflated layout contains a MapView that
		// needs the SDK initialised with the application context.
		SDKInitializer.initialize(getApplicationContext());

		userStore = new AppPrefs(this, "saveUser");
		city = userStore.getCityName();
		// The stored values are floats; going through a string gives their short decimal form
		// (38.04f becomes 38.04), not the slightly different value a direct float-to-double
		// widening would give.
		latitude = Double.parseDouble(userStore.getLat() + "");
		longitude = Double.parseDouble(userStore.getLng() + "");
		System.out.println(latitude + "AAAAAAAAAAAAAA" + longitude);
		Intent intent = getIntent();
		// getExtras returns null when the intent has no extras, so this screen expects to be
		// started with tolng, tolat and addr; getDouble yields 0.0 for a missing key.
		Bundle bundleMap = intent.getExtras();
		targetLongitude = bundleMap.getDouble("tolng");
		targetLatitude = bundleMap.getDouble("tolat");
		address = bundleMap.getString("addr");
		
		setContentView(R.layout.activity_maps);

		backView = findViewById(R.id.content_bar_back);
		backView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.content_bar_title);
		mapView = (MapView) findViewById(R.id.bmapsView);
		baiduMap= mapView.getMap();
		startAddrEdit = (EditText) findViewById(R.id.edit_start_addr);
		endAddrEdit = (EditText) findViewById(R.id.edit_end_addr);
		prevView = findViewById(R.id.map_pre);
		nextView = findViewById(R.id.map_next);
		prevView.setOnClickListener(this);
		nextView.setOnClickListener(this);
		
		endAddrEdit.setText(address);
		
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		// LatLng takes latitude first, then longitude.
		LatLng location = new LatLng(targetLatitude,targetLongitude);  
		
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(location);
		// Asynchronous; the answer comes back on onGetReverseGeoCodeResult through the listener
		// registered just above.
		geoCoder.reverseGeoCode(reverseGeoCodeOption);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the MapView release its resources along with the activity.
		mapView.onDestroy();
	}

	/**
	 * Only reverse geocoding is requested here, so forward geocode results have nothing to handle.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult rvgc) {
		// A null result or any error code other than NO_ERROR gives a not-found toast and leaves
		// the map untouched.
		if (rvgc == null || rvgc.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		} else {
			// Clearing first removes earlier overlays, so a repeated result still shows a single
			// marker.
			baiduMap.clear();
			baiduMap.addOverlay(new MarkerOptions().position(rvgc.getLocation())  
              .icon(BitmapDescriptorFactory  
                      .fromResource(R.drawable.icon_marka)));  
			baiduMap.setMapStatus(MapStatusUpdateFactory  
              .newLatLng(rvgc.getLocation()));  
			Toast.makeText(this, rvgc.getAddress(), Toast.LENGTH_LONG).show();
		}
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
