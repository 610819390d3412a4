/*
 * Acts as the launch screen. A VIEW intent carrying data opens jobitemshow with the "item" query
 * value and finishes. Otherwise onCreate loads the user, starts a balance thread for a logged-in
 * user, and requests home ads. On first launch it clears the first flag, creates a shortcut and
 * shows guide pages. On later launches it starts MyService for a logged-in user and shows the role
 * choice or the splash. Push work is restarted at the end of onCreate.
 */
package com.belneria.jianzhi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import belneria.AppPrefs;
import belneria.network.ActionApi;
import belneria.model.usermodel;
import belneria.push.IdListFormatter;
import belneria.service.MyService;
import belneria.ui.MyApplication;
import belneria.ui.StartView;

import com.baidu.android.pushservice.PushManager;
import com.jianzhiku.image.ImageLoader;
import com.jianzhiku.jianzhi.R;

public class StartActivity extends Activity implements View.OnClickListener {
	
	
	int pageIndex = 0;
	boolean firstLaunch=true;
	StartView startView;
	AppPrefs cache;

	boolean isFirstStart = false;
	int splashDelayMs = 2000;
	MyApplication app;
	private int pendingState=-1;
	/**
	 * The first flag is cleared before the shortcut thread starts, so a failure inside that thread
	 * leaves the flag cleared.
	 */
	public void resetAndSync() {
		
		cache.setFirst(false);
		new CreateShortcutThread(StartActivity.this).start();
	}

	usermodel user;
	
	public void showPage(int page) {
		switch (page) {
		case 1: {
			// A blank view replaces any earlier content, so addContentView layers onto an empty
			// screen.
			setContentView(new View(this));
			// A uid of 0 is treated as not logged in, and the user chooses a role instead of
			// seeing the splash.
			if (user.getuid() == 0) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.view_started, null);
				view.findViewById(R.id.started_btn_user).setOnClickListener(this);
				view.findViewById(R.id.started_btn_company).setOnClickListener(this);
				addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
			} else {
				String imgUrl = cache.getSplashAdImg();
				// The ad is shown only when a cached URL exists and is non-empty. This path
				// doubles splashDelayMs from 2000 to 4000.
				if(imgUrl!=null&&!imgUrl.equals("")){
					View view = LayoutInflater.from(this).inflate(R.layout.view_oneimg, null);
					ImageView img = (ImageView)view.findViewById(R.id.img);
					ImageLoader imgloader = new ImageLoader(this);
					imgloader.loadImage(img, imgUrl);
					splashDelayMs = splashDelayMs*2;
					img.setOnClickListener(new ShareOnClickListener(StartActivity.this));
					addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
				}
				
				new SplashNavigationThread(StartActivity.this).start();
			}
			break;
		}
		case 2: {
			setContentView(R.layout.firstview);
			// Replaces the window background with a BitmapDrawable that holds no bitmap.
			getWindow().setBackgroundDrawable(new BitmapDrawable());
			startView = (StartView) findViewById(R.id.first_view_scroll);
			// The guide pages appear in this order, first1 through first5.
			startView.setPages(new int[] { R.drawable.first1, R.drawable.first2,
					R.drawable.first3, R.drawable.first4, R.drawable.first5 });
			startView.setButtonListener(this);
			break;
		}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Passes the "user" type to LoginActivity and finishes, so Back does not return to this
		// screen.
		case R.id.started_btn_user: {
			Intent login = new Intent(this, LoginActivity.class);
			login.putExtra("type","user");
			startActivity(login);
			finish();
			break;
		}
		// Same as the user button, but passes the "company" type.
		case R.id.started_btn_company: {
			Intent login = new Intent(this, LoginActivity.class);
			login.putExtra("type","company");
			startActivity(login);
			finish();
			break;
		}
		}
	}
	int userId=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent requestIntent = getIntent();
		// A deep link skips all other setup, including the push restart, because of the return
		// below.
		if (Intent.ACTION_VIEW.equals(requestIntent.getAction())) {
			Uri uri = requestIntent.getData();
			if (uri != null) {
				String param = uri.getQueryParameter("item");
				uri.getQueryParameter("age");
				Intent intent = new Intent(this, jobitemshow.class);
				intent.putExtra("id", param);
				startActivity(intent);
				finish();
				return;
			}
		}
		app = MyApplication.getInstance();
		user = app.getuser();
		// The balance thread runs only for a logged-in user whose uid is positive.
		if (user != null && user.getuid() > 0) {
			userId = user.getuid();
			new LoadBalanceThread(this).start();
		}
		cache = new AppPrefs(this, "saveUser");
		ActionApi.getJzkHomeAds(new AdUrlCallback(this));
		isFirstStart=cache.isFirst();
		if (isFirstStart) {
			// Any exception from resetAndSync is swallowed, and the guide pages are still shown.
			try{
				resetAndSync();
			}catch(Exception e){}
			showPage(2);
		} else {
			if(user!=null&&user.getuid()!=0){
				Intent intent = new Intent(StartActivity.this, MyService.class);
				startService(intent);
			}
			showPage(1);
		}
		// A connected push session is stopped first, then push work starts with the api_key read
		// from the app metadata.
		if(PushManager.isConnected(this)){
			PushManager.stopWork(this);
		}
		PushManager.startWork(getApplicationContext(),
				0,
				IdListFormatter.getMetaValue(StartActivity.this, "api_key"));
	}
}
