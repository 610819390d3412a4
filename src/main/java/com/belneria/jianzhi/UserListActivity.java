/*
 * Lists the users attached to a job. onCreate reads jobid from the extras and reuses the
 * check_list layout with its OK button hidden. It then installs UserListItemClickListener on the
 * list and requests the job's users, with UserListCallback receiving the reply.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import belneria.model.UserListModel;
import belneria.model.usermodel;
import belneria.network.JobApi;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class UserListActivity extends StatActivity implements
		View.OnClickListener {
	int userId;
	Context context;
	ListView listView;
	List<UserListModel> userList;
	Handler handler = new UserListHandler(this);
	
	private int jobId;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back:
			// 返回历史页面
			finish();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = this;
		MyApplication app = MyApplication.getInstance();
		usermodel user = app.getuser();
		// getuser is dereferenced without a check, so this screen assumes a logged-in user.
		userId = user.getuid();

		Bundle b = getIntent().getExtras();
		if(b != null){
			// Without extras jobId stays 0, and the request below is still sent with 0.
			this.jobId = b.getInt("jobid");
		}

		this.setContentView(R.layout.check_list);

		View backView = findViewById(R.id.content_bar_back);
		backView.setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.content_bar_title);
		titleView.setText("用户列表");
		findViewById(R.id.check_list_ok).setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.check_list_listview);
		listView.setOnItemClickListener(new UserListItemClickListener(this));

		// The request goes out only after listView and its item listener exist, so a reply has a
		// list to fill.
		JobApi.requestJobUsers(this.jobId, new UserListCallback(this));
	}
}
