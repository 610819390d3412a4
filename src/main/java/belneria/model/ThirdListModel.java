/*
 * Mutable holder for a list row with ids (id, uid, earnid), counters (count, days), text fields
 * (name, title, money, showtime) and a float position. Accessors copy values in and out without
 * checks.
 */
package belneria.model;

public class ThirdListModel {
	private int count;
	private int days;
	private int earnid;
	private int id;
	/**
	 * lat and lng are float, which keeps about seven significant digits, so a value such as
	 * 116.404269 is stored as roughly 116.40427.
	 */
	private float lat;
	private float lng;
	/**
	 * money is a String, so it is neither parsed nor rounded here, and arithmetic on it needs an
	 * explicit conversion.
	 */
	private String money;
	private String name;
	private String showtime;
	private String title;
	private int uid;
	public int getcount() {
		return count;
	}
	public int getdays() {
		return days;
	}
	public int getearnid() {
		return earnid;
	}
	public int getid() {
		return id;
	}
	public float getlat() {
		return lat;
	}
	public float getlng() {
		return lng;
	}
	public String getmoney() {
		return money;
	}
	public String getname() {
		return name;
	}
	public String getshowtime() {
		return showtime;
	}
	public String gettitle() {
		return title;
	}
	public int getuid() {
		return uid;
	}
	public void setcount(int count) {
		this.count = count;
	}
	public void setdays(int days) {
		this.days = days;
	}
	public void setearnid(int earnid) {
		this.earnid = earnid;
	}
	public void setid(int id) {
		this.id = id;
	}
	public void setlat(float lat) {
		this.lat = lat;
	}
	public void setlng(float lng) {
		this.lng = lng;
	}
	public void setmoney(String money) {
		this.money = money;
	}
	public void setname(String name) {
		this.name = name;
	}
	public void setshowtime(String showtime) {
		this.showtime = showtime;
	}
	public void settitle(String title) {
		this.title = title;
	}
	public void setuid(int uid) {
		this.uid = uid;
	}
}
