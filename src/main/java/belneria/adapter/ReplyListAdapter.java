/*
 * Binds comment replies to rows showing a body line and a time. Replies flagged by getzhao show a
 * fixed HTML hiring tag in place of the name and body; others show the name, a colon and the body.
 */
package belneria.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belneria.model.commentreply;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class ReplyListAdapter extends BaseAdapter {
	public List<commentreply> replies;
	private LayoutInflater inflater;
	/**
	 * Shared holder field, reassigned to the holder of whichever row getView is binding.
	 */
	private ReplyViewHolder holder;
	private Context context;

	public ReplyListAdapter(Context context, List<commentreply> replies) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.replies = replies;
	}

	public void setReplies(List<commentreply> replies) {
		this.replies = replies;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.replies == null ? 0 : this.replies.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns null for an index past the end instead of throwing.
		return this.replies.size() > i ? this.replies.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = this.inflater.inflate(R.layout.comment_reply_item, null);
			holder = new ReplyViewHolder();
			holder.body = (TextView) view.findViewById(R.id.reply_item_body);
			holder.time = (TextView) view.findViewById(R.id.reply_item_time);
			view.setTag(holder);
		} else {
			holder = (ReplyViewHolder) view.getTag();
		}
		// Both branches set the body text, so a recycled row never keeps an earlier reply's text.
		commentreply reply = this.replies.get(i);
		if (reply.getzhao()) {
			holder.body.setText(Html.fromHtml(" <span style=\"color=#fff;background=#f60\" >招聘 </span> "));
		} else {
			holder.body.setText(reply.getname()+"  ：" + reply.getbody());
		}
		holder.time.setText(reply.getthetime());
		return view;
	}

	class ReplyViewHolder {
		private TextView body;
		private TextView time;
	}

}
