/*
 * Bundles a simple key/value pair with a set of inner record types for city areas, money and
 * balance, help entries, version info, images, cities, result codes, string lists and team
 * details. Every inner class is non-static, so creating one needs an enclosing tclass instance,
 * for example new tclass().new ordercity(). All members are plain field reads and writes with no
 * validation. Unset fields keep Java defaults of null, 0 or false.
 */
package belneria.model;

import java.util.List;

public class tclass {
	
	/**
	 * key and value are both String and independent, and nothing enforces a unique key or a
	 * non-null value.
	 */
	private String key;
	
	private String value;
	
	public String getkey()
	{
		return this.key;
	}
	
	public String getvalue()
	{
		return this.value;
	}
	
	public void setkey(String value)
	{
		this.key=value;
	}
	
	public void setvalue(String value)
	{
		this.value=value;
	}
	
	/**
	 * cityid and areaid are separate ints, so an area record is linked to its city only when the
	 * caller keeps cityid in step.
	 */
	public class cityarea
	{
		
		private int cityid;
		
		private int areaid;
		
		private String areaname;
		
		
		public int getcityid()
		{
			return this.cityid;
		}
		
		public int getareaid()
		{
			return this.areaid;
		}
		
		public String getareaname()
		{
			return this.areaname;
		}
		
		public void setcityid(int value)
		{
			this.cityid=value;
		}
		
		public void setareaid(int value)
		{
			this.areaid=value;
		}
		
		public void setareaname(String value)
		{
			this.areaname=value;
		}
	}
	
	/**
	 * money and balance are two independent int fields, and neither setter adjusts the other, so
	 * keeping them consistent is the caller's job.
	 */
	public class balanceandmoney
	{
		
		private int money;
		
		private int balance;
		
		public int getmoney()
		{
			return this.money;
		}
		
		public int getbalance()
		{
			return this.balance;
		}
		
		public void setmoney(int value)
		{
			this.money=value;
		}
		
		public void setbalance(int value)
		{
			this.balance=value;
		}
	}
	
	/**
	 * helpclass identifies an entry by gid and also carries a uid, and time is a String, so
	 * ordering by time needs parsing by the caller.
	 */
	public class helpclass
	{
		private int gid;
		
		private String title;
		
		private String time;
		
		private String img;
		
		private int uid;
		
		public int getgid()
		{
			return this.gid;
		}
		
		public String gettitle()
		{
			return this.title;
		}
		
		public String gettime()
		{
			return this.time;
		}
		
		public String getimg()
		{
			return this.img;
		}
		
		public int getuid()
		{
			return this.uid;
		}
		
		public void setgid(int value)
		{
			this.gid=value;
		}
		
		public void settitle(String value)
		{
			this.title=value;
		}
		
		public void settime(String value)
		{
			this.time=value;
		}
		
		public void setimg(String value)
		{
			this.img=value;
		}
		
		
		public void setuid(int value)
		{
			this.uid=value;
		}
		
	}
	
	/**
	 * cvision keeps minversion and version as ints, so comparing them is plain integer comparison.
	 * oneid/oneitem and secid/secitem come in id and text pairs, and each part is set
	 * independently.
	 */
	public class cvision
	{
		
		/**
		 * Reads false until setallshowad(true) is called.
		 */
		private boolean allshowad;
		
		private int minversion;
		
		private int oneid;
		
		private int secid;
		
		private String secitem;
		
		private String oneitem;
		
		private String body;
		
		private int version;
		
		
		public boolean getallshowad()
		{
			return this.allshowad;
		}
		
		public int getminversion()
		{
			return this.minversion;
		}
		
		public int getoneid()
		{
			return this.oneid;
		}
		
		public int getsecid()
		{
			return this.secid;
		}
		
		public String getsecitem()
		{
			return this.secitem;
		}
		
		public String getoneitem()
		{
			return this.oneitem;
		}
		
		public String getbody()
		{
			return this.body;
		}
		
		
		public int getversion()
		{
			return this.version;
		}
		
		
		public void setallshowad(boolean value)
		{
			this.allshowad=value;
		}
		
		public void setminversion(int value)
		{
			this.minversion=value;
		}
		
		public void setoneid(int value)
		{
			this.oneid=value;
		}
		
		public void setsecid(int value)
		{
			this.secid=value;
		}
		
		public void setsecitem(String value)
		{
			this.secitem=value;
		}
		
		public void setoneitem(String value)
		{
			this.oneitem=value;
		}
		
		
		public void setbody(String value)
		{
			this.body=value;
		}
		
		
		public void setversion(int value)
		{
			this.version=value;
		}
	}
	
	/**
	 * outside is an int rather than a boolean, so any value is accepted, not just 0 or 1.
	 */
	public class imgclass
	{
		private String imgcode;
		
		private String imgurl;
		
		private String adurl;
		
		private int outside;
		
		public String getimgcode()
		{
			return this.imgcode;
		}
		
		public String getimgurl()
		{
			return this.imgurl;
		}
		
		public String getadurl()
		{
			return this.adurl;
		}
		
		public int getoutside()
		{
			return this.outside;
		}
		
		
		public void setimgcode(String value)
		{
			this.imgcode=value;
		}
		
		public void setimgurl(String value)
		{
			this.imgurl=value;
		}
		
		public void setadurl(String value)
		{
			this.adurl=value;
		}
		
		public void setoutside(int value)
		{
			this.outside=value;
		}
	}
	
	
	/**
	 * namesort is a separate String from cityname, and nothing here derives it from cityname or
	 * sorts by it.
	 */
	public class ordercity
	{
		
		private int cityid;
		
		private String cityname;
		
		private String namesort;
		
		
		public int getcityid()
		{
			return this.cityid;
		}
		
		public String getcityname()
		{
			return this.cityname;
		}
		
		public String getnamesort()
		{
			return this.namesort;
		}
		
		public void setcityid(int value)
		{
			this.cityid=value;
		}
		
		public void setcityname(String value)
		{
			this.cityname=value;
		}
		
		public void setnamesort(String value)
		{
			this.namesort=value;
		}
		
	}
	
	/**
	 * msgcode is msgandcode with an extra result string, but the two are separate types with no
	 * inheritance, so one cannot be passed where the other is expected.
	 */
	public class msgcode
	{
		private String  result;
		
		private  int code;
		
		private String msg;
		
		
		public String getresult()
		{
			return this.result;
		}
		
		public int getcode()
		{
			return this.code;
		}
		
		public String getmsg()
		{
			return this.msg;
		}
		
		
		public void setresult(String value)
		{
			this.result=value;
		}
		
		public void setcode(int value)
		{
			this.code=value;
		}
		
		public void setmsg(String value)
		{
			this.msg=value;
		}
	}
	
	
	public class msgandcode
	{
		private  int code;
		
		private String msg;
		
		public int getcode()
		{
			return this.code;
		}
		
		public String getmsg()
		{
			return this.msg;
		}
		
		public void setcode(int value)
		{
			this.code=value;
		}
		
		public void setmsg(String value)
		{
			this.msg=value;
		}
	}
	
	/**
	 * strlist starts null, and the setter stores the caller's list itself, so later changes to
	 * that list show through getstrlist.
	 */
	public class mlistring
	{
		private List<String> strlist;
		
		public List<String> getstrlist()
		{
			return this.strlist;
		}
		
		public void setstrlist(List<String> value)
		{
			this.strlist=value;
		}
	}
	
	/**
	 * teamdetail combines a teammodel with display data for it, and team and imglist start null
	 * and are stored exactly as given.
	 */
	public class teamdetail
	{
		private teammodel team;
		
		private String headimg;
		
		private String nickname;
		
        /**
         * renshu is kept as a String, not a number.
         */
        private String renshu;
		
		private boolean jiaru;
		
		private int crewfa;
		
		/**
		 * This examine is separate from the examine field inside team, so setting one does not
		 * update the other.
		 */
		private int examine;
		
		private List<ComChipmodel.imglist>  imglist;
		
		private int uid;
		
		public teammodel getteam()
		{
			return this.team;
		}
		
		public String getheadimg()
		{
			return this.headimg;
		}
		
		public String getnickname()
		{
			return this.nickname;
		}
		
		public String getrenshu()
		{
			return this.renshu;
		}
		
		public boolean getjiaru()
		{
			return this.jiaru;
		}
		
		public int getcrewfa()
		{
			return this.crewfa;
		}
		
		public int getexamine()
		{
			return this.examine;
		}
		
		public List<ComChipmodel.imglist> getimglist()
		{
			return this.imglist;
		}
		
		public int getuid()
		{
			return this.uid;
		}
		
		public void setteam(teammodel value)
		{
			this.team=value;
		}
		
		public void setheadimg(String value)
		{
			this.headimg=value;
		}
		
		public void setnickname(String value)
		{
			this.nickname=value;
		}
		
		public void setrenshu(String value)
		{
			this.renshu=value;
		}
		
		public void setjiaru(boolean value)
		{
			this.jiaru=value;
		}
		
		public void setcrewfa(int value)
		{
			this.crewfa=value;
		}
		
		public void setexamine(int value)
		{
			this.examine=value;
		}
		
		public void setimglist(List<ComChipmodel.imglist> value)
		{
			this.imglist=value;
		}
		
		public void setuid(int value)
		{
			this.uid=value;
		}
	}
}
