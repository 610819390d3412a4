/*
 * Lists the user's sign-up records, each showing a title, a company and a time, with top and
 * bottom connector lines chosen by position so the rows join into one chain. Child views are found
 * once per inflated row and kept in a holder stored as its tag.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belneria.model.UserSignModel;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class SignListAdapter extends BaseAdapter {

	private Context context;
	private List<UserSignModel> signs;
	private LayoutInflater inflater;

	public SignListAdapter(Context context, List<UserSignModel> signs) {
		super();
		this.context = context;
		this.signs = signs;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return signs == null ? 0 : signs.size();
	}

	@Override
	public Object getItem(int arg0) {
		return signs == null ? null : signs.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SignViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_sign, null);
			holder = new SignViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.txt1);
			holder.companyView = (TextView) convertView.findViewById(R.id.txt2);
			holder.timeView = (TextView) convertView.findViewById(R.id.txt3);
			holder.topLine = convertView.findViewById(R.id.topline);
			holder.bottomLine = convertView.findViewById(R.id.bottomline);
			convertView.setTag(holder);
		} else {
			holder = (SignViewHolder) convertView.getTag();
		}
		UserSignModel sign = signs.get(position);
		holder.titleView.setText(sign.gettitle());
		holder.companyView.setText(sign.getcompany());
		holder.timeView.setText(sign.gettime());
		// Both lines are set in every branch because recycled rows keep old state. With two rows,
		// position 0 hides the top line and shows the bottom one, and position 1, the last, shows
		// the top line and hides the bottom one. A single row hides both.
		if (signs.size() == 1) {
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.GONE);
		} else if (position == 0) {
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		} else if (position == signs.size() - 1) {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.GONE);
		} else {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class SignViewHolder {
		TextView titleView;
		TextView companyView;
		TextView timeView;
		View topLine;
		View bottomLine;
	}
}
