/*
 * Stores chat messages in the message table and one row per chat partner in msguser, linked
 * through message.msguserid to msguser._id. saveMessage first inserts or refreshes the partner
 * row, then reads back its _id and appends the message with readed set to 1. clearReadedByUser
 * later sets that flag to 0. getTotalUnread and getMsgUsers sum the flag to count unread messages,
 * and getMessagesByUser pages through one partner's history.
 */
package belneria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import belneria.model.Msgmodel;

import java.util.ArrayList;
import java.util.List;

public class MessageDao{

	MessageDbHelper dbHelper;
	
	
	public MessageDao(Context context){
		dbHelper = new MessageDbHelper(context); 
		// Both CREATE statements use IF NOT EXISTS, so rerunning onCreate only adds a table that
		// is missing.
		dbHelper.onCreate(dbHelper.getWritableDatabase());  
	}
	
	public int getMessageCount() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query("message", null, null, null, null, null, null);
		int c = cursor.getCount();
		cursor.close();
		return c;
	}
	
	public List<Msgmodel> getMessagesByUser(String userid,int page) {
		List<Msgmodel> msglist = new ArrayList<Msgmodel>(); 
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		String sql = "select a.detail,a.fromto,a.thetime,a.title,a.name,b.theimg,b.channelid,b.bduserid,b.name as linkman from message as a " +
				"left join msguser as b on a.[msguserid] = b.[_id] " +
				"where b.bduserid = ?  order by a.[_id] desc LIMIT 10 OFFSET " + (page*10);
		String[] p = {userid};
		cursor = db.rawQuery(sql,p);
		Msgmodel msg = null;
		while (cursor.moveToNext()) {
			msg = new Msgmodel();
			msg.setchannelid(cursor.getString(cursor.getColumnIndex("channelid")));
			msg.setuserid(cursor.getString(cursor.getColumnIndex("bduserid")));
			// "name" resolves to message's own name column; the partner's name arrives through the
			// linkman alias.
			msg.setname(cursor.getString(cursor.getColumnIndex("name")));
			msg.settitle(cursor.getString(cursor.getColumnIndex("title")));
			msg.setdetail(cursor.getString(cursor.getColumnIndex("detail")));
			msg.setthetime(cursor.getString(cursor.getColumnIndex("thetime")));
			msg.setfromto(cursor.getInt(cursor.getColumnIndex("fromto")));
			msg.setlinkman(cursor.getString(cursor.getColumnIndex("linkman")));			
			msg.settheimg(cursor.getString(cursor.getColumnIndex("theimg")));
			msglist.add(msg);
		}
		cursor.close();
		List<Msgmodel> oldestFirst= new ArrayList<Msgmodel>();
		// Reverses the newest-first page, so a page holding _id 25 down to 16 is returned as 16 up
		// to 25.
		for (int i=msglist.size()-1;i>=0;i--){
			oldestFirst.add(msglist.get(i));
		}
		return oldestFirst;
	}

	public void saveMessage(Msgmodel msg) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int msgUserId = 0;
		String userId = msg.getuserid();		
		//msguser是否存在
		boolean isExistMsgUser = hasMsgUser(userId);		
		if (!isExistMsgUser){
			ContentValues cv = new ContentValues();
			cv.put("bduserid", userId);
			cv.put("theimg", msg.gettheimg());
			cv.put("channelid",msg.getchannelid());
			cv.put("name", msg.getlinkman());
			db.insert("msguser", null, cv);
		}else{
			ContentValues cv = new ContentValues();
			cv.put("theimg", msg.gettheimg());
			cv.put("channelid",msg.getchannelid());
			cv.put("name", msg.getlinkman());
			db.update("msguser", cv, "bduserid = ?", new String[]{userId});
		}		
		Cursor cursor = null;
		// The partner's _id is read back after the insert or update; the last row read wins, and
		// msgUserId stays 0 if none is found.
		cursor = db.rawQuery(" select _id from msguser where bduserid = ? ", new String[]{userId});
		while (cursor.moveToNext()){
			msgUserId = cursor.getInt(cursor.getColumnIndex("_id"));
		}
		cursor.close();
		//再插入新记录
		ContentValues contentValues = new ContentValues();
	    contentValues.put("detail", msg.getdetail());	      
	    contentValues.put("fromto",msg.getfromto());
	    contentValues.put("thetime", msg.getthetime());	    
	    contentValues.put("title", msg.gettitle());
	    contentValues.put("name", msg.getname());
	    contentValues.put("msguserid", msgUserId);
	    // 1 marks the message unread; getTotalUnread and getMsgUsers sum this column.
	    contentValues.put("readed", 1);
	    db.insert("message", null, contentValues);				
	}
	
	public boolean hasMsgUser(String userid){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		boolean exists = false;
		Cursor cursor = null;
		String sql = "select * from msguser where bduserid = ?";
		String[] p = {userid};
		cursor = db.rawQuery(sql,p);		
		int c = cursor.getCount();
		cursor.close();
		if (c>0){
			exists = true;
		}
		return exists;
	}
	
	public int getTotalUnread(){
		int unreadcount = 0;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// An aggregate query returns exactly one row, so the loop runs once; with three rows
		// flagged 1 the result is 3.
		Cursor cursor = db.rawQuery("select sum(readed) as 'cc' from message", null);
		while (cursor.moveToNext()){
			unreadcount = cursor.getInt(cursor.getColumnIndex("cc"));
		}
		cursor.close();
		return unreadcount;
	}
	
	public void clearReadedByUser(String userId){
		int userIdInt = 0;
		// The update only runs when the message table holds at least one row.
		if (getMessageCount()>0){
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("readed", 0);
			Cursor cursor = db.rawQuery(" select _id from msguser where bduserid = ? ", new String[]{userId});
			while(cursor.moveToNext()){
				userIdInt = cursor.getInt(cursor.getColumnIndex("_id"));
			}
			cursor.close();
			// Sets readed to 0 on every message linked to the partner's _id.
			db.update("message", cv, "msguserid=?", new String[]{userIdInt+""});	
		}			
	}
	
	public List<Msgmodel> getMsgUsers(){
		List<Msgmodel> list = new ArrayList<Msgmodel>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String sql = "select * from msguser";
		Cursor c = db.rawQuery(sql,null);
		while (c.moveToNext()){
			Msgmodel m = new Msgmodel();
			int userId = c.getInt(c.getColumnIndex("_id"));
			m.setuserid(c.getString(c.getColumnIndex("bduserid")));
			m.setname(c.getString(c.getColumnIndex("name")));
			
			String time = "";
			int readed = 0;
			// max(thetime) compares the time text as strings and sum(readed) counts unread
			// messages; a partner with no messages gets a NULL time.
			Cursor cursor1 = db.rawQuery("select max(thetime) as 'thetime',sum(readed) as 'readed' from message where  msguserid =?", new String[]{userId+""});
			while (cursor1.moveToNext()){
				time = cursor1.getString(cursor1.getColumnIndex("thetime"));
				readed = cursor1.getInt(cursor1.getColumnIndex("readed"));
			}
			cursor1.close();
			
			m.setthetime(time);
			// The partner's unread count is carried in the model's fromto field.
			m.setfromto(readed);
			list.add(m);
		}
		c.close();
		return list;		
	}	
	
}
