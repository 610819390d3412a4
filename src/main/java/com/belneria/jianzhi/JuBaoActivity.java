/*
 * Collects a report about an item. It reads the item id, title and report type from the launching
 * intent and prefills the text box with the type. Submit and back clicks go to listener classes
 * built with this activity.
 */
package com.belneria.jianzhi;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import belneria.model.usermodel;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

public class JuBaoActivity extends StatActivity {
	int theId = 0;
	int reportResult = 0;
	String[] reasons = { "该内容为收费中介信息", "这个兼职是虚假骗人的", "该手机号是空号",
			"该兼职已招满，还没下架", "其他" };
	Handler handler = new JuBaoHandler(this);
	String title;
	String content;
	String stype;
	String userId;
	Button backButton;
	Button submitButton;
	TextView titleText;
	EditText contentEdit;
	usermodel user;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jubao);
		// The intent must carry extras with a non-null "stype", since its length places the
		// cursor.
		Bundle data = getIntent().getExtras();
		theId = data.getInt("theid");
		title = data.getString("title");
		stype = data.getString("stype");
		submitButton = (Button) findViewById(R.id.jubao_btn);
		backButton = (Button) findViewById(R.id.content_bar_back);
		titleText = (TextView) findViewById(R.id.content_bar_title);
		titleText.setText("举报信息");
		backButton.setOnClickListener(new JuBaoCloseListener(this));
		contentEdit = (EditText) findViewById(R.id.jubao_content);
		// Prefills the type and a comma, then puts the cursor after it. For stype "fake", the text
		// is "fake," and the selection is 5.
		contentEdit.setText(stype + ",");
		contentEdit.setSelection(stype.length() + 1);
		submitButton.setOnClickListener(new JuBaoSubmitListener(this));
	}
}
