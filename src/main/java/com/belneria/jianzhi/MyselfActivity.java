/*
 * Builds and drives the personal page: it shows the current user's nickname, email, balance and
 * credit, and routes each tapped row to a screen or a web page. refreshUserInfo reads the user
 * from MyApplication and starts two network calls whose callbacks receive this fragment. It runs
 * from initViews and again on every onResume. Changing the avatar is a chain of activity results:
 * picking from the gallery (request 3) or taking a photo (request 4) leads to a crop (request 5).
 * The crop result goes to saveAvatar, which encodes the image and, for a logged-in user, starts a
 * thread to sync it.
 */
package com.belneria.jianzhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import belneria.AppPrefs;
import belneria.callback.ApiClient;
import belneria.db.MessageDao;
import belneria.dialog.ListDialog;
import belneria.model.usermodel;
import belneria.network.ActionApi;
import belneria.network.UserApi;
import belneria.ui.CircleImage;
import belneria.ui.ImageBefText;
import belneria.ui.MyApplication;
import belneria.ui.MyFragment;
import belneria.util.BrowserOpener;

import com.jianzhiku.image.ImageLoader;
import com.jianzhiku.jianzhi.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class MyselfActivity extends MyFragment implements View.OnClickListener {

	View appliedView;
	private View historyView;
	TextView loginButton;
	private ImageBefText messageView;
	TextView moneyText;
	private TextView emailText;
	private TextView nicknameText;
	TextView creditText;
	TextView sincerityText;
	View spreadView;
	View pingfenView;
	CircleImage headImg;
	View settingView;
	View publishView;
	View buluoView;

	/**
	 * Set from getActivity() in initViews, so it is null until the view has been created.
	 */
	Context   context;
	AppPrefs  prefs;
	usermodel user;

	/**
	 * Mirrors the label chosen in refreshUserInfo: true when the user has remember == 1 and the
	 * button shows the sign-in text.
	 */
	Boolean signInMode = false;
	private ImageLoader imageLoader;
	private String pendingText = "";

	Bitmap  avatarBitmap;
	View resumeView;
	View applyView;
	View shopView;
	View loginView;

	/**
	 * Base64 form of the cropped avatar, filled by saveAvatar before MyselfSyncUserThread is
	 * started.
	 */
	String  avatarBase64;
	String  userId = "";
	private String   apkType = "apk";
	private String   appKey = "sjzjzk";
	private String   serverPath = ApiClient.apkUrl;
	private String   checkVersionUrl = ApiClient.baseUrl + "/phone/CheckVersion";
	/**
	 * Default only; initViews replaces it with the city stored in prefs, and it is appended to the
	 * spread and shop URLs.
	 */
	private int      cityId = 69;
	private String   email;
	public static boolean loginFlag = false;
	MyApplication app;

	/**
	 * Handles the crop result; the crop intent asks for return-data, so the bitmap arrives under
	 * the "data" extra rather than as a file.
	 */
	private void saveAvatar(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			avatarBitmap = extras.getParcelable("data");
			Canvas canvas = new Canvas();
			// 120x120 matches the outputX/outputY requested in cropImage.
			Rect dst = new Rect(0, 0, 120, 120);
			canvas.drawBitmap(avatarBitmap, null, dst, null);
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// JPEG at quality 100, then Base64 with DEFAULT flags, which inserts line breaks in
			// the encoded text.
			avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
			byte[] avatarData = output.toByteArray();
			avatarBase64 = new String(Base64.encode(avatarData, Base64.DEFAULT));
			// Only a user with a positive uid has the avatar synced; otherwise the image is just
			// shown locally.
			if (user != null && user.getuid() > 0) {
				new MyselfSyncUserThread(this).start();
			}
			headImg.setImageBitmap(avatarBitmap);
		}
	}

	/**
	 * Finds every view, registers this fragment as the single click listener and fills the page
	 * once; all routing then happens in onClick by view id.
	 */
	private void initViews(View v) {
		context = getActivity();
		imageLoader = new ImageLoader(context);
		prefs = new AppPrefs(context, "saveUser");
		cityId = prefs.getCityId();
		buluoView = v.findViewById(R.id.person_buluo);
		resumeView = v.findViewById(R.id.person_myresume);
		resumeView.setVisibility(View.GONE);
		shopView = v.findViewById(R.id.person_myshop);
		loginButton = (TextView) v.findViewById(R.id.person_login);
		messageView = (ImageBefText) v.findViewById(R.id.person_mymsg);
		pingfenView = v.findViewById(R.id.person_mypingfen);
		applyView = v.findViewById(R.id.person_myapply);
		appliedView = v.findViewById(R.id.applied_mission);
		publishView = v.findViewById(R.id.btn_publish);
		settingView = v.findViewById(R.id.person_mysetting);
		headImg = (CircleImage) v.findViewById(R.id.person_myheadImg);
		emailText = (TextView) v.findViewById(R.id.myself_email);
		loginView = v.findViewById(R.id.myself_login);
		nicknameText = (TextView) v.findViewById(R.id.myself_nickname);
		creditText = (TextView) v.findViewById(R.id.myself_credit);
		sincerityText = (TextView) v.findViewById(R.id.myself_sincerity);
		historyView = v.findViewById(R.id.person_myhistory);
		spreadView = v.findViewById(R.id.person_tuiguang);
		moneyText = (TextView) v.findViewById(R.id.myself_usermoney);
		// The shop row stays visible only for company accounts as recorded in prefs.
		if (!prefs.isCompany()) shopView.setVisibility(View.GONE);

		v.findViewById(R.id.adview360).setOnClickListener(this);
		moneyText.setOnClickListener(this);
		spreadView.setOnClickListener(this);
		historyView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		applyView.setOnClickListener(this);
		pingfenView.setOnClickListener(this);
		shopView.setOnClickListener(this);
		resumeView.setOnClickListener(this);
		creditText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		messageView.setOnClickListener(this);
		loginView.setOnClickListener(this);
		headImg.setOnClickListener(this);
		sincerityText.setOnClickListener(this);
		buluoView.setOnClickListener(this);
		appliedView.setOnClickListener(this);
		publishView.setOnClickListener(this);

		// The resume row is hidden at the start of this method and made visible only after this
		// refresh has run.
		refreshUserInfo();
		resumeView.setVisibility(View.VISIBLE);
	}

	/**
	 * SD卡是否存在
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Decides between the logged-in and logged-out layouts and the sign-in or register label. It
	 * then starts the sincerity and money/credit requests; their callbacks hold this fragment.
	 */
	final void refreshUserInfo() {
		app  = MyApplication.getInstance();
		new MessageDao(context).getTotalUnread();
		user = app.getuser();

		// Cached for onClick, where the "applied" and "publish" rows treat an empty or null email
		// as not logged in.
		email = user.getuseremail();
		ActionApi.getSincerity(user.getuseremail(), user.getpassword(), new MyselfSincerityCallback(this));

		if (user == null || user.getuid() == 0) {
			nicknameText.setText(" ");
		}

		if (user != null) {
			userId = user.getuserid();

			String url = user.getuserpic();
			if (url != null && !url.equals("")) {
				imageLoader.displayImage(headImg, url);
			}
			try {
				float usermoney = 0;
				// Money is stored in hundredths, so 1234 is shown as 12.34; the catch leaves the
				// previous text in place if reading or formatting fails.
				usermoney = user.getusermoney() / 100.0f;
				moneyText.setText(usermoney + "");
			} catch (Exception e) {
				// 异常保护
			}
			UserApi.getMoneyAndCredit(user.getuseremail(), user.getpassword(),
					new MyselfCreditCallback(this));
		}
		// Counts as logged out when the user is missing, has no password, or has remember == 0,
		// even if uid is set.
		if (user == null || user.getpassword() == null || user.getpassword().equals("") || user.getremember() == 0) {
			//没有登录
			loginView.setVisibility(View.VISIBLE);
			emailText.setVisibility(View.GONE);
			if (user != null) {
				user.getuid();
				nicknameText.setText(user.getnickname());
				creditText.setText(user.getusercredit() + "");
			}
			else {
				nicknameText.setText(" 请先注册登录");
				creditText.setText("");
			}
		}
		else {
			//已经登录
			emailText.setVisibility(View.VISIBLE);
			emailText.setText(user.getuseremail());
			loginView.setVisibility(View.GONE);
			if (user.getuid() > 0) {
				nicknameText.setText(user.getnickname());
				creditText.setText(user.getusercredit() + "");
			}
		}

		// onClick compares the button text with this exact label, so the label and signInMode must
		// stay in step.
		if (user != null && user.getremember() == 1) {
			loginButton.setText("兼职签到");
			signInMode = true;
		}
		else {
			loginButton.setText("注册");
			signInMode = false;
		}
	}

	/**
	 * 打开图厍
	 * */
	final void openGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Request code 3 is routed by onActivityResult to cropImage with the returned content URI.
		startActivityForResult(intent, 3);
	}

	/**
	 * 拍照
	 * */
	final void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (isSdCardMounted()) {
			// Without mounted storage no output file is given, and onActivityResult then shows a
			// toast instead of cropping.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg")));
		}
		// Request code 4; the result handler rebuilds the same faceImage.jpg path rather than
		// reading the returned intent.
		startActivityForResult(intent, 4);
	}

	/**
	 * Returns true when there is no user or uid is 0, after showing a toast and opening the
	 * registration screen; callers continue only on false.
	 */
	private boolean checkLoginRequired() {
		boolean  required = false;
		if (user == null || user.getuid() == 0) {
			Toast.makeText(getActivity(), "如需使用本功能请先登录", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(context, RegistActivity.class);
			startActivity(intent);
			required = true;
		}
		return required;
	}

	/**
	 * Asks the system crop activity for a square 1:1 image of 120x120 returned inline, using
	 * request code 5.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true"); // crop=true 有这句才能出来最后的裁剪页
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 120);
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("circleCrop", true);
		startActivityForResult(intent, 5);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored for all three request codes.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 3:
				// 相册
				Uri uri = data.getData();
				cropImage(uri);
				break;
			case 4:
				// 拍照
				if (isSdCardMounted()) {
					String sdCardPath = Environment.getExternalStorageDirectory() + "/faceImage.jpg";
					cropImage(Uri.fromFile(new File(sdCardPath)));
				}
				else {
					Toast.makeText(context, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
				}
				break;
			case 5:
				// 裁剪
				if (data != null) {
					saveAvatar(data);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myself_credit: // 信誉值
			Intent creditIntent = new Intent(context, MyWebViewActivity.class);
			StringBuffer creditUrl = new StringBuffer();
			creditUrl.append(ApiClient.baseUrl + "/phone/usercredit/");
			creditIntent.putExtra("theurl", creditUrl.toString());
			creditIntent.putExtra("title", "我的靠谱值");
			startActivity(creditIntent);
			break;
		case R.id.myself_usermoney:
			startActivity(new Intent(context, PhoneMoneyActivity.class));
			break;
		case R.id.person_login: // 登录
			if (loginButton.getText().toString().equals("兼职签到")) {
				startActivity(new Intent(context, SignInActivity.class));
			}
			else {
				startActivity(new Intent(context, RegistActivity.class));
			}
			break;
		case R.id.person_myheadImg: // 头像
			// The dialog items are index 0 for the gallery and 1 for the camera; the choice
			// listener is given this fragment.
			ListDialog choiceDialog = new ListDialog(context);// 0打开图库, 1打开相机
			choiceDialog.showItems(new String[] { "本地图片", "拍照" });
			choiceDialog.setItemListener(new MyselfChoiceDialogListener(this));
			choiceDialog.show();
			// The width is set after show() so that it applies to the created window; here it is
			// stretched to the full screen width.
			Display display = getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
			WindowManager.LayoutParams p = choiceDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
			p.width = display.getWidth(); // 宽度为屏幕宽度
			choiceDialog.getWindow().setAttributes(p);
			break;
		case R.id.myself_login: // 注册登录
			startActivity(new Intent(context, LoginActivity.class));
			break;
		case R.id.myself_sincerity: // 靠谱值
			startActivity(new Intent(context, SincerityActivity.class));
			break;
		case R.id.person_myresume: // 我的简历
			if (!checkLoginRequired()) {
				startActivity(new Intent(context, ModifyActivity.class));
			}
			break;
		case R.id.person_myapply: // 兼职申请
			if (!checkLoginRequired()) {
				Intent applyIntent = new Intent(context, ApplyListActivity.class);
				applyIntent.putExtra("types", "我的申请");
				startActivity(applyIntent);
			}
			break;
		case R.id.person_myhistory: // 浏览历史
			startActivity(new Intent(context, HistoryActivity.class));
			break;
		case R.id.applied_mission: //  我的报名
			if (email == null || email.equals("")) {
				Toast.makeText(context, "请先注册或登录", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(context, LoginActivity.class));
			}
			else {
				startActivity(new Intent(context, MissionAppliedActivity.class));
			}
			break;
		case R.id.btn_publish: // 我发布的
			if (email == null || email.equals("")) {
				Toast.makeText(context, "请先注册或登录", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(context, LoginActivity.class));
			}
			else {
				Intent publishIntent = new Intent(context, MyWebViewActivity.class);
				publishIntent.putExtra("theurl", ApiClient.baseUrl + "/sec/fa");
				publishIntent.putExtra("title", "发布任务");
				startActivity(publishIntent);
			}
			break;
		case R.id.person_mymsg: // 消息
			if (!checkLoginRequired()) {
				startActivity(new Intent(context, MsgListActivity.class));
			}
			break;
		case R.id.person_buluo: // 兼职部落
			new BrowserOpener(context).openUrl("http://buluo.qq.com/mobile/barindex.html?from=weixin&bid=52091");
			break;
		case R.id.person_tuiguang: //  推广赚钱
			if (!checkLoginRequired()) {
				Intent spreadIntent = new Intent(context, MyWebViewActivity.class);
				StringBuffer spreadUrl = new StringBuffer();
				spreadUrl.append(ApiClient.baseUrl + "/phone/MySpread/");
				// With userid "abc" and cityId 69 the URL ends "/phone/MySpread/abc?cityid=69".
				spreadUrl.append(user.getuserid());
				spreadUrl.append("?cityid=" + cityId);
				spreadIntent.putExtra("theurl", spreadUrl.toString());
				spreadIntent.putExtra("title", "推广赚钱");
				startActivity(spreadIntent);
			}
			break;
		case R.id.person_myshop:
			if (!checkLoginRequired()) {
				Intent shopIntent = new Intent(context, MyWebViewActivity.class);
				StringBuffer shopUrl = new StringBuffer();
				shopUrl.append(ApiClient.baseUrl + "/phone/ShopIndex/");
				// Uses the userId cached by refreshUserInfo, while the spread URL reads
				// user.getuserid() directly.
				shopUrl.append(userId);
				shopUrl.append("?cityid=" + cityId);
				shopIntent.putExtra("theurl", shopUrl.toString());
				shopIntent.putExtra("title", "我要招聘");
				startActivity(shopIntent);
			}
			break;

		case R.id.adview360:
			new BrowserOpener(context).openUrl("http://openbox.mobilem.360.cn/channel/getUrl?src=cp&app=360box");
			break;
		case R.id.person_mysetting: // 设置
			startActivity(new Intent(context, MySettingActivity.class));
			break;
		case R.id.person_mypingfen:
			// Opens the store page for this app's package; if no app handles the market URI, the
			// catch shows a toast.
			Uri uri = Uri.parse("market://details?id="+context.getPackageName()); 
			Intent marketIntent = new Intent(Intent.ACTION_VIEW,uri); 
			try{ 
				startActivity(marketIntent); 
			}catch(Exception e){ 
				Toast.makeText(context.getApplicationContext(), "您的手机暂时无法评分", Toast.LENGTH_SHORT).show();
			} 
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.person_page, null);
		initViews(v);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs the refresh on each return to the page, so changes made in the login or settings
		// screens appear.
		refreshUserInfo();
	}
	
	Handler handler = new MyselfHandler(this);
	Html.ImageGetter imageGetter = new MyselfDrawableImageGetter(this);

}
