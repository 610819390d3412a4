/*
 * Mutable holder for one reply: body, name, thetime, the ints uid and touid, and a boolean zhao,
 * all passed through unchecked getter and setter pairs.
 */
package belneria.model;

public class commentreply {
	private String body;
	private String name;
	private String thetime;
	private int touid;
	private int uid;
	private boolean zhao;
	public String getbody() {
		return body;
	}
	public String getname() {
		return name;
	}
	public String getthetime() {
		return thetime;
	}
	public int gettouid() {
		return touid;
	}
	public int getuid() {
		return uid;
	}
	/**
	 * zhao reads false until setzhao(true) is called, and the getter uses get rather than is.
	 */
	public boolean getzhao() {
		return zhao;
	}
	public void setbody(String body) {
		this.body = body;
	}
	public void setname(String name) {
		this.name = name;
	}
	public void setthetime(String thetime) {
		this.thetime = thetime;
	}
	public void settouid(int touid) {
		this.touid = touid;
	}
	public void setuid(int uid) {
		this.uid = uid;
	}
	public void setzhao(boolean zhao) {
		this.zhao = zhao;
	}
}
