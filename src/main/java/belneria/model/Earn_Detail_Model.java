/*
 * Serializable data holder exposing each private field through a getter and setter, so it can be
 * passed whole through Java serialization.
 */
package belneria.model;

import java.io.Serializable;

public class Earn_Detail_Model implements Serializable {
	private String btnname;
	private String detail;
	private int id;
	private String imgurl;
	private String jsonstr;
	private int steptype;
	/**
	 * Capitalised field; its setter's parameter differs only in case, so the assignment needs no
	 * this.
	 */
	private boolean Required;
	public boolean getRequired(){ return Required; }
	public String getbtnname(){ return btnname; }
	public String getdetail(){ return detail; }
	public int getid(){ return id; }
	public String getimgurl(){ return imgurl; }
	public String getjsonstr(){ return jsonstr; }
	public int getsteptype(){ return steptype; }
	
	public void setRequired(boolean required){ Required=required; }
	public void setbtnname(String btnname){ this.btnname=btnname; }
	public void setdetail(String detail){ this.detail=detail; }
	public void setid(int id){ this.id=id; }
	public void setimgurl(String imgurl){ this.imgurl=imgurl; }
	public void setjsonstr(String jsonstr){ this.jsonstr=jsonstr; }
	public void setsteptype(int steptype){ this.steptype=steptype; }

}
