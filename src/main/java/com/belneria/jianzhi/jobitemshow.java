/*
 * Shows the detail screen for one part-time job and lets the user call or text the employer,
 * apply, bookmark, report, share, and open a map to the workplace. onCreate reads the launch
 * extras and installs the layout through initLayout, which calls initViews. It then asks JobApi
 * for the job detail with a callback that holds this activity. Most actions check the field job
 * first and show a network toast while it is still null. Background work runs in helper thread
 * classes that are given this activity, and user is reloaded from UserStore on every resume.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.adapter.ReplyListAdapter;
import belneria.db.HistoryDao;
import belneria.db.UserStore;
import belneria.dialog.ListDialog;
import belneria.dialog.MessageDialog;
import belneria.model.Ptjobmodel;
import belneria.model.commentreply;
import belneria.model.historymodel;
import belneria.model.tclass;
import belneria.model.usermodel;
import belneria.network.ActionApi;
import belneria.network.JobApi;
import belneria.pulltorefreshandload.PullToRefreshView;
import belneria.ui.AsyncImageView;
import belneria.ui.LinkmanLayout;
import belneria.ui.LoadingDialog;
import belneria.ui.MyGridView;
import belneria.ui.OnePingLunItem;
import belneria.ui.StatActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jianzhiku.jianzhi.R;

import java.util.List;

/**
 * The activity is its own click listener and sends every wired view to onClick, which switches on
 * the view id; it also handles pull-to-refresh and comment-reply events.
 */
public class jobitemshow extends StatActivity implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener,
		PullToRefreshView.OnFooterRefreshListener,
		OnePingLunItem.ItemReplyListener {
	/**
	 * Pull refresh is disabled in initViews unless the scroll extra was true.
	 */
	PullToRefreshView refreshView;

	Intent launchIntent;
	ReplyListAdapter commentAdapter;
	List<commentreply> replies;
	View contentView;
	LoadingDialog loadingDialog;

	private View mobileArrow;
	AppPrefs prefs;

	TextView workTimeText;
	TextView remarkText;
	View daysDivider;
	TextView startTimeText, fromText, detailsText, sendOneText, linkmanText,
			mobileText, salaryText, addrText, settlementText, contactText,
			hitsText, numIdText, requirementText, countText, dixinText;
	/**
	 * Read from AppPrefs in onCreate.
	 */
	private boolean allShowAd = false;
	View addrArrow, extendLayout, reportButton, shareButton;
	/**
	 * Header refresh sets this to 1 and footer refresh sets it to 0, each before loadData may run.
	 */
	int page = 1;
	Button backButton;
	MyGridView dateGrid;

	AsyncImageView adView;
	ScrollView scrollView;
	ImageView saveButton;
	String title;
	String contactNumber = "";
	EditText messageInput;
	/**
	 * Comes from the "id" extra, either as an int or as a string that is parsed when the int read
	 * gives 0.
	 */
	int jobId = 0;
	Ptjobmodel job;
	LinkmanLayout linkmanLayout;
	View applyLayout;
	View anchorView;
	int position = 0;
	View senseView;

	tclass.balanceandmoney balanceInfo;
	/**
	 * Comes from the "scroll" extra; when false, the refresh callbacks only show a toast.
	 */
	boolean scroll = false;// 是否可以滑动到下一个
	int sort, area, recommended, listOrNear;
	double lng, lat, size;
	Context context;
	ImageView applyButton;
	private int userId;
	usermodel user = null;
	List<Integer> applyUids;

	private String applyNotice = "2.申请该兼职后，请及时联系企业告知已在兼职库上报名该兼职，并<font color='#4682b4'>保持您的手机畅通</font>。<br />"
			+ "3.本着认真负责的态度，成功申请工作后，请准时参加面试和工作，有特殊情况参加不了，请提前跟企业沟通，<font color='#4682b4'>无故不到者将被扣除库币，甚至封停账号</font>。<br />"
			+ "4.对于厂家提出地任何收费要求（如：会员费、进场费、体检费、服装押金、保证金等），信息里未提及商家要求收费的，绝对不能交！！及时联系兼职库！！";
	boolean collected = false;
	/**
	 * The call paths set this to 2 and sendSms sets it to 1, always before recordContact, so it
	 * holds the latest contact kind when the record thread starts.
	 */
	int actionType = 0;
	/**
	 * Used as the item list of the report dialog built in onClick.
	 */
	String[] reportReasons = { "该内容为收费中介信息", "这个兼职是虚假骗人的", "该手机号是空号",
			"该兼职已招满，还没下架", "其他" };
	/**
	 * Comes from the "share" extra and defaults to false when the extra is absent.
	 */
	boolean fromShare = false;

	/**
	 * Must run after setContentView, because each findViewById here searches the installed content
	 * view; initLayout keeps that order.
	 */
	private void initViews() {

		adView = (AsyncImageView) findViewById(R.id.myadview);
		sendOneText = (TextView) findViewById(R.id.push_send_sendone);
		startTimeText = (TextView) findViewById(R.id.main_job_startTime);// 时间
		fromText = (TextView) findViewById(R.id.main_job_from);// 来源
		detailsText = (TextView) findViewById(R.id.push_send_details);
		linkmanText = (TextView) findViewById(R.id.main_job_linkman);// 联系人
		mobileText = (TextView) findViewById(R.id.main_job_mobile);
		addrText = (TextView) findViewById(R.id.main_job_addr);
		hitsText = (TextView) findViewById(R.id.main_job_hits);
		salaryText = (TextView) findViewById(R.id.main_job_gongzi);// 工资
		extendLayout = findViewById(R.id.extendlayout);
		numIdText = (TextView) findViewById(R.id.main_job_numid);// ku编号
		contactText = (TextView) findViewById(R.id.main_job_contacttxt);
		linkmanLayout = (LinkmanLayout) findViewById(R.id.main_job_linklayout);
		shareButton = findViewById(R.id.main_job_share);
		shareButton.setOnClickListener(this);
		mobileArrow = findViewById(R.id.main_job_mobile_right);
		addrArrow = findViewById(R.id.main_job_addr_right);
		mobileArrow.setOnClickListener(this);
		addrArrow.setOnClickListener(this);
		settlementText = (TextView) findViewById(R.id.main_job_jiesuan);// 结算方式
		requirementText = (TextView) findViewById(R.id.main_job_yaoqiu);// 要求
		countText = (TextView) findViewById(R.id.main_job_thecount);// 招聘人数
		workTimeText = (TextView) findViewById(R.id.main_job_worktime);
		dixinText = (TextView) findViewById(R.id.main_job_dixin);
		messageInput = (EditText) findViewById(R.id.mymsg_text);
		senseView = findViewById(R.id.main_job_sense);

		ScrollView sc = (ScrollView) findViewById(R.id.scrollview1);
		// Both the scroll view and the refresh container are reset to the top so the screen opens
		// at the start of the detail.
		sc.scrollTo(0, 0);

		backButton = (Button) findViewById(R.id.content_bar_back);
		daysDivider = findViewById(R.id.main_job_daysworktime_div);
		dateGrid = (MyGridView) findViewById(R.id.riqigrid);
		dateGrid.setVisibility(View.GONE);
		reportButton = findViewById(R.id.content_bar_jubao);
		reportButton.setOnClickListener(this);

		refreshView = (PullToRefreshView) findViewById(R.id.refresh_root);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		// With scroll false, pull gestures are switched off at the view level as well as being
		// refused in the refresh callbacks.
		if (!scroll) {
			refreshView.disableRefresh();
		}
		refreshView.scrollTo(0, 0);
		// Starts the bookmark-state check on its own thread, so the UI thread does not wait for
		// it.
		checkCollected();

		backButton.setOnClickListener(this);

	}

	/**
	 * Installs the view that onCreate inflated earlier, then looks up the children; the save and
	 * apply buttons are wired here after the shared views.
	 */
	final void initLayout() {
		setContentView(contentView);
		initViews();
		saveButton = (ImageView) findViewById(R.id.new_main_job_save);
		saveButton.setOnClickListener(this);

		applyButton = (ImageView) findViewById(R.id.main_job_shenqing);
		applyLayout = findViewById(R.id.applylayout);

		applyButton.setOnClickListener(this);

		remarkText = (TextView) findViewById(R.id.main_job_remark);
		remarkText.setText("");
		remarkText
				.setText("凡是提出收取任何费用（会员费、进场费、体检费、服装押金、保证金等），绝对不能交，请猛击右侧的【举报】按钮！！");

	}

	/**
	 * Gives the activity to a new thread each call, so repeated calls start separate checks.
	 */
	private void checkCollected() {
		CollectCheckThread thread = new CollectCheckThread(this);
		thread.start();
	}

	/**
	 * Reads user as soon as job is non-null, so it expects onResume to have loaded a user first.
	 * It reports the view via ActionApi, then prefers the mobile number over the landline. For
	 * example, mobile "" and phone non-empty leads to callPhone; if both are null or empty,
	 * nothing is dialed.
	 */
	final void contactEmployer() {
		if (job != null) {
			ActionApi.viewUser(user.getuseremail(), user.getpassword(),
					job.getuid(), null);
			if (job.getmobile() == null || job.getmobile().equals("")) {
				if (job.getphone() == null || job.getphone().equals("")) {

				} else {
					callPhone();
				}
			} else {
				callMobile();
			}

		} else {
			Toast.makeText(getApplicationContext(), "请检查网络",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Records the contact, saves a history row with the tel flag set to 1 for this job id, then
	 * starts ACTION_CALL, which dials at once instead of opening the dialer.
	 */
	private void callPhone() {
		actionType = 2;
		recordContact();
		HistoryDao dao = new HistoryDao(context);
		historymodel history = new historymodel();
		history.settel(1);
		history.setptjobid(job.getid());
		dao.saveHistory(history);
		Intent phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ job.getphone()));
		context.startActivity(phone);

	}

	/**
	 * Opens the SMS app addressed to the job's mobile number with a prefilled application message.
	 * The generic template with blank fields is replaced by one filled from the profile only when
	 * a user with uid above 0 is loaded.
	 */
	final void sendSms() {
		actionType = 1;
		recordContact();
		HistoryDao dao = new HistoryDao(context);
		historymodel history = new historymodel();
		history.setmsg(1);
		history.setptjobid(job.getid());
		dao.saveHistory(history);
		Uri smsToUri = Uri.parse("smsto:" + job.getmobile());
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		String body = "您好，我是 ，性别：，学校：，电话：，应聘职位："
				+ job.gettitle() + "，工作日期是： 。我在兼职库app上看到这个兼职很感兴趣，希望您能给我个机会！  ";

		if (user != null && user.getuid() > 0) {
			// A sex value of 0 is written as male; any other value is written as female.
			body = "您好，我是" + user.gettruename() + "，"
					+ (user.getsex() == 0 ? "男" : "女") + "，学校:"
					+ user.getschool() + "，电话:" + user.getMobile() + "，应聘职位："
					+ job.gettitle()
					+ "，工作日期是： 。我在兼职库app上看到这个兼职很感兴趣，希望您能给我个机会！";

		}
		intent.putExtra("sms_body", body);
		context.startActivity(intent);
	}

	/**
	 * Works the same way as callPhone, but dials the mobile number instead of the landline.
	 */
	private void callMobile() {
		actionType = 2;

		recordContact();
		HistoryDao dao = new HistoryDao(context);
		historymodel history = new historymodel();
		history.settel(1);
		history.setptjobid(job.getid());
		dao.saveHistory(history);
		Intent phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ job.getmobile()));
		context.startActivity(phone);
	}

	/**
	 * Each contact starts a fresh record thread that is given this activity.
	 */
	private void recordContact() {
		ViewRecordThread thread = new ViewRecordThread(this);
		thread.start();
	}

	/**
	 * The left button leads to the contact listener and the right button to the share listener,
	 * each built with this activity.
	 */
	final void showResumeDialog() {
		MessageDialog dialog = new MessageDialog(context);
		dialog.setTitleAndBody(
				"您的简历已发送",
				"强烈建议您马上联系企业告知已在兼职库报名了该兼职，并保持您的手机畅通。\r\n您是否现在立即联系企业？");
		dialog.setButtonTexts("立即联系", "稍后联系");
		dialog.setLeftListener(new JobItemContactDialogListener(this));
		dialog.setRightListener(new JobItemShareDialogListener(this));
		dialog.show();
	}

	/**
	 * Shows the loading dialog and copies the list context from the launch extras into fields
	 * before starting the load thread. Int extras that are absent read as 0 and doubles as 0.0; a
	 * missing title becomes "".
	 */
	public void loadData() {
		loadingDialog.show();
		Bundle bundle = getIntent().getExtras();

		title = bundle.getString("title");
		if (title == null) {
			title = "";
		}
		sort = bundle.getInt("sort");
		area = bundle.getInt("area");
		lng = bundle.getDouble("lng");
		lat = bundle.getDouble("lat");
		size = bundle.getDouble("size");
		recommended = bundle.getInt("tuijian");
		listOrNear = bundle.getInt("listornear");
		JobItemLoadThread thread = new JobItemLoadThread(this);
		thread.start();
	}

	/**
	 * Uses the same share setup as the share button in onClick, but with text saying the user has
	 * just applied. The URL is built from jobId and user.getuid(), so user must be loaded.
	 */
	final void shareJob() {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 
		
		String app=getString(R.string.app_name);
		oks.setNotification(R.drawable.ic_launcher, app);
		String url = "http://parttime.example/job" + jobId + "?uid=" + user.getuid();
		oks.setTitle("找兼职就用兼职库，方便、省时又免费！");
		oks.setTitleUrl(url);
		oks.setImageUrl("http://parttime.example/c/img/logo.png");
		oks.setText("哈哈，刚刚在【兼职库】申请了一份兼职：" + job.gettitle()+"，我肿木可以这么勤劳，小伙伴们快来与我一起做兼职吧！");

		oks.setUrl(url);
		oks.setSite(app);
		oks.setSiteUrl(url);

		// 启动分享GUI
		oks.show(context);

	}

	/**
	 * Each call starts a new apply thread that is given this activity.
	 */
	final void applyJob() {
		new JobItemApplyThread(this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_bar_back:
			finish();
			break;
		// Without a loaded job there is no title to share, so only the toast is shown.
		case R.id.main_job_share:
			if (job == null) {
				Toast.makeText(getApplicationContext(), "请检查网络",
						Toast.LENGTH_SHORT).show();
				break;
			}
			ShareSDK.initSDK(context);
			OnekeyShare oks = new OnekeyShare();
			//关闭sso授权
			oks.disableSSOWhenAuthorize(); 
			
			String app=getString(R.string.app_name);
			oks.setNotification(R.drawable.ic_launcher, app);
			String url = "http://parttime.example/job" + jobId + "?uid=" + user.getuid();
			oks.setTitle("找兼职就用兼职库，方便、省时又免费！");
			oks.setTitleUrl(url);
			oks.setImageUrl("http://parttime.example/c/img/logo.png");
			oks.setText(job.gettitle()+",从兼职库看到的这个招聘，感觉不错，推荐给你。");

			oks.setUrl(url);
			oks.setSite(app);
			oks.setSiteUrl(url);

			// 启动分享GUI
			oks.show(context);
			break;
		case R.id.main_job_mobile_right:
			contactEmployer();

			break;
		// Sends the job's coordinates and address as the destination, and the stored group address
		// from prefs as the starting point.
		case R.id.main_job_addr_right:
		case R.id.main_job_addr:
			if (job == null) {
				Toast.makeText(getApplicationContext(), "请检查网络",
						Toast.LENGTH_SHORT).show();
				break;
			}
			Intent i = new Intent(this, CopyOfMapActivity.class);
			// 需要发送岗位的参数，岗位的lat，lng，地址
			i.putExtra("tolat", job.getlat());
			i.putExtra("tolng", job.getlng());
			i.putExtra("addr", job.getaddr());
			i.putExtra("fromaddr", prefs.getGroupAddr());
			startActivity(i);
			break;
		case R.id.content_bar_jubao:

			if (job != null) {
				ListDialog dialog = new ListDialog(this);
				dialog.showTitle("请选择举报内容");
				dialog.showItems(reportReasons);
				dialog.setItemListener(new ReportDialogListener(this));
				dialog.show();

				// The dialog is widened to the full display width after show(), so the change
				// applies to the window that is now on screen.
				Display currentDisplay = getWindowManager().getDefaultDisplay();
				WindowManager.LayoutParams dialogWindowAttributes = dialog.getWindow()
						.getAttributes();
				dialogWindowAttributes.width = currentDisplay.getWidth();// 设置宽度为屏幕宽度
				dialog.getWindow().setAttributes(dialogWindowAttributes);
			} else {
				Toast.makeText(getApplicationContext(), "请检查网络",
						Toast.LENGTH_SHORT).show();
			}

			break;
		// Toggling the bookmark runs on a background thread and needs a loaded job.
		case R.id.new_main_job_save:
			if (job != null) {
				ToggleCollectThread thread = new ToggleCollectThread(this);
				thread.start();
			} else {
				Toast.makeText(getApplicationContext(), "请检查网络",
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Checks run in order: not logged in sends the user to registration, already in the job's
		// apply list shows a toast, no job shows a network toast, and a missing nickname or mobile
		// sends the user to the profile editor. Only after all these does the job status decide
		// what happens.
		case R.id.main_job_shenqing:
			if (user == null || user.getuid() == 0) {
				Toast.makeText(getApplicationContext(), "请先注册或登录",
						Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, RegistActivity.class));
			} else if (job != null && job.getapplylist() != null
					&& job.getapplylist().contains(user.getuid())) {

				// The uid is looked for in the job's apply list, so a user who appears there is
				// stopped here before any dialog opens.
				Toast.makeText(getApplicationContext(), "已报名过",
						Toast.LENGTH_SHORT).show();

			} else {
				if (job == null) {
					Toast.makeText(getApplicationContext(), "请检查网络",
							Toast.LENGTH_SHORT).show();
					break;
				}
				if (user == null || user.getnickname() == null
						|| user.getnickname().equals("") || user.getMobile() == null
						|| user.getMobile().equals("")) {
					// 如果没有完善过个人信息，先去完善
					Toast.makeText(getApplicationContext(), "请先完善个人信息",
							Toast.LENGTH_SHORT).show();
					startActivity(new Intent(this, ModifyActivity.class));
				} else {
					// A status of 2 means the job is full and 3 means it has expired; any other
					// value opens the dialog that offers SMS or an in-app application.
					if (job.getispass() == 2) {
						Toast.makeText(getApplicationContext(), "报名已满，无法继续报名",
								Toast.LENGTH_SHORT).show();
					} else if (job.getispass() == 3) {
						Toast.makeText(getApplicationContext(), "招聘到期，无法继续报名",
								Toast.LENGTH_SHORT).show();
					} else {
						ActionApi.viewUser(user.getuseremail(),
								user.getpassword(), job.getuid(), null);
						ListDialog dialog = new ListDialog(context);
						dialog.showTitle("请选择报名方式");
						dialog.showItems(new String[] { "发送短信报名",
								"发送工作申请" });
						dialog.setItemListener(new CallDialogListener(this));
						dialog.show();

						Display currentDisplay = getWindowManager()
								.getDefaultDisplay();
						WindowManager.LayoutParams dialogWindowAttributes = dialog
								.getWindow().getAttributes();
						dialogWindowAttributes.width = currentDisplay
								.getWidth();// 设置宽度为屏幕宽度
						dialog.getWindow().setAttributes(dialogWindowAttributes);
					}

				}
			}
			break;
		}
	}

	/**
	 * Created when the instance is built, so it exists before onCreate runs.
	 */
	Handler handler = new JobItemShowHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which runs later inside initLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = this;
		contentView = inflater.inflate(R.layout.new_main_job_info, null);
		loadingDialog = new LoadingDialog(context);

		loadingDialog.show();

		// Only the uid is kept here; the full user object is loaded in onResume, which runs after
		// onCreate, so user is still null during onCreate.
		UserStore userStore = new UserStore(context);
		usermodel storedUser = userStore.loadUser();
		if (storedUser != null) {
			userId = storedUser.getuid();
		}

		prefs = new AppPrefs(this, "saveUser");
		allShowAd = prefs.isAllShowAd();
		Bundle extras = getIntent().getExtras();

		// If no int "id" was sent, getInt gives 0 and the string form is tried: "123" becomes 123,
		// and null or "" leaves 0. A string that is not a number makes parseInt throw
		// NumberFormatException.
		jobId = extras.getInt("id");
		if (jobId == 0) {
			String idstr = extras.getString("id");
			if (idstr != null && !idstr.equals("")) {
				jobId = Integer.parseInt(idstr);
			}
		}
		// When the launch carries the unsubscribe marker, the job id and the notification's
		// company, comuid and notifyid are passed on in a broadcast.
		String unsubscribe = extras.getString("unsubscribe");
		if (unsubscribe != null && unsubscribe.equals("unsubscribe")) {
			Intent clickIntent = new Intent(
					"com.jianzhiku.jianzhi.action.Notification_Click_Receiver");
			clickIntent.putExtra("id", jobId);
			clickIntent.putExtra("company", extras.getString("company"));
			clickIntent.putExtra("comuid", extras.getInt("comuid"));
			clickIntent.putExtra("notifyid", extras.getInt("notifyid"));
			sendBroadcast(clickIntent);
		}
		scroll = extras.getBoolean("scroll");
		fromShare = extras.getBoolean("share", false);
		initLayout();
		this.scrollView = (ScrollView) findViewById(R.id.scrollview1);
		// The request is asynchronous; the callback holds the activity and is where the loaded job
		// arrives.
		JobApi.requestJobDetail(jobId,
				new JobItemCallback(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returns false for every key, so the default key handling still runs after finish() for
		// back.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return false;

	}

	@Override
	public void onResume() {
		// Reloads on every resume, so user always matches what UserStore holds when the screen
		// comes back to the foreground.
		super.onResume();
		UserStore userStore = new UserStore(context);
		user = userStore.loadUser();

	}

	/**
	 * Two image getters that Html.fromHtml can use to turn img tags into drawables.
	 */
	Html.ImageGetter imgGetter = new JobItemLevelIconGetter(this);
	Html.ImageGetter imgGetter2 = new JobItemImageGetter(this);

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		// The delayed runnable is posted 3000 ms later whether or not loading is allowed.
		page = 1;
		handler.postDelayed(new JobItemFooterRunnable(this), 3000);
		if (scroll) {
			loadData();
		} else {
			Toast.makeText(getApplicationContext(), "当前页面无法滑动到下一个",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The delayed runnable is posted here too, before the scroll flag is checked.
		page = 0;
		handler.postDelayed(new JobItemHeaderRunnable(this), 3000);
		if (scroll) {
			loadData();
		} else {
			Toast.makeText(getApplicationContext(), "当前页面无法滑动到上一个",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onItemReply(int position, ReplyListAdapter adapter,
			List<commentreply> lists, View anchorView) {
		this.anchorView = anchorView;
		this.position = position;

		this.commentAdapter = adapter;
		this.replies = lists;
		// The focusable flags are set before focus is requested, because requestFocus has no
		// effect on a view that is not focusable.
		messageInput.setFocusable(true);
		messageInput.setFocusableInTouchMode(true);
		messageInput.requestFocus();
		messageInput.requestFocusFromTouch();
		InputMethodManager manager = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard even though focus was moved in code. The position,
		// adapter and list are kept so that a later reply can update the same comment row.
		manager.showSoftInput(messageInput, InputMethodManager.SHOW_FORCED);

	}

}
