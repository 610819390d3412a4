/*
 * Mutable value holder mixing group data (GroupID, GroupTitle, Groupaddr, groupimg), activity data
 * (actid, activityname, actaddr, acttime) and per-user data (uid, Nickname, userimg, unread), plus
 * masterid, theTime, detail and type. Every field is private and reached only through a getter and
 * setter pair that copies the value with no checks. Int fields read 0 and String fields read null
 * until set.
 */
package belneria.model;

public class GroupMsgModel {

	/**
	 * Capitalised field names are kept as they are; setters such as setGroupID assign them without
	 * this. because the parameter differs in case, and Java treats groupID and GroupID as distinct
	 * names.
	 */
	private int GroupID;
	private String GroupTitle;
	private String Groupaddr;
	private String Nickname;
	private String actaddr;
	private int actid;
	private String activityname;
	private String acttime;
	private String detail;
	private String groupimg;
	private int masterid;
	private String theTime;
	private int type;
	private int uid;
	private int unread;
	private String userimg;

	public int getGroupID() {
		return GroupID;
	}

	public String getGroupTitle() {
		return GroupTitle;
	}

	public String getGroupaddr() {
		return Groupaddr;
	}

	public String getNickname() {
		return Nickname;
	}

	/**
	 * Accessors for lower-case fields append the field name unchanged after get or set, as in
	 * getactaddr rather than getActaddr, and new members follow the same pattern.
	 */
	public String getactaddr() {
		return actaddr;
	}

	public int getactid() {
		return actid;
	}

	public String getactivityname() {
		return activityname;
	}

	public String getacttime() {
		return acttime;
	}

	public String getdetail() {
		return detail;
	}

	public String getgroupimg() {
		return groupimg;
	}

	public int getmasterid() {
		return masterid;
	}

	public String gettheTime() {
		return theTime;
	}

	public int gettype() {
		return type;
	}

	public int getuid() {
		return uid;
	}

	public int getunread() {
		return unread;
	}

	public String getuserimg() {
		return userimg;
	}

	public void setGroupID(int groupID) {
		GroupID = groupID;
	}

	public void setGroupTitle(String groupTitle) {
		GroupTitle = groupTitle;
	}

	public void setGroupaddr(String groupaddr) {
		Groupaddr = groupaddr;
	}

	public void setNickname(String nickname) {
		Nickname = nickname;
	}

	public void setactaddr(String actaddr) {
		this.actaddr = actaddr;
	}

	public void setactid(int actid) {
		this.actid = actid;
	}

	public void setactivityname(String activityname) {
		this.activityname = activityname;
	}

	public void setacttime(String acttime) {
		this.acttime = acttime;
	}

	public void setdetail(String detail) {
		this.detail = detail;
	}

	public void setgroupimg(String groupimg) {
		this.groupimg = groupimg;
	}

	public void setmasterid(int masterid) {
		this.masterid = masterid;
	}

	public void settheTime(String theTime) {
		this.theTime = theTime;
	}

	public void settype(int type) {
		this.type = type;
	}

	public void setuid(int uid) {
		this.uid = uid;
	}

	public void setunread(int unread) {
		this.unread = unread;
	}

	public void setuserimg(String userimg) {
		this.userimg = userimg;
	}

}
