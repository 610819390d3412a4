/*
 * Fills a three-column grid of square icon tiles, each sized to a third of the screen width and
 * showing an icon and a label taken from arrays that share positions. A tile's child views are
 * cached in a holder stored as its tag, and the vertical divider is hidden on the right-hand
 * column.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

public class HomeGridAdapter extends BaseAdapter {

	private Context context;
	private Integer[] icons;
	private String[] labels;
	private LayoutInflater inflater;

	public HomeGridAdapter(Context context, Integer[] icons, String[] labels) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.icons = icons;
		this.labels = labels;
	}

	@Override
	public int getCount() {
		// The count comes from icons, so labels must be at least as long.
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		if (convertView == null) {
			holder = new GridViewHolder();
			convertView = inflater.inflate(R.layout.home_grid_icon_item, null);
			// Integer division: on a screen 1080 pixels wide each tile is 360 by 360. The width is
			// used for both sides, which makes the tiles square.
			int width = context.getResources().getDisplayMetrics().widthPixels / 3;
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
			holder.hlineView = convertView.findViewById(R.id.hline);
			holder.lineView = convertView.findViewById(R.id.line);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img);
			holder.labelView = (TextView) convertView.findViewById(R.id.txt);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// position % 3 gives the column. Positions 2, 5 and 8 fall in the right column and lose
		// their divider, while columns 0 and 1 keep it.
		switch (position % 3) {
		case 0:
			holder.lineView.setVisibility(View.VISIBLE);
			break;
		case 1:
			holder.lineView.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.lineView.setVisibility(View.GONE);
			break;
		}
		// Each entry in icons is a drawable resource id, applied as the background.
		holder.iconView.setBackgroundResource(icons[position]);
		holder.labelView.setText(labels[position]);
		return convertView;
	}

	class GridViewHolder {
		ImageView iconView;
		TextView labelView;
		View lineView;
		View hlineView;
	}
}
