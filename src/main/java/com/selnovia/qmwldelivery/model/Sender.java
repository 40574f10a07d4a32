package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * A dispersed site: province is its name, city/phone the parent total site's name/id,
 * street/building/room/postcode its province/city/county/town, contact its position and address.
 */
public class Sender implements Serializable {
	private static final long serialVersionUID = 1L;
	String id = "";
	String phone = "";
	String city = "";
	String province = "";
	String street = "";
	String building = "";
	String room = "";
	String postcode = "";
	String notes = "";
	String remark = "";
	Contact contact = new Contact();

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getProvince() { return province; }
	public void setProvince(String province) { this.province = province; }
	public String getStreet() { return street; }
	public void setStreet(String street) { this.street = street; }
	public String getBuilding() { return building; }
	public void setBuilding(String building) { this.building = building; }
	public String getRoom() { return room; }
	public void setRoom(String room) { this.room = room; }
	public String getPostcode() { return postcode; }
	public void setPostcode(String postcode) { this.postcode = postcode; }
	public void setNotes(String notes) { this.notes = notes; }
	public void setRemark(String remark) { this.remark = remark; }
	public Contact getContact() { return contact; }
	public void setContact(Contact contact) { this.contact = contact; }
}
