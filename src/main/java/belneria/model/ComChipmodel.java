/*
 * Plain data holder pairing each private field with a getter and setter; it also nests two
 * non-static inner classes, myactdetail and imglist, that hold their own fields the same way.
 */
package belneria.model;

import java.util.List;

public class ComChipmodel {
	private String fromid;
	private int jobid;
	private String name;
	/**
	 * readed is an int, not a boolean, so any integer is stored as given.
	 */
	private int readed;
	private String title;
	public String getfromid(){return fromid;}
	public int getjobid(){return jobid;}
	public String getname(){return name;}
	public int getreaded(){return readed;}
	public String gettitle(){return title;}
	
	public void setfromid(String fromid){ this.fromid=fromid;}
	public void setjobid(int jobid){this.jobid=jobid;}
	public void setname(String name){this.name=name;}
	public void setreaded(int readed){ this.readed=readed; }
	public void settitle(String title){ this.title=title; }
	/**
	 * Non-static inner class: creating one in code needs an enclosing ComChipmodel instance, as in
	 * outer.new myactdetail().
	 */
	public class myactdetail
	{
		private  actmodel actmodel;
		/**
		 * The element type is the inner class imglist declared below, which shares its name with
		 * this field.
		 */
		private List<imglist> imglist;
		private boolean join;
		private String nickname;
		public actmodel getactmodel(){ return actmodel; }
		 public List<imglist> getimglist(){return imglist;}
		 public boolean getjoin(){ return join; }
		 public String getnickname(){ return nickname; }
		 
		 public void setactmodel( actmodel actmodel){ this.actmodel=actmodel;}
		 public void setimglist( List<imglist> imglist){ this.imglist=imglist; }
		 public void setjoin(boolean join){ this.join=join; }
		 public void setnickname(String nickname){ this.nickname=nickname; }
	}
	public class imglist{
		 private int imgid;
		 private String imgstr;
		 
		 public int getimgid(){ return imgid; }
		 public String getimgstr(){ return imgstr; }
		 
		 public void setimgid(int imgid){ this.imgid=imgid; }
		 public void setimgstr(String imgstr){ this.imgstr=imgstr; }
	}

}
