/*
 * Lets the user pick a city from an alphabetical list with an A-Z side index while the Baidu
 * location client reports the current city. loadData records where each initial letter first
 * appears, onCreate builds the adapter, the id-to-name map and a letter overlay window, then
 * starts location updates whose listener saves address and coordinates to preferences and signals
 * the handler with 0 (city found) or 1. Tapping the local-city view or pressing Back requires a
 * chosen city, saves it to preferences and calls finishWithSelection. That method saves the city
 * and opens MainTabActivity for the "forward" type, returns id and name with result code 998 for
 * "userchangecity", and otherwise updates the logged-in user's city and starts CityLoadThread.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.adapter.CityListAdapter;
import belneria.db.UserStore;
import belneria.model.CitySortAreamodel;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.ui.MyApplication;
import belneria.ui.MyLetterListView;
import belneria.ui.StatActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 城市列表类.(实体为 belneria.model.tclass 城市实体类)
 * 
 */
public class CityActivity extends StatActivity implements View.OnClickListener {
	TextView localCityView;
	AppPrefs preferences;
	usermodel user;
	private CityListAdapter cityAdapter;
	private ListView cityListView;
	private TextView titleView;
	private MyLetterListView letterListView; // A-Z listview
	/**
	 * Maps an upper-case initial to the first list position with that initial.
	 */
	private HashMap<String, Integer> letterPositions; // 用来保存_name_startLetter 与现实位置的
														// ListView
														// item的position
														// 的映射关系
	private String[] sectionLetters; // ListView的section的字母
	private List<tclass.ordercity> cities;
	private TextView overlayView; // 显示在中间的A-Z的某一字母的提示
	private HideOverlayTask hideOverlayTask;
	String locatingText = "正在定位城市...";
	private LocationClient locationClient;
	private CityLocationListener locationListener = new CityLocationListener();
	/**
	 * 0 means no city chosen yet; onClick and Back refuse to continue while it is 0.
	 */
	int selectedCityId = 0;
	String selectedCityName = "";
	/**
	 * Becomes false when the "type" extra is "forward", which makes finishWithSelection save the
	 * city and open MainTabActivity.
	 */
	private boolean forward = true;
	private boolean userChangeCity = false ;

	int userId = 0;
	Map<Integer, String> cityNames; // 由城市id得城市名称

	class LetterSelectedListener implements MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			// Letters with no city are ignored.
			if (letterPositions.get(s) != null) {
				int position = letterPositions.get(s);
				cityListView.setSelection(position);
				overlayView.setText(sectionLetters[position]);
				overlayView.setVisibility(View.VISIBLE);
				// Cancelling the pending hide before reposting keeps the overlay visible while the
				// finger moves, hiding it 1500 ms after the last change.
				handler.removeCallbacks(hideOverlayTask);
				handler.postDelayed(hideOverlayTask, 1500);
			}
		}
	}

	final void finishWithSelection() {
		// Not exclusive with the branches below: the "forward" path also reaches the finish logic
		// that follows.
		if (!forward) {
			new UserStore(this).saveCityId(selectedCityId);
			startActivity(new Intent(this, MainTabActivity.class));
		}
		
		
		if(userChangeCity) {
		    Intent i = new Intent() ;
		    i.putExtra("cityid", selectedCityId) ;
            i.putExtra("cityname", selectedCityName) ;
		    setResult(998, i) ;
		    finish() ;
		} else {
		    user = ((MyApplication) getApplication()).getuser();
            // A uid of 0 is treated as not logged in, so the user's city is left unchanged.
            if (user != null && user.getuid() != 0) {
                user.setcityid(selectedCityId);
                new CityLoadThread(this).start();
            }
            
            finish();
		}
		

	}

	private class HideOverlayTask implements Runnable {
		@Override
		public void run() {
			overlayView.setVisibility(View.GONE);
		}
	}

	Handler handler = new CityHandler(CityActivity.this);

	/**
	 * 获取ListView的初始化数据
	 */
	private void loadData() {
		cities = CitySortAreamodel.getcitysort(this);
		if (cities != null) {
			sectionLetters = new String[cities.size()];

			for (int i = 0; i < cities.size(); i++) {
				String currentStr = cities.get(i).getnamesort();
				// Position 0 is compared with " ", so it always starts a section; sorted keys
				// "a","a","b" give A at 0 and B at 2, with position 1 skipped.
				String previousStr = (i - 1) >= 0 ? cities.get(i - 1).getnamesort() : " ";
				if (previousStr != null && !previousStr.equals(currentStr)) {
					String name = cities.get(i).getnamesort().toUpperCase();
					letterPositions.put(name, i);
					sectionLetters[i] = name;
				}
			}
		}
	}

	/**
	 * 初始化显示在中间的字母提示浮层
	 */
	private void initOverlay() {
		// The overlay is added straight to the WindowManager and is neither touchable nor
		// focusable, so it never blocks the list; it stays invisible until a letter is touched.
		overlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				LayoutParams.TYPE_APPLICATION, LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		wm.addView(overlayView, lp);
	}

	/**
	 * Returns every key whose value equals the given value, in the map's iteration order; null
	 * values never match.
	 */
	protected List getKeysByValue(final Map map, final Object value) {
		final List keys = new ArrayList();
		for (final Iterator it = map.entrySet().iterator(); it.hasNext();) {
			final Map.Entry entry = (Map.Entry) it.next();
			final Object tmp = entry.getValue();
			if (tmp != null) {
				if (tmp.equals(value)) {
					keys.add(entry.getKey());
				}
			}
		}
		return keys;
	}

	/**
	 * 定位监听
	 */
	public class CityLocationListener implements BDLocationListener {
		final CityActivity activity = CityActivity.this;

		@Override
		public void onReceiveLocation(final BDLocation loc) {
			if (loc != null) {
				try {
					// Any exception in this block sends message 1, the same signal as a missing
					// city name.
					preferences.setGroupAddr(loc.getAddrStr());

					float Lat = (float) loc.getLatitude();
					float Lng = (float) loc.getLongitude();
					// 更新最新的用户GIS信息
					// 用户在登录状态
					if (userId > 0) {
						(new CityLocationThread(this, Lat, Lng)).start();
					}

					if ((loc.getCity() != null) && (!loc.getCity().equals(""))) {
						// 如果百度定位获得的城市信息不为空，获得城市名称
						locatingText = loc.getCity();
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
					}

				} catch (Exception e) {
					handler.sendEmptyMessage(1);
				}

				// Coordinates are saved again outside the try, so preferences are updated even if
				// the block above threw.
				double lat = loc.getLatitude();
				double lng = loc.getLongitude();
				preferences.setGroupAddr(loc.getAddrStr());
				preferences.setLat((float) lat);
				preferences.setLng((float) lng);
				// Stopping the client after the first location means only one fix is handled
				// despite the 800 ms scan span.
				if (locationClient != null) {
					locationClient.stop();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mylocalcity:
			if (selectedCityId == 0) {
				Toast.makeText(CityActivity.this, "请先选择城市", Toast.LENGTH_SHORT).show();
			} else {
				preferences.setCityId(selectedCityId);
				preferences.setCityName(selectedCityName);
				finishWithSelection();
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_city);
		letterPositions = new HashMap<String, Integer>();

		// The "type" extra must be present; a null value would throw on equals.
		if (this.getIntent().getExtras().getString("type").equals("forward")) {
			forward = false;
		}
		
		if(this.getIntent().getExtras().getString("type").equals("userchangecity")) {
		    userChangeCity = true ;
		}

		final usermodel user = MyApplication.getInstance().getuser();
		if (user != null) {
			if (user.getuid() > 0) {
				userId = user.getuid();
			}
		}
		findViewById(R.id.content_bar_back).setVisibility(View.GONE);
		localCityView = (TextView) findViewById(R.id.mylocalcity);
		cityListView = (ListView) findViewById(R.id.hebeilistview);
		letterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
		letterListView.setOnTouchingLetterChangedListener(new CityLetterListener(this));

		preferences = new AppPrefs(this, "saveUser");
		loadData();
		hideOverlayTask = new HideOverlayTask();
		initOverlay();
		cityNames = new HashMap<Integer, String>();
		// Builds the id-to-name lookup from the same list the adapter shows.
		for (final tclass.ordercity city : cities) {
			cityNames.put(city.getcityid(), city.getcityname());
		}

		cityAdapter = new CityListAdapter(this, cities);
		cityListView.setAdapter(cityAdapter);
		titleView = (TextView) findViewById(R.id.content_bar_title);
		titleView.setText("选择城市");

		cityListView.setOnItemClickListener(new CityItemClickListener(this));

		// 百度定位
		localCityView.setText(locatingText);
		locationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		locationClient.registerLocationListener(locationListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		// GPS is off; coordinates come back in the bd09ll system.
		option.setOpenGps(false);
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(800); // 定位间隔800毫秒

		// 设置定位模式，高精度
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 需要地址信息
		option.setIsNeedAddress(true);
		// 设置地址类型
		option.setAddrType("all");

		// 需要地址信息
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// Back is always consumed, so the screen cannot be left this way without choosing a city;
		// other keys return false without calling super.
		boolean rtn = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			if (selectedCityId == 0) {
				Toast.makeText(CityActivity.this, "请先选择城市", Toast.LENGTH_SHORT).show();
			} else {
				preferences.setCityId(selectedCityId);
				preferences.setCityName(selectedCityName);
				finishWithSelection();
			}
			break;
		}
		default:
			rtn = false;
			break;
		}
		return rtn;
	}

}
