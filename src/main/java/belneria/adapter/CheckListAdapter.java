/*
 * Shows a map's values as a list of checkboxes and tracks which map keys are selected. The
 * constructor flattens the map into lists that share positions: labels in str_text, keys in keys
 * and one flag per position in checked. Ids passed in preselect their keys. Each getView builds a
 * fresh row and attaches a CheckClickListener for that position, which updates selected and
 * checked as the user clicks.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CheckListAdapter extends BaseAdapter {

	private Context context;

	private Map<Integer, String> map;

	String[] str_text;

	List<Boolean> checked = new ArrayList<Boolean>();

	public List<Integer> selected = new ArrayList<Integer>();

	TreeMap<Integer, View> views = new TreeMap<Integer, View>();

	private LayoutInflater inflater;
	List<Integer> keys;
	private List<Integer> ids;

	public CheckListAdapter(Context context, Map<Integer, String> map,
			List<Integer> ids) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.map = map;
		this.ids = ids;
		if (map != null) {
			// values() and keySet() of the same map iterate in the same order, so str_text[i] is
			// the label for keys.get(i).
			str_text = map.values().toArray(new String[map.size()]);
			keys = new ArrayList<Integer>(map.keySet());
			for (int i = 0; i < keys.size(); i++) {
				checked.add(false);
			}
		}
		// Every given id is added to selected. A position is marked checked only when its id is
		// found among the keys.
		if (ids != null && ids.size() > 0) {
			selected.addAll(ids);
			for (int i = 0; i < ids.size(); i++) {
				if (keys.contains(ids.get(i))) {
					checked.set(keys.indexOf(ids.get(i)), true);
				}
			}
		}

	}

	@Override
	public int getCount() {
		return map == null ? 0 : map.size();
	}

	@Override
	public Object getItem(int arg0) {
		// No item object is exposed; the selection is read through selected.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No view is recycled here. Each call inflates a new row and sets the box from checked,
		// which lasts longer than any row view.
		CheckViewHolder holder = new CheckViewHolder();
		View view = inflater.inflate(R.layout.list_item_checkbox, null);
		holder.textView = (TextView) view.findViewById(R.id.item_checkbox_txt);
		holder.checkBox = (CheckBox) view
				.findViewById(R.id.item_checkbox_check);
		holder.checkBox.setOnClickListener(new CheckClickListener(this, position));
		view.setTag(holder);
		if (checked.get(position) == true) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		holder.textView.setText(str_text[position]);
		return view;
	}

	class CheckViewHolder {
		public TextView textView;
		public CheckBox checkBox;
	}
}
