package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** Real-name authentication record: province is the real name, city the ID number, regionCode the status. */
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
	public int getRegionCode() { return regionCode; }
	public void setRegionCode(int regionCode) { this.regionCode = regionCode; }
	public Town getTown() { return town; }
	public void setTown(Town town) { this.town = town; }
	public County getCounty() { return county; }
	public void setCounty(County county) { this.county = county; }
	public String getStreet() { return street; }
	public void setStreet(String street) { this.street = street; }
	public String getBuilding() { return building; }
	public void setBuilding(String building) { this.building = building; }
	public String getRoom() { return room; }
	public void setRoom(String room) { this.room = room; }
	public String getPostcode() { return postcode; }
	public void setPostcode(String postcode) { this.postcode = postcode; }
	public String getLandmark() { return landmark; }
	public void setLandmark(String landmark) { this.landmark = landmark; }
	/** The real name (kept in province). */
	public String getName() { return province; }
	/** The ID-card number (kept in city). */
	public String getIdNumber() { return city; }
}
