/*
 * Groups push settings: a list of comp entries, a sort string and a list of Integer ids in
 * comlist.
 */
package belneria.model;

import java.util.ArrayList;
import java.util.List;

public class pushsetmodel {
	
	private List<comp> companylist;
	
	/**
	 * sort and comlist start non-null, as "" and an empty ArrayList, while companylist starts
	 * null.
	 */
	private String sort="";
	
	private List<Integer>  comlist=new ArrayList<Integer>();
	
	public List<Integer>  getcomlist()
	{
		return this.comlist;
	}
	
	public List<comp> getcompanylist()
	{
		return this.companylist;
	}
	
	public String getsort()
	{
		return this.sort;
	}
	
	public void setcomlist(List<Integer> value)
	{
		this.comlist=value;
	}
	
	public void setcompanylist(List<comp> value)
	{
		this.companylist=value;
	}
	
	public void setsort(String value)
	{
		this.sort=value;
	}
	
	
	
	
	/**
	 * comp is an inner, non-static class, so each instance needs an enclosing pushsetmodel, as in
	 * outer.new comp().
	 */
	public class comp
	{
		private int compid=0;
		
		private String compname="";
		
		public int getcompid()
		{
			return this.compid;
		}
		
		public String getcompname()
		{
			return this.compname;
		}
		
		public void setcompid(int value)
		{
			this.compid=value;
		}
		
		public void setcompname(String value)
		{
			this.compname=value;
		}
	}

}
