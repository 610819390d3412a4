/*
 * Opens a database file named Img with one Img table whose columns, apart from outside, are NOT
 * NULL; a version change drops and recreates the table.
 */
package belneria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ImgDbHelper extends SQLiteOpenHelper {
	
	private static String tableName = "Img"; 
	/**
	 * An older stored version runs onUpgrade, which discards every image row.
	 */
	private static int version = 2; 

	public ImgDbHelper(Context context) {
		super(context, tableName, null, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql =  "CREATE TABLE IF NOT EXISTS Img (ImgID INTEGER PRIMARY KEY AUTOINCREMENT," +
				"ImgName varchar(200) NOT NULL,ImgBit blob NOT NULL ,Adurl varchar(200) NOT NULL ,imgcode varchar(10) NOT NULL," +
				"outside integer)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
		db.execSQL("DROP TABLE IF EXISTS Img");
		onCreate(db);
	}

}
