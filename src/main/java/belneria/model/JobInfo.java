/*
 * Mutable holder for an id, a pass value, a time and a title, filled and read through unchecked
 * getter and setter pairs; id and pass read 0 until set.
 */
package belneria.model;

public class JobInfo {
	private int id;
	private int pass;
	private String time;
	private String title;
	public int getid() {
		return id;
	}
	public int getpass() {
		return pass;
	}
	public String gettime() {
		return time;
	}
	public String gettitle() {
		return title;
	}
	public void setid(int id) {
		this.id = id;
	}
	public void setpass(int pass) {
		this.pass = pass;
	}
	public void settime(String time) {
		this.time = time;
	}
	public void settitle(String title) {
		this.title = title;
	}
}
