/*
 * Feeds a fixed 32-cell weekly timetable grid. Cell 0 is blank, cells 1 to 7 show the weekday
 * names, and cells 8, 16 and 24 head the morning, afternoon and evening runs. Every other cell is
 * a slot cell whose label is highlighted when its position is in the selected list. setSelected
 * swaps that list and refreshes the grid.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {
	/**
	 * Positions of the slot cells to highlight; null means none is highlighted.
	 */
	private List<Integer> selected;
	private LayoutInflater inflater;
	private Context context;
	List<String> weekNames = new ArrayList<String>();

	public CalendarAdapter(Context context, List<Integer> selected) {
		this.context = context;
		this.selected = selected;
		this.inflater = LayoutInflater.from(context);
		weekNames.add("周一");
		weekNames.add("周二");
		weekNames.add("周三");
		weekNames.add("周四");
		weekNames.add("周五");
		weekNames.add("周六");
		weekNames.add("周日");
	}

	public void setSelected(List<Integer> selected) {
		this.selected = selected;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Fixed size: one run of eight header cells plus three runs of eight for morning,
		// afternoon and evening, so 4 × 8 = 32.
		return 32;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		DayViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.riqi_item, null);
			holder = new DayViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.txt);
			holder.bar = convertView.findViewById(R.id.view);
			convertView.setTag(holder);
		} else {
			holder = (DayViewHolder) convertView.getTag();
		}

		if (position > 0 && position < 8) {
			holder.label.setText(weekNames.get(position - 1));
			holder.bar.setBackgroundResource(R.drawable.home_border);
		}
		if (position == 8) {

			holder.label.setText("上午");
			holder.bar.setBackgroundResource(R.drawable.home_border);
		}

		if (position == 16) {

			holder.label.setText("下午");

			holder.bar.setBackgroundResource(R.drawable.home_border);
		}
		if (position == 24) {

			holder.label.setText("晚上");

			holder.bar.setBackgroundResource(R.drawable.home_border);
		}
		// Only slot cells reach this branch. For example, position 9 with 9 in selected gets the
		// selected label background, while position 10 without it has its label background
		// cleared, so a recycled view does not keep an old highlight.
		if (position > 8 && position != 16 && position != 24) {

			if (selected != null && selected.contains(position)) {
				holder.bar.setBackgroundResource(R.drawable.border);
				holder.label.setBackgroundResource(R.drawable.b_selected);

			} else {
				holder.label.setBackgroundResource(R.color.nocolor);
				holder.bar.setBackgroundResource(R.drawable.border);
			}
		}
		if (position == 0) {
			holder.bar.setBackgroundResource(R.drawable.home_border);
		}
		return convertView;

	}

	class DayViewHolder {
		TextView label;
		View bar;
	}
}
