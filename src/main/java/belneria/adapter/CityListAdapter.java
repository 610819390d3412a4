/*
 * Binds a list of city records to rows that show the city name, with a letter header above the
 * first city of each run of equal sort keys. Rows are inflated once and then reused through a view
 * holder kept in the view's tag. The list is held by reference, so the caller's changes show after
 * a refresh. Item ids come from the city id.
 */
package belneria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belneria.model.tclass;

import com.jianzhiku.jianzhi.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private List<tclass.ordercity> cities;
    private Context context;
    /**
     * Holds the row being bound; it is reassigned in each getView call, so it is valid only during
     * that call.
     */
    private CityViewHolder holder;
    private LayoutInflater inflater;

    private class CityViewHolder {
        TextView cityName;
        TextView firstLetter;

        private CityViewHolder() {
        }
    }

    public CityListAdapter(Context context, List<tclass.ordercity> list) {
        this.context = context;
        this.cities = list;
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.cities.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return this.cities.get(i).getcityid();
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        String cur = this.cities.get(i).getnamesort();
        // A single space is compared for row 0, so row 0 gets a header unless its sort key is a
        // space; for example, keys A, A, B show headers on rows 0 and 2.
        String pre = i - 1 >= 0 ? this.cities.get(i - 1).getnamesort() : " ";
        if (view == null) {
            this.holder = new CityViewHolder();
            view = this.inflater.inflate(R.layout.city_item, null);
            this.holder.cityName = (TextView) view.findViewById(R.id.city_item_cityname);
            this.holder.firstLetter = (TextView) view.findViewById(R.id.city_item_firstletter);
            view.setTag(this.holder);
        } else {
            this.holder = (CityViewHolder) view.getTag();
        }
        // The header is set on every bind because rows are recycled.
        if (pre.equals(cur)) {
            this.holder.firstLetter.setVisibility(View.GONE);
        } else {
            this.holder.firstLetter.setVisibility(View.VISIBLE);
            this.holder.firstLetter.setText(cur);
        }
        this.holder.cityName.setText(this.cities.get(i).getcityname());
        return view;
    }
}
