/*
 * Shows a list of strings, one per row, copied at construction from an array into a list; a null
 * array gives an empty list.
 */
package belneria.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends BaseAdapter {
	private List<String> words;
	private Context context;
	private LayoutInflater inflater;
	private boolean centered = false;

	public WordListAdapter(Context context, String[] words) {
		this.context = context;
		this.words = new ArrayList<String>();
		if (words != null) {
			for (String string : words) {
				this.words.add(string);
			}
		}
		this.inflater = LayoutInflater.from(context);

	}

	/**
	 * Takes effect on the next bind, since no refresh is requested here.
	 */
	public void setCentered(boolean value) {
		this.centered = value;
	}

	@Override
	public int getCount() {
		return this.words == null ? 0 : this.words.size();
	}

	@Override
	public Object getItem(int i) {
		return this.words==null?null:this.words.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_words, null);
		}
		// The text view is looked up on every bind because no holder is cached.
		TextView tv = (TextView) convertView.findViewById(R.id.list_item_word_txt);
		tv.setText(words.get(position));
		// When centered is false, the gravity is left as the layout or an earlier bind set it.
		if (centered) {
			tv.setGravity(Gravity.CENTER);
		}
		return convertView;
	}

}
