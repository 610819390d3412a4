/*
 * Mutable holder for one point with an index, a time string, an address and a Baidu map SDK
 * LatLng, which is stored and returned by reference through plain accessors.
 */
package belneria.model;

import com.baidu.mapapi.model.LatLng;

public class TrackModel {
	private String addr;
	private int index;
	private LatLng latlng;
	private String time;
	public String getaddr() {
		return addr;
	}
	public int getindex() {
		return index;
	}
	public LatLng getlatlng() {
		return latlng;
	}
	public String gettime() {
		return time;
	}
	public void setaddr(String addr) {
		this.addr = addr;
	}
	public void setindex(int index) {
		this.index = index;
	}
	public void setlatlng(LatLng latlng) {
		this.latlng = latlng;
	}
	public void settime(String time) {
		this.time = time;
	}
}
