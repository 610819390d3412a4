/*
 * Supplies one OnePingLunItem view per comment. It reuses the recycled view when one is given,
 * binds the comment to it, and passes on the four listeners, each only when it is non-null.
 */
package belneria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import belneria.model.pinglun;
import belneria.ui.OnePingLunItem;

import java.util.List;

public class PingLunListAdapter extends BaseAdapter {
	private List<pinglun> items;
	private Context context;
	private View.OnClickListener clickListener;
	private AdapterView.OnItemClickListener itemClickListener;
	private OnePingLunItem.ReplyClickListener itemListener;
	private OnePingLunItem.ItemReplyListener pingListener;

	public PingLunListAdapter(Context context, List<pinglun> items) {
		this.context = context;
		this.items = items;
	}

	public void setPingListener(OnePingLunItem.ItemReplyListener pingListener) {
		this.pingListener = pingListener;
	}

	public void setItems(List<pinglun> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as no rows.
		return (this.items != null) ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return this.items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		OnePingLunItem currentChild;
		if (view == null) {
			currentChild = new OnePingLunItem(context);
		} else {
			// A recycled view is cast directly, so the list must hold only views made by this
			// adapter.
			currentChild = (OnePingLunItem) view;
		}
		// 获取当前评论
		pinglun currentComment = items.get(i);
		// The comment is bound before listeners are attached. A listener left null is not cleared
		// on a recycled item, so the item keeps any listener set earlier.
		currentChild.bindComment(this.context, currentComment);
		//设置各种事件方法
		//点击更多的监听
		if (clickListener != null) {
			currentChild.setMoreClickListener(clickListener);
		}
		//点击子条目的监听
		if (itemClickListener != null) {
			currentChild.setItemClickListener(itemClickListener);
		}
		//回复监听
		if (itemListener != null) {
			currentChild.setReplyClickListener(itemListener);
		}
		//ping评价监听
		if (pingListener != null) {
			currentChild.setItemReplyListener(pingListener);
		}
		return currentChild;
	}

}
