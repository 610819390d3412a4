/*
 * Shows the user's deposit status, a history list, and a rules text with clickable phrases.
 * onCreate reads the cached status from AppPrefs "saveUser". When it is not "未缴纳", onCreate hides
 * the pay button and shows the amount, then loadData fires the list and value requests. The pay
 * button opens a recharge dialog when the balance is below 3000 and otherwise calls askSincerity.
 * LinkSpan sends taps in the rules text back to onClick, where a tag tells the phone link from the
 * withdraw link.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.network.ActionApi;
import belneria.dialog.InputDialog;
import belneria.dialog.MessageDialog;
import belneria.model.balancemodel;
import belneria.model.usermodel;
import belneria.ui.MyApplication;
import belneria.ui.ScrollListView;
import belneria.ui.StatActivity;

import com.jianzhiku.jianzhi.R;

import java.util.ArrayList;
import java.util.List;

public class SincerityActivity extends StatActivity implements View.OnClickListener {
	Context context;
	private TextView titleView;
	private TextView warnView;
	TextView moneyView;
	TextView payButton;
	ScrollListView listView;
	List<balancemodel> balances = new ArrayList<balancemodel>();
	usermodel user;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back: {
			this.finish();
			break;
		}
		case R.id.sincerity_paymoney: {
			// Once set, this flag is never cleared in this class, so every later tap in this
			// activity opens the pay dialog.
			if (user.getusermoney() < 3000) {
				needsDeposit = true;
			}
			if (needsDeposit) {
				showPayDialog();
			} else {
				loadBalance();
			}
			break;
		}
		case R.id.sincerity_warn: {
			// warnView gets no listener of its own here, so this case is reached only through
			// LinkSpan, which always sets the tag first. The CALL tag dials the support number
			// with ACTION_CALL.
			if (v.getTag().equals(LinkSpan.CALL)) {
				Intent phoneIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:13000000000"));
				context.startActivity(phoneIntent);
				break;
			}
			// A withdrawal is refused while the cached status still reads unpaid. The return here
			// has the same effect as break.
			if (cache.getSincerity().equals("未缴纳")) {
				Toast.makeText(context, "暂未缴纳诚意金，无法提出", Toast.LENGTH_SHORT).show();
				return;
			}
			MessageDialog dialog = new MessageDialog(context);

			dialog.setTitleAndBody(
					"提示",
					"您将要将诚意金提出到工资中，诚意金提出后将不再具有诚意用户标志，优先报名等特权将被取消");

			dialog.show();
			// The confirm dialog's left button hands off to WithdrawConfirmCallback.
			dialog.setLeftListener(new WithdrawConfirmCallback(this));

			break;
		}
		}
	}

	Runnable task = new ShowSincerityRunnable(this);
	
	Handler handler = new SincerityHandler(this);

	AppPrefs cache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = this;
		cache = new AppPrefs(context, "saveUser");
		MyApplication app = MyApplication.getInstance();
		user = app.getuser();
		setContentView(R.layout.activity_sincerity);
		listView = (ScrollListView) findViewById(R.id.sincerity_listview);
		titleView = (TextView) findViewById(R.id.content_bar_title);
		titleView.setText("诚意金");
		warnView=(TextView) findViewById(R.id.sincerity_warn);
		View view = findViewById(R.id.content_bar_back);
		view.setOnClickListener(this);
		moneyView=(TextView) findViewById(R.id.sincerity_money);				
		warnView=(TextView) findViewById(R.id.sincerity_warn);	
		payButton=(TextView) findViewById(R.id.sincerity_paymoney);								
		// The cached status string is compared exactly with "未缴纳". Any other value counts as paid
		// and is shown with the 元 suffix.
		String pay = cache.getSincerity();
		if (!pay.equals("未缴纳")) {
			payButton.setVisibility(View.GONE);				
			moneyView.setText(cache.getSincerity() + "元");
		}
		moneyView.setOnClickListener(this);
		payButton.setOnClickListener(this);
		
		SpannableString spanText = new SpannableString("1、诚意金缴纳后，统一由本平台代为保管，在没有工作中的兼职岗位时，可以随时申请取出。\n2、缴纳诚意金，会在兼职报名中增加诚意用户标识，更容易被商家录取。\n3、本平台靠谱兼职，为了降低放鸽子率，对于报名用户可能有较高的靠谱要求，缴纳诚意金的用户可享受有限报名的特权。\n4、如报名兼职后在未和商家及时沟通的情况下，对商家放鸽子并造成不良影响的，本平台有权扣除诚意金，对扣除有疑问的，可以打本平台客服电话0000-00000000");
		int length = spanText.length();
		// 电话号码可点击拨打，“取出”可点击申请提出
		spanText.setSpan(new LinkSpan(this, true), 199, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new LinkSpan(this, false), 39, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		warnView.setText(spanText);
		// Without LinkMovementMethod the ClickableSpans would never receive taps.
		warnView.setMovementMethod(LinkMovementMethod.getInstance());
		loadData();

	}
	private boolean needsDeposit = false;
	private void loadBalance() {
		ActionApi.askSincerity(user.getuseremail(), user.getpassword(),
				new DepositResultCallback(this));
	}
	/**
	 * Sends two independent requests. Their callbacks can arrive in either order.
	 */
	final void loadData(){
		ActionApi.getSincerityList(user.getuseremail(), user.getpassword(), new BalanceListCallback(this));
		ActionApi.getSincerity(user.getuseremail(), user.getpassword(), new SincerityValueCallback(this));
	}
	
	/**
	 * Passes the tapped widget, warnView, to the activity's onClick, so its id selects the
	 * sincerity_warn case.
	 */
	class LinkSpan extends ClickableSpan implements View.OnClickListener {
		private final View.OnClickListener clickListener;
		private boolean isCallLink = false;
		// 标记点击的是电话号码
		private final static int CALL = 1000100101;
		public LinkSpan(View.OnClickListener clickListener, boolean isCall) {
			this.clickListener = clickListener;
			this.isCallLink = isCall;
		}
		@Override
		public void onClick(View widget) {
			if(isCallLink){
				widget.setTag(Integer.valueOf(CALL));
			}else{
				// Any tag other than CALL is taken as the withdraw link.
				widget.setTag(Integer.valueOf(1));
			}
			clickListener.onClick(widget);
		}

	}
	
	/**
	 * The input is disabled and the amount is prefilled as "30". RechargeAmountListener handles
	 * the left button and SincerityDialogCallback handles the right one.
	 */
	final void showPayDialog() {
		InputDialog dialog = new InputDialog(context);
		dialog.setButtonTexts("支付", "取消");
		dialog.hideLeftLabel();
		dialog.showHeadView();
		dialog.disableInput();
		dialog.hideBodyView();
		dialog.setTexts("提示", "您的余额暂时不足以缴纳诚意金，请先充值", "", "30");
		dialog.setLeftListener(new RechargeAmountListener(this));
		dialog.setRightListener(new SincerityDialogCallback(this));

		dialog.show();
	}
}
