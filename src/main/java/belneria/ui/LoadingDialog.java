/*
 * Shows a title-less loading dialog that can be cancelled by touching outside, and skips dismissal
 * once the owning activity is finishing.
 */
package belneria.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.jianzhiku.jianzhi.R;

public class LoadingDialog extends Dialog {
	private Context context = null;

	public LoadingDialog(Context context) {
		super(context, R.style.loading_dialog);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wait);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void dismiss() {
		// The cast requires the constructor's context to be an Activity.
		Activity ownerActivity = (Activity) context;
		if (ownerActivity != null && !ownerActivity.isFinishing()) {
			super.dismiss();
		}
	}
}
