/*
 * Mutable record for one job listing, in which each getter returns its field and each setter
 * overwrites it. Nothing validates input, fills defaults beyond Java's own, or links one field to
 * another. id and userid are separate int keys, and companylv is kept apart from lv. juli and
 * gongzi are stored as String, so any arithmetic on them needs parsing by the caller.
 */
package belneria.model;

public class joblist {
	
	private String title;
	
	private String starttime;
	
	private int times;
	
	private String gongzi;
	
	private int status;
	
	private String company;
	
	private String type;
	
	private int lv;
	
	private String juli;
	
	private int id;
	
	private int userid;
	
	private int companylv;
	

	/**
	 * Read through getReliable rather than an is-prefixed getter, and false until setReliable is
	 * called.
	 */
	private boolean Reliable;

	/**
	 * addr stays null until setaddr runs, and nothing fills it from company or any other field.
	 */
	private String addr;



	public boolean getReliable()
	{
		return this.Reliable;
	}



	public void setReliable(boolean value)
	{
		this.Reliable=value;
	}

	public String getaddr()
	{
		return this.addr;
	}


	public void setaddr(String value)
	{
		this.addr=value;
	}

	
	public String gettitle(){
		return this.title;
	}
	
	
	public String getstarttime(){
		return this.starttime;
	}
	
	public int gettimes(){
		return this.times;
	}
	
	public String getgongzi(){
		return this.gongzi;
	}
	
	public int  getstatus(){
		return this.status;
	}
	
	public String getcompany(){
		return this.company;
	}
	
	public String gettype(){
		return this.type;
	}
	
	public int getlv(){
		return this.lv;
	}
	
	public String getjuli(){
		return this.juli;
	}
	
	public int getid(){
		return this.id;
	}
	

	public int getcompanylv(){
		return this.companylv;
	}
	
	
	public int getuserid(){
		return this.userid;
	}
	
	public void settitle(String value){
		this.title=value;
	}
	
	
	public void setstarttime(String value){
		this.starttime=value;
	}
	
	public void settimes(int value){
		this.times=value;
	}
	
	public void setgongzi(String value){
		this.gongzi=value;
	}
	
	public  void setstatus(int value){
		this.status=value;
	}
	
	
	public void setcompany(String value){
		this.company=value;
	}
	
	public  void settype(String value){
		this.type=value;
	}
	
	public void setlv(int value){
		this.lv=value;
	}
	
	
	public void setjuli(String value){
		this.juli=value;
	}
	
	
	public void setid(int value){
		this.id=value;
	}
	
	public void setuserid(int value){
		this.userid=value;
	}
	
	
	public void setcompanylv(int value){
		this.companylv=value;
	}
	

}
