package belneria.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The footer row of a paged list: "加载中..." while more pages may come, "没有更多了" after the last.
 */
public class ListFooterView extends LinearLayout {
	private TextView label;

	public ListFooterView(Context context) {
		super(context);
		label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 20, 0, 20);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		reset();
	}

	public void showNoMore() {
		label.setText("没有更多了");
	}

	public void reset() {
		label.setText("加载中...");
	}
}
