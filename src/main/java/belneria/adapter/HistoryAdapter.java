/*
 * Backs a list of history records that can be shown in several modes and edited through
 * checkboxes. Mode 0 shows a summary layout with message and phone indicators. Other modes show a
 * detailed layout: mode 1 offers the phone action, mode 2 the message action, and the rest
 * neither. Selection is held in selectedIds, keyed by job id rather than position; getView reads
 * it to set each box, and CheckChangeListener updates it. deleteSelected drops the selected
 * records from the list and, only in mode 4, asks the server to delete them, otherwise deleting
 * them from the local history store.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import belneria.db.HistoryDao;
import belneria.model.historymodel;
import belneria.model.usermodel;
import belneria.network.JobRequests;
import belneria.ui.MyApplication;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {
	private List<historymodel> records;
	private LayoutInflater inflater;
	Context context;

	/**
	 * Set by setData. 0 picks the summary layout, and 4 also sends deleteSelected down the server
	 * path.
	 */
	private int mode = 0;
	private boolean editable = false;
	/**
	 * Job ids of the selected records. setData does not reset it.
	 */
	List<Integer> selectedIds = new ArrayList<Integer>();

	public HistoryAdapter(Context context, List<historymodel> records) {
		super();
		this.context = context;
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	
	/**
	 * Replaces the selection with every record's job id and rebinds, so every visible box turns
	 * checked. Does nothing when there is no record list.
	 */
	public void selectAll(){
		if (records != null) {
			selectedIds = new ArrayList<Integer>();
			for (int i = 0; i < this.records.size(); i++) {
				selectedIds.add(this.records.get(i).getptjobid());
			}
			notifyDataSetChanged();
		}
	}

	public void setData(List<historymodel> records, int mode) {
		this.records = records;
		this.mode = mode;
		notifyDataSetChanged();
	}

	/**
	 * Only shows or hides the boxes; the selection is kept when editing is turned off.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
		notifyDataSetChanged();
	}

	/**
	 * Mode 4 passes the whole selectedIds list in one deleteCollections call with the current
	 * user's email and password. Other modes delete each id through HistoryDao before dropping it
	 * from the list.
	 */
	public void deleteSelected() {
		if (mode == 4) {
			for (int id : selectedIds) {
				for (int i = 0; i < this.records.size(); i++) {
					if (this.records.get(i).getptjobid() == id) {
						this.records.remove(i);
					}
				}
			}
			usermodel user = MyApplication.getInstance().getuser();
			JobRequests.deleteCollections(user.getuseremail(),
					user.getpassword(), selectedIds);
		} else {
			HistoryDao dao = new HistoryDao(context);
			for (int id : selectedIds) {
				dao.deleteHistory(id);
				for (int i = 0; i < this.records.size(); i++) {
					if (this.records.get(i).getptjobid() == id) {
						this.records.remove(i);
					}
				}
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int arg0) {
		return records == null ? null : records.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The record's job id serves as the item id; the result is 0 when there is no list.
		return records == null ? 0 : records.get(arg0).getptjobid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new HistoryViewHolder();
			convertView = inflater.inflate(R.layout.history_item, null);

			viewHolder.ohistoryView = convertView.findViewById(R.id.ohistory);
			viewHolder.allhistoryView = convertView
					.findViewById(R.id.allhistory);
			viewHolder.phoneImgView = convertView.findViewById(R.id.phoneimg);
			viewHolder.messageImgView = convertView
					.findViewById(R.id.messageimg);
			viewHolder.phoneView = convertView.findViewById(R.id.phone);
			viewHolder.messageView = convertView.findViewById(R.id.message);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.typeView = (TextView) convertView.findViewById(R.id.type);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);

			viewHolder.mytitleView = (TextView) convertView
					.findViewById(R.id.mytitle);
			viewHolder.mylinkView = (TextView) convertView
					.findViewById(R.id.mylink);
			viewHolder.mytimeView = (TextView) convertView
					.findViewById(R.id.mytime);

			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HistoryViewHolder) convertView.getTag();
		}
		historymodel record = records.get(position);
		if (editable) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
		}

		final int jobid = record.getptjobid();
		// The recycled row's listener is dropped first, so setting the box below can't change
		// the selection of the job that row showed before.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		// Both branches set the box, since a recycled row arrives with the previous record's check
		// state.
		if (selectedIds.contains(jobid)) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		viewHolder.checkBox
				.setOnCheckedChangeListener(new CheckChangeListener(this,
						jobid));

		// Mode 0 shows allhistoryView and hides ohistoryView, and every other mode does the
		// reverse. The indicators use INVISIBLE rather than GONE, so they keep their space in the
		// row.
		if (mode == 0) {
			viewHolder.ohistoryView.setVisibility(View.GONE);
			viewHolder.allhistoryView.setVisibility(View.VISIBLE);
			if (record.getmsg() > 0) {
				viewHolder.messageImgView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.messageImgView.setVisibility(View.INVISIBLE);
			}
			if (record.gettel() > 0) {
				viewHolder.phoneImgView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.phoneImgView.setVisibility(View.INVISIBLE);
			}
			viewHolder.timeView.setText(record.getlasttime());
			viewHolder.titleView.setText(record.gettitle());
			viewHolder.typeView.setText(record.gettypes());
		} else {
			viewHolder.ohistoryView.setVisibility(View.VISIBLE);
			viewHolder.allhistoryView.setVisibility(View.GONE);
			viewHolder.mylinkView.setText(record.getlink());
			viewHolder.mytimeView.setText(record.getlasttime());
			viewHolder.mytitleView.setText(record.gettitle());
			if (mode == 1) {
				viewHolder.phoneView.setVisibility(View.VISIBLE);
				viewHolder.messageView.setVisibility(View.GONE);
			} else if (mode == 2) {
				viewHolder.phoneView.setVisibility(View.GONE);
				viewHolder.messageView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.phoneView.setVisibility(View.GONE);
				viewHolder.messageView.setVisibility(View.GONE);
			}
			// Both click listeners are rebound on every bind so a recycled row acts on its current
			// record. The call listener receives both the mobile and the phone values.
			String mobile = record.getmobile();
			viewHolder.messageView
					.setOnClickListener(new SmsClickListener(this, mobile));
			String phone = record.getphone();
			viewHolder.phoneView
					.setOnClickListener(new CallClickListener(this, mobile, phone));
		}

		return convertView;
	}

	class HistoryViewHolder {
		View ohistoryView;
		View allhistoryView;
		TextView titleView;
		TextView typeView;
		TextView timeView;
		TextView mytitleView;
		TextView mylinkView;
		TextView mytimeView;
		View phoneImgView;
		View messageImgView;
		View phoneView;
		View messageView;
		CheckBox checkBox;
	}
}
