/*
 * Builds a code and msg pair either by parsing JSON text in StringToModel or by hand through the
 * setters.
 */
package belneria.model;

import org.json.JSONObject;

public class MsgAndCode {
	private int code;
	private String msg;
	/**
	 * Any parsing exception is swallowed. Malformed text yields code 0 and msg null, and
	 * {"code":5} with no msg yields code 5 and msg null, because code is set before msg is read.
	 */
	public static MsgAndCode StringToModel(String msgAndCodeStr) {
		MsgAndCode mac=new MsgAndCode();
		try {
			JSONObject obj=new JSONObject(msgAndCodeStr);
			mac.setcode(obj.getInt("code"));
			mac.setmsg(obj.getString("msg"));
		} catch (Exception e) {
		}
		
		
		return mac;
	}
	public int getcode() {
		return code;
	}
	public String getmsg() {
		return msg;
	}
	public void setcode(int code) {
		this.code = code;
	}
	public void setmsg(String msg) {
		this.msg = msg;
	}
}
