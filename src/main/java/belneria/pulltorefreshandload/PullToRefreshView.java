/*
 * A vertical LinearLayout with a zero-height header label before the content child and a footer
 * label after it. onInterceptTouchEvent takes over a drag once it passes the touch slop while the
 * content sits at the matching edge. onTouchEvent then sizes the label to half the drag. On
 * release it either enters REFRESHING and calls the listener, or collapses both labels. While
 * refreshing, all touches are ignored until a completion method resets the state.
 */
package belneria.pulltorefreshandload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器
 * 内容在顶部时下拉出现头部，在底部时上拉出现尾部，松开时超过一定距离就通知监听器。
 * 同一时间只有一次刷新，所以任何一个结束方法都会结束正在进行的刷新。
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * IDLE is before a drag, PULL_HEADER and PULL_FOOTER are while a label stretches, and
	 * REFRESHING lasts from a release past the threshold until finish.
	 */
	private static final int IDLE = 0;
	private static final int PULL_HEADER = 1;
	private static final int PULL_FOOTER = 2;
	private static final int REFRESHING = 3;

	private TextView headerView;
	private TextView footerView;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;

	private int state = IDLE;
	private boolean refreshEnabled = true;
	private float downY;
	/**
	 * The minimum drag in pixels before a pull counts, taken from the system's scaled slop.
	 */
	private int touchSlop;
	// 松开后触发刷新的距离
	private int threshold;

	public PullToRefreshView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp in pixels, e.g. 120 px on a density of 2. A label must reach this height on
		// release to start a refresh, and it stays this tall while the refresh runs.
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		headerView = newLabel(context);
		footerView = newLabel(context);
		// Index 0 puts the header above any content.
		addView(headerView, 0);
		addView(footerView);
	}

	private TextView newLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setVisibility(View.GONE);
		// Height 0 plus GONE keeps the label out of the layout until a pull.
		label.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		return label;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Children from the layout are added after the footer, so it is moved back to the end.
		removeView(footerView);
		addView(footerView);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/**
	 * 关闭下拉和上拉
	 */
	public void disableRefresh() {
		refreshEnabled = false;
		// Also collapses a refresh that is already showing.
		finish();
	}

	/** 头部刷新结束 */
	public void onRefreshComplete() {
		finish();
	}

	/** 尾部加载结束 */
	public void onLoadMoreComplete() {
		finish();
	}

	/** 头部恢复为下拉前的样子 */
	public void refreshHeader() {
		headerView.setText("下拉刷新");
		finish();
	}

	/** 尾部恢复为上拉前的样子 */
	public void refreshFooter() {
		footerView.setText("上拉加载更多");
		finish();
	}

	/** 没有上一个了 */
	public void onTopReached() {
		finish();
	}

	/** 没有下一个了 */
	public void onBottomReached() {
		finish();
	}

	/** 加载失败 */
	public void onLoadFailed() {
		finish();
	}

	/**
	 * Every public completion method ends here. It returns to IDLE and hides both labels,
	 * whichever one was shown.
	 */
	private void finish() {
		state = IDLE;
		setLabelHeight(headerView, 0);
		setLabelHeight(footerView, 0);
	}

	private void setLabelHeight(TextView label, int height) {
		LayoutParams params = (LayoutParams) label.getLayoutParams();
		params.height = height;
		label.setLayoutParams(params);
		// Height 0 also hides the label, so it takes no space.
		label.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * The first child between header and footer, or null when the layout gave none.
	 */
	private View content() {
		// Only the first non-label child is returned, so only that child's scrolling is checked.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child != headerView && child != footerView) {
				return child;
			}
		}
		return null;
	}

	private boolean atTop() {
		View content = content();
		// canScrollVertically(-1) being false means the content shows its top. With no content,
		// every pull counts as being at the edge.
		return content == null || !content.canScrollVertically(-1);
	}

	private boolean atBottom() {
		View content = content();
		return content == null || !content.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false leaves every touch to the children while refresh is off or running.
		if (!refreshEnabled || state == REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The intercept sees the down before any child does. Every later move is measured from
			// this point.
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			// Example: with a 16 px slop, a move 20 px below downY while the content is at its top
			// starts a header pull. Returning true sends the following events to onTouchEvent.
			if (dy > touchSlop && atTop()) {
				state = PULL_HEADER;
				return true;
			}
			if (-dy > touchSlop && atBottom()) {
				state = PULL_FOOTER;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!refreshEnabled || state == REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Claims the gesture when no child took the down, so the moves arrive here.
			return true;
		case MotionEvent.ACTION_MOVE: {
			float dy = ev.getY() - downY;
			// The direction is picked once per drag. It is kept even if the finger crosses back
			// past the start.
			if (state == IDLE) {
				if (dy > touchSlop && atTop()) {
					state = PULL_HEADER;
				} else if (-dy > touchSlop && atBottom()) {
					state = PULL_FOOTER;
				}
			}
			if (state == PULL_HEADER) {
				// The height is half the drag and never negative. A 300 px drag gives a 150 px
				// header, which passes a 120 px threshold and shows the release text. Dragging
				// back above the start shrinks it to 0.
				int height = Math.max(0, (int) (dy / 2));
				headerView.setText(height >= threshold ? "松开刷新" : "下拉刷新");
				setLabelHeight(headerView, height);
			} else if (state == PULL_FOOTER) {
				int height = Math.max(0, (int) (-dy / 2));
				footerView.setText(height >= threshold ? "松开加载" : "上拉加载更多");
				setLabelHeight(footerView, height);
			}
			return true;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The decision rests on the label height set by the last move, not on the up event's
			// own position.
			if (state == PULL_HEADER && headerView.getLayoutParams().height >= threshold) {
				state = REFRESHING;
				headerView.setText("正在加载...");
				// The label snaps to exactly the threshold height while the listener's work runs.
				setLabelHeight(headerView, threshold);
				if (headerListener != null) {
					headerListener.onHeaderRefresh(this);
				}
			} else if (state == PULL_FOOTER && footerView.getLayoutParams().height >= threshold) {
				state = REFRESHING;
				footerView.setText("正在加载...");
				setLabelHeight(footerView, threshold);
				if (footerListener != null) {
					footerListener.onFooterRefresh(this);
				}
			} else {
				// Short pulls, cancels and taps without a pull collapse the labels and return to
				// IDLE.
				finish();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
