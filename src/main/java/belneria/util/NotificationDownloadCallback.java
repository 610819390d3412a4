/*
 * Turns download events into feedback for its DownloadNotifier. It shows toasts on start,
 * completion and failure, updates the notification's progress, and adds an install action when the
 * download is an .apk.
 */
package belneria.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class NotificationDownloadCallback implements DownloadNotifier.DownloadCallback {
		
		final DownloadNotifier owner;

		NotificationDownloadCallback(DownloadNotifier notifier) {
			this.owner = notifier;
		}
		@Override
		public void onStart() {
		        Toast.makeText(owner.context, "开始下载", Toast.LENGTH_LONG).show();
		    }

		@Override
		public void onProgress(long totalSize, long currentSize) {
			owner.updateProgress(totalSize, currentSize);
		}

		@Override
		public void onComplete(File file) {
			// Passing 0 as the total makes updateProgress show the finished text instead of a
			// progress bar.
			owner.updateProgress(0, 0);
			Toast.makeText(owner.context, "下载完成", Toast.LENGTH_LONG).show();
			 // Any name containing ".apk" counts, not only names ending in that extension.
			 if(file.getName().contains(".apk")){
			 Intent installIntent = new Intent();
			 installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 			
			 installIntent.setAction(android.content.Intent.ACTION_VIEW);
			 installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			 // With autoInstall the installer opens at once. In either case the notification is
			 // rewired so tapping it opens the installer, and FLAG_AUTO_CANCEL, which replaces any
			 // earlier flags, dismisses it on tap.
			 if(owner.autoInstall)
				 owner.context.startActivity(installIntent);
			
				owner.pendingIntent = PendingIntent.getActivity(owner.context, 0,
						installIntent, 0);
				owner.notification.contentIntent = owner.pendingIntent;
				owner.notification.flags = Notification.FLAG_AUTO_CANCEL;
				owner.notificationManager.notify(owner.notificationId,
						owner.notification);

			}
			
		}

		@Override
		public void onError(String message) {
			Toast.makeText(owner.context, "下载失败,请检查网络", Toast.LENGTH_LONG).show();
		}
	}
