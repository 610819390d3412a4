/*
 * Shows the signed-in user's balance and a paged list of balance records, and opens web pages for
 * withdrawal settings, withdrawing and earning. onCreate reads the user from MyApplication. Only
 * when that user's uid is positive does it store userId, start a PhoneMoneyLoadThread and print
 * the balance. The scroll listener and the refresh taps start more background work. Threads and
 * listeners are built with this activity and report back through the PhoneMoneyHandler in handler,
 * so the list and paging fields here are the state they share.
 */
package com.belneria.jianzhi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import belneria.adapter.BalanceAdapter;
import belneria.callback.ApiClient;
import belneria.model.balancemodel;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class PhoneMoneyActivity extends StatActivity implements View.OnClickListener{

	TextView balanceText;
	private TextView rightLink;
	private TextView backButton;
	private TextView titleView;
	private View refreshView;
	ListView balanceList; 
	
	MyApplication app; 
	usermodel user;
	int userId;
	int page;
	/**
	 * Starts true, before any page has loaded.
	 */
	boolean hasMore = true;
	List<balancemodel> balances;
	List<balancemodel> moreBalances;
	BalanceAdapter adapter;
	tclass.balanceandmoney balanceAndMoney;
	
	private View leftLayout;
	private View rightLayout;
	private View middleLayout;
	private View layout;

	Handler handler = new PhoneMoneyHandler(this);
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Tapping the balance text does the same as tapping the refresh icon: the icon spins and a
		// UserInfoLoadThread starts.
		case R.id.my_balance:
		case R.id.my_balance_refresh:
			
			// 显示刷新动画
			final Animation operatingAnim = AnimationUtils.loadAnimation(this,
					R.anim.tip);
			// The animation is loaded from R.anim.tip and given a linear interpolator, so the
			// refresh icon turns at an even speed.
			operatingAnim.setInterpolator(new LinearInterpolator());
			if (operatingAnim != null) {
				refreshView.startAnimation(operatingAnim);
			}
			
			new UserInfoLoadThread(this).start();
			
			break;
		// Each of the three tiles opens MyWebViewActivity with a "theurl" extra built from
		// ApiClient.baseUrl, a path and the current uid, plus a "title" extra for the page header;
		// for example, uid 42 gives baseUrl + "/phone/withdraw?uid=42".
		case R.id.my_balance_layout_left:
			// 修改提现信息
			Intent intentInfo = new Intent(this, MyWebViewActivity.class);
			intentInfo.putExtra("theurl", ApiClient.baseUrl + "/phone/withdraw?uid="
					+ user.getuid());
			intentInfo.putExtra("title", "修改提现");
			startActivity(intentInfo);
			break;
		case R.id.my_balance_layout_middle:
			// 立即提现
			Intent intentNow = new Intent(this, MyWebViewActivity.class);
			intentNow.putExtra("theurl", ApiClient.baseUrl + "/phone/exchange?uid="
					+ user.getuid());
			intentNow.putExtra("title", "立即提现");
			startActivity(intentNow);
			
			break;
		case R.id.my_balance_layout_right:
			Intent intentGongzi = new Intent(this, MyWebViewActivity.class);
			intentGongzi.putExtra("theurl", ApiClient.baseUrl + "/team/gongzi?uid="
					+ user.getuid());
			intentGongzi.putExtra("title", "挣工资");
			startActivity(intentGongzi);
			break;
		// The bar's back button only closes this screen.
		case R.id.content_bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mybalance);
		
		app = MyApplication.getInstance();
		user = app.getuser();

		layout = findViewById(R.id.my_balance_layout);
		layout.setVisibility(View.VISIBLE);
		
		leftLayout = findViewById(R.id.my_balance_layout_left);
		middleLayout = findViewById(R.id.my_balance_layout_middle);
		rightLayout = findViewById(R.id.my_balance_layout_right);
		
		leftLayout.setOnClickListener(this);
		middleLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);		
		
		rightLink = (TextView) findViewById(R.id.content_bar_right);
		rightLink.setText("挣工资");
		
		// The bar's right link shows the same text as the right tile but gets its own
		// SalaryClickListener.
		rightLink.setOnClickListener(new SalaryClickListener(this));
		
		balanceText = (TextView) findViewById(R.id.my_balance);
		refreshView = findViewById(R.id.my_balance_refresh);
		balanceList = (ListView) findViewById(R.id.mybalancelistview);
		backButton = (Button) this.findViewById(R.id.content_bar_back);
		titleView = (TextView) this.findViewById(R.id.content_bar_title);
		
		// 余额：
		TextView balancetxt = (TextView) findViewById(R.id.balance_item_balance);
		balancetxt.setText("金钱数");
		
		backButton.setOnClickListener(this);
		titleView.setText("余额明细");
		
		// With no user, or a uid of 0 or less, nothing loads and balanceText keeps its layout
		// text, but the listeners below are still attached.
		if( user != null && user.getuid() > 0){
			userId = user.getuid();
			new PhoneMoneyLoadThread(this).start();
			
			float penny = user.getusermoney();
			// The stored amount is divided by 100 as a float for display, so 1234 is shown as
			// 12.34.
			float yuan = penny / 100;
			balanceText.setText("您的余额有" + yuan + "元");
		} 

		// Scroll events go to a LoadMoreScrollListener that holds this activity.
		balanceList.setOnScrollListener(new LoadMoreScrollListener(this));
		refreshView.setOnClickListener(this);
		balanceText.setOnClickListener(this);		
		
	}

}
