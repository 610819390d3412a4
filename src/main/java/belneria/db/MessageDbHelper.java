/*
 * Opens the database file named message with two tables, message and msguser, and upgrades
 * existing files in place instead of dropping them. The upgrade creates msguser and fills it with
 * one row per sender found in the stored messages. It then adds the msguserid column when absent
 * and links every message to its sender's msguser row. Each step needs the one before it.
 */
package belneria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageDbHelper extends SQLiteOpenHelper {

	private static String tableName = "message";
	private static int version = 9;
	
	public MessageDbHelper(Context context) {
		super(context, tableName, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String msgsql = "CREATE TABLE IF NOT EXISTS message (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"name VARCHAR,detail TEXT," +
				"thetime VARCHAR,title VARCHAR,fromto INTEGER,readed INTEGER,msguserid INTEGER)";
		String userSql = "CREATE TABLE IF NOT EXISTS msguser (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"bduserid VARCHAR," +
				"theimg VARCHAR," +
				"channelid VARCHAR," +		
				"name VARCHAR" +
				")";
		db.execSQL(msgsql);
		db.execSQL(userSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {	
		String userSql = "CREATE TABLE IF NOT EXISTS msguser (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"bduserid VARCHAR," +
				"theimg VARCHAR," +
				"channelid VARCHAR," +		
				"name VARCHAR" +
				")";
		db.execSQL(userSql);
		
		// Expects message to carry fromid, theimg, channelid and linkman columns, and keeps the
		// row with the highest _id for each fromid and channelid pair.
		String sql = " select * from message where _id in (select max(_id) from message group by fromid,channelid)";
		Cursor c = db.rawQuery(sql, null);
		List<ContentValues> list = new ArrayList<ContentValues>();
		while (c.moveToNext()) {
			ContentValues cv = new ContentValues();
			cv.put("bduserid", c.getString(c.getColumnIndex("fromid")));
			cv.put("theimg", c.getString(c.getColumnIndex("theimg")));
			cv.put("channelid", c.getString(c.getColumnIndex("channelid")));
			cv.put("name", c.getString(c.getColumnIndex("linkman")));
			list.add(cv);
		}
		c.close();
		// Rows are inserted only after the cursor is closed, and a sender already in msguser is
		// skipped, so a sender seen on two channels gets only the first row listed.
		for (int i = 0; i < list.size(); i++) {
			ContentValues cv = list.get(i);
			Cursor cu = db.rawQuery("select * from msguser where bduserid = ?", new String[]{cv.get("bduserid").toString()});
			int cc = cu.getCount();
			cu.close();
			if (cc == 0) {
				db.insert("msguser", null, cv);
			}
		}

		// 修复: the cursor names message's columns even when the table holds no rows
		c = db.rawQuery("select * from message order by _id desc LIMIT 1",
				null);
		int msgUserIdColumn = c.getColumnIndex("msguserid");
		if (msgUserIdColumn < 0) {
			db.execSQL("ALTER TABLE message ADD msguserid INTEGER DEFAULT 0");
		}
		c.close();
		
		//将旧消息关联到msguser
		c = db.rawQuery("select * from msguser",null);
		List<ContentValues> list2 = new ArrayList<ContentValues>();
		while (c.moveToNext()) {
			ContentValues cv = new ContentValues();
			cv.put("bduserid", c.getString(c.getColumnIndex("bduserid")));
			// The msguser key is held under "id" so it can be applied after this cursor is closed.
			cv.put("id", c.getInt(c.getColumnIndex("_id")));
			list2.add(cv);
		}
		c.close();
		for (int i = 0; i < list2.size(); i++) {
			String bdid = list2.get(i).get("bduserid").toString();
			int id = Integer.parseInt(list2.get(i).get("id").toString());
			ContentValues cv = new ContentValues();
			cv.put("msguserid", id);
			// Every message whose fromid equals the sender's bduserid gets that msguser _id.
			db.update("message", cv, "fromid = ?", new String[]{bdid});	
		}
	}

}
