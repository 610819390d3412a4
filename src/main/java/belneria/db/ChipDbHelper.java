/*
 * Opens a database file named ComChip that holds one ComChip table with an autoincrement key; a
 * version change drops the table and recreates it empty.
 */
package belneria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ChipDbHelper extends SQLiteOpenHelper {

	private static String tableName = "ComChip"; 
	private static int version = 1;
	
	public ChipDbHelper(Context context) {
		// The table name doubles as the database file name.
		super(context, tableName, null, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql =  "CREATE TABLE IF NOT EXISTS ComChip (_id INTEGER PRIMARY KEY AUTOINCREMENT, fromid VARCHAR, name VARCHAR, title VARCHAR," +
				"jobid INTEGER,readed INTEGER)";
		db.execSQL(sql);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
		db.execSQL("DROP TABLE IF EXISTS ComChip");
		onCreate(db);
	}	

}
