/*
 * Shows a centered points dialog that closes itself. The layout is built in onCreate, which the
 * framework calls on first show. The text is "+" plus the points plus a suffix, so points "5"
 * shows "+5分钱". Each show starts a 4-second thread, whose message to the handler dismisses the
 * dialog if the activity is not finishing.
 */
package belneria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.jianzhiku.jianzhi.R;

public class SignDialog extends Dialog {

	/*属性*/
	private Context context;
	private String points = "";

	/*控件*/
	private TextView pointsView;

	/**
	 * Created in a field initializer, so it runs on the looper of the thread that constructs the
	 * dialog.
	 */
	Handler handler = new SignHandler(this);

	public SignDialog(Context context, String points) {
		super(context, R.style.TANCStyle);
		this.points = points;
		this.context = context;
	}

	/**
	 * 安全dismiss
	 */
	@Override
	public void dismiss(){
		Activity activity = (Activity)context;
		if (activity!=null&&!activity.isFinishing()) {
			super.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_sign);

		pointsView = (TextView)findViewById(R.id.dialog_text);

		pointsView.setText("+"+points+"分钱");
	}

	/**
	 * 覆写show方法
	 */
	@Override
	public void show(){
		Window window = this.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle);
		super.show();
		
		// dismiss after 4 seconds
		new SignDismissThread(this).start();
	}
}
