package belneria.model;

/**
 * One line of a coin, cash or deposit history. Gson fills it through its fields; balance is the
 * signed amount as text.
 */
public class balancemodel {
	private String balance;
	private String time;
	private String type;
	public String getbalance(){return balance;}
	public String gettime(){return time;}
	public String gettype(){return type;}
}
