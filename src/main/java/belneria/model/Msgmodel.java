/*
 * Mutable holder for a message record: channelid, userid, linkman, name, title, detail, theimg,
 * thetime and the int fromto. Every value except fromto is a String, and each accessor pair simply
 * stores or returns its field, so nothing is parsed, trimmed or checked.
 */
package belneria.model;

public class Msgmodel {
	private String channelid;
	private String detail;
	private int fromto;
	private String linkman;
	private String name;
	private String theimg;
	private String thetime;
	private String title;
	private String userid;
	public String getchannelid() {
		return channelid;
	}
	public String getdetail() {
		return detail;
	}
	/**
	 * fromto is the only int and reads 0 until setfromto is called, so a stored 0 cannot be told
	 * apart from an unset value.
	 */
	public int getfromto() {
		return fromto;
	}
	public String getlinkman() {
		return linkman;
	}
	public String getname() {
		return name;
	}
	public String gettheimg() {
		return theimg;
	}
	public String getthetime() {
		return thetime;
	}
	public String gettitle() {
		return title;
	}
	public String getuserid() {
		return userid;
	}
	public void setchannelid(String channelid) {
		this.channelid = channelid;
	}
	public void setdetail(String detail) {
		this.detail = detail;
	}
	public void setfromto(int fromto) {
		this.fromto = fromto;
	}
	public void setlinkman(String linkman) {
		this.linkman = linkman;
	}
	public void setname(String name) {
		this.name = name;
	}
	public void settheimg(String theimg) {
		this.theimg = theimg;
	}
	public void setthetime(String thetime) {
		this.thetime = thetime;
	}
	public void settitle(String title) {
		this.title = title;
	}
	public void setuserid(String userid) {
		this.userid = userid;
	}
	

}
