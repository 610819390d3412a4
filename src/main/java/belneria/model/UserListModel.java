/*
 * Mutable holder for one entry's uid, name, img and addr, each stored and returned unchanged by
 * its accessor pair; strings are null and uid is 0 until set.
 */
package belneria.model;

public class UserListModel {
	private String addr;
	private String img;
	private String name;
	private int uid;
	public String getaddr() {
		return addr;
	}
	public String getimg() {
		return img;
	}
	public String getname() {
		return name;
	}
	public int getuid() {
		return uid;
	}
	public void setaddr(String addr) {
		this.addr = addr;
	}
	public void setimg(String img) {
		this.img = img;
	}
	public void setname(String name) {
		this.name = name;
	}
	public void setuid(int uid) {
		this.uid = uid;
	}
}
