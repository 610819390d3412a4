/*
 * Shows a public list of suggestion strings as plain black text rows and gives a filter to an
 * auto-complete view. The filter does no matching: it returns the whole current list for any input
 * and creates an empty list when the list is null. Its result only decides whether the view is
 * told that the data changed or became invalid. Callers fill the list directly through the public
 * field.
 */
package belneria.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter implements Filterable {
    private Context context;
    private ItemFilter filter;
    /**
     * Public, and read directly by getView; a new list shows at the next refresh.
     */
    public List<String> items;

    private class ItemFilter extends Filter {
        private ItemFilter() {
        }

        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (SearchSuggestAdapter.this.items == null) {
                SearchSuggestAdapter.this.items = new ArrayList<String>();
            }
            // The constraint is ignored, so every typed prefix yields the same list.
            results.values = SearchSuggestAdapter.this.items;
            results.count = SearchSuggestAdapter.this.items.size();
            return results;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            // An empty list invalidates the data set rather than reporting a change.
            if (results.count > 0) {
                SearchSuggestAdapter.this.notifyDataSetChanged();
            } else {
                SearchSuggestAdapter.this.notifyDataSetInvalidated();
            }
        }
    }

    public SearchSuggestAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<String>();
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public Filter getFilter() {
        if (this.filter == null) {
            this.filter = new ItemFilter();
        }
        return this.filter;
    }

    public Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are created in code, not inflated, and any recycled view is cast to such a TextView.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            TextView tv = new TextView(this.context);
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(20.0f);
            view = tv;
        }
        TextView itemView = (TextView) view;
        itemView.setText(this.items.get(i));
        return itemView;
    }
}
