/*
 * A non-serializable place holder with name, address, city and double coordinates. Strings default
 * to empty and coordinates to 0.0.
 */
package com.selnovia.qmwldelivery.model;

/** A geocoder / POI result, or the site search parameters (city holds the keyword). */
public class Location {
	String name = "";
	String address = "";
	String city = "";
	/**
	 * Coordinates are doubles, unlike Contact's strings, so an unset place reads as 0,0.
	 */
	double latitude;
	double longitude;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
}
