/*
 * Mutable holder for an activity record: id, uid, teamid, actname, actaddr, acttime, createtime,
 * datail text and a float position. Every accessor is a plain copy except getcreatetime, which
 * substitutes an empty string for null.
 */
package belneria.model;

public class actmodel {
	private String actaddr;
	private String actname;
	private String acttime;
	private String createtime;
	private String datail;
	private int id;
	private float lat;
	private float lng;
	private int teamid;
	private int uid;
	public String getactaddr() {
		return actaddr;
	}
	public String getactname() {
		return actname;
	}
	public String getacttime() {
		return acttime;
	}
	/**
	 * Returns "" when createtime was never set or was set to null, so callers can show or
	 * concatenate it directly; acttime and the other strings still return null.
	 */
	public String getcreatetime() {
		return createtime==null?"":createtime;
	}
	public String getdatail() {
		return datail;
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
	public int getteamid() {
		return teamid;
	}
	public int getuid() {
		return uid;
	}
	public void setactaddr(String actaddr) {
		this.actaddr = actaddr;
	}
	public void setactname(String actname) {
		this.actname = actname;
	}
	public void setacttime(String acttime) {
		this.acttime = acttime;
	}
	public void setcreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setdatail(String datail) {
		this.datail = datail;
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
	public void setteamid(int teamid) {
		this.teamid = teamid;
	}
	public void setuid(int uid) {
		this.uid = uid;
	}
	
}
