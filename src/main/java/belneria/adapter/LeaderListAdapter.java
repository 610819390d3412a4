/*
 * Binds leader records to rows with name, member count, type, phone, a credit badge and an avatar,
 * plus a button whose label and action depend on the leader's status. The current user's uid is
 * read once in the constructor, and LeaderJoinConfirmListener uses it through the package field.
 * Each bind attaches new PhoneClickListener and LeaderActionListener objects that carry that row's
 * values, so a recycled row acts on the leader it shows.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import belneria.model.Leader;
import belneria.ui.CircleImage;
import belneria.ui.MyApplication;

import com.jianzhiku.image.ImageLoader;
import com.jianzhiku.jianzhi.R;

import java.util.List;

public class LeaderListAdapter extends BaseAdapter {
    Context context;
    /**
     * Set to 0, then overwritten in the constructor with the application user's uid.
     */
    int currentUid;
    private ImageLoader imageLoader;
    private List<Leader> leaders;

    class LeaderViewHolder {
        TextView actionButton;
        CircleImage avatarView;
        ImageView creditIcon;
        TextView memberCountView;
        TextView mobileView;
        TextView nameView;
        TextView typeView;
    }

    public LeaderListAdapter(Context context, List<Leader> models) {
        this.currentUid = 0;
        this.context = context;
        this.leaders = models;
        this.imageLoader = new ImageLoader(context);
        this.currentUid = MyApplication.getInstance().getuser().getuid();
    }

    /**
     * Replaces the list and refreshes at once; a null list gives an empty view.
     */
    public void setLeaders(List<Leader> leaders) {
        this.leaders = leaders;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.leaders == null ? 0 : this.leaders.size();
    }

    public Object getItem(int position) {
        return this.leaders == null ? null : this.leaders.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        LeaderViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.list_item_leader, null);
            holder = new LeaderViewHolder();
            holder.actionButton = (TextView) view.findViewById(R.id.list_item_leaderbtn);
            holder.nameView = (TextView) view.findViewById(R.id.list_item_leadername);
            holder.creditIcon = (ImageView) view.findViewById(R.id.list_item_leadercredit);
            holder.avatarView = (CircleImage) view.findViewById(R.id.list_item_leaderimg);
            holder.mobileView = (TextView) view.findViewById(R.id.list_item_leaderphone);
            holder.memberCountView = (TextView) view.findViewById(R.id.list_item_leadernum);
            holder.typeView = (TextView) view.findViewById(R.id.list_item_leadertype);
            view.setTag(holder);
        } else {
            holder = (LeaderViewHolder) view.getTag();
        }
        Leader md = this.leaders.get(position);
        holder.nameView.setText(md.getname());
        holder.memberCountView.setText("(" + md.getnum() + "名队员)");
        holder.typeView.setText(md.gettype());
        holder.mobileView.setText(md.getmobile());
        int credit = md.getcredit();
        // Integer division gives the badge level: a credit of 2500 gives level 2 and the drawable
        // ku_lv2, and a credit of 400 gives 0, which is raised to 1.
        int clevel = credit / 1000;
        if (clevel < 1) {
            clevel = 1;
        }
        // Looks the drawable up by name at run time. getIdentifier returns 0 when no such drawable
        // exists, and then the icon is left unchanged.
        int badgeId = this.context.getResources().getIdentifier(this.context.getPackageName() + ":drawable/ku_lv" + clevel, null, null);
        if (badgeId > 0) {
            holder.creditIcon.setImageResource(badgeId);
        }
        // The avatar loads only when the head picture value is non-empty; otherwise the row shows
        // the launcher icon, as a new row does, and not the picture of the leader it held before.
        if (!(md.getheadpic() == null || md.getheadpic().equals(""))) {
            this.imageLoader.loadImage(holder.avatarView, md.getheadpic());
        } else {
            holder.avatarView.setImageResource(R.drawable.ic_launcher);
        }
        holder.mobileView.setOnClickListener(new PhoneClickListener(this, md.getmobile()));
        int status = md.getstatus();
        // Status 0 labels the button for joining and any other status labels it for chatting,
        // which matches the branch in LeaderActionListener.
        if (status == 0) {
            holder.actionButton.setText("入队");
        } else {
            holder.actionButton.setText("聊聊");
        }
        holder.actionButton.setOnClickListener(new LeaderActionListener(this, status, md.getuid(), md.getname()));
        return view;
    }
}
