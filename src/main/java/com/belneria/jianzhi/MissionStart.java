/*
 * Runs one mission: fetches its steps, builds a view for each, gathers typed answers and chosen
 * photos, and submits them. onCreate reads the mission id and the preview and not-submitted flags
 * from the intent, loads the user's credentials, shows a loading dialog and requests the steps
 * with a MissionStepsCallback; populateSteps then inflates a mission_content view per step and
 * wires its buttons to listener objects holding this activity. Photos from the camera or gallery
 * arrive in onActivityResult and are filed in imageFiles under the tag of the image at
 * currentIndex, with a downsampled preview. The submit button checks required inputs and images,
 * joins filled inputs with '|' and calls submitMission.
 */
package com.belneria.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import belneria.callback.ApiClient;
import belneria.dialog.ImageDialog;
import belneria.dialog.ListDialog;
import belneria.dialog.MessageDialog;
import belneria.model.Earn_Detail_Model;
import belneria.model.FileModel;
import belneria.model.MsgAndCode;
import belneria.model.usermodel;
import belneria.network.EarnMissionApi;
import belneria.ui.LoadingDialog;
import belneria.ui.MyApplication;
import belneria.ui.StatActivity;
import belneria.util.ChatHelper;
import belneria.util.UriPathUtil;

import com.jianzhiku.image.ImageLoader;
import com.jianzhiku.jianzhi.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MissionStart extends StatActivity implements View.OnClickListener {
	public static String addedAppMessage = "添加了新的应用";
	private LayoutInflater inflater;
	private LinearLayout stepContainer; // 添加布局
	Context context;
	private View addButton; // 提交按钮
	private TextView titleView, backView; // 顶部条
	/**
	 * userId and earnId go into upload file names as imageCount_userId_earnId.jpg, e.g. count 0,
	 * user 7, mission 42 gives 0_7_42.jpg.
	 */
	private int userId, earnId = 0; // 用户id
	private String userEmail;
	private String userPassword;
	private List<View> stepViews = new ArrayList<View>();
	/**
	 * Keyed by an image step's ordinal among image steps (its ImageView tag), not by step
	 * position, so a new photo for the same step replaces the earlier entry; its size is what the
	 * submit check compares with the required image count.
	 */
	Map<Integer, FileModel> imageFiles = new HashMap<Integer, FileModel>();
	private int imageCount = 0; // 图片序号
	private String[] photoOptions = new String[] { "选择本地图片", "拍照" };
	List<ImageView> imageViews = new ArrayList<ImageView>();
	private HashMap<Integer, String> stepTypeNames = ChatHelper
			.getShareMenuItems();
	/* 任务流程表单 */
	List<Earn_Detail_Model> steps;
	/* 输入框 */
	private List<EditText> inputFields = new ArrayList<EditText>();
	LoadingDialog progressDialog;
	/* 预览 */
	private boolean previewMode = false;
	/* 结果 */
	MsgAndCode result;
	private boolean canSubmit = true;
	private int uploadCount = 0, imageStepIndex = -1;
	private boolean hasImageStep = false;
	private boolean notSubmitted = false; // 未提交信息
	/**
	 * Step position whose ImageView and step view receive the next photo result; it must point at
	 * the tapped image step before the camera or gallery result arrives, because imageViews and
	 * stepViews both hold one entry per step.
	 */
	int currentIndex = 0;

	/**
	 * Defaults used for sharing; a share step whose JSON parses overwrites them, and with several
	 * share steps the last one built wins.
	 */
	String shareUrl = "http://www.parttime.example/vd9";
	String shareTitle = "手机赚钱哪家强，优赚更靠谱";
	String sharePicUrl = "http://www.parttime.example/c/img/logozhuan.png";
	String shareName = "优赚手机赚钱";

	// 照片名称
	static String photoFileName = "faceImage.jpg";

	Handler handler = new MissionStartHandler(this);

	/**
	 * Writes JPEG at quality 100, then while the byte count divided by 1024 exceeds 100 (at least
	 * 103424 bytes) re-encodes at 100, 90, 80 and so on; the result is decoded again from the
	 * final bytes, so it carries the JPEG loss.
	 */
	private Bitmap compressBitmap(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		while (baos.toByteArray().length / 1024 > 100) { // 判断如果图片大于100KB,,再次压缩比
			baos.reset(); // 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10; // 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	/**
	 * Reads only the bounds first, then decodes with a whole-number sample size against a 480×800
	 * box. For example, 1920×1080 gives 1920/480 = 4, and 1080×1920 gives 1920/800 = 2.4,
	 * truncated to 2. A square image is sampled against the width, e.g. 1920×1920 gives 4.
	 */
	private Bitmap decodeSampledBitmap(String imagePath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, opts);
		opts.inJustDecodeBounds = false;
		int w = opts.outWidth;
		int h = opts.outHeight;
		float srcWidth = 480f;// 限定图片的宽为
		float srcHeight = 800f;// 限定图片的高为
		if (w >= h && w > srcWidth) {
			opts.inSampleSize = (int) (opts.outWidth / srcWidth);
		} else if (w < h && h > srcHeight) {
			opts.inSampleSize = (int) (opts.outHeight / srcHeight);
		} else {
			opts.inSampleSize = 1;
		}
		if (opts.inSampleSize <= 0) {
			opts.inSampleSize = 1;
		}
		// decodeFile gives null for an unreadable file and compressBitmap then throws; both
		// callers catch exceptions around this call.
		Bitmap bmp = BitmapFactory.decodeFile(imagePath, opts);
		return compressBitmap(bmp);
	}

	private void handleCameraResult(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			String imgName = imageCount + "_" + userId + "_" + earnId
					+ ".jpg";
			Bitmap mBitmap = extras.getParcelable("data");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] byteArray = baos.toByteArray();
			String base64Str = new String(Base64.encode(byteArray,
					Base64.DEFAULT));
			imageCount++;
		}
	}

	/**
	 * Records the FileModel before decoding, so the file is kept for upload even when the preview
	 * decode fails; a failure while building or storing the FileModel ends in the 图片过大 toast.
	 */
	private void handleGalleryResult(Uri data) {
		String realPathFromURI = UriPathUtil.getPath(context, data);
		try {
			String timeName = imageCount + "_" + userId + "_" + earnId
					+ ".jpg";
			FileModel f = new FileModel();
			f.setfilepath(realPathFromURI);
			f.setfilename(timeName);
			ImageView currentImage = imageViews.get(currentIndex);
			int imageOrdinal = Integer.parseInt(currentImage.getTag()
					.toString());
			imageFiles.put(imageOrdinal, f);
			imageCount++;
			try {
				Bitmap mBitmap = decodeSampledBitmap(realPathFromURI);
				currentImage.setImageBitmap(mBitmap);
				stepViews.get(currentIndex).findViewById(R.id.del)
						.setVisibility(View.VISIBLE);
			} catch (Exception ex) {
				TextView imageLabel = new TextView(context);
				imageLabel.setGravity(Gravity.CENTER);
				imageLabel.setText("图片" + imageCount);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
				imageLabel.setOnClickListener(this);
				imageLabel.setTag(timeName);
			}
		} catch (Exception e) {
			Toast.makeText(context, "图片过大", Toast.LENGTH_SHORT).show();
		}
	}

	/* 检查SD卡是否可用 */
	public static boolean isSdCardMounted() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/* 根据任务步骤生成视图 */
	final void populateSteps() {
		// Needs steps set and inflater created in onCreate, and dismisses the loading dialog shown
		// there. Every step, whatever its type, adds one entry to imageViews and stepViews, which
		// keeps their indexes equal to step positions.
		progressDialog.dismiss();
		ImageLoader imageLoader = new ImageLoader(this);
		for (int i = 0; i < steps.size(); i++) {
			Earn_Detail_Model entity = steps.get(i);
			View view = inflater.inflate(R.layout.mission_content, null);
			ImageView img = (ImageView) view.findViewById(R.id.step_img);
			TextView title = (TextView) view.findViewById(R.id.step_type);
			TextView detail = (TextView) view.findViewById(R.id.step_detail);
			View linear = view.findViewById(R.id.step_linear);
			Button choiceButton = (Button) view.findViewById(R.id.choice_btn);
			Button subButton = (Button) view.findViewById(R.id.main_btn);
			detail.setText(Html.fromHtml(entity.getdetail()));
			EditText editText = (EditText) view.findViewById(R.id.step_txt);
			ImageView imageView = (ImageView) view.findViewById(R.id.img);
			TextView imageDetail = (TextView) view.findViewById(R.id.img_detail);
			View delView = view.findViewById(R.id.del);
			imageViews.add(imageView);
			if (entity.getimgurl() != null && !entity.getimgurl().equals("")) {
				imageLoader.loadImage(img, entity.getimgurl());
			}
			// Numbering starts at 1; a step type missing from stepTypeNames shows as "null" after
			// the number.
			title.setText((i + 1) + "." + stepTypeNames.get(entity.getsteptype()));
			boolean requiredStep = entity.getRequired();
			// Preview disables each step's controls and shows the activity's maskview; otherwise
			// canSubmit is cleared.
			if (previewMode) { // 预览模式　遮罩显示
				editText.setEnabled(false);
				subButton.setEnabled(false);
				choiceButton.setEnabled(false);
				findViewById(R.id.maskview).setVisibility(View.VISIBLE);
			} else {
				canSubmit = false;
			}
			// Attached to every step's text box, though only input steps (type 2) make it visible
			// and add it to inputFields.
			editText.addTextChangedListener(new RequiredTextWatcher(this,
					requiredStep));
			switch (entity.getsteptype()) {
			case 0: // 分享
				choiceButton.setVisibility(View.GONE);
				linear.setVisibility(View.GONE);
				subButton.setText("分享");
				String imgUrl = entity.getdetail();

				String jsonAddition = entity.getjsonstr();
				// Handle Share Link
				if (jsonAddition != null && !jsonAddition.equals("")) {
					try {
						// getString throws on a missing key and the catch ignores it, so keys read
						// before the missing one keep their new values; e.g. url and pic present
						// but no title updates shareUrl and sharePicUrl only.
						JSONObject json = new JSONObject(jsonAddition);
						shareUrl = json.getString("url");
						sharePicUrl = json.getString("pic");
						shareTitle = json.getString("title");
						shareName = json.getString("name");
					} catch (Exception ex) {

					}
				}
				subButton.setOnClickListener(new ShareClickListener(this,
						requiredStep, imgUrl));
				break;
			case 1:
				String addAppTxt = entity.getbtnname();
				choiceButton.setVisibility(View.GONE);
				linear.setVisibility(View.GONE);
				subButton.setText("打开链接");
				subButton.setOnClickListener(new OpenUrlClickListener(this,
						requiredStep, addAppTxt));
				break;
			case 2: // 输入
				subButton.setVisibility(View.GONE);
				editText.setVisibility(View.VISIBLE);
				choiceButton.setVisibility(View.GONE);
				linear.setVisibility(View.GONE);
				inputFields.add(editText);
				break;
			case 3: // 图片
				// Image steps count apart from step position: for steps [share, image, input,
				// image] the images get tags 0 and 1 while their listeners receive positions 1 and
				// 3.
				imageStepIndex++;
				hasImageStep = true;
				choiceButton.setVisibility(View.GONE);
				subButton.setVisibility(View.GONE);
				detail.setVisibility(View.GONE);
				imageDetail.setText(Html.fromHtml(entity.getdetail()));
				delView.setVisibility(View.GONE);
				imageView.setTag(imageStepIndex);
				delView.setOnClickListener(new RemoveImageClickListener(this,
						i));
				imageView.setOnClickListener(new AddImageClickListener(this,
						requiredStep, i));
				break;
			case 4:
				choiceButton.setVisibility(View.GONE);
				linear.setVisibility(View.GONE);
				subButton.setText("打开链接");
				final String downloadName = entity.getbtnname();
				subButton.setOnClickListener(new OpenWebViewClickListener(
						this, requiredStep, downloadName));
				break;
			case 5: // 下载
				choiceButton.setVisibility(View.GONE);
				linear.setVisibility(View.GONE);
				subButton.setText("立即下载");
				final String jsonStr = entity.getjsonstr();
				subButton.setOnClickListener(new DownloadClickListener(this,
						requiredStep, jsonStr));
				break;
			case 6: // 下载图片
				choiceButton.setVisibility(View.GONE);
				linear.setVisibility(View.GONE);
				subButton.setText("下载图片");
				img.setOnLongClickListener(new QrLongClickListener(this,
						img));
				final String qrUrl = entity.getimgurl();
				subButton.setOnClickListener(new SaveImageClickListener(this,
						qrUrl));
				break;
			default:
				break;
			}
			stepViews.add(view);
			// Insert before the last child view
			stepContainer.addView(view, stepContainer.getChildCount() - 1);
		}
	}

	/**
	 * Preview and already-submitted screens close at once; otherwise a dialog warns that entered
	 * data will be lost, and only its left button finishes.
	 */
	private void confirmExit() {
		if (previewMode || notSubmitted) {
			finish();
		} else {
			final MessageDialog messageDialog = new MessageDialog(context);
			messageDialog.setTitleAndBody("提示",
					"您没有提交信息，退出将丢失所填写的数据");
			messageDialog.setButtonTexts("确认退出", "取消");
			messageDialog.setLeftListener(new DialogFinishCallback(this));
			messageDialog.show();
			messageDialog.fitWidthToDisplay(this);
		}
	}

	/**
	 * Shows photoOptions, local image first and camera second, in a list dialog whose item clicks
	 * go to a PhotoPickCallback holding this activity.
	 */
	final void showPhotoDialog() {
		final ListDialog listDialog = new ListDialog(context);
		listDialog.showItems(photoOptions);
		listDialog.setItemListener(new PhotoPickCallback(this));
		listDialog.show();
		listDialog.fitWidthToDisplay(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored; request code 4 reads a full photo from external storage,
		// 0 a gallery Uri and 5 the extras of a camera result; super runs in every case.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 4: // 拍照
				// The photo must already sit on external storage under photoFileName. Nothing is
				// recorded when storage is not mounted, and exceptions are dropped, so a failed
				// decode leaves the FileModel in imageFiles with no preview.
				if (isSdCardMounted()) {
					try {
						String timeName = imageCount
								+ "_"
								+ userId + "_" + earnId + ".jpg";
						String imagePath = Environment
								.getExternalStorageDirectory() + "/"
								+ photoFileName;
						imageCount++;

						FileModel f = new FileModel();
						f.setfilename(timeName);
						f.setfilepath(imagePath);

						ImageView currentImage = imageViews.get(currentIndex);
						int imageOrdinal = Integer.parseInt(currentImage
								.getTag().toString());
						imageFiles.put(imageOrdinal, f);
						Bitmap mBitmap = decodeSampledBitmap(imagePath);
						currentImage.setImageBitmap(mBitmap);
						stepViews.get(currentIndex).findViewById(R.id.del)
								.setVisibility(View.VISIBLE);
						photoFileName = imageCount + photoFileName;
					} catch (Exception e) {

					}
				}
				break;
			case 0: // 从相册读
				if (data != null) {
					Uri uri = data.getData();
					handleGalleryResult(uri);
				}
				break;
			case 5:
				if (data != null) {
					handleCameraResult(data);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	// 结果处理
	ApiClient.Callback callback = new MissionSubmitCallback(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			// Only the input and image steps marked Required count as required.
			int requiredImageCount = 0, requiredInputCount = 0;
			// Required counts come from steps; the filled count below covers every non-empty
			// field, whether or not its step is required.
			for (Earn_Detail_Model step : steps) {
				if (step.getsteptype() == 2 && step.getRequired()) {
					requiredInputCount++;
				}
				if (step.getsteptype() == 3 && step.getRequired()) {
					requiredImageCount++;
				}
			}
			int filledInputCount = 0;
			String inputInfoString = "";
			// Empty fields are skipped, so values "a", "", "b" give "a|b" and values do not keep
			// their step positions; the trailing bar is removed afterwards.
			for (EditText textView : inputFields) {
				if (textView.getText().toString() != null
						&& !textView.getText().toString().equals("")) {
					inputInfoString = inputInfoString + textView.getText().toString()
							+ "|";
					filledInputCount++;
				}
			}
			if (inputInfoString.endsWith("|")) {
				inputInfoString = inputInfoString.substring(0,
						inputInfoString.length() - 1);
			}
			if (requiredInputCount > filledInputCount) { // 判断必须输入的项
				Toast.makeText(context,"请检查输入项及图片，必填项不能为空",Toast.LENGTH_SHORT).show();
			} else if (imageFiles == null
					|| requiredImageCount > imageFiles.size()) { // 判断必须的图片数量
				Toast.makeText(context,"请检查输入项及图片，必填项不能为空",Toast.LENGTH_SHORT).show();
			} else {
				String deviceId = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId();
				// The loading dialog goes up before submitting, and the one callback field is
				// reused for every submit.
				progressDialog.show();
				EarnMissionApi.submitMission(userEmail, userPassword, this.earnId,
						inputInfoString, deviceId, imageFiles, callback);
			}
			break;
		case R.id.content_bar_back:
			confirmExit();
			break;
		default:
			// Any other view routed here must be an ImageView, or the cast throws; its current
			// drawable is shown in an ImageDialog.
			ImageView imageView = (ImageView) v;
			ImageDialog imageDialog = new ImageDialog(context,
					imageView.getDrawable());
			imageDialog.setListener(new NoOpActionCallback(this));
			imageDialog.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry extras; "earn" gives the mission id (0 if absent), "mask" turns on
		// preview and "nosub" skips the exit warning.
		earnId = this.getIntent().getExtras().getInt("earn");
		previewMode = this.getIntent().getExtras().getBoolean("mask", false);
		notSubmitted = this.getIntent().getExtras().getBoolean("nosub", false);
		context = this;
		usermodel user = MyApplication.getInstance().getuser();
		userId = user.getuid();
		userEmail = user.getuseremail();
		userPassword = user.getpassword();
		setContentView(R.layout.mission_start);

		progressDialog = new LoadingDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
		// Outside touches cannot cancel it; populateSteps dismisses it once steps are built.
		progressDialog.show();

		addButton = findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
		stepContainer = (LinearLayout) findViewById(R.id.mission_view_main);
		backView = (TextView) findViewById(R.id.content_bar_back);
		titleView = (TextView) findViewById(R.id.content_bar_title);
		if (previewMode) {
			titleView.setText("预览任务");
		} else {
			titleView.setText("开始任务");
		}
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Get the detail information
		EarnMissionApi.getMissionDetail(userEmail, userPassword, earnId,
				new MissionStepsCallback(this));
		backView.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through the same exit check as the on-screen back view and is
		// consumed; other keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return false;
	}
}
