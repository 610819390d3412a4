/*
 * Footer for MsgListView that stores the pull distance as the bottom margin of its inner content
 * view. setState shows either a hint text or a progress view. showContent and hideContent restore
 * or collapse that content through its height, leaving the footer itself in place.
 */
package belneria.ui.msglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

public class MsgListViewFooter extends LinearLayout {

	private Context context;

	private View contentView;
	private View progressView;
	private TextView hintView;

	public MsgListViewFooter(Context context) {
		super(context);
		init(context);
	}

	public MsgListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// apperance of footer.
		LinearLayout mFooterView = (LinearLayout) LayoutInflater.from(
				this.context).inflate(R.layout.xlistview_footer, null);
		addView(mFooterView);
		mFooterView.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// bottom margin of footer content
		contentView = mFooterView.findViewById(R.id.xlistview_footer_content);
		progressView = mFooterView
				.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) mFooterView
				.findViewById(R.id.xlistview_footer_hint_textview);
	}

	/**
	 * Both views are hidden first so one is shown afterwards: READY shows the release hint,
	 * LOADING only the progress view, and any other state the default hint.
	 */
	public void setState(int state) {
		hintView.setVisibility(View.INVISIBLE);
		progressView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText("松开载入更多");
		} else if (state == STATE_LOADING) {
			progressView.setVisibility(View.VISIBLE);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText("查看更多");
		}
	}

	public void setBottomMargin(int height) {
		// Negative heights are ignored rather than clamped, so a drag that would go below 0 leaves
		// the margin unchanged.
		if (height < 0)
			return;
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		// Read from the layout params, so it reflects the last value set rather than a measured
		// size.
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * show footer
	 */
	public void showContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

	/**
	 * hide footer when disable pull load more
	 */
	public void hideContent() {
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		// Height 0 hides the content while the footer view stays in the list.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;
}
