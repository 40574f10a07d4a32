package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * A map position: an order's start or end site, or the current location for navigation.
 * weight/volume/packaging name the latitude/longitude/address; the fh_get_orderlist parser uses
 * signTime, signer, recipientCity, remarkNote and recipientAddress for site_tel, sender, tel,
 * the site name and the address.
 */
public class Cargo implements Serializable {
	private static final long serialVersionUID = 1L;
	String name = "";
	String address = "";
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
	public void setRemarkNote(String name) { this.name = name; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public void setRecipientAddress(String address) { this.address = address; }
	public String getPackaging() { return address; }
	public void setPackaging(String address) { this.address = address; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getWeight() { return latitude; }
	public void setWeight(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public double getVolume() { return longitude; }
	public void setVolume(double longitude) { this.longitude = longitude; }
	/** The site's phone, dialled by the call buttons. */
	public String getPhone() { return tel; }
	public void setTel(String tel) { this.tel = tel; }
	public void setRecipientCity(String tel) { this.tel = tel; }
	public void setSiteTel(String siteTel) { this.siteTel = siteTel; }
	public void setSignTime(String siteTel) { this.siteTel = siteTel; }
	public String getSender() { return sender; }
	public void setSender(String sender) { this.sender = sender; }
	public void setSigner(String sender) { this.sender = sender; }
	public void setRecipient(String recipient) { this.recipient = recipient; }
	public void setCourierName(String courierName) { this.courierName = courierName; }
	public void setPsName(String courierName) { this.courierName = courierName; }
	public void setCourierTel(String courierTel) { this.courierTel = courierTel; }
	public void setPsTel(String courierTel) { this.courierTel = courierTel; }
}
