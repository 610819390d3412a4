/*
 * Mutable holder for bdchannelid, bduserid, linkman and an int locid, referenced by Ptjobmodel
 * through its bduser field. Accessors copy values with no checks, so unset strings are null and
 * locid is 0.
 */
package belneria.model;

public class bdusermodel {
	private String bdchannelid;
	private String bduserid;
	private String linkman;
	private int locid;
	public String getbdchannelid() {
		return bdchannelid;
	}
	public String getbduserid() {
		return bduserid;
	}
	public String getlinkman() {
		return linkman;
	}
	public int getlocid() {
		return locid;
	}
	public void setbdchannelid(String bdchannelid) {
		this.bdchannelid = bdchannelid;
	}
	public void setbduserid(String bduserid) {
		this.bduserid = bduserid;
	}
	public void setlinkman(String linkman) {
		this.linkman = linkman;
	}
	public void setlocid(int locid) {
		this.locid = locid;
	}
}
