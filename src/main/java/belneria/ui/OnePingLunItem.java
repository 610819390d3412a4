/*
 * A comment row that shows one pinglun's nickname, time, text and star rating, with a nested reply
 * list built from its replies. bindComment fills the row from a comment and the current user. The
 * setters then route clicks on the more text, the reply items and the reply box to listener
 * classes that hold this item. comment, replyListener and itemReplyListener are package-visible so
 * those classes can read them.
 */
package belneria.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import belneria.adapter.ReplyListAdapter;
import belneria.model.commentreply;
import belneria.model.pinglun;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class OnePingLunItem extends LinearLayout {
	
	private TextView nickText, timeText, contentText;
	private RatingBar ratingBar;
	private LayoutInflater inflater;
	private View view;
	Context context;
	private ScrollListView listView;		//评论item下的回复列表
	ReplyListAdapter adapter;
	TextView moreText;
	View replyLayout;		//评论item下的回复整个部分
	private View huiLayout;			//我的评论该出现的“回”框
	pinglun comment;			//单个评论对象
	List<commentreply> replyList;	
	Handler handler = new PingLunItemHandler(this);
	
	//接口：设置回复评论监听
	ReplyClickListener replyListener;			//回复监听
	ItemReplyListener itemReplyListener;   //判断我的评论时，是否出现回复框监听
	
	public OnePingLunItem(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	public OnePingLunItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public OnePingLunItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}
	
	public void initViews(){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		view = inflater.inflate(R.layout.my_pinglun_item, this);
		nickText = (TextView)view.findViewById(R.id.pinglun_item_nick);
		timeText = (TextView)view.findViewById(R.id.pinglun_item_time);
		contentText = (TextView)view.findViewById(R.id.pinglun_item_content);
		ratingBar = (RatingBar)view.findViewById(R.id.pinglun_item_rating);
		listView = (ScrollListView)view.findViewById(R.id.pinglun_item_itemlist);
		moreText = (TextView)view.findViewById(R.id.more);
		replyLayout = findViewById(R.id.pinglun_item_reply);
		huiLayout= findViewById(R.id.pinglun_item_hui_layout);
		// These two click listeners are only defaults: setItemReplyListener, setReplyClickListener
		// or setMoreClickListener replace them, and the last listener set on a view wins.
		huiLayout.setOnClickListener(new PingLunItemClickListener(this));
		// The downward icon is drawn at its intrinsic size on the right of moreText, 10 pixels
		// from the text.
		moreText.setCompoundDrawablePadding(10);
		Drawable top = getResources().getDrawable(R.drawable.icon_downward);
		moreText.setCompoundDrawablesWithIntrinsicBounds(null,null,top, null);			//左 上  右 下
		moreText.setOnClickListener(new RefreshClickListener(this));
	}
	
	public void bindComment(Context context,pinglun pl){
		// context must be an Activity whose application is MyApplication; otherwise these casts
		// throw ClassCastException.
		int id = ((MyApplication)((Activity)context).getApplication()).getuser().getuid();
		// The comment is kept so the click listener classes can reach the bound comment after
		// binding.
		comment = pl;
		List<commentreply> replies = pl.getreplylist();
		// A null or empty reply list hides the whole reply section. Rows are recycled, so
		// moreText and huiLayout are set on every bind.
		if(replies != null && replies.size() != 0){
			replyLayout.setVisibility(View.VISIBLE);
			// The more text appears only when the comment reports more replies. When there are no
			// replies it is left as is, since the whole reply section is hidden.
			if(comment.getmore()){
				moreText.setVisibility(View.VISIBLE);
			}else{
				moreText.setVisibility(View.GONE);
			}
		}else{
			replyLayout.setVisibility(View.GONE);
		}
		// The reply box is shown only on the current user's own comments, found by comparing the
		// logged-in uid with the comment's uid.
		if(id == pl.getuid()){
			huiLayout.setVisibility(View.VISIBLE);
		}else{
			huiLayout.setVisibility(View.GONE);
		}
		// A fresh adapter is made on each bind, and replies may still be null at this point.
		adapter = new ReplyListAdapter(context,replies);
		listView.setAdapter(adapter);
		nickText.setText(pl.getname());
		timeText.setText(pl.getthetime());
		contentText.setText(pl.getcomment());
		// Scores are halved for the bar, so a score of 7 shows as 3.5 stars and a score of 10 as
		// 5.
		ratingBar.setRating(((float)pl.getscore())/2);
	}
	
	public void setMoreClickListener(OnClickListener listener){
		moreText.setOnClickListener(listener);
	}
	
	public void setItemClickListener(AdapterView.OnItemClickListener listener){
		listView.setOnItemClickListener(listener);
	}
	
	
	//接口：回复监听
	public interface ReplyClickListener{
		void onReplyClick(ReplyListAdapter adapter, pinglun comment, View view);
	}
	
	//接口：当我的评论页判断可以回复时
	public interface ItemReplyListener{
		void onItemReply(int position, ReplyListAdapter adapter, List<commentreply> list, View view);
	}
	
	//设置监听：回复监听
	public void setReplyClickListener(ReplyClickListener listener){
		this.replyListener = listener;
		// This replaces whatever click listener moreText had, including one from
		// setMoreClickListener.
		moreText.setOnClickListener(new ReplyMoreClickListener(this));
	}
	
	//设置监听
	public void setItemReplyListener(ItemReplyListener listener){
		this.itemReplyListener = listener;
		huiLayout.setOnClickListener(new ItemReplyClickListener(this));
	}
}
