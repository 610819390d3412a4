/*
 * Caches user display names and portrait links in a local RongCouldDb database and turns them into
 * RongCloud UserInfo objects. The table has no key, so saveUserInfo appends a row on every call,
 * and hasUserInfo reports whether an id is already stored. getUserInfo overlays the matching row
 * on default values.
 */
package belneria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import belneria.callback.ApiClient;

import io.rong.imlib.model.UserInfo;

public class UserInfoCache {

	RongCloudDbHelper dbHelper;
	
	public UserInfoCache(Context context){
		dbHelper = new RongCloudDbHelper(context);		
		dbHelper.onCreate(dbHelper.getWritableDatabase());
	}
	
	/**
	 * Inner helper whose database file and table share the name RongCouldDb; a version change
	 * drops every cached user.
	 */
	public class RongCloudDbHelper extends SQLiteOpenHelper {
		public RongCloudDbHelper(Context context) {
			super(context, "RongCouldDb", null, 1); 
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String sql =  "create table if not exists RongCouldDb " +
					" (uid INTEGER,name varchar,imgpic varchar)";
			db.execSQL(sql);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS RongCouldDb");			
			onCreate(db);
		}
	}
	
	
	public void saveUserInfo(int uid,String name,String imgpic){
		SQLiteDatabase db = dbHelper.getWritableDatabase();       
        ContentValues cv = new ContentValues();    
        cv.put("uid", uid);
        cv.put("name", name);
        cv.put("imgpic", imgpic);
        db.insert("RongCouldDb", "", cv);
	}
	
	public boolean hasUserInfo(String uid){
		SQLiteDatabase db = dbHelper.getReadableDatabase();        
        // The string id is compared with the INTEGER uid column; SQLite applies the column's
        // numeric affinity to it, so "42" matches a stored 42.
        String sql = "select * from RongCouldDb where uid = ?";
        Cursor cursor = null;
        cursor = db.rawQuery(sql, new String[]{uid});
        int c = cursor.getCount();
        cursor.close();
        if (c > 0){
        	return true;
        }
        return false;
	}
	
	public UserInfo getUserInfo(String id){
		// Defaults used when no row matches: the id doubles as the name, and the portrait is a
		// placeholder under ApiClient.baseUrl.
		UserInfo userInfo = new UserInfo(id, id, Uri.parse(ApiClient.baseUrl + "/c/img/icons/no_picture.jpg"));
		SQLiteDatabase db = dbHelper.getReadableDatabase();        
        String sql = "select * from RongCouldDb where uid = ?";
        Cursor cursor = null;
        cursor = db.rawQuery(sql, new String[]{id});
        // When several rows share the id, the last one read sets the name and portrait.
        while (cursor.moveToNext()) {
        	String name = cursor.getString(cursor.getColumnIndex("name"));
        	String imgpic = cursor.getString(cursor.getColumnIndex("imgpic"));
        	userInfo.setName(name);
        	userInfo.setPortraitUri(Uri.parse(imgpic));
        }
        cursor.close();
		return userInfo;
	}
	
}
