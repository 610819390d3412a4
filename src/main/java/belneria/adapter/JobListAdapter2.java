/*
 * Binds job records to list rows showing address, start time, view count or distance, a shortened
 * title with an optional reliability icon, and a review button. When built with showPing, each
 * bind attaches a PingClickListener for the row. Its comment dialog callbacks change that job's
 * status in this adapter's jobs list.
 */
package belneria.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import belneria.db.UserStore;
import belneria.model.joblist;
import belneria.model.usermodel;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class JobListAdapter2 extends BaseAdapter {
	List<joblist> jobs;
	private LayoutInflater inflater;
	Context context;
	private usermodel user;
	/**
	 * Holder of the row most recently bound; it is reassigned on every getView call.
	 */
	JobListViewHolder holder;
	private Boolean showPing = false;
	private int mode = 0;
	Html.ImageGetter imageGetter = new JobImageGetter(this);

	public JobListAdapter2(Context context, List<joblist> jobs) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.jobs = jobs;

	}

	public JobListAdapter2(Context context, List<joblist> jobs, Boolean showPing, int mode) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.user = new UserStore(context).loadUser();
		this.jobs = jobs;
		this.showPing = showPing;
		this.mode = mode;
	}

	public void setJobs(List<joblist> jobs) {
		this.jobs = jobs;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.jobs != null ? this.jobs.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return this.jobs.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.job_list_item, null);
			holder = new JobListViewHolder();
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.main_type);
			holder.title = (TextView) convertView.findViewById(R.id.main_title);
			holder.startTime = (TextView) convertView.findViewById(R.id.main_starttime);
			holder.source = (TextView) convertView.findViewById(R.id.main_from);
			holder.scanSum = (TextView) convertView.findViewById(R.id.main_scan_sum);
			holder.pingButton = (Button) convertView.findViewById(R.id.ping_button);
			convertView.setTag(holder);
		} else {
			holder = (JobListViewHolder) convertView.getTag();
		}
		holder.source.setText(jobs.get(position).getaddr());

		if (showPing)
			holder.pingButton.setOnClickListener(new PingClickListener(this, position));

		holder.startTime.setText(jobs.get(position).getstarttime());

		String juli = "浏览：" + jobs.get(position).gettimes();
		holder.scanSum.setText(juli);

		// A non-empty distance overrides the view-count text set just above, so the count shows
		// only when the distance is null or empty.
		juli = jobs.get(position).getjuli();
		if (juli != null && !juli.equals("")) {
			holder.scanSum.setText(juli);
		}

		String title = jobs.get(position).gettitle();
		// Titles over 12 characters are cut to their first 10 plus an ellipsis; for example, a
		// 15-character title shows 10 characters followed by "...".
		if (title != null && title.length() > 12) {
			title = title.substring(0, 10) + "...";
		}
		holder.title.setText(title);
		int status = jobs.get(position).getstatus();
		//进行评价文本的更改
		holder.pingButton.setText("评价该兼职，赢取30库币");
		// 设置可信和不可信
		if (status!=-2 && jobs.get(position).getReliable()) {
			holder.title.append(Html.fromHtml(" <img src=\"2130837704\">", imageGetter, null));
		}
		return convertView;
	}

	class JobListViewHolder {
		ImageView typeIcon;
		TextView title, startTime, source, scanSum;
		Button pingButton;
	}

}
