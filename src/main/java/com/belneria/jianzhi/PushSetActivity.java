/*
 * Fragment for push settings. When its view is built it requests the user's current settings
 * through PushApi, with a PushSetSortCallback holding this fragment. The user can pick job sorts
 * in CheckActivity, and the new choice is sent back to the server from onActivityResult. The user
 * can also open CheckCompanyActivity to add companies. CompanyAdapter renders pushSet's company
 * list with a cancel control per row. The user from MyApplication must be non-null when initViews
 * runs.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import belneria.model.CitySortAreamodel;
import belneria.model.pushsetmodel;
import belneria.model.usermodel;
import belneria.network.PushApi;
import belneria.ui.MyApplication;
import belneria.ui.MyFragment;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 推送设置界面
 */
public class PushSetActivity extends MyFragment implements View.OnClickListener {
	Context context;
	/**
	 * Static, so one instance is shared by every PushSetActivity; sortDic maps each sort id to the
	 * display name used for the label after a pick.
	 */
	static CitySortAreamodel citySortArea = new CitySortAreamodel();
	Map<Integer, String> sortDic = citySortArea.getsortdic();
	pushsetmodel pushSet = new pushsetmodel();

	Handler handler = new PushSetHandler(this);

	private TextView titleView;
	TextView sortsView;
	ListView listView;	
	private TextView addCompanyView;	
	
	String sortIds;

	usermodel user;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout params from the container are not applied to the
		// root.
		View pushSetView = inflater.inflate(R.layout.activity_pushset, null);
		context = this.getActivity();
		
		initViews(pushSetView);

		return pushSetView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initViews(View parentView) {
		parentView.findViewById(R.id.content_bar_back).setVisibility(View.GONE);
		titleView = (TextView) parentView.findViewById(R.id.content_bar_title);
		titleView.setText("推送设置");
		sortsView = (TextView) parentView.findViewById(R.id.pushset_sorts);
		listView = (ListView) parentView.findViewById(R.id.pushset_listview);

		MyApplication app = MyApplication.getInstance();
		user = app.getuser();
		PushApi.requestPushSet(user.getuseremail(), user.getpassword(),
				user.getuserid(), user.getchannelid(), new PushSetSortCallback(this));

		sortsView.setOnClickListener(this);
		
		addCompanyView= (TextView) parentView.findViewById(R.id.pushset_addcomp);
		addCompanyView.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch is on resultCode, not requestCode: a pick is recognised by result code 9, and
		// any other code goes straight to the super call.
		switch (resultCode) {
		case 9:
			Bundle bundle = data.getExtras();
			if (bundle != null && bundle.containsKey("theids")) {
				ArrayList<Integer> ids = bundle.getIntegerArrayList("theids");
				// The list's toString is flattened into a comma list, so [3, 12] becomes "3,12";
				// that string is stored in pushSet and sent to the server.
				sortIds = ids.toString().replace("[", "").replace("]", "")
						.replace(" ", "");
				pushSet.setsort(sortIds);

				String names = "";
				// Each id is looked up in sortDic and appended after a space, so [3, 12] gives "
				// name3 name12"; an id missing from the map adds the text "null".
				for (int i = 0; i < ids.size(); i++) {
					names = names + " " + sortDic.get(ids.get(i));
				}
				sortsView.setText(names);

				Log.e("aaaaaa", "修改了");
				PushApi.requestSetPushSort(user.getuseremail(),
						user.getpassword(), user.getuserid(),
						user.getchannelid(), sortIds, new PushSetCallback(this));
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void openSortPicker() {
		Intent intent = new Intent(context, CheckActivity.class);
		// The current comma list is passed as "sortids"; request code 0 is not checked when the
		// result comes back.
		intent.putExtra("sortids", pushSet.getsort()); // 选择工种，ids集合
		startActivityForResult(intent, 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pushset_sorts:
			openSortPicker();
			break;
		case R.id.pushset_addcomp:
			startActivity(new Intent(context,CheckCompanyActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 公司列表Adapter
	 */
	class CompanyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		Context context;
		final PushSetActivity activity = PushSetActivity.this;

		public CompanyAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return pushSet.getcompanylist().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, and convertView is never reused.
			View view = inflater.inflate(R.layout.list_item_pushset, null);

			TextView companyNameView = (TextView) view
					.findViewById(R.id.list_item_pushset_txt);

			String name = pushSet.getcompanylist().get(position).getcompname();
			companyNameView.setText(name);

			View cancel = view.findViewById(R.id.list_item_pushset_cancel);
			// The id is read per row, so each row's CancelSubscribeClickListener holds its own
			// company id.
			final int companyId = pushSet.getcompanylist().get(position)
					.getcompid();
			cancel.setOnClickListener(new CancelSubscribeClickListener(this,
					companyId));

			return view;
		}
	}

}
