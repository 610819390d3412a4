/*
 * Mutable holder for an entry with cityid, jobid, title, gongzi, an int type, a url and a reliable
 * flag, each set and read through unchecked accessor pairs.
 */
package belneria.model;

public class ReliableJob {
	private int cityid;
	private String gongzi;
	private int jobid;
	private boolean reliable;
	private String title;
	private int type;
	private String url;
	public int getcityid() {
		return cityid;
	}
	public String getgongzi() {
		return gongzi;
	}
	public int getjobid() {
		return jobid;
	}
	/**
	 * reliable reads false until setreliable(true) is called; the getter uses the get prefix
	 * rather than is.
	 */
	public boolean getreliable() {
		return reliable;
	}
	public String gettitle() {
		return title;
	}
	public int gettype() {
		return type;
	}
	public String geturl() {
		return url;
	}
	public void setcityid(int cityid) {
		this.cityid = cityid;
	}
	public void setgongzi(String gongzi) {
		this.gongzi = gongzi;
	}
	public void setjobid(int jobid) {
		this.jobid = jobid;
	}
	public void setreliable(boolean reliable) {
		this.reliable = reliable;
	}
	public void settitle(String title) {
		this.title = title;
	}
	public void settype(int type) {
		this.type = type;
	}
	public void seturl(String url) {
		this.url = url;
	}

}
