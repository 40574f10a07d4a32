package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * Real-name authentication record: province is the real name, city the ID number, regionCode the
 * status, building/room/postcode the front, back and hand-held ID photos, landmark the rejection
 * reason.
 */
public class Address implements Serializable {
	private static final long serialVersionUID = 1L;
	String province = "";
	String city = "";
	int regionCode;
	Town town = new Town();
	County county = new County();
	String street = "";
	String building = "";
	String room = "";
	String postcode = "";
	String landmark = "";

	public void setName(String province) { this.province = province; }
	public void setIdNumber(String city) { this.city = city; }
	public int getStatus() { return regionCode; }
	public void setStatus(int regionCode) { this.regionCode = regionCode; }
	public Town getTown() { return town; }
	public void setTown(Town town) { this.town = town; }
	public County getCounty() { return county; }
	public void setCounty(County county) { this.county = county; }
	public String getStreet() { return street; }
	public void setStreet(String street) { this.street = street; }
	public String getFrontImage() { return building; }
	public void setFrontImage(String building) { this.building = building; }
	public String getBackImage() { return room; }
	public void setBackImage(String room) { this.room = room; }
	public String getHandImage() { return postcode; }
	public void setHandImage(String postcode) { this.postcode = postcode; }
	public String getRejectReason() { return landmark; }
	public void setRejectReason(String landmark) { this.landmark = landmark; }
	/** The real name (kept in province). */
	public String getName() { return province; }
	/** The ID-card number (kept in city). */
	public String getIdNumber() { return city; }
}
