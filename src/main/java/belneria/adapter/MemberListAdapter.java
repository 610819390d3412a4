/*
 * Binds a list of Leader models into rows inflated from list_item_user. Each row's views are found
 * once and kept in a holder stored as the row's tag. setLeaders swaps the list and redraws it, and
 * a null list shows no rows. Every avatar goes through the one ImageLoader made in the
 * constructor.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belneria.model.Leader;
import belneria.ui.AsyncImageView;

import com.jianzhiku.image.ImageLoader;
import com.jianzhiku.jianzhi.R;

import java.util.List;

/**
 * Lists team members (Leader models) with avatar, name and mobile number. getItem returns null
 * and every id is 0.
 */
public class MemberListAdapter extends BaseAdapter {

    class UserViewHolder {
        AsyncImageView avatarView;
        TextView addressView;
        TextView nameView;

        UserViewHolder() {
        }
    }

    private Context context;
    private ImageLoader imageLoader;
    /**
     * May be null. getCount then reports 0, so getView is never asked for a row.
     */
    private List<Leader> leaders;

    public MemberListAdapter(Context context, List<Leader> models) {
        this.context = context;
        this.leaders = models;
        this.imageLoader = new ImageLoader(context);
    }

    public void setLeaders(List<Leader> leaders) {
        this.leaders = leaders;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.leaders == null ? 0 : this.leaders.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        UserViewHolder holder;
        // A row is inflated only when the list has no recycled view to offer. Later binds read the
        // holder from the tag instead of calling findViewById again.
        if (view == null) {
            holder = new UserViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.list_item_user, null);
            holder.avatarView = (AsyncImageView) view.findViewById(R.id.img);
            holder.nameView = (TextView) view.findViewById(R.id.list_item_user_name);
            holder.addressView = (TextView) view.findViewById(R.id.list_item_user_addr);
            view.setTag(holder);
        } else {
            holder = (UserViewHolder) view.getTag();
        }
        // The position comes from getCount, so it falls within the list that was current at the
        // last redraw. A list changed elsewhere without a redraw can fall out of step.
        Leader md = this.leaders.get(position);
        // The avatar loads on every bind, even when the head picture is empty.
        this.imageLoader.loadImage(holder.avatarView, md.getheadpic());
        holder.nameView.setText(md.getname());
        // The address view is given the mobile number.
        holder.addressView.setText(md.getmobile());
        return view;
    }
}
