/*
 * Lists paid items, each showing a title, a reward, a display time, an account name, the days left
 * until expiry and how many people have done it. Rows are recycled with their child views cached
 * in a holder stored as the view's tag. setItems swaps the list and triggers a rebind, and a null
 * list is accepted because getCount then reports zero.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belneria.model.ThirdListModel;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class ThirdListAdapter extends BaseAdapter {
	private List<ThirdListModel> items;
	private Context context;
	private LayoutInflater inflater;

	/**
	 * The list comes before the context here, unlike the other adapters in this package.
	 */
	public ThirdListAdapter(List<ThirdListModel> items, Context context) {
		super();
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(List<ThirdListModel> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items == null ? null : items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThirdViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_third, null);
			viewHolder = new ThirdViewHolder();
			viewHolder.moneyView = (TextView) convertView
					.findViewById(R.id.item_gongzi);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.item_title);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.item_account);
			viewHolder.countView = (TextView) convertView
					.findViewById(R.id.item_count);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.item_time);
			viewHolder.surplusView = (TextView) convertView
					.findViewById(R.id.item_surplus);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ThirdViewHolder) convertView.getTag();
		}
		ThirdListModel item = items.get(position);
		viewHolder.titleView.setText(item.gettitle());
		// The numbers are put into fixed text. A money value of 5 shows as "+ 5元" and 3 days as
		// "3天到期" (expires in 3 days). A count of 12 shows as "12人已做" (12 people have done it).
		viewHolder.moneyView.setText("+ " + item.getmoney() + "元");
		viewHolder.timeView.setText(item.getshowtime());
		viewHolder.nameView.setText(item.getname());
		viewHolder.surplusView.setText(item.getdays() + "天到期");
		viewHolder.countView.setText(item.getcount() + "人已做");
		item.getuid();
		item.getname();
		return convertView;
	}

	class ThirdViewHolder {
		TextView titleView;
		TextView moneyView;
		TextView nameView;
		TextView countView;
		TextView timeView;
		TextView surplusView;
	}

}
