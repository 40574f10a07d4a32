/*
 * Holds the courier's name and coordinates as strings, each an empty string until it is set.
 */
package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** The courier's position (psy: psyid, latitudes, longitude). */
public class ContactInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	String name = "";
	/**
	 * Coordinates are text, as in Contact, not doubles as in Cargo.
	 */
	String latitude = "";
	String longitude = "";

	public void setName(String name) { this.name = name; }
	public String getLatitude() { return latitude; }
	public void setLatitude(String latitude) { this.latitude = latitude; }
	public String getLongitude() { return longitude; }
	public void setLongitude(String longitude) { this.longitude = longitude; }
}
