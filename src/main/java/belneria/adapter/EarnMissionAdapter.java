/*
 * Binds mission records to rows that show title, time, reward and a status label, and adds a
 * report or urge button for rejected and pending missions. The current user's email and password
 * are read once at construction. They stay in package fields that ReportButtonListener and
 * UrgeClickListener reach when they call the mission API. Rows reuse a view holder stored in the
 * view tag.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import belneria.model.Earn_Phone_Model;
import belneria.model.usermodel;
import belneria.ui.MyApplication;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class EarnMissionAdapter extends BaseAdapter {
    Context context;
    /**
     * Copied from the current user in the constructor, so a later change of user is seen only by a
     * newly built adapter.
     */
    String email;
    private LayoutInflater inflater;
    private boolean loaded;
    private List<Earn_Phone_Model> models;
    String password;

    class MissionViewHolder {
        private Button reportButton;
        private TextView rewardView;
        private TextView statusText;
        private TextView timeView;
        private TextView titleView;

        MissionViewHolder() {
        }
    }

    /**
     * The models list is kept by reference and may be null, which gives an empty list.
     */
    public EarnMissionAdapter(Context context, List<Earn_Phone_Model> models, int loadCredentials) {
        this.loaded = false;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.models = models;
        this.loaded = true;
        loadCredentials();
    }

    private void loadCredentials() {
        // Reads the user from the application singleton; if that user is null, the constructor
        // throws NullPointerException.
        usermodel user = MyApplication.getInstance().getuser();
        this.email = user.getuseremail();
        this.password = user.getpassword();
    }

    public int getCount() {
        return this.models == null ? 0 : this.models.size();
    }

    public Object getItem(int position) {
        return this.models == null ? null : this.models.get(position);
    }

    public long getItemId(int position) {
        return this.models == null ? 0 : this.models.get(position).getid();
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        MissionViewHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.earn_missionstatus_item, null);
            holder = new MissionViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.eran_item_title);
            holder.statusText = (TextView) view.findViewById(R.id.earn_item_status);
            holder.timeView = (TextView) view.findViewById(R.id.earn_item_time);
            holder.rewardView = (TextView) view.findViewById(R.id.earn_item_gongzi);
            holder.reportButton = (Button) view.findViewById(R.id.earn_item_jubao);
            view.setTag(holder);
        } else {
            holder = (MissionViewHolder) view.getTag();
        }
        Earn_Phone_Model md = this.models.get(position);
        holder.titleView.setText(md.getprizename());
        holder.timeView.setText(md.getthetime());
        holder.rewardView.setText(md.getthemoney());
        // The mission id given to the button listeners comes from this record, so a recycled row's
        // button acts on the mission it now shows.
        int id = md.getid();
        // -1 is rejected and gets the report button. 0 is under review and gets the urge button. 1
        // is passed. Any other value is completable. A recycled row may still show the button, so
        // it is hidden first.
        holder.reportButton.setVisibility(View.GONE);
        switch (md.getstatus()) {
            case -1:
                holder.statusText.setText("未通过");
                holder.reportButton.setText("举报");
                holder.reportButton.setVisibility(View.VISIBLE);
                holder.reportButton.setOnClickListener(new ReportButtonListener(this, id));
                break;
            case 0:
                holder.statusText.setText("审核中");
                holder.reportButton.setText("催一下");
                holder.reportButton.setVisibility(View.VISIBLE);
                holder.reportButton.setOnClickListener(new UrgeClickListener(this, id));
                break;
            case 1:
                holder.statusText.setText("已通过");
                break;
            default:
                holder.statusText.setText("可完成");
                break;
        }
        return view;
    }
}
