/*
 * Shows the logged-in user's coin balance and a paged list of balance records. The first page
 * loads on MyBalanceListThread only when a user with a positive uid exists; results come back
 * through MyBalanceHandler. A scroll listener can request later pages using the shared page and
 * hasMore fields. Tapping the balance text or the refresh view triggers the same refresh listener.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import belneria.adapter.BalanceAdapter;
import belneria.model.balancemodel;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc  我的库币
 *
 */
public class MyBalanceActivity extends StatActivity  {
	Button backButton;
	TextView titleView;
	TextView rightView; //右边赚库币
	Handler handler=new MyBalanceHandler(this);
	TextView  balanceView;
	View refreshView;
	ListView  listView;
	BalanceAdapter  balanceAdapter;
	/**
	 * The list the adapter shows; pendingBalances is a separate, initially null field.
	 */
	List<balancemodel>   balanceItems=new ArrayList<balancemodel>();
	List<balancemodel> pendingBalances;
	int userId=0;
	/**
	 * Paging starts at page 1; hasMore starts true so a first fetch is allowed.
	 */
	int page=1;
	usermodel user;
	MyApplication  app;
    boolean  hasMore=true; 
    tclass.balanceandmoney  balanceInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mybalance);
		app=MyApplication.getInstance();
		user=app.getuser();
		balanceView=(TextView) this.findViewById(R.id.my_balance);
		refreshView=this.findViewById(R.id.my_balance_refresh);
		listView=(ListView) this.findViewById(R.id.mybalancelistview);
		backButton=(Button) this.findViewById(R.id.content_bar_back);
		rightView=(TextView) this.findViewById(R.id.content_bar_right);
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("赚库币");
		rightView.setOnClickListener(new MyBalanceWebClickListener(this));
		titleView=(TextView) this.findViewById(R.id.content_bar_title);
		backButton.setOnClickListener(new MyBalanceCloseListener(this));
		titleView.setText("库币明细");
		// With no user or a uid of 0, no load starts and the balance text keeps its layout
		// default.
		if(user!=null && user.getuid()>0){
			userId=user.getuid();
			new MyBalanceListThread(this).start();
			balanceView.setText("您的库币个数为"+user.getbalance());
		}
		listView.setOnScrollListener(new MyBalanceScrollListener(this));
		refreshView.setOnClickListener(refreshClick);
		balanceView.setOnClickListener(refreshClick);
	}
	/**
	 * Field initializers run while the object is built, before onCreate, so refreshClick is
	 * already non-null where onCreate uses it.
	 */
	private View.OnClickListener refreshClick=new MyBalanceRefreshListener(this);
}
