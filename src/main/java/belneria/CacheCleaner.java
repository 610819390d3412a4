package belneria;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的数据: SharedPreferences, SQLite databases and the files directory ("设置" → 清除数据).
 */
public class CacheCleaner {

	/**
	 * Empties every preferences file of the app (data/shared_prefs). Each file is cleared through
	 * SharedPreferences, so instances already held in memory see the change too.
	 */
	public static void clearPrefs(Context context) {
		File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			String name = f.getName();
			if (name.endsWith(".xml")) {
				name = name.substring(0, name.length() - 4);
				context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
			}
		}
	}

	/**
	 * Deletes every database of the app (data/databases).
	 */
	public static void clearDatabase(Context context) {
		String[] names = context.databaseList();
		if (names == null)
			return;
		for (String name : names) {
			context.deleteDatabase(name);
		}
	}

	/**
	 * Deletes everything under data/files.
	 */
	public static void clearFiles(Context context) {
		deleteContents(context.getFilesDir());
	}

	private static void deleteContents(File dir) {
		if (dir == null)
			return;
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			if (f.isDirectory())
				deleteContents(f);
			f.delete();
		}
	}
}
