/*
 * Keeps the time of the latest recordTime call in its own database, TheTimes. recordTime counts
 * the rows through the inner TimeDbHelper, then either rewrites the existing rows or inserts the
 * first one. When only this class writes the table, it never holds more than one row.
 */
package belneria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeStore {
	TimeDbHelper helper;

	public TimeStore(Context context) {
		this.helper = new TimeDbHelper(context);
		// CREATE TABLE IF NOT EXISTS makes this extra call harmless when the table already exists.
		this.helper.onCreate(helper.getWritableDatabase());
	}

	// keeps a single row holding the latest time
	public void recordTime() {
		SQLiteDatabase	db = helper.getReadableDatabase();
		Cursor cursor = db.query("TheTimes", null, null, null, null,
				null, null);
	
		ContentValues values = new ContentValues();
		Date date = new Date();
		
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateStr = sdf.format(date);

		values.put("TheTime", dateStr);
		int i = cursor.getCount();
		cursor.close();
		// update with a null where clause changes every row, so all existing rows get the new
		// time.
		if (i > 0) {
			helper.getWritableDatabase().update("TheTimes",
					values, null, null);
		} else {
			helper.getWritableDatabase().insert("TheTimes", null,
					values);
		}

	}

	public class TimeDbHelper extends SQLiteOpenHelper {

		public TimeDbHelper(Context context) {
			// The database and its table share the name TheTimes, and any version change makes
			// onUpgrade drop and recreate the table.
			super(context, "TheTimes", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String sql = "CREATE TABLE IF NOT EXISTS TheTimes (ID INTEGER PRIMARY KEY AUTOINCREMENT,TheTime VARCHAR)";
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS TheTimes");
			onCreate(db);
		}

	}
}
