/*
 * Holds one comment on a ptjobid: its author, time, score and text, an optional reply string, a
 * nested list of commentreply entries and a more flag. Only getreply changes what it returns, and
 * all other accessors pass their fields through untouched.
 */
package belneria.model;

import java.util.List;

public class pinglun {

    //评论id
    private int id;

    private int ptjobid;

    //用户id
    private int uid;
    //用户姓名
    private String name;
    //时间
    private String thetime;

    //评论
    private String comment;
    //評星
    private int score;

    //回复
    private String reply;


    /**
     * Starts null and no default list is created, so callers must check for null before iterating
     * getreplylist.
     */
    private List<commentreply> replylist;

    /**
     * Defaults to false until setmore is called.
     */
    private boolean more;

    public String getcomment()
    {
        return this.comment;
    }

    public void setcomment(String value)
    {
        this.comment=value;
    }

    public int getid()
    {
        return this.id;
    }

    public boolean getmore()
    {
        return this.more;
    }

    public void setmore(boolean more)
    {
        this.more=more;
    }


    public void setid(int value)
    {
        this.id=value;
    }

    public int getptjobid()
    {
        return this.ptjobid;
    }

    public void setptjobid(int value)
    {
        this.ptjobid=value;
    }

    public String getname()
    {
        return this.name;
    }

    public void setname(String value)
    {
        this.name=value;
    }

    public String getthetime()
    {
        return this.thetime;
    }

    public void setthetime(String value)
    {
        this.thetime=value;
    }

    public int getscore()
    {
        return this.score;
    }

    public void setscore(int value)
    {
        this.score=value;
    }

    /**
     * Returns an empty string for a missing reply without writing it back, so the field itself can
     * still be null after the call, and setreply(null) reads back as "".
     */
    public String getreply()
    {
        return this.reply==null?"":this.reply;
    }

    public void setreply(String value)
    {
        this.reply=value;
    }

    public int getuid()
    {
        return this.uid;
    }

    public void setuid(int value)
    {
        this.uid=value;
    }

    public List<commentreply> getreplylist()
    {
        return this.replylist;
    }

    public void setreplylist(List<commentreply> value)
    {
        this.replylist=value;
    }
}
