package belneria.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout around a list or web view. Pulling its content down from the top shows a
 * header line and asks the listener to refresh; the owner ends it with onRefreshComplete.
 */
public class pullToListview extends LinearLayout {
	private static final int PULL_DISTANCE = 60;
	TextView loadingView;
	private OnRefreshListener listener;
	private ListViewHandler handler = new ListViewHandler(this);
	private float downY = -1;
	private boolean refreshing = false;

	public pullToListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		loadingView = new TextView(context);
		loadingView.setGravity(Gravity.CENTER);
		loadingView.setPadding(0, 20, 0, 20);
		loadingView.setVisibility(View.GONE);
		addView(loadingView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && downY >= 0
				&& ev.getY() - downY > PULL_DISTANCE && !contentScrolled()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE && downY >= 0
				&& ev.getY() - downY > PULL_DISTANCE) {
			downY = -1;
			refresh();
		}
		return true;
	}

	private boolean contentScrolled() {
		View content = getChildCount() > 1 ? getChildAt(1) : null;
		return content != null && content.canScrollVertically(-1);
	}

	/** Shows the header and asks the listener to refresh, unless a refresh is running. */
	public void refresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		loadingView.setText("正在刷新...");
		loadingView.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	public void setRefreshPrompt(String prompt) {
		loadingView.setText(prompt);
	}

	/** Shows text in the header for a second, then hides it. */
	public void onRefreshComplete(CharSequence text) {
		loadingView.setText(text);
		handler.postDelayed(new ListRefreshTask(this), 1000);
	}

	public void onRefreshComplete() {
		refreshing = false;
		loadingView.setVisibility(View.GONE);
	}
}
