/*
 * Mutable holder for an ID, company, time and title; setID assigns the capitalised field without
 * this. because its parameter iD differs in case.
 */
package belneria.model;

public class UserSignModel {
	private int ID;
	private String company;
	private String time;
	private String title;
	public int getID() {
		return ID;
	}
	public String getcompany() {
		return company;
	}
	public String gettime() {
		return time;
	}
	public String gettitle() {
		return title;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setcompany(String company) {
		this.company = company;
	}
	public void settime(String time) {
		this.time = time;
	}
	public void settitle(String title) {
		this.title = title;
	}
}
