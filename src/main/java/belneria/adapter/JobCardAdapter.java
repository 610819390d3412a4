/*
 * Binds job records to card rows showing address, salary, distance, title, a reliability mark, a
 * status line, and the company name prefixed by a level icon. The mode set at construction or
 * through setJobsWithMode decides what the status line shows: the start time for mode 1, or a
 * hiring-state label otherwise. The level icon is an HTML img tag whose src JobCardImageGetter
 * resolves by drawable name.
 */
package belneria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belneria.model.joblist;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class JobCardAdapter extends BaseAdapter {
	private List<joblist> jobs;
	private LayoutInflater inflater;
	Html.ImageGetter imageGetter = new JobCardImageGetter(this);
	Context context;
	private int mode = 1; // mode=1 显示开始时间，其他值显示招聘状态

	public JobCardAdapter(Context context, List<joblist> jobs) {
		this.context = context;
		this.jobs = jobs;
		this.inflater = LayoutInflater.from(context);
	}

	public JobCardAdapter(Context context, List<joblist> jobs, int mode) {
		this.context = context;
		this.jobs = jobs;
		this.inflater = LayoutInflater.from(context);
		this.mode = mode;
	}

	public void setJobs(List<joblist> jobs) {
		this.jobs = jobs;
		this.notifyDataSetChanged();
	}

	public void setJobsWithMode(List<joblist> jobs, int mode) {
		this.jobs = jobs;
		this.mode = mode;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as empty, and getItem and getItemId then return null and 0.
		return this.jobs == null ? 0 : this.jobs.size();
	}

	@Override
	public Object getItem(int i) {
		return this.jobs == null ? null : this.jobs.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Uses the job's own id as the row id, so ids follow the data rather than the position.
		return this.jobs == null ? 0 : this.jobs.get(i).getid();
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		JobCardViewHolder holder;
		if (view == null) {
			// 重用view不存在
			view = this.inflater.inflate(R.layout.new_joblist_item, null);

			holder = new JobCardViewHolder();
			holder.address = (TextView) view.findViewById(R.id.addr);
			holder.company = (TextView) view.findViewById(R.id.company);
			holder.salary = (TextView) view.findViewById(R.id.gongzi);
			holder.distance = (TextView) view.findViewById(R.id.juli);
			holder.status = (TextView) view.findViewById(R.id.status);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.reliableMark = view.findViewById(R.id.joblist_sense);
			view.setTag(holder);
		} else {
			holder = (JobCardViewHolder) view.getTag();
		}
		joblist job = this.jobs.get(i);
		holder.address.setText(job.getaddr());
		holder.salary.setText(job.getgongzi());		
		holder.distance.setText(job.getjuli());		
		holder.title.setText(job.gettitle());
		//是否识别可信
		// The mark is set visible or gone on every bind because rows are recycled.
		if(job.getReliable()){
			holder.reliableMark.setVisibility(View.VISIBLE);
		}else {
			holder.reliableMark.setVisibility(View.GONE);
		}
		// The label and color are reset on each bind because rows are recycled. The label starts
		// as the waiting state and the color as blue; only status 2 (full) or status 3 (expired)
		// switches to a red label.
		String jobStatus = "[待聘]";
		holder.status.setTextColor(Color.parseColor("#1fbaf3"));
		if (this.mode == 1) {
			holder.status.setText(job.getstarttime());
		} else {
			switch (job.getstatus()) {
			case 2:
				jobStatus = "[报名已满]";
				holder.status.setTextColor(Color.RED);
				break;
			case 3:
				jobStatus = "[招聘到期]";
				holder.status.setTextColor(Color.RED);
				break;
			}
			holder.status.setText(jobStatus);
		}
		// Cleared before appending so a recycled row does not pile up text. For example, company
		// level 3 yields the img src ku_lv3, which the image getter looks up as a drawable name.
		holder.company.setText("");
		holder.company.append(Html.fromHtml("<img src=\"" + "ku_lv" + String.valueOf(job.getcompanylv()) + "\"> &nbsp; ", imageGetter, null));
		holder.company.append(job.getcompany());



		return view;
	}

	class JobCardViewHolder {
		TextView title, salary, address, distance, company, status;
		View reliableMark;

	}

}
