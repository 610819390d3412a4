/*
 * Data holder with a getter and setter per field; unlike the detail and phone models beside it, it
 * does not implement Serializable.
 */
package belneria.model;

public class Earn_Group_Model {
	private int id;
	private String groupname;
	/**
	 * themoney is kept as a String while count is an int.
	 */
	private String themoney;
	private int count;
	private String groupimg;
	
	public int getcount(){ return count; }
	public String getgroupimg(){ return groupimg; }
	public String getgroupname(){ return groupname; }
	public int getid(){ return id; }
	public String getthemoney(){ return themoney; }
	
	public void setcount(int count){ this.count=count; }
	public void setgroupimg(String groupimg){ this.groupimg=groupimg; }
	public void setgroupname(String groupname){ this.groupname=groupname; }
	public void setid(int id){ this.id=id; }
	public void setthemoney(String themoney){ this.themoney=themoney; }

}
