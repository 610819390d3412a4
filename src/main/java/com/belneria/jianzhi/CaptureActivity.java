/*
 * Drives a camera barcode-scan screen and a gallery-image scan path. onResume builds the camera
 * source and viewfinder, then either opens the camera at once if a surface already exists or waits
 * for surfaceCreated; initCamera opens the driver and creates the CaptureHandler, which calls back
 * into handleDecode. handleDecode parses the decoded text as JSON and, for a "sign" payload whose
 * token matches a recomputed hash and whose date equals today, returns comuid and jobid to the
 * caller with result code 9. onPause quits the handler and closes the camera, so each resume
 * rebuilds both. Picking an image (request 100) resolves its file path and starts a QrDecodeTask
 * on a new thread.
 */
package com.belneria.jianzhi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import belneria.qrcode.zxing.AmbientLightManager;
import belneria.qrcode.zxing.BeepManager;
import belneria.qrcode.zxing.FrameworkBugDialogListener;
import belneria.qrcode.zxing.InactivityTimer;
import belneria.qrcode.zxing.ScanStatus;
import belneria.qrcode.zxing.camera.FramingRectSource;
import belneria.qrcode.zxing.decoding.CaptureHandler;
import belneria.qrcode.zxing.view.ViewfinderView;
import belneria.ui.StatActivity;
import belneria.callback.ApiClient;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.jianzhiku.jianzhi.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 扫描二维码的界面，识别签到二维码后返回商家和兼职信息。
 */
public class CaptureActivity extends StatActivity implements SurfaceHolder.Callback, View.OnClickListener {

	private static final String TAG = CaptureActivity.class.getSimpleName();

	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private AmbientLightManager ambientLightManager;

	private FramingRectSource cameraManager;

	private ViewfinderView viewfinderView;

	/**
	 * Null until initCamera succeeds and set back to null in onPause; every sender checks it
	 * before posting messages.
	 */
	private CaptureHandler handler;

	/**
	 * Set by handleDecode and cleared by resetStatusView and onResume; a non-null value makes Back
	 * restart the preview instead of leaving.
	 */
	private Result lastResult;
	/**
	 * True once surfaceCreated has run, so onResume can open the camera directly; while false,
	 * onResume registers this as a surface callback and onPause removes it.
	 */
	private boolean hasSurface;
	private boolean flashlightOn;
	private Collection<BarcodeFormat> decodeFormats;
	private Map<DecodeHintType, ?> decodeHints;
	private String characterSet;
	private ScanStatus lastStatus;

	/**
	 * Holds a result that arrived while handler was null; it is delivered on the next
	 * decodeOrStoreSavedBitmap call made after the handler exists.
	 */
	private Result savedResultToShow;

	/**
	 * 显示相册图片的解析结果
	 */
	Handler resultHandler = new ResultHandler(this);

	/**
	 * handler 未就绪时暂存结果，就绪后发送解码成功消息.
	 */
	private void decodeOrStoreSavedBitmap(Bitmap bitmap, Result result) {
		// bitmap 未使用
		if (handler == null) {
			savedResultToShow = result;
		} else {
			// A null result, as initCamera passes, only flushes what was stored earlier; clearing
			// the field afterwards keeps the same result from being sent twice.
			if (result != null) {
				savedResultToShow = result;
			}
			if (savedResultToShow != null) {
				Message message = Message.obtain(handler, R.id.decode_succeeded, savedResultToShow);
				handler.sendMessage(message);
			}
			savedResultToShow = null;
		}
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// The early return stops a late second surfaceCreated from reopening the driver or
		// building a second handler.
		if (cameraManager.isOpen()) {
			Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			// The handler is built only after openDriver returns, so a failed open leaves handler
			// null and the error dialog is shown instead.
			if (handler == null) {
				handler = new CaptureHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
			}
			// Delivers any result saved while the handler did not exist yet.
			decodeOrStoreSavedBitmap(null, null);
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			showFrameworkBugDialog();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			showFrameworkBugDialog();
		}
	}

	private void resetStatusView() {
		viewfinderView.setVisibility(View.VISIBLE);
		lastResult = null;
	}

	private void showFrameworkBugDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(getString(R.string.msg_camera_framework_bug));
		builder.setPositiveButton(R.string.button_ok, new FrameworkBugDialogListener(this));
		builder.setOnCancelListener(new FrameworkBugDialogListener(this));
		builder.show();
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Posts restart_preview to the handler after the delay; the viewfinder is reset even when no
	 * handler exists.
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (handler != null) {
			handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
		resetStatusView();
	}

	/**
	 * 扫描到二维码后提示并处理结果，签到二维码校验通过时返回商家和兼职 id.
	 * 
	 * @param rawResult 二维码部分信息
	 * @param barcode 位图对象
	 * @param scaleFactor 缩放系数
	 */
	public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
		inactivityTimer.onActivity();
		lastResult = rawResult;
		viewfinderView.setResultBitmap(barcode); // 设置结果到扫描框中。
		beepManager.playBeepSoundAndVibrate();
		try {
			// Any failure here, such as non-JSON text or a missing key, is swallowed by the catch
			// below, so scanning simply continues; a "type" other than "sign" does nothing.
			String ssss = ResultParser.parseResult(rawResult).toString();
			JSONObject orderinfoJSON = new JSONObject(ssss);
			if (orderinfoJSON.getString("type").equals("sign")) {

				Intent result = new Intent();

				int comuid = orderinfoJSON.getInt("comuid");
				int jobid = orderinfoJSON.getInt("jobid");
				String time = orderinfoJSON.getString("time");
				String token = orderinfoJSON.getString("token");

				// String.valueOf forces text concatenation: comuid 12 and jobid 34 give "1234"
				// plus the time string and the fixed suffix, whereas 12 + 34 would have produced
				// 46.
				String tokendata = String.valueOf(comuid) + jobid + time + "YOUR_TOKEN_SALT";
				String ctoken = ApiClient.md5Hex(tokendata);

				Date date = new Date();
				// Formats today's date in the device's default time zone; the code's "time" field
				// must equal this string exactly, so codes issued on another day are rejected.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

				if (token.equals(ctoken) && sdf.format(date).equals(time)) {
					result.putExtra("comuid", orderinfoJSON.getInt("comuid"));
					result.putExtra("jobid", orderinfoJSON.getInt("jobid"));
					// The caller distinguishes a successful check-in by result code 9; finish
					// returns control to it.
					this.setResult(9, result);
					this.finish();

				} else {
					Toast.makeText(this, "验证信息有误，请重新从商家处获取签到二维码", Toast.LENGTH_SHORT).show();
				}

			}
		} catch (Exception _e) {
			// 内容不是签到二维码时忽略
		}

	}

	public Handler getHandler() {
		return handler;
	}

	public FramingRectSource getCameraManager() {
		return cameraManager;
	}

	public void drawViewfinder() {
		viewfinderView.clearResultBitmap();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only results whose code is RESULT_OK are handled.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 100:
			// Reads the file path of the picked image from the MediaStore DATA column; if the
			// cursor has no row, photoPath keeps its previous value.
			Cursor cursor = getContentResolver().query(intent.getData(), null, null, null, null);
			if (cursor.moveToFirst()) {
				photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			cursor.close();

			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在扫描...");
			progressDialog.setCancelable(false);
			progressDialog.show();

			// Decoding runs off the UI thread; the progress dialog is not cancelable.
			new Thread(new QrDecodeTask(this, progressDialog)).start();

			break;
		default:
			break;
		}
	}

	/**
	 * Path of the image picked from the gallery, set in onActivityResult before the decode thread
	 * starts.
	 */
	String photoPath;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.capture_scan_photo: // 打开手机中的照片
			Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
			String IMAGE_UNSPECIFIED = "image/*";
			innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
			Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
			// Request code 100 is the case onActivityResult handles.
			startActivityForResult(wrapperIntent, 100);
			break;
		case R.id.capture_flashlight:
			// flashlightOn mirrors the torch state so each tap switches it to the opposite state.
			if (flashlightOn) {
				cameraManager.setTorch(false);
				flashlightOn = false;
			} else {
				cameraManager.setTorch(true);
				flashlightOn = true;
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 无标题栏，保持屏幕常亮
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_capture);

		// Starting false makes the first onResume wait for surfaceCreated before opening the
		// camera.
		hasSurface = false;

		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
		ambientLightManager = new AmbientLightManager(this);

		findViewById(R.id.capture_scan_photo).setOnClickListener(this);
		findViewById(R.id.capture_flashlight).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back with status NONE and a shown result restarts the preview at once and consumes
			// the key; otherwise default Back handling applies.
			if (lastStatus == ScanStatus.NONE && lastResult != null) {
				restartPreviewAfterDelay(0L);
				return true;
			}
			break;
		// Volume keys are passed to the camera source and consumed so they do not change the
		// volume.
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			cameraManager.handleVolumeDown();
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			cameraManager.handleVolumeUp();
			return true;
		// Focus and camera keys are consumed without further action.
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		// The handler is quit before the camera is closed so decoding stops before the driver goes
		// away.
		if (handler != null) {
			handler.quit();
			handler = null;
		}

		inactivityTimer.pause();
		ambientLightManager.stop();
		beepManager.close();
		cameraManager.closeDriver();

		// The callback is removed only while no surface has been created; otherwise it stays for
		// the next surfaceCreated.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// A new camera source is built on each resume because onPause closed the previous driver.
		cameraManager = new FramingRectSource(getApplication());

		viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder_view);
		viewfinderView.setScanner(cameraManager);

		// Clearing handler makes initCamera build a fresh one for this resume.
		handler = null;
		lastResult = null;

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();

		if (hasSurface) {
			// The surface still exists, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the camera.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);
		}

		// 音频和震动
		beepManager.prepare();
		ambientLightManager.start(cameraManager);

		inactivityTimer.resume();
		lastStatus = ScanStatus.NONE;

		decodeFormats = null;
		characterSet = null;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// A format or size change clears the flag, so the next onResume registers the callback
		// again instead of opening the camera directly.
		hasSurface = false;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Repeated callbacks while the flag is already true do not initialize the camera a second
		// time.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Shows toasts for gallery decode outcomes: what 200 appends msg.obj to a success message,
	 * what 300 reports failure, and other codes are ignored; the activity is held through a
	 * WeakReference.
	 */
	class ResultHandler extends Handler {

		private WeakReference<Activity> activityRef;

		public ResultHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				Toast.makeText(activityRef.get(), "解析成功，结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			case 300:
				Toast.makeText(activityRef.get(), "解析图片失败", Toast.LENGTH_SHORT).show();
				break;
			}
			super.handleMessage(msg);
		}
	}
}
