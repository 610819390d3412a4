/*
 * List view with pull-to-refresh at the top and pull-to-load-more at the bottom, handled in
 * onTouchEvent. A drag grows the header's visible height or the footer's bottom margin by the
 * finger distance divided by OFFSET_RADIO. On release, a header taller than headerHeight starts a
 * refresh, a footer margin over 50 starts a load, and a Scroller animates the view back through
 * computeScroll. Callers end these states with stopRefresh and stopLoadMore.
 */
package belneria.ui.msglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jianzhiku.jianzhi.R;

public class MsgListView extends ListView implements OnScrollListener {

	public interface ListScrollListener extends OnScrollListener {
		void onListScroll(View view);
	}

	/**
	 * -1 means no position is recorded; release resets it and the next event seeds it.
	 */
	private float lastTouchY = -1;
	private Scroller scroller;
	private OnScrollListener scrollListener;

	private MsgListViewHeader header;
	RelativeLayout headerContent;
	/**
	 * Threshold the header must exceed to arm or start a refresh; 0 until HeaderHeightListener
	 * measures it.
	 */
	int headerHeight;
	private boolean pullRefreshEnabled = true;
	private boolean refreshing = false;

	private MsgListViewFooter footer;
	private boolean pullLoadEnabled;
	private boolean loadingMore;
	private int totalItemCount;
	private boolean footerAdded = false;

	private int scrollTarget;

	private RefreshListener refreshListener;

	// 拖动距离与头部/底部伸展距离之比。
	private final static float OFFSET_RADIO = 1.8f;

	public MsgListView(Context context) {
		super(context);
		init(context);
	}

	public MsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MsgListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Calls super directly because this class's setOnScrollListener only stores an outside
		// listener, which onScroll then forwards to.
		super.setOnScrollListener(this);

		header = new MsgListViewHeader(context);

		headerContent = (RelativeLayout) header
				.findViewById(R.id.msg_header_content);
		addHeaderView(header);

		footer = new MsgListViewFooter(context);

		header.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderHeightListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only on the first setAdapter call.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	private void updateHeaderHeight(float delta) {
		// The float delta is truncated before adding: visible height 40 and delta 12.7 give 52.
		// READY means releasing now would refresh.
		header.setVisibleHeight((int) delta + header.getVisibleHeight());

		if (pullRefreshEnabled && !refreshing) {
			if (header.getVisibleHeight() > headerHeight) {
				header.setState(MsgListViewHeader.STATE_READY);
			} else {
				header.setState(MsgListViewHeader.STATE_NORMAL);
			}
		}
		setSelection(0);
	}

	private void updateFooterHeight(float delta) {
		int height = footer.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			// The 50 here matches the release check in onTouchEvent that starts loading.
			if (height > 50) {
				footer.setState(MsgListViewFooter.STATE_READY);
			} else {
				footer.setState(MsgListViewFooter.STATE_NORMAL);
			}
		}
		footer.setBottomMargin(height);
	}

	private void resetHeaderHeight() {
		int height = header.getVisibleHeight();
		if (height == 0)
			return;
		// During a refresh, a header at or below headerHeight stays as it is; a taller one springs
		// back to headerHeight, otherwise it collapses to 0. Example: refreshing, height 150,
		// headerHeight 100 scrolls by -50 over 400 ms.
		if (refreshing && height <= headerHeight)
			return;
		int finalHeight = 0;
		if (refreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		scrollTarget = SCROLL_TARGET_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		invalidate();
	}
	private void resetFooterHeight() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
			scrollTarget = SCROLL_TARGET_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}

	private void notifyScrollListener() {
		if (scrollListener instanceof ListScrollListener) {
			((ListScrollListener) scrollListener).onListScroll(this);
		}
	}

	private static final int SCROLL_TARGET_HEADER = 0;
	private static final int SCROLL_TARGET_FOOTER = 1;
	@Override
	public void computeScroll() {
		// Each frame writes the Scroller's current value to the chosen target and invalidates
		// again until the scroll ends.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == SCROLL_TARGET_HEADER) {
				header.setVisibleHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Kept so onTouchEvent can tell when the last row is visible.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Seeds the position when no ACTION_DOWN arrived, so the first MOVE does not measure its
		// delta from -1.
		if (lastTouchY == -1) {
			lastTouchY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastTouchY;
			lastTouchY = ev.getRawY();
			// 第一个条目可见，并且当前头部高度大于0或者下拉距离大于0，则更新。
			if (getFirstVisiblePosition() == 0
					&& (header.getVisibleHeight() > 0 || deltaY > 0.0f)) {
				// Dividing by OFFSET_RADIO slows the header: a 90-pixel drag adds 50.
				updateHeaderHeight(deltaY / OFFSET_RADIO);
				notifyScrollListener();
			// 最后一个条目可见，并且需要底部需要展开或者当前底部末端大于0.
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / OFFSET_RADIO);
			}
			break;
		default:
			// Any other action, such as ACTION_UP or ACTION_CANCEL, ends the drag and decides
			// whether to refresh or load.
			lastTouchY = -1;
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (pullRefreshEnabled
						&& header.getVisibleHeight() > headerHeight) {
					refreshing = true;
					header.setState(MsgListViewHeader.STATE_REFRESHING);
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// invoke load more.
				if (pullLoadEnabled
						&& footer.getBottomMargin() > 50) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public void stopRefresh() {
		// Once refreshing is false, resetHeaderHeight no longer keeps the header open and
		// collapses it.
		if (refreshing) {
			refreshing = false;
			resetHeaderHeight();
		}
	}

	// 结束载入更多。
	public void stopLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			footer.setState(MsgListViewFooter.STATE_NORMAL);
		}
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
		// Disabling collapses the footer content and drops its click listener; enabling clears the
		// loading flag and restores the hint and click-to-load.
		if (!pullLoadEnabled) {
			footer.hideContent();
			footer.setOnClickListener(null);
		} else {
			loadingMore = false;
			footer.showContent();
			footer.setState(MsgListViewFooter.STATE_NORMAL);
			footer.setOnClickListener(new FooterClickListener(this));
		}
	}

	/**
	 * Package-private so FooterClickListener can call it. Does nothing while a load is running.
	 */
	final void startLoadMore() {
		if (loadingMore)
			return;
		// This flag blocks further loads until stopLoadMore or setPullLoadEnabled(true) clears it.
		loadingMore = true;
		footer.setState(MsgListViewFooter.STATE_LOADING);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	/**
	 * refresh listener
	 */
	public interface RefreshListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
