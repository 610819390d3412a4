/*
 * Stores one user profile in the TheUser table and reads it back into a usermodel. countUsers
 * decides whether saveUser and saveCityId update the existing rows or insert the first one, so the
 * table stays at one row when only this class writes it. clearUsers empties the table, and after
 * that loadUser returns a usermodel on which no setter has been called.
 */
package belneria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import belneria.model.usermodel;

public class UserStore {
	UserDbHelper helper;

	public UserStore(Context context) {
		this.helper = new UserDbHelper(context);
		// Creating the table here covers a database file that exists without the table, and IF NOT
		// EXISTS makes the repeat harmless.
		this.helper.onCreate(helper.getWritableDatabase());
	}

	/**
	 * Counts rows by querying the whole table and taking the cursor size; 0 means no profile has
	 * been saved yet.
	 */
	public int countUsers() {
		int i = 0;
		Cursor cursor = this.helper.getReadableDatabase().query("TheUser",
				null, null, null, null, null, null);
		i = cursor.getCount();
		cursor.close();
		return i;
	}

	/**
	 * Only the cityid column is written. With a row present, every row gets the new city and the
	 * other columns keep their values; with none, a row is inserted whose other columns are null.
	 */
	public void saveCityId(int cityId) {
		int i = countUsers();

		ContentValues values = new ContentValues();
		values.put("cityid", cityId);
		if (i > 0) {
			this.helper.getWritableDatabase().update("TheUser",
					values, null, null);
		} else {
			this.helper.getWritableDatabase().insert("TheUser", null,
					values);
		}
	}

	public void saveUser(usermodel user) {
		int i = countUsers();
		ContentValues values = new ContentValues();
		values.put("nickname",
				user.getnickname());
		values.put("userid", user.getuserid());
		values.put("channelid",
				user.getchannelid());
		// A null or empty password is left out of the values, so an update keeps the stored psw
		// and an insert leaves it null.
		if (user.getpassword() != null
				&& !user.getpassword().equals(""))
			values.put("psw",
					user.getpassword());
		values.put("useremail",
				user.getuseremail());
		values.put("qq", user.getOicq());
		values.put("mobile", user.getMobile());
		values.put("myself", user.getMyself());
		values.put("truename",
				user.gettruename());
		values.put("bd", user.getbd());
		values.put("sex", user.getsex());
		values.put("xueli", user.getxueli());
		values.put("worklevel",
				user.getworklevel());
		values.put("userpic",
				user.getuserpic());
		values.put("cityid", user.getcityid());
		values.put("remember",
				user.getremember());
		values.put("title", user.gettitle());
		values.put("sortids", user.getsortids());
		values.put("school", user.getschool());
		values.put("usertype",
				user.getusertype());
		values.put("usergrade",
				user.getusergrade());
		values.put("uid", user.getuid());
		values.put("introducer",
				user.getintroducer());
		values.put("balance",
				user.getbalance());
		values.put("freetime",
				user.getfreetime());
		values.put("email",
				user.getemail());
		values.put("height",
				user.getemail());
		values.put("height",
				user.getheight());
		values.put("isstudent",
				user.getisstudent());
		values.put("hashealad",
				user.gethashealad());
		values.put("usermoney",
				user.getusermoney());
		values.put("usercredit",
				user.getusercredit());
		
		// The update has no where clause, so every row in the table receives these values.
		if (i > 0) {
			
			this.helper.getWritableDatabase().update("TheUser",
					values, null, null);
		} else {
			
			this.helper.getWritableDatabase().insert("TheUser", null,
					values);
		}
	}

	public void clearUsers() {
		this.helper.getWritableDatabase().delete("TheUser", null, null);
	}

	/**
	 * Copies each row into the same usermodel, so when there are several rows the last one read
	 * wins; with no rows the new usermodel is returned unchanged.
	 */
	public usermodel loadUser() {
		usermodel user = new usermodel();
		Cursor cursor = this.helper.getReadableDatabase().query("TheUser",
				null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			user.setnickname(cursor.getString(cursor
					.getColumnIndex("nickname")));
			user.setuserid(cursor.getString(cursor
					.getColumnIndex("userid")));
			user.setchannelid(cursor.getString(cursor
					.getColumnIndex("channelid")));
			user.setpassword(cursor.getString(cursor
					.getColumnIndex("psw")));
			user.setuseremail(cursor.getString(cursor
					.getColumnIndex("useremail")));
			user.setOicq(cursor.getString(cursor
					.getColumnIndex("qq")));
			user.setMobile(cursor.getString(cursor
					.getColumnIndex("mobile")));
			user.setMyself(cursor.getString(cursor
					.getColumnIndex("myself")));
			user.settruename(cursor.getString(cursor
					.getColumnIndex("truename")));
			user.setbd(cursor.getString(cursor
					.getColumnIndex("bd")));
			// sex, xueli and worklevel are read with getInt; SQLite converts stored numeric text,
			// and text that is not a number reads as 0.
			user.setsex(cursor.getInt(cursor
					.getColumnIndex("sex")));
			user.setxueli(cursor.getInt(cursor
					.getColumnIndex("xueli")));
			user.setworklevel(cursor.getInt(cursor
					.getColumnIndex("worklevel")));
			user.setuserpic(cursor.getString(cursor
					.getColumnIndex("userpic")));
			user.setcityid(cursor.getInt(cursor
					.getColumnIndex("cityid")));
			user.setremember(cursor.getInt(cursor
					.getColumnIndex("remember")));
			user.settitle(cursor.getString(cursor
					.getColumnIndex("title")));
			user.setsortids(cursor.getString(cursor
					.getColumnIndex("sortids")));
			user.setschool(cursor.getString(cursor
					.getColumnIndex("school")));
			user.setusergrade(cursor.getInt(cursor
					.getColumnIndex("usergrade")));
			user.setusertype(cursor.getInt(cursor
					.getColumnIndex("usertype")));
			user.settitle(cursor.getString(cursor
					.getColumnIndex("title")));
			user.setuid(cursor.getInt(cursor
					.getColumnIndex("uid")));
			user.setintroducer(cursor.getInt(cursor
					.getColumnIndex("introducer")));
			user.setbalance(cursor.getInt(cursor
					.getColumnIndex("balance")));
			user.setfreetime(cursor.getString(cursor
					.getColumnIndex("freetime")));
			user.setisstudent(cursor.getInt(cursor
					.getColumnIndex("isstudent")));
			user.sethashealad(cursor.getInt(cursor
					.getColumnIndex("hashealad")));
			user.setheight(cursor.getInt(cursor
					.getColumnIndex("height")));
			user.setemail(cursor.getString(cursor
					.getColumnIndex("email")));
			user.setusermoney(cursor.getInt(cursor
					.getColumnIndex("usermoney")));
			user.setusercredit(cursor.getInt(cursor
					.getColumnIndex("usercredit")));
		}
		cursor.close();
		return user;
	}
}
