/*
 * Static helpers. They read a string from the app's manifest meta-data, and turn free-time ids
 * into a comma-separated weekday-and-period text. They also check files and external storage, open
 * the installer for an apk, and read a url fully into memory.
 */
package belneria.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Small helpers: manifest meta-data, the free-time text, files and apk install.
 */
public class IdListFormatter {
	/**
	 * Index 0 is empty in both tables so the id arithmetic can index them directly. format skips
	 * ids that would land on index 0.
	 */
	private static final String[] PERIODS = { "", "上午", "下午", "晚上" };
	private static final String[] DAYS = { "", "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	public static String getMetaValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Null when the app has no meta-data, or has no string under that name.
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Free-time ids are CalendarAdapter positions: id / 8 is the part of the day, id % 8 the weekday. */
	public static String format(List<Integer> ids) {
		StringBuilder sb = new StringBuilder();
		for (int id : ids) {
			// An id is kept only when id / 8 is 1 to 3 and id % 8 is 1 to 7. Example: 9 gives 周一上午
			// and 17 gives 周一下午. Ids 0 to 8, 16, 24 and 32 or above are skipped.
			if (id / 8 < 1 || id / 8 > 3 || id % 8 == 0) {
				continue;
			}
			// Commas go only between entries, so [9, 18] gives 周一上午,周二下午 and an empty list gives
			// "".
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(DAYS[id % 8]).append(PERIODS[id / 8]);
		}
		return sb.toString();
	}

	public static long fileSize(String path) {
		// File.length gives 0 for a missing file.
		return new File(path).length();
	}

	public static boolean isSdcardReady() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean fileExists(String path) {
		return new File(path).exists();
	}

	public static void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a context that is not an activity start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/** Downloads the bytes at url; null when it can't be read. */
	public static byte[] loadBytes(String url) {
		try {
			InputStream in = new URL(url).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, which ends the loop. Any exception on the
			// way returns null.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}
}
