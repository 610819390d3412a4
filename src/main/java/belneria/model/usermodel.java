/*
 * Mutable record for one user's profile, contact details, account values and linked login ids.
 * Twelve of the String getters replace a null field with "" and store that back, so reading them
 * changes the object. getsortids also returns "" for null but leaves the field untouched. The
 * other String getters, and all int getters, return the field as is. Setters store whatever they
 * receive, including null, so a null set is visible only until the next normalizing getter call.
 */
package belneria.model;

public class usermodel {
	
	/**
	 * uid is the int key, separate from the String userid field further down, and nothing keeps
	 * the two in step.
	 */
	private int uid;
	
	private String Oicq;
	
/**
 * getemail returns null when unset, unlike getuseremail, which returns "", so the two fields
 * behave differently when empty.
 */
private String email;
	
	public String getemail()
	{
		return this.email;
	}
	
	public void setemail(String value)
	{
		this.email=value;
	}
	
	private String title;
	
	/**
	 * Writes "" into the field on the first read of a null title, so after any gettitle call the
	 * field stays non-null until settitle(null) runs again.
	 */
	public String gettitle()
	{
		if(this.title==null)
		{
			this.title="";
		}
		return this.title;
	}
	
	public void settitle(String value)
	{
		this.title=value;
	}
	
	private String nickname;
	
	public String getnickname()
	{
		if(this.nickname==null)
		{
			this.nickname="";
		}
		return this.nickname;
	}
	
	public void setnickname(String value)
	{
		this.nickname=value;
	}
	
	private String truename;
	
	public String gettruename()
	{
		if(this.truename==null)
		{
			this.truename="";
		}
		return this.truename;
	}
	
	public void settruename(String value)
	{
		this.truename=value;
	}
	
	private int sex;
	
	public int getsex()
	{
		return this.sex;
	}
	
	public void setsex(int value)
	{
		this.sex=value;
	}
	
	private String school;
	
	/**
	 * school is returned raw and may be null.
	 */
	public String getschool()
	{
		return this.school;
	}
	
	public void setschool(String value)
	{
		this.school=value;
	}
	
	private int usergrade;
	
	public int getusergrade()
	{
		return this.usergrade;
	}
	
	public void setusergrade(int value)
	{
		this.usergrade=value;
	}
	
	
	/**
	 * usermoney is a separate int from balance below, and neither setter updates the other.
	 */
	private int usermoney;
	
	public int getusermoney()
	{
		return this.usermoney;
	}
	
	public void setusermoney(int value)
	{
		this.usermoney=value;
	}
	
	private int usertype;
	
	public int getusertype()
	{
		return this.usertype;
	}
	
	public void setusertype(int value)
	{
		this.usertype=value;
	}
	
	private String bd;
	
	public String getbd()
	{
		if(this.bd==null)
		{
			this.bd="";
		}
		return this.bd;
	}
	
	public void setbd(String value)
	{
		this.bd=value;
	}
	
	private String channelid;
	
	public String getchannelid()
	{
		if(this.channelid==null)
		{
			this.channelid="";
		}
		return this.channelid;
	}
	
	
	public void setchannelid(String value)
	{
		this.channelid=value;
	}
	
	private String userid;
	
	public String getuserid()
	{
		if(this.userid==null)
		{
			this.userid="";
		}
		return this.userid;
	}
	
	public void setuserid(String value)
	{
		this.userid=value;
	}
	
	private String Mobile;
	
	public String getMobile()
	{
		if(this.Mobile==null)
		{
			this.Mobile="";
		}
		return this.Mobile;
	}
	
	public void setMobile(String value)
	{
		this.Mobile=value;
	}

    /**
     * The six fields from qquserid to sinatoken have no null replacement, so each of their getters
     * can return null.
     */
    private String qquserid;

    public String getqquserid()
    {

        return this.qquserid;
    }

    public void setqquserid(String value)
    {
        this.qquserid=value;
    }

    private String qqtoken;

    public String getqqtoken()
    {

        return this.qqtoken;
    }

    public void setqqtoken(String value)
    {
        this.qqtoken=value;
    }

    private String renrenuserid;

    public String getrenrenuserid()
    {

        return this.renrenuserid;
    }

    public void setrenrenuserid(String value)
    {
        this.renrenuserid=value;
    }

    private String renrentoken;

    public String getrenrentoken()
    {

        return this.renrentoken;
    }

    public void setrenrentoken(String value)
    {
        this.renrentoken=value;
    }

    private String sinauserid;

    public String getsinauserid()
    {

        return this.sinauserid;
    }

    public void setsinauserid(String value)
    {
        this.sinauserid=value;
    }

    private String sinatoken;

    public String getsinatoken()
    {

        return this.sinatoken;
    }

    public void setsinatoken(String value)
    {
        this.sinatoken=value;
    }

	
	public int getuid()
	{
		return this.uid;
	}
	
	public void setuid(int value)
	{
		this.uid=value;
	}
	
	private String Myself;
	
	public String getMyself()
	{
		if(this.Myself==null)
		{
			this.Myself="";
		}
		return this.Myself;
	}
	
	public void setMyself(String value)
	{
		this.Myself=value;
	}
	
	/**
	 * Oicq is declared near the top but normalized here the same way as the other fields, writing
	 * "" back on a null read.
	 */
	public String getOicq()
	{
		if(this.Oicq==null)
		{
			this.Oicq="";
		}
		return this.Oicq;
	}
	
	public void setOicq(String value)
	{
		this.Oicq=value;
	}
	
	private int usercredit;
	
	public int getusercredit()
	{
		return this.usercredit;
	}
	
	public void setusercredit(int value)
	{
		this.usercredit=value;
	}


	/**
	 * isstudent is an int, not a boolean, so any int value is accepted.
	 */
	private int isstudent;
	
	public int getisstudent()
	{
		return this.isstudent;
	}
	
	public void setisstudent(int value)
	{
		this.isstudent=value;
	}
	
	private int  introducer;
	
	public int getintroducer()
	{
		return this.introducer;
	}
	
	public void setintroducer(int value)
	{
		this.introducer=value;
	}
	
	/**
	 * xueli and height are ints with no range check, so negative or zero values are stored as
	 * given.
	 */
	private int xueli;
	
	public int getxueli()
	{
		return this.xueli;
	}
	
	public void setxueli(int value)
	{
		this.xueli=value;
	}
	
	private int height;
	
	public int getheight()
	{
		return this.height;
	}
	
	public void setheight(int value)
	{
		this.height=value;
	}
	
	/**
	 * freetime is returned raw and may be null, unlike most other text fields here.
	 */
	private String freetime;
	
	public String getfreetime()
	{
		return this.freetime;
	}
	
	public void setfreetime(String value)
	{
		this.freetime=value;
	}
	
	private int cityid;
		
	public int getcityid()
	{
		return this.cityid;
	}
	
	public void setcityid(int value)
	{
		this.cityid=value;
	}
	
	/**
	 * versioncode starts at 0 until setversioncode is called.
	 */
	private int versioncode;
	
	public int getversioncode()
	{
		return this.versioncode;
	}
	
	public void setversioncode(int value)
	{
		this.versioncode=value;
	}
	
	private int hashealad;
	
	public int gethashealad()
	{
		return this.hashealad;
	}
	
	public void sethashealad(int value)
	{
		this.hashealad=value;
	}
	
	private int worklevel;
	
	public int getworklevel()
	{
		return this.worklevel;
	}
	
	public void setworklevel(int value)
	{
		this.worklevel=value;
	}
	
	
	private int remember;
	
	public int getremember()
	{
		return this.remember;
	}
	
	public void setremember(int value)
	{
		this.remember=value;
	}
	
	private String userpic;
	
	public String getuserpic()
	{
		if(this.userpic==null)
		{
			this.userpic="";
		}
		return this.userpic;
	}
	
	public void setuserpic(String value)
	{
		this.userpic=value;
	}
	
	private String password;
	
	/**
	 * Like the other normalizing getters, replaces a null password with "" and keeps that value in
	 * the field.
	 */
	public String getpassword()
	{
		if(this.password==null)
		{
			this.password="";
		}
		return this.password;
	}
	
	public void setpassword(String value)
	{
		this.password=value;
	}
	
	private String useremail;
	
	public String getuseremail()
	{
		if(this.useremail==null)
		{
			this.useremail="";
		}
		return this.useremail;
	}
	
	public void setuseremail(String value)
	{
		this.useremail=value;
	}

    private String sortids;

    /**
     * Returns "" for a null sortids but, unlike gettitle and the others, does not write it back,
     * so the field stays null.
     */
    public String getsortids()
    {
        return this.sortids==null?"":this.sortids;
    }

    public void setsortids(String value)
    {
        this.sortids=value;
    }

    /**
     * balance is an int, so it holds only whole numbers and starts at 0.
     */
    private int balance;

    //可用余额
    public int getbalance()
    {
        return this.balance;
    }

    //可用余额
    public void setbalance(int value)
    {
        this.balance=value;
    }

}
