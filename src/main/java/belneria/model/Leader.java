/*
 * Mutable holder for one record: uid, name, mobile, headpic, introduce, type and the int counters
 * credit, num and status. Each getter returns the field exactly as last stored by its setter, with
 * no conversion or validation, so unset strings are null and unset ints are 0.
 */
package belneria.model;

public class Leader {
	private int credit;
	private String headpic;
	private String introduce;
	private String mobile;
	private String name;
	private int num;
	private int status;
	private String type;
	private int uid;
	public int getcredit() {
		return credit;
	}
	public String getheadpic() {
		return headpic;
	}
	public String getintroduce() {
		return introduce;
	}
	public String getmobile() {
		return mobile;
	}
	public String getname() {
		return name;
	}
	public int getnum() {
		return num;
	}
	public int getstatus() {
		return status;
	}
	/**
	 * type is a String here, unlike the int type in GroupMsgModel and ReliableJob, so comparisons
	 * on it must use equals.
	 */
	public String gettype() {
		return type;
	}
	public int getuid() {
		return uid;
	}
	public void setcredit(int credit) {
		this.credit = credit;
	}
	public void setheadpic(String headpic) {
		this.headpic = headpic;
	}
	public void setintroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setmobile(String mobile) {
		this.mobile = mobile;
	}
	public void setname(String name) {
		this.name = name;
	}
	public void setnum(int num) {
		this.num = num;
	}
	public void setstatus(int status) {
		this.status = status;
	}
	public void settype(String type) {
		this.type = type;
	}
	public void setuid(int uid) {
		this.uid = uid;
	}
	
}
