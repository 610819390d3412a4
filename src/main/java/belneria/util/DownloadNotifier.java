/*
 * Downloads one URL to a file while showing a custom status-bar notification with a progress bar.
 * Each constructor picks a random notification id, builds the notification, its layout and a
 * placeholder PendingIntent, and registers NotifyChangedReceive for package installs. start then
 * fills in the icon and file name, creates the save directory and hands a
 * NotificationDownloadCallback to FileDownloader. That callback reports progress back through
 * updateProgress. When the download finishes, it rewrites the notification fields, which are
 * package-private so it can reach them.
 */
package belneria.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;

import com.jianzhiku.jianzhi.R;

import java.io.File;
import java.util.Random;

public class DownloadNotifier {
	Notification notification;
	NotificationManager notificationManager;
	PendingIntent pendingIntent;
	private RemoteViews remoteViews;
	private Intent intent = new Intent();
	int notificationId = 0; // 通知的识别号码
	private String url;
	private String fileName;
	private String saveDir = "/sdcard/jianzhiku/";
	Context context;
	private DownloadListener listener;
	boolean autoInstall = false;

	/**
	 * 默认保存到/sdcard/jianzhiku/目录
	 * @param context 显示通知的activity
	 * @param url 下载的url
	 * @param fileName 保存的文件名
	 */
	public DownloadNotifier(Context context, String url,String fileName) {
		// The id falls in 0 to 6665, so two notifiers show separate notifications unless their
		// random ids collide.
		notificationId = new Random().nextInt(6666);
		this.context = context;
		this.url = url;
		this.fileName = fileName;
		initNotification();
		NotifyChangedReceive receive = new NotifyChangedReceive();
		IntentFilter intf = new IntentFilter("android.intent.action.PACKAGE_ADDED");
		intf.addDataScheme("package");
		// The highest priority lets NotifyChangedReceive see the ordered PACKAGE_ADDED broadcast
		// before other receivers; it aborts the broadcast afterwards.
		intf.setPriority(Integer.MAX_VALUE);
		context.registerReceiver(receive, intf);
	}

	/**
	 * 
	 * @param context 显示通知的activity
	 * @param url 下载的url
	 * @param fileName 保存的文件名
	 * @param saveDir 保存的目录 以'/'结尾
	 */
	public DownloadNotifier(Context context, String url, String fileName, String saveDir) {
		notificationId = new Random().nextInt(6666);
		this.context = context;
		this.url = url;
		this.fileName = fileName;
		// start joins saveDir and fileName by plain concatenation, so saveDir must end with '/'.
		this.saveDir = saveDir;
		initNotification();
		NotifyChangedReceive receive = new NotifyChangedReceive();
		IntentFilter intf = new IntentFilter("android.intent.action.PACKAGE_ADDED");
		intf.addDataScheme("package");
		intf.setPriority(Integer.MAX_VALUE);
		context.registerReceiver(receive, intf);
	}
	
	
	

	/**
	 * Above 1 MiB the size is shown in M with one decimal, above 1 KiB in whole K, and otherwise
	 * as an empty string. For example, 1572864 gives "1.5M", 2048 gives "2K" and 500 gives "".
	 */
	private String formatSize(long cur) {
		String resu = "";
		if (cur > 1024 * 1024)
			resu = Math.round(1.0f * cur / 1024 / 1024 * 10) / 10f
					+ "M";
		else if (cur > 1024)
			resu = cur / 1024 + "K";
		return resu;
	}

	final void updateProgress(long totalSize, long currentSize) {
		// A total of 0 is the completion signal sent by NotificationDownloadCallback.onComplete,
		// not an empty download.
		if (totalSize == 0) {
			remoteViews.setTextViewText(R.id.tv, "下载成功");
		} else {
			// Sizes are cast to int for the progress bar.
			remoteViews.setProgressBar(R.id.pb, (int) totalSize, (int) currentSize,
					false);
			remoteViews.setTextViewText(R.id.tv,
					formatSize(currentSize) + "/" + formatSize(totalSize));
		}
		notification.contentView = remoteViews;
		notification.contentIntent = pendingIntent;
		// 将通知添加到通知栏中
		notificationManager.notify(notificationId, notification);
	}

	
	
	private void download(String url, final String filePath, Context context,final DownloadCallback callback) {
		com.jianzhiku.http.FileDownloader downloader = new com.jianzhiku.http.FileDownloader();
		downloader.download(url, filePath, false,
				false, new DownloadAdapter(this, callback));
	}

	private void initNotification() {
		notification = new Notification();
		notificationManager = (NotificationManager) context
				.getSystemService(context.NOTIFICATION_SERVICE);
		remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.notify_custom);
		// A placeholder click action on an empty Intent. NotificationDownloadCallback replaces it
		// with an install intent when the file is an .apk.
		pendingIntent = PendingIntent.getService(context, 0, intent, 0);
	}
	
	/**
	 * 开始下载
	 */
	public void start() {
		notification.icon = R.drawable.ic_launcher;
		remoteViews.setImageViewResource(R.id.image, R.drawable.ic_launcher);
		remoteViews.setTextViewText(R.id.tvt, this.fileName);
		
		// mkdir creates only the last directory level, so the parent must already exist.
		File file = new File(this.saveDir);
		if(!file.exists()){
			file.mkdir();
		}
		
		this.download(this.url, this.saveDir+this.fileName,
				context,new NotificationDownloadCallback(this));
	}
	
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}
	
	public void setAutoInstall(boolean autoInstall) {
		this.autoInstall = autoInstall;
	}

	public interface DownloadListener {

	}

	interface DownloadCallback {

		void onStart();

		void onProgress(long totalSize, long currentSize);

		void onComplete(File file);
		
		void onError(String message);
	}
}
