/*
 * Appends and looks up per-sender records (sender id, name, title, job id and a read flag) in the
 * ComChip table through ChipDbHelper; rows are only ever inserted, and a lookup builds one model
 * from the rows matching a sender.
 */
package belneria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import belneria.model.ComChipmodel;

public class ChipDao {

	ChipDbHelper dbHelper;
	public ChipDao(Context context){
		dbHelper = new ChipDbHelper(context); 
		// Runs the CREATE TABLE IF NOT EXISTS statement again on the open database, which changes
		// nothing when the table already exists.
		dbHelper.onCreate(dbHelper.getWritableDatabase());  
	}
	
	/** Stores the job a sender's chat is about; the newest row per sender is the one shown. */
	public void saveChip(ComChipmodel chip){
		ContentValues cv = new ContentValues();
		cv.put("fromid", chip.getfromid());
		cv.put("name", chip.getname());
		cv.put("title", chip.gettitle());
		cv.put("jobid", chip.getjobid());
		cv.put("readed", chip.getreaded());
		dbHelper.getWritableDatabase().insert("ComChip", null, cv);
	}

	public ComChipmodel queryChipByFromId(String fromid){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		ComChipmodel comChip = null;
		String[] args;
		String sql = "select * from ComChip where fromid = ? ";
		args = new String[]{fromid};
		cursor = db.rawQuery(sql, args);
		// Each matching row replaces the previous model, so the result is the last row the cursor
		// yields, or null when the sender has no row.
		while( cursor.moveToNext()){
			comChip = new ComChipmodel();
			comChip.setfromid(cursor.getString(cursor.getColumnIndex("fromid")));
			comChip.setjobid(cursor.getInt(cursor.getColumnIndex("jobid")));
			comChip.setname(cursor.getString(cursor.getColumnIndex("name")));
			comChip.setreaded(cursor.getInt(cursor.getColumnIndex("readed")));
			comChip.settitle(cursor.getString(cursor.getColumnIndex("title")));
		}
		cursor.close();
		return comChip;
	}
}
