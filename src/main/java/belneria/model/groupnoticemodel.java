/*
 * Mutable holder for a notice entry: the ints id, groupid, iuid and unreaded, plus the String
 * fields detail, img, mytype, tbody and ti. Each accessor pair stores or returns its field
 * directly with no conversion.
 */
package belneria.model;

public class groupnoticemodel {
	private String detail;
	private int groupid;
	private int id;
	private String img;
	private int iuid;
	/**
	 * mytype is a String rather than an int code, so matching it needs equals, and an unset value
	 * is null rather than 0.
	 */
	private String mytype;
	private String tbody;
	private String ti;
	private int unreaded;
	public String getdetail() {
		return detail;
	}
	public int getgroupid() {
		return groupid;
	}
	public int getid() {
		return id;
	}
	public String getimg() {
		return img;
	}
	public int getiuid() {
		return iuid;
	}
	public String getmytype() {
		return mytype;
	}
	public String gettbody() {
		return tbody;
	}
	public String getti() {
		return ti;
	}
	public int getunreaded() {
		return unreaded;
	}
	public void setdetail(String detail) {
		this.detail = detail;
	}
	public void setgroupid(int groupid) {
		this.groupid = groupid;
	}
	public void setid(int id) {
		this.id = id;
	}
	public void setimg(String img) {
		this.img = img;
	}
	public void setiuid(int iuid) {
		this.iuid = iuid;
	}
	public void setmytype(String mytype) {
		this.mytype = mytype;
	}
	public void settbody(String tbody) {
		this.tbody = tbody;
	}
	public void setti(String ti) {
		this.ti = ti;
	}
	public void setunreaded(int unreaded) {
		this.unreaded = unreaded;
	}
}
