/*
 * Mutable record for one team, holding its name and level, descriptive text, a float location,
 * creation time, status and related values. Each field is declared right above its own getter and
 * setter. Every accessor reads or writes that field alone, with no checks.
 */
package belneria.model;

public class teammodel {
	
	/**
	 * The first fields use capitalized accessor names such as getID and getTeamName, while later
	 * ones use lowercase names such as getlng, so both styles exist in this class.
	 */
	private int ID;
	
	public int getID()
	{
		return this.ID;
	}
	
	public void setID(int value)
	{
		this.ID=value;
	}
	
	private String TeamName;
	
	public String getTeamName()
	{
		return this.TeamName;
	}
	
	public void setTeamName(String value)
	{
		this.TeamName=value;
	}
	
private int Lv;
	
	public int getLv()
	{
		return this.Lv;
	}
	
	public void setLv(int value)
	{
		this.Lv=value;
	}
	
	
	private String Detail;
	
	public String getDetail()
	{
		return this.Detail;
	}
	
	public void setDetail(String value)
	{
		this.Detail=value;
	}
	
	/**
	 * lng and lat are float, which keeps about seven significant digits, so a coordinate above 100
	 * keeps only about five decimal places.
	 */
	private float lng;
	
	public float getlng()
	{
		return this.lng;
	}
	
	public void setlng(float value)
	{
		this.lng=value;
	}
	
	private float lat;
	
	public float getlat()
	{
		return this.lat;
	}
	
	public void setlat(float value)
	{
		this.lat=value;
	}
	
	private String Tags;
	
	public String getTags()
	{
		return this.Tags;
	}
	
	public void setTags(String value)
	{
		this.Tags=value;
	}
	
	private String createtime;

    public String getcreatetime()
    {
        return this.createtime;
    }

    public void setcreatetime(String value)
    {
        this.createtime=value;
    }


    private int status;

    public int getstatus()
    {
        return this.status;
    }

    public void setstatus(int value)
    {
        this.status=value;
    }


    /**
     * juli is a String set from outside and is not computed from lng and lat here.
     */
    private String juli;

    public String getjuli()
    {
        return this.juli;
    }

    public void setjuli(String value)
    {
        this.juli=value;
    }

    private String imgurl;

    public String getimgurl()
    {
        return this.imgurl;
    }

    public void setimgurl(String value)
    {
        this.imgurl=value;
    }

    private int master;

    public int getmaster()
    {
        return this.master;
    }

    public void setmaster(int value)
    {
        this.master=value;
    }


	private int  examine;

	public int getexamine()
	{
		return this.examine;
	}

	public void setexamine(int value)
	{
		this.examine=value;
	}

	private String addr;

	public String getaddr()
	{
	    return this.addr;
    }

	public void setaddr(String  value)
	{
	    this.addr=value;
    }
	
	
	
	
}
