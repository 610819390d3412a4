/*
 * Binds message records to rows with a title, a time line, and a checkbox whose visibility follows
 * the flag set through setShowCheckbox. Title and time text are filled only when showDetail is
 * true.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import belneria.model.Msgmodel;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {
	private List<Msgmodel> messages;
	private LayoutInflater inflater;
	private Context context;
	private boolean checkable = false;
	/**
	 * Fixed at construction. When it is false, rows keep whatever text the layout or a recycled
	 * view already had.
	 */
	private boolean showDetail;

	public MsgListAdapter(Context context, List<Msgmodel> msgs, boolean showDetail) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.messages = msgs;
		this.showDetail = showDetail;

	}

	public void setMessages(List<Msgmodel> messages) {
		this.messages = messages;
		this.notifyDataSetChanged();
	}

	public void setShowCheckbox(boolean showCheckbox) {
		this.checkable = showCheckbox;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as no rows.
		return this.messages != null ? this.messages.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return this.messages.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgViewHolder holder;

		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.msg_list_item, null);

			holder = new MsgViewHolder();
			convertView.setTag(holder);
			holder.title = (TextView) convertView.findViewById(R.id.txt_msg_list_txt1);
			holder.time = (TextView) convertView.findViewById(R.id.txt_msg_list_txt2);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
			convertView.setTag(holder);
		} else {
			holder = (MsgViewHolder) convertView.getTag();
		}
		if (this.checkable) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		if (showDetail) {
			holder.title.setText(messages.get(position).getname());
			int unreadCount = messages.get(position).getfromto();
			String timeText = messages.get(position).getthetime();
			// Times of 16 or more characters are trimmed to the characters at indexes 5 through
			// 15; for example, a 19-character time keeps 11 characters. Shorter times are shown
			// whole.
			if (timeText.length() >= 16) {
				timeText = timeText.substring(5, 16);
			}
			// A positive count from getfromto is appended as an unread note; zero or a negative
			// count adds nothing.
			if (unreadCount > 0) {
				timeText = timeText + "  " + unreadCount + "未读";
			}
			holder.time.setText(timeText);
		}
		return convertView;
	}

	class MsgViewHolder {
		TextView title;
		TextView time;
		CheckBox checkBox;
	}

}
