/*
 * Serializable data holder with a getter and setter per field; Earn_Phone_Model keeps one in
 * extendmodel, so it must stay Serializable for that model to serialize.
 */
package belneria.model;

import java.io.Serializable;

public class Earn_Phone_Extends implements Serializable {
	private String downurl;
	private String early;
	private int earnid;
	/**
	 * allmoney is an int while signprice and early are Strings; each value is stored exactly as
	 * set, with no conversion.
	 */
	private int allmoney;
	private int inorout;
	private String signprice;
	private int status;
	private String apppackage;
	public String getapppackage(){ return apppackage; }
	public String getdownurl(){ return downurl; }
	public String getearly(){ return early; }
	public int getearnid(){ return earnid; }
	public int getinorout(){ return inorout; }
	public String getsignprice(){ return signprice; }
	public int getstatus(){ return status; }
	public int getallmoney(){ return allmoney; }
	public void setapppackage(String apppackage){ this.apppackage=apppackage; }
	public void setdownurl(String downurl){ this.downurl=downurl; }
	public void setearly(String early){ this.early=early; }
	public void setearnid(int earnid){ this.earnid=earnid; }
	public void setinorout(int inorout){ this.inorout=inorout; }
	public void setsignprice(String signprice){ this.signprice=signprice; }
	public void setstatus(int status){ this.status=status; }
	public void setallmoney(int allmoney){ this.allmoney=allmoney; }
}
