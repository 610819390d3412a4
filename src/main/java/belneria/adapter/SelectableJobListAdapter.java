/*
 * Binds job records to rows with title, place, start time and a view count or distance, and has a
 * selection mode that shows a checkbox on each row. JobCheckChangeListener objects attached at
 * bind time collect the checked job ids in selectedIds. Leaving selection mode removes jobs with
 * those ids from the list. imageGetter holds an HtmlImageGetter over this adapter's context.
 */
package belneria.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import belneria.model.joblist;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableJobListAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    private List<joblist> jobs;

    Html.ImageGetter imageGetter;
    private boolean selectionMode;

    /**
     * Ids of checked jobs, with no duplicates; getSelectedIds returns this live list, not a copy.
     */
    List<Integer> selectedIds;

    public List<Integer> getSelectedIds() {
        return this.selectedIds;
    }

    class JobViewHolder {
        CheckBox checkBox;

        TextView fromView;
        TextView scanCountView;
        TextView startTimeView;
        TextView titleView;
    }

    public SelectableJobListAdapter(Context context, List<joblist> data) {
        this.selectionMode = false;
        this.selectedIds = new ArrayList<Integer>();
        this.imageGetter = new HtmlImageGetter(this);
        this.context = context;
        this.jobs = data;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Does not refresh the view; call notifyDataSetChanged after it.
     */
    public void setJobs(List<joblist> jobs) {
        this.jobs = jobs;
    }

    /**
     * Turning the mode off removes jobs whose ids are in selectedIds and then refreshes. The
     * selected ids stay in the list.
     */
    public void setSelectionMode(boolean enabled) {
        this.selectionMode = enabled;
        if (!enabled) {
            for (int jobId : this.selectedIds) {
                for (int i = 0; i < this.jobs.size(); i++) {
                    joblist job = this.jobs.get(i);
                    if (job.getid() == jobId) {
                        this.jobs.remove(job);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.jobs == null ? 0 : this.jobs.size();
    }

    public Object getItem(int position) {
        return this.jobs == null ? null : this.jobs.get(position);
    }

    public long getItemId(int position) {
        return this.jobs == null ? 0 : this.jobs.get(position).getid();
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        JobViewHolder holder;
        if (view == null) {
            holder = new JobViewHolder();
            view = this.inflater.inflate(R.layout.job_list_item, null);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.fromView = (TextView) view.findViewById(R.id.main_from);
            holder.scanCountView = (TextView) view.findViewById(R.id.main_scan_sum);
            holder.startTimeView = (TextView) view.findViewById(R.id.main_starttime);
            holder.titleView = (TextView) view.findViewById(R.id.main_title);
            view.setTag(holder);
        } else {
            holder = (JobViewHolder) view.getTag();
        }
        // Set on each bind, because a recycled row may hold the other state.
        if (this.selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        joblist job = this.jobs.get(position);
        final int jobId = job.getid();
        // Replaced on every bind, so a recycled checkbox reports the id of the row it now shows
        // and shows whether that job is selected.
        holder.checkBox.setOnCheckedChangeListener(new JobCheckChangeListener(this, jobId));
        holder.checkBox.setChecked(this.selectedIds.contains(jobId));
        holder.fromView.setText(job.getaddr());
        holder.startTimeView.setText(job.getstarttime());
        holder.scanCountView.setText("浏览：" + job.gettimes());
        // A non-empty distance replaces the view count text in the same field.
        String juli = job.getjuli();
        if (!(juli == null || juli.equals(""))) {
            holder.scanCountView.setText(juli);
        }
        String title = job.gettitle();
        if (title != null) {
            // Titles longer than 12 characters are cut to 10 plus an ellipsis: a 15-character
            // title shows as its first 10 characters and "...".
            if (title.length() > 12) {
                title = title.substring(0, 10) + "...";
            }
        }
        holder.titleView.setText(title);
        return view;
    }
}
