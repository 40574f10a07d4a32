package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** The courier's position (psy: psyid, latitudes, longitude), filled under two sets of setter names. */
public class ContactInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	String name = "";
	String latitude = "";
	String longitude = "";

	public void setName(String name) { this.name = name; }
	public void setSenderName(String name) { this.name = name; }
	public String getLatitude() { return latitude; }
	public void setEmail(String latitude) { this.latitude = latitude; }
	public void setReceiver(String latitude) { this.latitude = latitude; }
	public String getLongitude() { return longitude; }
	public void setPhone(String longitude) { this.longitude = longitude; }
	public void setSenderPhone(String longitude) { this.longitude = longitude; }
}
