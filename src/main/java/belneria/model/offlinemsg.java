/*
 * Mutable record for one stored message. id and status describe the entry, and uid and touid hold
 * two int user ids. name and userpic describe a user, while type, body and jsondata carry the
 * content. Every accessor is a direct field read or write, so any parsing of jsondata or
 * createtime is left to the caller.
 */
package belneria.model;

public class offlinemsg {
	
	private int id ;
	
	private int status;
	
	private String  createtime;
	
	private String name;
	
	private int uid;
	
	private int type;
	
	private String body;
	
	/**
	 * jsondata is kept as raw text, and this class never parses or checks it, so malformed content
	 * passes through unchanged.
	 */
	private String jsondata;
	
	private int touid;
	
	/**
	 * bduserid is a String id, unlike the int uid and touid, so it cannot be compared with them
	 * directly.
	 */
	private String bduserid;
	
	private String userpic;

    public int getid()
    {
        return this.id;
    }

    public void  setid(int value)
    {
        this.id=value;
    }
    
	public int getstatus()
    {
        return this.status;
    }

	public void  setstatus(int value)
    {
        this.status=value;
    }
	
	public String getcreatetime()
    {
        return this.createtime;
    }

    public void  setcreatetime(String value)
    {
        this.createtime=value;
    }
    
    public String getname()
    {
        return this.name;
    }

    public void  setname(String value)
    {
        this.name=value;
    }
    
    public int getuid()
    {
        return this.uid;
    }

    public void  setuid(int value)
    {
        this.uid=value;
    }
    
    public int gettype()
    {
        return this.type;
    }

    public void  settype(int value)
    {
        this.type=value;
    }
    
    public String getbody()
    {
        return this.body;
    }

    public void  setbody(String value)
    {
        this.body=value;
    }
    
    public String getjsondata()
    {
        return this.jsondata;
    }

    public void  setjsondata(String value)
    {
        this.jsondata=value;
    }
    
    public int gettouid()
    {
        return this.touid;
    }

    public void  settouid(int value)
    {
        this.touid=value;
    }
    
    public String getbduserid()
    {
        return this.bduserid;
    }

    public void  setbduserid(String value)
    {
        this.bduserid=value;
    }
    
    public String getuserpic()
    {
        return this.userpic;
    }

    public void  setuserpic(String value)
    {
        this.userpic=value;
    }
}
