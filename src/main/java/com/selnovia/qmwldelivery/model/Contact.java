/*
 * Stores a position whose coordinates are held as strings, not doubles, so they pass through as
 * text exactly as given. Every field starts as an empty string, never null.
 */
package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * A picked or stored position. The dispersed-site reply fills company/name/department with
 * latitude/longitude/address; the map screen fills address/latitude/longitude/name.
 */
public class Contact implements Serializable {
	private static final long serialVersionUID = 1L;
	String company = "";
	String name = "";
	String department = "";
	String address = "";
	/**
	 * An unset coordinate is the empty string, which throws if given to Double.parseDouble, so
	 * callers need to check for it before converting.
	 */
	String latitude = "";
	String longitude = "";

	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDepartment() { return department; }
	public void setDepartment(String department) { this.department = department; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getLatitude() { return latitude; }
	public void setLatitude(String latitude) { this.latitude = latitude; }
	public String getLongitude() { return longitude; }
	public void setLongitude(String longitude) { this.longitude = longitude; }
}
