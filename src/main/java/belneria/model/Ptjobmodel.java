/*
 * Mutable holder for a listing record that combines contact fields, a position as double lat and
 * lng, company attributes, counters, a bdusermodel reference, the lists applylist, piclist and
 * pinglist, and a nested extendjob carrying limits and work times. Both the outer class and
 * extendjob are plain getter and setter pairs with no logic. Lists and nested objects passed to
 * the setters are stored as the same reference, so later changes through the caller's reference
 * show up here. extendjob is a non-static inner class, so each of its instances is tied to an
 * enclosing Ptjobmodel.
 */
package belneria.model;

import java.util.List;

public class Ptjobmodel {

	/**
	 * Oicq and Reliable keep capital initials; their setters assign without this. because the
	 * lower-case parameter names are different identifiers in Java.
	 */
	private String Oicq;
	private boolean Reliable;
	private String addr;
	/**
	 * applylist holds boxed Integer values and is null until setapplylist is called, so callers
	 * must check it before iterating or calling size.
	 */
	private List<Integer> applylist;
	private String arearname;
	private int balance;
	/**
	 * bduser is stored exactly as given; a chained call such as getbduser().getlinkman() throws
	 * NullPointerException if it was never set.
	 */
	private bdusermodel bduser;
	private String cityname;
	private String company;
	private String comtype;
	private String details;
	private String gongzi;
	private String guimo;
	private String hangye;
	private int id;
	private int ispass;
	private extendjob jobdetail;
	/**
	 * Coordinates are doubles here, unlike the float lat and lng in ThirdListModel and actmodel,
	 * so values copied into those classes lose precision beyond about seven significant digits.
	 */
	private double lat;
	private String linkman;
	private double lng;
	private int lv;
	private String mobile;
	/**
	 * more and Reliable are booleans exposed as getmore and getReliable rather than is-prefixed
	 * getters, and both read false until set.
	 */
	private boolean more;
	private String myad;
	private String phone;
	/**
	 * piclist and pinglist, like applylist, are returned as the same list object that was stored,
	 * so modifying a returned list changes this model.
	 */
	private List<String> piclist;
	private List<pinglun> pinglist;
	private String sortname;
	private String starttime;
	private int times;
	private  String title;
	private String type;
	private int uid;
	private int usercourd;
	public String getOicq() {
		return Oicq;
	}
	public boolean getReliable(){
		return Reliable;
	}
	public String getaddr() {
		return addr;
	}
	public List<Integer> getapplylist() {
		return applylist;
	}
	public String getarearname() {
		return arearname;
	}
	public int getbalance() {
		return balance;
	}
	public bdusermodel getbduser() {
		return bduser;
	}
	public String getcityname() {
		return cityname;
	}
	public String getcompany() {
		return company;
	}
	public String getcomtype() {
		return comtype;
	}
	public String getdetails() {
		return details;
	}
	public String getgongzi() {
		return gongzi;
	}
	public String getguimo() {
		return guimo;
	}
	public String gethangye() {
		return hangye;
	}
	public int getid() {
		return id;
	}
	public int getispass() {
		return ispass;
	}
	public extendjob getjobdetail() {
		return jobdetail;
	}
	public double getlat() {
		return lat;
	}
	public String getlinkman() {
		return linkman;
	}
	public double getlng() {
		return lng;
	}
	public int getlv() {
		return lv;
	}
	public String getmobile() {
		return mobile;
	}
	public boolean getmore(){
		return more;
	}
	public String getmyad() {
		return myad;
	}
	public String getphone() {
		return phone;
	}
	public List<String> getpiclist() {
		return piclist;
	}
	public List<pinglun> getpinglist() {
		return pinglist;
	}
	public String getsortname() {
		return sortname;
	}
	public String getstarttime() {
		return starttime;
	}
	public int gettimes() {
		return times;
	}
	public String gettitle() {
		return title;
	}
	public String gettype() {
		return type;
	}
	public int getuid() {
		return uid;
	}
	public int getusercourd() {
		return usercourd;
	}
	public void setOicq(String oicq) {
		Oicq = oicq;
	}
	public void setReliable(boolean reliable){
		Reliable=reliable;
	}
	public void setaddr(String addr) {
		this.addr = addr;
	}
	public void setapplylist(List<Integer> applylist) {
		this.applylist = applylist;
	}
	public void setarearname(String arearname) {
		this.arearname = arearname;
	}
	public void setbalance(int balance) {
		this.balance = balance;
	}
	public void setbduser(bdusermodel bduser) {
		this.bduser = bduser;
	}
	public void setcityname(String cityname) {
		this.cityname = cityname;
	}
	public void setcompany(String company) {
		this.company = company;
	}
	public void setcomtype(String comtype) {
		this.comtype = comtype;
	}
	public void setdetails(String details) {
		this.details = details;
	}
	public void setgongzi(String gongzi) {
		this.gongzi = gongzi;
	}
	public void setguimo(String guimo) {
		this.guimo = guimo;
	}
	public void sethangye(String hangye) {
		this.hangye = hangye;
	}
	public void setid(int id) {
		this.id = id;
	}
	public void setispass(int ispass) {
		this.ispass = ispass;
	}
	public void setjobdetail(extendjob jobdetail) {
		this.jobdetail = jobdetail;
	}
	public void setlat(double lat) {
		this.lat = lat;
	}
	public void setlinkman(String linkman) {
		this.linkman = linkman;
	}
	public void setlng(double lng) {
		this.lng = lng;
	}
	public void setlv(int lv) {
		this.lv = lv;
	}
	public void setmobile(String mobile) {
		this.mobile = mobile;
	}
	public void setmore(boolean more){
		this.more=more;
	}
	public void setmyad(String myad) {
		this.myad = myad;
	}
	public void setphone(String phone) {
		this.phone = phone;
	}
	public void setpiclist(List<String> piclist) {
		this.piclist = piclist;
	}
	public void setpinglist(List<pinglun> pinglist) {
		this.pinglist = pinglist;
	}
	public void setsortname(String sortname) {
		this.sortname = sortname;
	}
	public void setstarttime(String starttime) {
		this.starttime = starttime;
	}
	public void settimes(int times) {
		this.times = times;
	}
	public void settitle(String title) {
		this.title = title;
	}
	public void settype(String type) {
		this.type = type;
	}
	public void setuid(int uid) {
		this.uid = uid;
	}
	public void setusercourd(int usercourd) {
		this.usercourd = usercourd;
	}
	/**
	 * Inner class, not static: it must be created through an enclosing instance, as outer.new
	 * extendjob(), and it holds a hidden reference to that Ptjobmodel. Its fields are a mix of
	 * String limits and times and int codes and counts, stored without checks.
	 */
	public class extendjob{
		 /**
		  * agelimit is a String while genderlimit, healthlimit and heightlimit are ints, so the
		  * two kinds of limit are compared and formatted differently.
		  */
		 private String agelimit;
		 private String  daysworktime;
		 private String   faceaddr;
		 private String  facetime;
		 private int   genderlimit;
		 private int   getmoneytype;
		 private int   hastask;
		 private int   healthlimit;
		 private int   heightlimit;
		 private int   number;
         private int   paytype;
		 /**
		  * ptjobid is held separately from the outer id, and nothing here keeps the two equal, so
		  * code that relies on them matching must set both.
		  */
		 private int	   ptjobid;
		/**
		 * number and regnumber are independent ints; neither setter checks regnumber against
		 * number, so any pair of values, including negatives, is accepted.
		 */
		private int	   regnumber;
         /**
          * workstarttime and workendtime are unparsed Strings, so their order is not checked here.
          */
         private String    workendtime;
		private  String   workstarttime;
		public String getagelimit() {
			return agelimit;
		}
		public String getdaysworktime() {
			return daysworktime;
		}
		public String getfaceaddr() {
			return faceaddr;
		}
		public String getfacetime() {
			return facetime;
		}
		public int getgenderlimit() {
			return genderlimit;
		}
		public int getgetmoneytype() {
			return getmoneytype;
		}
		public int gethastask() {
			return hastask;
		}
		public int gethealthlimit() {
			return healthlimit;
		}
		public int getheightlimit() {
			return heightlimit;
		}
		public int getnumber() {
			return number;
		}
		public int getpaytype() {
			return paytype;
		}
		public int getptjobid() {
			return ptjobid;
		}
		public int getregnumber() {
			return regnumber;
		}
		public String getworkendtime() {
			return workendtime;
		}
		public String getworkstarttime() {
			return workstarttime;
		}
		public void setagelimit(String agelimit) {
			this.agelimit = agelimit;
		}
		public void setdaysworktime(String daysworktime) {
			this.daysworktime = daysworktime;
		}
		public void setfaceaddr(String faceaddr) {
			this.faceaddr = faceaddr;
		}
		public void setfacetime(String facetime) {
			this.facetime = facetime;
		}
		public void setgenderlimit(int genderlimit) {
			this.genderlimit = genderlimit;
		}
		public void setgetmoneytype(int getmoneytype) {
			this.getmoneytype = getmoneytype;
		}
		public void sethastask(int hastask) {
			this.hastask = hastask;
		}
		public void sethealthlimit(int healthlimit) {
			this.healthlimit = healthlimit;
		}
		public void setheightlimit(int heightlimit) {
			this.heightlimit = heightlimit;
		}
		public void setnumber(int number) {
			this.number = number;
		}
		public void setpaytype(int paytype) {
			this.paytype = paytype;
		}
		public void setptjobid(int ptjobid) {
			this.ptjobid = ptjobid;
		}
		public void setregnumber(int regnumber) {
			this.regnumber = regnumber;
		}
		public void setworkendtime(String workendtime) {
			this.workendtime = workendtime;
		}
		public void setworkstarttime(String workstarttime) {
			this.workstarttime = workstarttime;
		}
		
		
		
	}

}
