/*
 * Holds one map point: name, address, coordinates, and phone and person fields. Strings start
 * empty and coordinates at 0.0 until set. Because it is Serializable, it can be stored and
 * restored as part of a serialized order.
 */
package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * A map position: an order's start or end site, or the current location for navigation.
 */
public class Cargo implements Serializable {
	/**
	 * A fixed serialVersionUID lets stored instances keep deserializing as long as class changes
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	String name = "";
	String address = "";
	/**
	 * Coordinates are doubles that default to 0.0, so a point that was never set reads as 0,0
	 * rather than as empty.
	 */
	double latitude;
	double longitude;
	String tel = "";
	String siteTel = "";
	String sender = "";
	String recipient = "";
	String courierName = "";
	String courierTel = "";

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	/** The site's phone, dialled by the call buttons. */
	public String getPhone() { return tel; }
	/**
	 * setTel feeds getPhone; siteTel is a separate field, so setting it does not change what
	 * getPhone returns.
	 */
	public void setTel(String tel) { this.tel = tel; }
	public void setSiteTel(String siteTel) { this.siteTel = siteTel; }
	public String getSender() { return sender; }
	public void setSender(String sender) { this.sender = sender; }
	public void setRecipient(String recipient) { this.recipient = recipient; }
	public void setCourierName(String courierName) { this.courierName = courierName; }
	public void setCourierTel(String courierTel) { this.courierTel = courierTel; }
}
