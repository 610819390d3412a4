/*
 * Plain data holder for one history entry, with two int counters, a ptjobid with its title, and
 * several text fields. Every accessor only reads or writes its own field, with no checks or
 * conversion.
 */
package belneria.model;

public class historymodel {
	
	private String lasttime;
	
	private String mobile;
	
	private int msg;
	
	private int tel;
	
	public String getlasttime(){
		return this.lasttime;
	}
	
	public String getmobile(){
		return this.mobile;
	}
	
	public int getmsg(){
		return this.msg;
	}
	
	public int gettel(){
		return this.tel;
	}
	
	public void setlasttime(String value){
		this.lasttime=value;
	}
	
	public void setmobile(String value){
		this.mobile=value;
	}
	
	public void setmsg(int value){
		this.msg=value;
	}
	
	public void settel(int value){
		this.tel=value;
	}
	
/**
 * The String fields stay null until they are set, and the int fields read 0 until they are set.
 */
private String title;
	
	private int ptjobid;
	
	public String gettitle(){
		return this.title;
	}
	
	public int getptjobid(){
		return this.ptjobid;
	}
	
	public void settitle(String value){
		this.title=value;
	}
	
	public void setptjobid(int value){
		this.ptjobid=value;
	}

private String types;

private String link;

private String phone;


public String gettypes(){
	return this.types;
}

public String getlink(){
	return this.link;
}

public String getphone(){
	return this.phone;
}


public void settypes(String value){
	this.types=value;
}

public void setlink(String value){
	this.link=value;
}

public void setphone(String value){
	this.phone=value;
}


}
