/*
 * Serializable data holder with a getter and setter per field, carrying a nested
 * Earn_Phone_Extends in extendmodel. Every field is a String, int, boolean or that Serializable
 * type, so the whole object can be written with Java serialization; a null extendmodel is written
 * as null.
 */
package belneria.model;

import java.io.Serializable;

public class Earn_Phone_Model implements Serializable {
	/**
	 * Its accessors are capitalised as getForrbid and setForrbid, unlike the lower-case accessors
	 * of the other fields.
	 */
	private String forrbid;
	private String condition;
	private String detail;
	private int groupid;
	private int id;
	private String imgurl;
	private String missionrequire;
	private String prizename;
	private int review;
	private int status;
	/**
	 * themoney and thetime are Strings, so any formatting or parsing happens outside this class.
	 */
	private String themoney;
	private String  thetime;
	private Earn_Phone_Extends extendmodel;
	/**
	 * A primitive boolean, so it reads false until set.
	 */
	private boolean wenjuan;
	
	public String getForrbid(){ return forrbid; }
	public String getcondition(){ return condition; }
	public String getdetail(){ return detail; }
	public int getgroupid(){ return groupid; }
	public int getid(){ return id; }
	public String getimgurl(){ return imgurl; }
	public String getmissionrequire(){ return missionrequire; }
	public String getprizename(){ return prizename; }
	public int getreview(){ return review; }
	public int getstatus(){ return status; }
	public String getthemoney(){ return themoney; }
	public String getthetime(){ return thetime; }
	public Earn_Phone_Extends getextendmodel(){ return extendmodel; }
	public boolean getwenjuan(){ return wenjuan; }
	public void setForrbid(String forrbid){ this.forrbid=forrbid; }
	public void setcondition(String condition){ this.condition=condition; }
	public void setdetail(String detail){ this.detail=detail; }
	public void setgroupid(int groupid){ this.groupid=groupid; }
	public void setid(int id){ this.id=id; }
	public void setimgurl(String imgurl){ this.imgurl=imgurl; }
	public void setmissionrequire(String missionrequire){ this.missionrequire=missionrequire; }
	public void setprizename(String prizename){ this.prizename=prizename; }
	public void setreview(int review){ this.review=review; }
	public void setstatus(int status){ this.status=status; }
	public void setthemoney(String themoney){ this.themoney=themoney; }
	public void setthetime(String thetime){ this.thetime=thetime; }
	public void setextendmodel(Earn_Phone_Extends extendmodel){ this.extendmodel=extendmodel; }
	public void setwenjuan(boolean wenjuan){ this.wenjuan=wenjuan; }
	
	
}
