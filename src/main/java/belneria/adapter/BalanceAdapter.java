/*
 * Supplies rows for a list of balance entries, each showing a signed amount, a time and a type,
 * with a top and a bottom connector line shown or hidden by the row's place in the list. A row's
 * child views are looked up once when it is first inflated and kept in a holder stored as the
 * view's tag. Later binds of a recycled row read the holder back instead of searching again.
 * setBalances swaps the backing list and asks the list to rebind.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belneria.model.balancemodel;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class BalanceAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<balancemodel> balances;

	public BalanceAdapter(Context context, List<balancemodel> balances) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.balances = balances;
	}
	
	/**
	 * A null list is accepted here, since getCount then reports zero rows.
	 */
	public void setBalances(List<balancemodel> balances){
		this.balances = balances;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return balances == null ? 0 : balances.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount this does not check for null, so it relies on being asked only for
		// positions below getCount.
		return balances.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.balance_item, null);
			holder = new BalanceViewHolder();
			holder.balanceView = (TextView) convertView
					.findViewById(R.id.balance_item_balance);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.balance_item_time);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.balance_item_type);
			holder.topLine = convertView.findViewById(R.id.topline);
			holder.bottomLine = convertView.findViewById(R.id.bottomline);
			convertView.setTag(holder);
		} else {
			holder = (BalanceViewHolder) convertView.getTag();
		}
		balancemodel balance = balances.get(position);
		String balance_num = balance.getbalance();
		// An amount that already contains a minus sign is shown as it is, and any other amount
		// gets a leading plus: "12.5" displays as "+12.5". getbalance must not return null.
		if (balance_num.contains("-")) {
			holder.balanceView.setText(balance_num);
		} else {
			holder.balanceView.setText("+" + balance_num);
		}
		// Both visibilities are set in every branch because a recycled row keeps the previous
		// row's state. With three rows, position 0 shows only the bottom line, position 1 shows
		// both, and position 2 shows only the top line.
		if (balances.size() == 1) {
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.GONE);
		} else if (position == 0) {
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		} else if (position == balances.size() - 1) {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.GONE);
		} else {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		holder.timeView.setText(balance.gettime());
		holder.typeView.setText(balance.gettype());
		return convertView;
	}

	class BalanceViewHolder {
		public TextView typeView;
		public TextView balanceView;
		public TextView timeView;
		View topLine;
		View bottomLine;
	}

	/**
	 * One holder field serves every row, and getView reassigns it before each use.
	 */
	BalanceViewHolder holder;

}
