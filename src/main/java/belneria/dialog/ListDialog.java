/*
 * Shows a list of strings anchored to the bottom of the screen, with an optional title and a
 * cancel button. Callers fill it with showItems and can add a title with showTitle.
 * ListItemClickListener routes a tap on an item to the ItemListener with the tapped position and
 * this dialog. The dialog stays open unless that listener closes it.
 */
package belneria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import belneria.adapter.WordListAdapter;
import belneria.ui.ScrollListView;

import com.jianzhiku.jianzhi.R;

public class ListDialog extends Dialog {

	/*属性*/
	private Context context;

	private View titleLine;
	private ScrollListView listView;
	private TextView cancelButton,titleView;

	ItemListener itemListener;

	public ListDialog(Context context) {
		super(context, R.style.TANCStyle);
		this.context = context;
		initViews();
	}

	private void initViews(){
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_several);
		titleLine = findViewById(R.id.dialog_several_title_line);
		listView = (ScrollListView)findViewById(R.id.dialog_several_listview);
		cancelButton = (TextView)findViewById(R.id.dialog_several_cancel);
		titleView = (TextView)findViewById(R.id.dialog_several_title);

		cancelButton.setOnClickListener(new ListCancelListener(this));
	}

	/**
	 * Sets the window width to the activity's display width in pixels, so the bottom-anchored list
	 * spans the screen.
	 */
	public void fitWidthToDisplay(Activity activity){

		Display display = activity.getWindowManager().getDefaultDisplay();

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();

		lp.width = display.getWidth();

		this.getWindow().setAttributes(lp);
	}

	/**
	 * 设置列表项的点击事件
	 */
	public void setItemListener(ItemListener listener){
		this.itemListener = listener;
	}

	public interface ItemListener{
		public void onItemSelected(int index, Dialog dialog);
	}

	/**
	 * 显示题目
	 */
	public void showTitle(String title){
		// Makes both the title text and its separator line visible.
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		titleLine.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示内容
	 */
	public void showItems(String[] items){
		if (listView!=null) {
			// Each call builds a fresh centred adapter and registers the click listener again,
			// replacing any earlier items.
			WordListAdapter adapter = new WordListAdapter(context, items);
			adapter.setCentered(true);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ListItemClickListener(this));
		}
	}

	/**
	 * 安全dismiss
	 */
	@Override
	public void dismiss(){
		// Skips dismissal when the activity is finishing or the context is null.
		Activity activity = (Activity)context;
		if (activity!=null&&!activity.isFinishing()) {
			super.dismiss();
		}
	}
	
	@Override
	public void show(){
		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		super.show();
	}
}
