/*
 * Stores ad image entries (name, link, an image code and an outside flag) in the Img table and
 * reads each column back as a whole-table list. insertImg adds rows and clearImgs empties the
 * table. The getters run unfiltered, unordered queries over whatever rows remain.
 */
package belneria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ImgDao {
	
	ImgDbHelper dbHelper;

	public ImgDao(Context context){
		dbHelper = new ImgDbHelper(context); 
		dbHelper.onCreate(dbHelper.getWritableDatabase());
	}
	
	public long insertImg(String name,byte[] imgBit,String url,String imgcode,int outside){
		long id = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();       
        ContentValues cv = new ContentValues();    
        cv.put("ImgName", name);
        // ImgBit is declared NOT NULL, so an empty string is stored here rather than leaving the
        // column unset.
        cv.put("ImgBit", "");
        cv.put("Adurl", url);
        cv.put("imgcode", imgcode);
        cv.put("outside",outside);
        // insert returns the new ImgID, or -1 when a constraint fails, for example a null name,
        // url or imgcode against their NOT NULL columns.
        id = db.insert("Img", null, cv);   
        return id;
	}	
	
	public void clearImgs(){
		SQLiteDatabase db = dbHelper.getWritableDatabase();       
        db.delete("Img", null, null);		
	}
	
	public String getImgCode(){
		String code = null;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("Img", null, null, null, null, null, null);
		// Every row overwrites code, so the result is the imgcode of the last row read, or null
		// when the table is empty.
		while (cursor.moveToNext()){
			code = cursor.getString(cursor.getColumnIndex("imgcode"));
		}
		cursor.close();
		return code;
	}
	
	public List<Integer> getOutsideFlags(){
		List<Integer> oflags = new ArrayList<Integer>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("Img", null, null, null, null, null, null);
		while (cursor.moveToNext()){
			oflags.add(cursor.getInt(cursor.getColumnIndex("outside")));
		}
		cursor.close();
		return oflags;
	}
	
	public List<String> getAdUrls(){
		List<String> urls = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("Img", null, null, null, null, null, null);
		while (cursor.moveToNext()){
			urls.add(cursor.getString(cursor.getColumnIndex("Adurl")));
		}
		cursor.close();
		return urls;
	}
	
	public List<String> getImgNames(){
		List<String> names = new ArrayList<String>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("Img", null, null, null, null, null, null);
		while (cursor.moveToNext()){
			names.add(cursor.getString(cursor.getColumnIndex("ImgName")));
		}
		cursor.close();
		return names;
	}

}
