/*
 * Opens the TheUser database at version 13 and creates its TheUser table, which holds one wide
 * profile row of text and integer columns. Any version change drops the table, so the stored
 * profile is lost and has to be saved again.
 */
package belneria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbHelper extends SQLiteOpenHelper {
	private static String databaseName = "TheUser";
	private static int databaseVersion = 13;
	
	public UserDbHelper(Context context) {
		super(context, databaseName, null, databaseVersion);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets UserStore call this again each time it is constructed, with no error
		// when the table is already there.
		db.execSQL("CREATE TABLE IF NOT EXISTS TheUser (_id INTEGER PRIMARY KEY AUTOINCREMENT, nickname VARCHAR, "
				+ "userid VARCHAR, channelid VARCHAR, psw VARCHAR, useremail VARCHAR, qq VARCHAR, mobile VARCHAR, "
				+ "myself TEXT, truename VARCHAR, bd VARCHAR, sex VARCHAR, xueli VARCHAR, worklevel VARCHAR, "
				+ "userpic VARCHAR, cityid INTEGER, remember INTEGER , title varchar , sortids varchar , school varchar, "
				+ "usertype INTEGER, usergrade INTEGER, uid INTEGER, introducer INTEGER," +
						"balance integer,freetime VARCHAR,isstudent integer,hashealad integer,email VARCHAR,height integer,"
						+ "usermoney integer,usercredit integer)");

		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS TheUser");
		onCreate(db);
		
	}

	

}
