/*
 * Header for MsgListView whose pull distance is the height of its inflated content, which starts
 * at 0 and is bottom-aligned inside the header. setState switches between a hint text and a
 * progress bar and returns early when the state is unchanged.
 */
package belneria.ui.msglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

public class MsgListViewHeader extends LinearLayout {

	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;

	private LinearLayout contentView;
	private ProgressBar progressBar;
	private TextView hintView;
	private int state = STATE_NORMAL;

	public MsgListViewHeader(Context context) {
		super(context);
		init(context);
	}

	public MsgListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		contentView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.message_header, null);
		addView(contentView, lp);
		setGravity(Gravity.BOTTOM);

		// The ids are looked up after contentView is added, so they resolve inside the inflated
		// layout.
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
	}

	public int getVisibleHeight() {
		// Returns the laid-out height, so it lags a setVisibleHeight call until the next layout
		// pass.
		return contentView.getHeight();
	}

	public void setState(int newState) {
		if (newState == state) {
			return;
		}

		if (newState == STATE_REFRESHING) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (newState) {
		case STATE_NORMAL:
			hintView.setVisibility(View.VISIBLE);
			hintView.setText("显示更多消息");
			break;
		case STATE_READY:
			if (state != STATE_READY) {
				hintView.setVisibility(View.VISIBLE);
				hintView.setText("释放即可显示");
			}
			break;
		case STATE_REFRESHING:
			hintView.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		state = newState;
	}

	public void setVisibleHeight(int height) {
		// Negative heights clamp to 0, so an upward drag past zero leaves the header collapsed.
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
		lp.height = height;
		contentView.setLayoutParams(lp);
	}
}
