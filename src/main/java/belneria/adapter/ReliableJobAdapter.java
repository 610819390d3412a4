/*
 * Lists jobs as two-column rows, with the title on the left, the pay on the right and a marker
 * view shown only for reliable jobs. A row's child views are cached in a holder stored as its tag.
 * The adapter also holds a ReliableImageGetter that reads its context.
 */
package belneria.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belneria.model.ReliableJob;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class ReliableJobAdapter extends BaseAdapter {

	/**
	 * Package-private so that ReliableImageGetter can read it.
	 */
	Context context;
	private List<ReliableJob> jobs;
	private LayoutInflater inflater;

	public ReliableJobAdapter(Context context, List<ReliableJob> jobs) {
		super();
		this.jobs = jobs;
		this.context = context;
		inflater = LayoutInflater.from(context);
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
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReliableViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_word, null);
			holder = new ReliableViewHolder();
			holder.leftView = (TextView) convertView.findViewById(R.id.list_item_word_left);
			holder.rightView = (TextView) convertView.findViewById(R.id.list_item_word_right);
			holder.senseView = convertView.findViewById(R.id.list_item_word_sense);
			convertView.setTag(holder);
		} else {
			holder = (ReliableViewHolder) convertView.getTag();
		}
		ReliableJob job = jobs.get(position);
		
		holder.leftView.setText(job.gettitle());
		// The marker is set in both branches because a recycled row keeps the previous job's
		// visibility.
		if (job.getreliable()) {
			holder.senseView.setVisibility(View.VISIBLE);
			
		}else{
			holder.senseView.setVisibility(View.GONE);
			
		}
		holder.rightView.setText(job.getgongzi());
		return convertView;
	}

	class ReliableViewHolder {
		TextView leftView;
		TextView rightView;
		View senseView;
	}

	Html.ImageGetter imageGetter = new ReliableImageGetter(this);
}
