/*
 * Feeds CheckCompanyActivity's companies list to the company ListView. Each row shows the company
 * name, then a level badge image, then an action that either cancels or starts a push
 * subscription, depending on the item's count.
 */
package com.belneria.jianzhi;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

/**
 * Base adapter for the company list in CheckCompanyActivity.
 */
class CompanyListAdapter extends BaseAdapter {
    final CheckCompanyActivity activity;

    CompanyListAdapter(CheckCompanyActivity act) { activity = act; }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can be bound before the first page arrives.
        return activity.companies == null ? 0 : activity.companies.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.companies == null ? null : activity.companies.get(position);
    }

    @Override
    public long getItemId(int position) { return 0; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(activity.context).inflate(R.layout.list_item_pushset, null);
        final CheckCompanyActivity.CompanyItem item = activity.companies.get(position);
        TextView nameView = (TextView) view.findViewById(R.id.list_item_pushset_txt);
        TextView actionView = (TextView) view.findViewById(R.id.list_item_pushset_cancel);
        nameView.setText(item.getName());
        // Integer division turns the level into a badge number: 3500 gives 3, which
        // CompanyImageGetter resolves to the drawable ku_lv3.
        int level = item.getLevel() / 1000;
        String levelHtml = "<img src=\"ku_lv" + level + "\">";
        nameView.append(Html.fromHtml(levelHtml, activity.imageGetter, null));
        // A count of exactly 1 is treated as subscribed; any other value offers the subscribe
        // action.
        if (item.getCount() == 1) {
            actionView.setText("\u53d6\u6d88");
            actionView.setOnClickListener(new CancelSubscribeListener(this, item));
        } else {
            actionView.setText("\u7acb\u5373\u8ba2\u9605");
            actionView.setOnClickListener(new SubscribeClickListener(this, item));
        }
        return view;
    }
}
