/*
 * Comment panel built from the mypinglun layout: up to three comment rows, a "more" link and an
 * empty placeholder. It acts as the reply listener for each row. A reply click records the comment
 * id, the anchor view and that row's adapter, then starts a FetchCommentsThread, which receives
 * this panel. MoreClickListener and PingLunHandler are also given this panel.
 */
package belneria.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belneria.adapter.ReplyListAdapter;
import belneria.model.Ptjobmodel;
import belneria.model.commentreply;
import belneria.model.pinglun;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class MyPingLun extends LinearLayout implements OnePingLunItem.ReplyClickListener{
	Context context;
	int pinglunId;//要添加评论的id
	Ptjobmodel job;
	private LayoutInflater inflater;
	List<commentreply> replies;
	ReplyListAdapter adapter;
	private View emptyView;
	private OnePingLunItem item1;
	private OnePingLunItem item2;
	private OnePingLunItem item3;
	private TextView moreView;
	Handler handler=new PingLunHandler(this);
	private View rootView;
	View replyAnchor;
	public MyPingLun(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initViews();
	}
	
	public MyPingLun(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initViews();
	}
	/**
	 * Both constructors call this. The layout must contain all five ids, because each row and the
	 * more link are used right away.
	 */
	private void initViews() {
		inflater=LayoutInflater.from(this.context);
		rootView=inflater.inflate(R.layout.mypinglun, this);
		item1=(OnePingLunItem) rootView.findViewById(R.id.mypinglun1);
		item2=(OnePingLunItem) rootView.findViewById(R.id.mypinglun2);
		item3=(OnePingLunItem) rootView.findViewById(R.id.mypinglun3);
		moreView=(TextView) rootView.findViewById(R.id.mypinglun_more);
		emptyView=rootView.findViewById(R.id.mypinglun_zanwu);
		item1.setReplyClickListener(this);
		item2.setReplyClickListener(this);
		item3.setReplyClickListener(this);
		moreView.setOnClickListener(new MoreClickListener(this));
	}
	@Override
	public void onReplyClick(final ReplyListAdapter adapter,pinglun comment, View replyAnchor) {
		pinglunId=comment.getid();
		this.replyAnchor=replyAnchor;
		this.adapter=adapter;
		new FetchCommentsThread(this).start();
	}
	
}
