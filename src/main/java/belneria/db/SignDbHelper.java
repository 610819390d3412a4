/*
 * Opens the SQLite database named Sign at version 1 and defines its one Sign table, which stores
 * one row per sign with the sign date as text.
 */
package belneria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SignDbHelper extends SQLiteOpenHelper {
	private static String databaseName = "Sign";
	private static int databaseVersion = 1;

	public SignDbHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS Sign (SignID INTEGER PRIMARY KEY AUTOINCREMENT,Signdate TEXT)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change throws away every recorded sign and then rebuilds the empty table.
		db.execSQL("DROP TABLE IF EXISTS Sign");
		onCreate(db);
		
	}

	

}
