/*
 * Pairs a usermodel reference with a String type, both stored and returned as given by plain
 * accessors.
 */
package belneria.model;

public class helpmodel {
	private usermodel model;
	private String type;
	public usermodel getmodel() {
		return model;
	}
	public String gettype() {
		return type;
	}
	public void setmodel(usermodel model) {
		this.model = model;
	}
	public void settype(String type) {
		this.type = type;
	}
	

}
