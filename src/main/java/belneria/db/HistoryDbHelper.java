/*
 * Opens a database file named HistoryJobList containing that single table with ptjobid as its
 * primary key; moving to a newer version drops the table, losing all history, and recreates it.
 */
package belneria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper{

	private static String tableName = "HistoryJobList";
	/**
	 * A device holding an older stored version runs onUpgrade on first open.
	 */
	private static int version = 3;
	
	public HistoryDbHelper(Context context) {
		super(context, tableName, null, version);
	}
	

	@Override
	public void onCreate(SQLiteDatabase db) {
		String msgsql = "Create table IF NOT EXISTS HistoryJobList (ptjobid INTEGER PRIMARY KEY,tel integer,msg integer," +
				"lasttime VARCHAR,title VARCHAR,phone VARCHAR,mobile VARCHAR,types VARCHAR,link VARCHAR)  ";
		db.execSQL(msgsql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersions) {
		db.execSQL("DROP TABLE IF EXISTS HistoryJobList");
		onCreate(db);
	}	
	
}
