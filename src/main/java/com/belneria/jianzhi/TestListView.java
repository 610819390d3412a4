/*
 * A test list screen that shows nearby jobs and supports pull-to-refresh at both ends. onCreate
 * fetches the first job list synchronously and binds it to JobListAdapter2. Pulling the header or
 * footer posts a refresh or a load-more runnable on refreshView after one second.
 */
package com.belneria.jianzhi;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import belneria.adapter.JobListAdapter2;
import belneria.network.JobApi;
import belneria.model.joblist;
import belneria.pulltorefreshandload.PullToRefreshView;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class TestListView extends ListActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	PullToRefreshView refreshView;
	JobListAdapter2 adapter;
	List<joblist> jobs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.test_listview);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		setTitle("");
		// Runs synchronously during onCreate with these fixed arguments, and the returned list
		// goes straight to the adapter.
		jobs = JobApi.getNearbyJobs(1, 0, 0, 0, 0.0F, 0.0F);
		adapter = new JobListAdapter2(this,jobs);
		setListAdapter(adapter);		
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);

	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Shows the tapped row's position in a toast.
		Toast.makeText(this, ("positon = " + position), 1000).show();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// The reload runs one second later on the refresh view's message queue, not inside this
		// callback.
		refreshView.postDelayed(new RefreshJobListRunnable(this), 1000L);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Load-more works the same way, posting LoadJobListTask after one second.
		refreshView.postDelayed(new LoadJobListTask(this), 1000L);
	}

}
