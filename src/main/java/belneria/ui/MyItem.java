/*
 * Compound view for one job list row. Constructing it inflates main_list_item into itself, looks
 * up its text views, hides the delete area and creates an ItemClickListener bound to this item.
 */
package belneria.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import belneria.model.joblist;

import com.jianzhiku.jianzhi.R;

@SuppressWarnings("deprecation")
public class MyItem extends LinearLayout{
	private LayoutInflater inflater;
	private LinearLayout listItemLayout;
	private View itemView;
	private TextView titleView;
	private TextView typeView;
	private TextView fromView;
	private TextView startTimeView;
	private TextView scanSumView;
	private View deleteLayout;
	private View.OnClickListener clickListener = null;
	Context context;
	joblist job;
	/**
	 * Only the XML constructor exists, so this row is built from a layout file.
	 */
	public MyItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initViews();
	}
	private void initViews() {
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's views to this LinearLayout and
		// returns this, so itemView is the item itself.
		itemView = inflater.inflate(R.layout.main_list_item, this);
		listItemLayout=(LinearLayout) this.itemView.findViewById(R.id.job_list_item_layout);
		LinearLayout.LayoutParams cardParams=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		cardParams.setMargins(10, 0, 10, 0);
		typeView = (TextView) this.itemView.findViewById(R.id.main_type);
		titleView = (TextView) this.itemView.findViewById(R.id.main_title);
		startTimeView = (TextView) this.itemView.findViewById(R.id.main_starttime);
		this.fromView= (TextView) this.itemView.findViewById(R.id.main_from);
		this.scanSumView= (TextView) this.itemView.findViewById(R.id.main_scan_sum);
		this.deleteLayout = this.itemView.findViewById(R.id.del_layout);
		// The delete area starts hidden.
		this.deleteLayout.setVisibility(View.GONE);
		clickListener = new ItemClickListener(this);
	}
	
	
	
}
