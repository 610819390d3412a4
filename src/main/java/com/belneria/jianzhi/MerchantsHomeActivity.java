/*
 * Merchant home screen: shows the current user's email, balance and frozen balance, a six-item
 * menu grid, and a support text whose phone links place calls. onCreate calls
 * ChatHelper.autoLogin, sets the private-chat input extensions and fills the views from the
 * application's current user. It then starts two asynchronous requests, one for the frozen amount
 * and one for the bottom data, and their callbacks are built with this activity. Clicks on the
 * header and the account views go through the single onClick switch.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import belneria.AppPrefs;
import belneria.adapter.HomeGridAdapter;
import belneria.callback.ApiClient;
import belneria.dialog.InputDialog;
import belneria.dialog.ListDialog;
import belneria.model.usermodel;
import belneria.network.ActionApi;
import belneria.ui.MyApplication;
import belneria.ui.MyGridView;
import belneria.ui.StatActivity;
import belneria.util.ChatHelper;

import com.jianzhiku.jianzhi.R;
import com.jianzhiku.jianzhi.activity.ContactsProvider;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imkit.widget.provider.VoIPInputProvider;
import io.rong.imlib.model.Conversation;

public class MerchantsHomeActivity extends StatActivity implements View.OnClickListener{
	 private TextView emailText , warnText ;    
	 TextView creditText , moneyText , frozenMoneyText;
	 private TextView rechargeButton;
	private AppPrefs userPrefs;
	Context context;
	private MyGridView gridView;
	private HomeGridAdapter gridAdapter;
	/**
	 * Paired by index with labels: the icon at position i is shown with the label at position i,
	 * so both arrays must keep the same length and order.
	 */
	private Integer[] iconIds = {
		R.drawable.company_icon_publish, R.drawable.company_icon_manage,
		R.drawable.company_icon_library, R.drawable.company_icon_job,
		R.drawable.company_icon_data, R.drawable.company_icon_about };
	
private String[] labels = { 
			"发布兼职", "管理兼职", 
			"我的人员", "直接找人", 
			"资料修改", "关于兼职库" ,
			};
usermodel user ;
	
	  public void onCreate(Bundle bundle){
		   super.onCreate(bundle);
		   requestWindowFeature(Window.FEATURE_NO_TITLE);
		   context = this;
		  
		   setContentView(R.layout.activity_merchants_home);
		   ChatHelper.autoLogin();
		   // These extensions replace RongIM's input extension list for private conversations.
		   InputProvider.ExtendProvider[] provider = {
					new ImageInputProvider(RongContext.getInstance()),//图片
					new CameraInputProvider(RongContext.getInstance()),//相机

					new LocationInputProvider(RongContext.getInstance()),//地理位置
					new VoIPInputProvider(RongContext.getInstance()),//语音通话
					new ContactsProvider(RongContext.getInstance()),
			  }; 
			   RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);
			  
		   userPrefs = new AppPrefs(this,"saveUser");
		   // user must already be set, because its email, balance, uid and password are read below
		   // and in loadFrozenMoney.
		   user = MyApplication.getInstance().getuser();
		   gridAdapter = new HomeGridAdapter(context, iconIds, labels);
		//    头部的返回按钮
		   View backButton = findViewById(R.id.content_bar_back);
		   // Home screen, so the back button is hidden.
		   backButton.setVisibility(View.GONE);
		// 头部的标题
		   TextView titleText = (TextView) findViewById(R.id.content_bar_title);
		   titleText.setText("兼职招聘中心"); 
		   TextView rightButton = (TextView) findViewById(R.id.content_bar_right);
		   rightButton.setText("退出");
		   rightButton.setVisibility(View.VISIBLE);
		   rightButton.setOnClickListener(this);//显示退出选项
		   gridView = (MyGridView) findViewById(R.id.listview);
			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(new MerchantsMenuClickListener(this));
			
			creditText = (TextView)findViewById(R.id.myself_credit);
			creditText.setOnClickListener(this);
			emailText = (TextView)findViewById(R.id.myself_email);
			
			frozenMoneyText = (TextView)findViewById(R.id.myself_frozenmoney);
			moneyText = (TextView)findViewById(R.id.myself_usermoney);
			
			rechargeButton = (TextView)findViewById(R.id.myself_recharge);
			
		   warnText = (TextView)findViewById(R.id.myself_warn);
		// 以下开始新刷新界面
			
			setLinkedHtml("客服电话：<br />北京：<a href='tel:18600000001'>18600000001</a> <a href='tel:18600000002'>18600000002</a><br />石家庄：<a href='tel:13700000003'>13700000003</a><br />其他地区：<a href='tel:0311-00000004'>0311-00000004</a>(推荐) <a href='tel:18900000005'>18900000005</a>");
           
         
			
			
			
			emailText.setText(user.getuseremail());
			// The balance is divided by 100 for display; for example, 12345 shows as "123.45".
			moneyText.setText(user.getusermoney()/100f+"");
			moneyText.setOnClickListener(this);
			
			rechargeButton.setOnClickListener(this);	
			
			//获取冻结金额
			
			loadFrozenMoney();
				
				
			    findViewById(R.id.div).setVisibility(View.VISIBLE);
				findViewById(R.id.myself_recharge).setVisibility(View.VISIBLE);
				// 获取招聘风采底部数据
				ActionApi.getMerchantsHomeBottom(new MsgCallback(this));
		
		   
	   };
	   
	   Runnable refreshTask = new LoadBalanceRunnable(this);
		Handler handler = new BalanceHandler(this);
		Html.ImageGetter imageGetter = new DrawableImageGetter(this);
		/**
		 * Requests the frozen amount with the user's stored email and password;
		 * MoneyCreditCallback receives the reply.
		 */
		private void loadFrozenMoney(){
			// 连接服务器登录
				ActionApi.getFrozenMoney(user.getuseremail(), user.getpassword(),
						new MoneyCreditCallback(this));
		}
		
		
		/**
		 * Parses the HTML into text, then puts a PhoneLinkSpan over the same character range as
		 * each link span, so clicks go through PhoneLinkSpan instead of the default URL handling.
		 */
		final void setLinkedHtml(String rawText){
		
			warnText.setText(Html.fromHtml(rawText));
			int end = warnText.getText().length();
			Spannable parsedText = new SpannableString(warnText.getText());
			URLSpan[] spans = parsedText.getSpans(0, end, URLSpan.class);
			SpannableStringBuilder linkedText = new SpannableStringBuilder(
					warnText.getText());
			// Clearing removes every span copied from the parsed text, including the URLSpans, so
			// only the PhoneLinkSpans added next remain.
			linkedText.clearSpans(); // should clear old spans
			for (URLSpan urlSpan : spans) {
				PhoneLinkSpan phoneSpan = new PhoneLinkSpan(urlSpan.getURL(), this);															
				linkedText.setSpan(phoneSpan, parsedText.getSpanStart(urlSpan),
						parsedText.getSpanEnd(urlSpan),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			warnText.setText(linkedText);
			// Without LinkMovementMethod, the TextView would not pass clicks on to its
			// ClickableSpans.
			warnText.setMovementMethod(LinkMovementMethod.getInstance());
			
		}

/**
 * Clickable span for one link URL; the given listener, which is the activity, is called after the
 * call intent starts.
 */
public	class PhoneLinkSpan extends ClickableSpan implements
			View.OnClickListener {

		private String url;
		private final View.OnClickListener clickListener;

		public PhoneLinkSpan(String url, View.OnClickListener clickListener) {
			super();			
			this.url = url;
			this.clickListener = clickListener;
		}

		/* 单击超链接执行该方法 */
		@Override
		public void onClick(View widget) {
			// Only tel: links act; any other URL is ignored.
			if(url.contains("tel:")){
				// ACTION_CALL places the call directly rather than opening the dialler.
				Intent phoneIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse(url));
				context.startActivity(phoneIntent);
				// The widget is warnText, tagged with the URL before being passed on. Its id,
				// myself_warn, has no case in the activity's onClick, so that call ends in the
				// default branch.
				widget.setTag(url);
				clickListener.onClick(widget);
			}		
		}

	}

	

	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.content_bar_right:
			// 显示选择框
			ListDialog listDialog = new ListDialog(context);
			listDialog.showTitle("请选择");
			listDialog.showItems(new String[]{"退出兼职库", "退出当前账号"});
			listDialog.setItemListener(new ExitDialogListener(this));			
			listDialog.show();
			// Stretches the list dialog to the full display width.
			Display display = getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams p = listDialog.getWindow().getAttributes();
			p.width = display.getWidth();
			listDialog.getWindow().setAttributes(p);
			break;
		
		case R.id.myself_usermoney:
			context.startActivity(new Intent(context, PhoneMoneyActivity.class));
			break;
			
		case R.id.myself_recharge:
			InputDialog dialog = new InputDialog(context);
			dialog.setButtonTexts("支付", "取消");
			dialog.hideLeftLabel();
			dialog.showHeadView();
			dialog.hideBodyView();		
			// Pre-fills 100 as the recharge amount; RechargeDialogListener handles the pay button.
			dialog.setTexts("提示","您将通过支付宝充值,填写充值金额","","100");
			dialog.setLeftListener(new RechargeDialogListener(this));
						
			dialog.show();
			break;
		case R.id.myself_credit:
			Intent intent = new Intent(context, MyWebViewActivity.class);
			// The credit history page URL carries the user's uid, and the web view also receives a
			// title and the type company.
			intent.putExtra("theurl",ApiClient.baseUrl
					+ "/phone/usercredit?company=company&uid="
					+ user.getuid());
			intent.putExtra("title", "信誉流水");
			intent.putExtra("type", "company");
			startActivity(intent);
			break;
		default:
			break;
		}
	}


}
