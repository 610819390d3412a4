/*
 * Keeps one row per job in HistoryJobList, keyed by ptjobid, with the time it was last saved and
 * its msg and tel counters. saveHistory chooses between insert and update by asking hasHistory
 * first. The three page readers list rows newest first; two of them keep only rows with a positive
 * msg or tel count.
 */
package belneria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import belneria.model.historymodel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryDao {

	private HistoryDbHelper dbHelper;
	private Context context;
	
	public HistoryDao(Context context) {
		super();
		this.context = context;
		dbHelper = new HistoryDbHelper(context);
		// Re-runs the IF NOT EXISTS create so the table is in place before any query.
		dbHelper.onCreate(dbHelper.getWritableDatabase());
	}

	public void deleteHistory(int ptjobid){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Removes the job's row; a job with no row leaves the table unchanged.
		db.delete("HistoryJobList", "ptjobid=?", new String[]{ptjobid+""});
	}
	
	public void saveHistory(historymodel hismodel){
		int jobid = hismodel.getptjobid();
		// ptjobid is the table's INTEGER PRIMARY KEY, so inserting an id that already exists would
		// fail; this check sends existing jobs to the update branch instead.
		boolean hasHistory = hasHistory(jobid);
		// The fixed-width yyyy-MM-dd HH:mm text sorts in time order as a plain string, which the
		// page queries rely on for order by lasttime desc; saves within the same minute compare
		// equal.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date();
		String lasttime = format.format(date);
		if (hasHistory){
			//修改了
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			
			// Only positive counters are written, so a zero msg or tel in the model never clears a
			// stored value, while title, phone, mobile, types and link keep the values from the
			// first insert.
			if (hismodel.getmsg() > 0){
				values.put("msg", hismodel.getmsg());
			}
			if (hismodel.gettel() > 0){
				values.put("tel", hismodel.gettel());
			}
			
			values.put("lasttime", lasttime);
			db.update("HistoryJobList", values, " ptjobid = ? ", new String[]{jobid+""});
		}else{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();    
			cv.put("ptjobid", hismodel.getptjobid());
		    cv.put("lasttime", lasttime);   
		    cv.put("mobile", hismodel.getmobile());   
		    cv.put("phone", hismodel.getphone());  
		    cv.put("title",hismodel.gettitle());    
		    cv.put("types", hismodel.gettypes());    
		    cv.put("msg", hismodel.getmsg());   
		    cv.put("tel", hismodel.gettel());    
		    cv.put("link", hismodel.getlink());    
		    db.insert("HistoryJobList", null, cv);
		}		
	}
	
	
	public List<historymodel> getHistoryPage(int page){
		List<historymodel> list = new ArrayList<historymodel>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// page is 1-based here: page 1 gives OFFSET 0 and page 3 gives OFFSET 20, ten rows per
		// page, newest lasttime first.
		String sql = "select * from HistoryJobList order by lasttime desc LIMIT 10 OFFSET " + ((page - 1) * 10);
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()){
			historymodel hismodel = new historymodel();
			hismodel.setptjobid(cursor.getInt(cursor.getColumnIndex("ptjobid")));
			hismodel.setlasttime(cursor.getString(cursor.getColumnIndex("lasttime")));
			hismodel.setmobile(cursor.getString(cursor.getColumnIndex("mobile")));
			hismodel.setmsg(cursor.getInt(cursor.getColumnIndex("msg")));
			hismodel.setphone(cursor.getString(cursor.getColumnIndex("phone")));
			hismodel.settel(cursor.getInt(cursor.getColumnIndex("tel")));
			hismodel.settitle(cursor.getString(cursor.getColumnIndex("title")));
			hismodel.settypes(cursor.getString(cursor.getColumnIndex("types")));
			hismodel.setlink(cursor.getString(cursor.getColumnIndex("link")));
			list.add(hismodel);
		}
		cursor.close();
		return list;
	}
	
	public List<historymodel> getHistoryWithMsgPage(int page){
		List<historymodel> list = new ArrayList<historymodel>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Same paging as getHistoryPage, restricted to rows whose msg count is above zero.
		String sql = "select * from HistoryJobList where msg>0 order by lasttime desc LIMIT 10 OFFSET " + ((page - 1) * 10);
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()){
			historymodel hismodel = new historymodel();
			hismodel.setptjobid(cursor.getInt(cursor.getColumnIndex("ptjobid")));
			hismodel.setlasttime(cursor.getString(cursor.getColumnIndex("lasttime")));
			hismodel.setmobile(cursor.getString(cursor.getColumnIndex("mobile")));
			hismodel.setmsg(cursor.getInt(cursor.getColumnIndex("msg")));
			hismodel.setphone(cursor.getString(cursor.getColumnIndex("phone")));
			hismodel.settel(cursor.getInt(cursor.getColumnIndex("tel")));
			hismodel.settitle(cursor.getString(cursor.getColumnIndex("title")));
			hismodel.settypes(cursor.getString(cursor.getColumnIndex("types")));
			hismodel.setlink(cursor.getString(cursor.getColumnIndex("link")));
			list.add(hismodel);
		}
		cursor.close();
		return list;
	}
	
	public List<historymodel> getHistoryWithTelPage(int page){
		List<historymodel> list = new ArrayList<historymodel>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Same paging again, restricted to rows whose tel count is above zero.
		String sql = "select * from HistoryJobList where tel>0 order by lasttime desc LIMIT 10 OFFSET " + ((page - 1) * 10);
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()){
			historymodel hismodel = new historymodel();
			hismodel.setptjobid(cursor.getInt(cursor.getColumnIndex("ptjobid")));
			hismodel.setlasttime(cursor.getString(cursor.getColumnIndex("lasttime")));
			hismodel.setmobile(cursor.getString(cursor.getColumnIndex("mobile")));
			hismodel.setmsg(cursor.getInt(cursor.getColumnIndex("msg")));
			hismodel.setphone(cursor.getString(cursor.getColumnIndex("phone")));
			hismodel.settel(cursor.getInt(cursor.getColumnIndex("tel")));
			hismodel.settitle(cursor.getString(cursor.getColumnIndex("title")));
			hismodel.settypes(cursor.getString(cursor.getColumnIndex("types")));
			hismodel.setlink(cursor.getString(cursor.getColumnIndex("link")));
			list.add(hismodel);
		}
		cursor.close();
		return list;
	}
	
	
	public boolean hasHistory(int ptjobid){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select * from HistoryJobList where ptjobid = ?";
		Cursor cursor = db.rawQuery(sql, new String[]{ptjobid+""});		
		// Any matching row counts as history; the primary key allows at most one.
		int c = cursor.getCount();
		cursor.close();
		if (c>0)return true;
		else return false;		
	}	
	
}
