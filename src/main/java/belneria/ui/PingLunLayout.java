/*
 * A fixed block for up to three comment previews. It inflates one layout into itself and keeps
 * references to each preview's container, star bar, nickname, time, content and reply text, plus a
 * more view. It binds no data itself: the fields are package-visible for code in this package to
 * fill, and replyPrefix holds a reply label string.
 */
package belneria.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

public class PingLunLayout extends LinearLayout {

	Context context;
	private LayoutInflater inflater;
	View pin1View, pin2View, pin3View;
	RatingBar rating1, rating2, rating3;
	TextView nick1,time1,content1,reply1;
	TextView nick2,time2,content2,reply2;
	TextView nick3,time3,content3,reply3;
	View moreView;
	View rootView;
	String replyPrefix = "回复:";
	
	public PingLunLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	private void initViews(){
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
		// Inflating with this as the root attaches the layout to this view and returns this. As a
		// result, rootView.findViewById and the plain findViewById used for rating3 search the
		// same tree.
		rootView = inflater.inflate(R.layout.job_pinglun, this);
		pin1View = rootView.findViewById(R.id.job_pin1);
		pin2View = rootView.findViewById(R.id.job_pin2);
		pin3View = rootView.findViewById(R.id.job_pin3);
		moreView = rootView.findViewById(R.id.job_ping_more);
		rating1 = (RatingBar)rootView.findViewById(R.id.job_pin1_rating);
		rating2 = (RatingBar)rootView.findViewById(R.id.job_pin2_rating);
		rating3 = (RatingBar)findViewById(R.id.job_pin3_rating);
		nick1 = (TextView)rootView.findViewById(R.id.job_pin1_nick);
		time1 = (TextView)rootView.findViewById(R.id.job_pin1_time);
		content1 = (TextView)rootView.findViewById(R.id.job_pin1_content);
		nick2 = (TextView)rootView.findViewById(R.id.job_pin2_nick);
		time2 = (TextView)rootView.findViewById(R.id.job_pin2_time);
		content2 = (TextView)rootView.findViewById(R.id.job_pin2_content);
		nick3 = (TextView)rootView.findViewById(R.id.job_pin3_nick);
		time3 = (TextView)rootView.findViewById(R.id.job_pin3_time);
		content3 = (TextView)rootView.findViewById(R.id.job_pin3_content);
		reply1 = (TextView)rootView.findViewById(R.id.job_pin1_reply);
		reply2 = (TextView)rootView.findViewById(R.id.job_pin2_reply);
		reply3 = (TextView)rootView.findViewById(R.id.job_pin3_reply);
	}
	
	

}
