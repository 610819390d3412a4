/*
 * Records sign times in the Sign table and answers whether a sign is still allowed today.
 * recordSign writes each date as yyyy-MM-dd HH:mm:ss text, and canSignToday reads back the newest
 * row and compares its day part with the current day.
 */
package belneria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignStore {
	SignDbHelper helper;
	SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public SignStore(Context context) {
		this.helper = new SignDbHelper(context);
		// Runs the CREATE TABLE IF NOT EXISTS statement directly, so the table exists even when
		// the database file is already there without it.
		this.helper.onCreate(helper.getWritableDatabase());
	}
	public void recordSign(Date date){
		SQLiteDatabase db=this.helper.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("Signdate", dateFormat.format(date));
		db.insert("Sign", null, values);
	}
	// true when nothing is recorded yet or the latest sign was on another day
	public boolean canSignToday(){
		boolean result=true;
	
		Date now=new Date();
		// The stored text is zero-padded and starts with the year, so sorting it as strings orders
		// rows by time and LIMIT 1 gives the latest sign.
		Cursor cursor=helper.getReadableDatabase().rawQuery(
				"select Signdate from Sign order by Signdate desc LIMIT 1 OFFSET 0 ", null);
		SimpleDateFormat dayFormat=new SimpleDateFormat("yyyy-MM-dd");
		String today=dayFormat.format(now);
		boolean sign=false;
		while(cursor.moveToNext()){
			String curDateString=cursor.getString(cursor.getColumnIndex("Signdate"));
			try {
				Date olddate=dateFormat.parse(curDateString);
				if(!today.equals(dayFormat.format(olddate))){
					// If a row fails to parse, sign stays false, so the user counts as already
					// signed.
					sign=true;
				}
			} catch (Exception e) {
			}
		}
		if(cursor.getCount()==0){
			sign= true;
			
		}
		result=sign;
		cursor.close();
		return result;
	}
	
	
}
