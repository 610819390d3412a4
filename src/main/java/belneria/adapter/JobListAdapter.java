/*
 * Lists the user's job applications, each showing a title, an address and a start time, plus an
 * action button whose label depends on the job's status. Each button gets an ActionClickListener
 * for its position, and the ApplyListener passed in is kept in a package-visible field. A job
 * marked reliable has an inline image appended to its title through an Html image getter that
 * parses the img source as a drawable resource id.
 */
package belneria.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belneria.model.joblist;
import belneria.model.usermodel;
import belneria.ui.MyApplication;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class JobListAdapter extends BaseAdapter {

	Context context;
	List<joblist> jobs;

	private LayoutInflater inflater;
	usermodel user;
	ApplyListener listener;

	public JobListAdapter(Context context, List<joblist> jobs,
			ApplyListener listener) {
		super();
		this.context = context;
		this.jobs = jobs;
		inflater = LayoutInflater.from(context);
		// The user is read once at construction from the application singleton.
		this.user = MyApplication.getInstance().getuser();
		this.listener = listener;
	}

	public void setJobs(List<joblist> jobs) {
		this.jobs = jobs;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return jobs == null ? 0 : jobs.size();
	}

	@Override
	public Object getItem(int arg0) {
		return jobs == null ? null : jobs.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return jobs == null ? 0 : jobs.get(arg0).getid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_apply, null);
			viewHolder = new ViewHolder();
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.list_item_apply_title);
			viewHolder.addrView = (TextView) convertView
					.findViewById(R.id.list_item_apply_addr);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.list_item_apply_time);
			viewHolder.btnView = (TextView) convertView
					.findViewById(R.id.list_item_apply_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		joblist job = jobs.get(position);
		viewHolder.addrView.setText(job.getaddr());
		viewHolder.titleView.setText(job.gettitle());
		viewHolder.timeView.setText(job.getstarttime());
		// Status 1 gets "评价该兼职" (rate the job). Below 1 gets "取消报名" (cancel sign-up), and above 1
		// gets "查看评价" (view rating). Status -2 also ends with the cancel label.
		if (job.getstatus() == 1) {
			viewHolder.btnView.setText("评价该兼职");
		} else {
			if (job.getstatus() < 1) {
				viewHolder.btnView.setText("取消报名");
			} else {
				viewHolder.btnView.setText("查看评价");
			}
		}
		if (job.getstatus() == -2) {
			viewHolder.btnView.setText("取消报名");
		}
		viewHolder.btnView
				.setOnClickListener(new ActionClickListener(this, position));
		// setText just above resets the title on each bind, so a recycled row never collects more
		// than one appended image.
		if (job.getReliable()) {
			viewHolder.titleView.append(Html.fromHtml(
					" <img src=\"2130837704\">", imageGetter, null));
		}
		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView addrView;
		TextView timeView;
		TextView btnView;
	}

	/**
	 * fromHtml hands the img src string to this method, which parses it as a resource id, so a
	 * non-numeric source throws NumberFormatException. Bounds are set to the drawable's intrinsic
	 * size, and the result is null when there is no context.
	 */
	Html.ImageGetter imageGetter = new Html.ImageGetter() {
		@Override
		public Drawable getDrawable(String source) {
			int id = Integer.parseInt(source);
			Drawable d = null;
			if (context != null) {
				d = context.getResources().getDrawable(id);
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			}
			return d;
		}
	};

	public interface ApplyListener {
		public void onApply();
	}
}
