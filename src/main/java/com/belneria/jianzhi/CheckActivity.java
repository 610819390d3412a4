/*
 * Shows a multi-select list of job categories. onCreate splits the comma-separated "sortids" extra
 * into integers in selectedIds and hands them, together with the category map from
 * CitySortAreamodel, to CheckListAdapter. Key 0 is removed from that map first, so it never
 * appears as a choice. The back and OK buttons get listener objects that receive this activity.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import belneria.adapter.CheckListAdapter;
import belneria.model.CitySortAreamodel;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckActivity extends StatActivity {
	Button okButton;
	ListView listView;
	TextView titleView;
	Button backButton;
	String sortIds;
	Map<Integer, String> sortMap;
	CheckListAdapter adapter;
	/**
	 * Pre-selected category ids; the adapter receives this list when it is created.
	 */
	List<Integer> selectedIds = new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.check_list);

		// getExtras() must be non-null here, so the activity has to be started with extras.
		sortIds = this.getIntent().getExtras().getString("sortids");

		okButton = (Button) findViewById(R.id.check_list_ok);
		backButton = (Button) findViewById(R.id.content_bar_back);
		titleView = (TextView) findViewById(R.id.content_bar_title);
		listView = (ListView) findViewById(R.id.check_list_listview);

		final CitySortAreamodel sortModel = new CitySortAreamodel();
		titleView.setText("选择类别");
		sortMap = sortModel.getsortdic();
		// Key 0 is dropped so it is not offered as a selectable category.
		sortMap.remove(0);

		// For example "1,5,9" yields [1, 5, 9]; a null or empty extra leaves the list empty, and a
		// part that is not a plain integer, such as " 5", makes parseInt throw.
		if (sortIds != null && !sortIds.equals("")) {
			String[] ids = sortIds.split(",");
			for (int i = 0; i < ids.length; i++) {
				selectedIds.add(Integer.parseInt(ids[i]));
			}
		}

		adapter = new CheckListAdapter(CheckActivity.this, sortMap, selectedIds);
		listView.setAdapter(adapter);

		backButton.setOnClickListener(new CheckActivityCloseListener(CheckActivity.this));
		okButton.setOnClickListener(new ConfirmClickListener(CheckActivity.this));
	}

}
