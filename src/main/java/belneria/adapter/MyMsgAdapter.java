/*
 * Shows a chat as rows built in code rather than inflated. Each row is a centred time line above a
 * horizontal row of left avatar, bubble and right avatar. getView fills a new or recycled row. By
 * the message's fromto value it shows one avatar, hides the other, and sets the bubble's alignment
 * and colour. The list can be replaced with setMessages or appended to with addMessage, and both
 * redraw it. refresh redraws after the list was changed outside the adapter.
 */
package belneria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belneria.model.Msgmodel;

import com.jianzhiku.image.ImageLoader;
import com.jianzhiku.jianzhi.R;

import java.util.List;

/**
 * 单对单聊天的消息气泡。fromto为1的是自己发出的，靠右并显示自己的头像(myAvatar)；其余是对方发来的，
 * 靠左并显示对方头像(theimg)。消息内容在title里。
 */
public class MyMsgAdapter extends BaseAdapter {
	private Context context;
	/**
	 * May be null, which gives no rows. addMessage needs it to be non-null.
	 */
	private List<Msgmodel> messages;
	private String myAvatar;
	private ImageLoader imageLoader;

	public MyMsgAdapter(Context context, List<Msgmodel> messages, String myAvatar) {
		this.context = context;
		this.messages = messages;
		this.myAvatar = myAvatar;
		imageLoader = new ImageLoader(context);
		// The launcher icon stands in while an avatar loads and also when loading fails.
		imageLoader.setLoadingImage(R.drawable.ic_launcher);
		imageLoader.setErrorImage(R.drawable.ic_launcher);
	}

	public void setMessages(List<Msgmodel> messages) {
		this.messages = messages;
		this.notifyDataSetChanged();
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	/**
	 * Appends to the list the adapter shows; that is the activity's own list when it was handed in.
	 */
	public void addMessage(Msgmodel msg) {
		this.messages.add(msg);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return messages.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids shift whenever messages are inserted before a
		// row.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgHolder holder;
		if (convertView == null) {
			holder = new MsgHolder();
			convertView = createRow(holder);
			convertView.setTag(holder);
		} else {
			holder = (MsgHolder) convertView.getTag();
		}
		Msgmodel msg = messages.get(position);
		holder.time.setText(msg.getthetime());
		holder.content.setText(msg.gettitle());
		if (msg.getfromto() == 1) {
			// 自己发的
			holder.row.setGravity(Gravity.RIGHT);
			holder.leftImg.setVisibility(View.GONE);
			holder.rightImg.setVisibility(View.VISIBLE);
			// Both branches set gravity, visibility, background and avatar on every bind. A
			// recycled row may still carry the other side's settings.
			holder.content.setBackgroundColor(Color.parseColor("#9fd85c"));
			showAvatar(holder.rightImg, myAvatar);
		} else {
			holder.row.setGravity(Gravity.LEFT);
			holder.leftImg.setVisibility(View.VISIBLE);
			holder.rightImg.setVisibility(View.GONE);
			holder.content.setBackgroundColor(Color.WHITE);
			showAvatar(holder.leftImg, msg.gettheimg());
		}
		return convertView;
	}

	private void showAvatar(ImageView view, String url) {
		// A null or empty url shows the launcher icon directly, without asking the loader.
		if (url == null || url.equals("")) {
			view.setImageResource(R.drawable.ic_launcher);
		} else {
			imageLoader.display(view, url);
		}
	}

	private View createRow(MsgHolder holder) {
		// Sizes are given in dp and converted to pixels. On a density of 2, pad is 16 px and the
		// avatar square is 80 px.
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (8 * density);
		int head = (int) (40 * density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);

		holder.time = new TextView(context);
		holder.time.setTextSize(12);
		holder.time.setTextColor(Color.GRAY);
		holder.time.setGravity(Gravity.CENTER_HORIZONTAL);
		root.addView(holder.time, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		holder.row = new LinearLayout(context);
		holder.row.setOrientation(LinearLayout.HORIZONTAL);
		root.addView(holder.row, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		holder.leftImg = new ImageView(context);
		holder.row.addView(holder.leftImg, new LinearLayout.LayoutParams(head, head));

		holder.content = new TextView(context);
		holder.content.setTextSize(16);
		holder.content.setTextColor(Color.BLACK);
		holder.content.setPadding(pad, pad, pad, pad);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(pad, 0, pad, 0);
		// The bubble is capped at two thirds of the screen width, e.g. 720 px on a 1080 px screen.
		// Long text then wraps and leaves room for an avatar.
		holder.content.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 2 / 3);
		holder.row.addView(holder.content, lp);

		holder.rightImg = new ImageView(context);
		holder.row.addView(holder.rightImg, new LinearLayout.LayoutParams(head, head));
		return root;
	}

	/**
	 * Holds the views createRow makes for one row. It is stored as the row's tag so getView can
	 * reuse them.
	 */
	class MsgHolder {
		TextView time;
		LinearLayout row;
		ImageView leftImg;
		TextView content;
		ImageView rightImg;
	}
}
