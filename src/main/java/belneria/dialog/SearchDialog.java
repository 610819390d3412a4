/*
 * Shows a search dialog anchored to the top of the screen; submitted text opens
 * SearchResultActivity. Setup wires the back and search buttons, the keyboard search action, and a
 * text watcher that hides the hint and icon while the field has text. It then starts a thread that
 * posts to the handler after 500 ms, and the handler raises the soft keyboard. The search button
 * and the keyboard action both end in search().
 */
package belneria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belneria.jianzhi.SearchResultActivity;
import com.jianzhiku.jianzhi.R;

public class SearchDialog extends Dialog implements android.view.View.OnClickListener{

	/*属性*/
	private Context context;

	/*控件*/
	private View returnButton,searchButton;
	EditText inputView;
	View searchIcon;
	TextView hintView;


	/**
	 * Built in a field initializer, so it exists before initViews starts the delay thread, and it
	 * is bound to the looper of the thread that constructs the dialog.
	 */
	Handler handler = new SearchHandler(this);

	public SearchDialog(Context context) {
		super(context, R.style.TANCStyle);
		this.context = context;
		initViews();
	}

	private void initViews(){
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_searchview);

		// init views
		returnButton = findViewById(R.id.dialog_search_return);
		searchButton = findViewById(R.id.dialog_search_btn);
		searchIcon = findViewById(R.id.dialog_search_searchimg);
		hintView = (TextView)findViewById(R.id.dialog_search_hint);
		inputView = (EditText)findViewById(R.id.dialog_search_text);

		// init listeners
		returnButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		// handle search action
		inputView.setOnEditorActionListener(new SearchEditorListener(this));

		// listen text change
		inputView.addTextChangedListener(new SearchTextWatcher(this));

		// show keyboard after 500 ms
		new SearchDelayThread(this).start();
	}

	final void search(){
		String name = inputView.getText().toString();
		// Only zero-length text is rejected; a single space passes and is searched.
		if (name.isEmpty()) {
			Toast.makeText(context, "搜索不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog closes before the new activity starts, and the text goes with it under the
		// extra key name.
		dismiss();
		Intent intent = new Intent(context, SearchResultActivity.class);
		intent.putExtra("name", name);
		context.startActivity(intent);
	}

	static void showKeyboard(View view){
		Context context = view.getContext();
	    ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_search_return:
			this.dismiss();
			break;
		case R.id.dialog_search_btn:
			// 处理搜索
			search();
			break;
		}
	}

	/**
	 * 覆写show方法
	 */
	@Override
	public void show(){
		Window window = this.getWindow();
		window.setGravity(Gravity.TOP);
		super.show();
	}
}
