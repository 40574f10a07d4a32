/*
 * Holds one dispersed site as strings that start empty, plus a nested Contact, so a fresh instance
 * reads back empty strings rather than null until a setter is given null. The accessors map site
 * terms onto fields with other names, so only a method's body shows which field it reads or
 * writes.
 */
package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * A dispersed site: province is its name, city/phone the parent total site's name/id,
 * street/building/room/postcode its province/city/county/town, notes its pic_status, contact its
 * position and address.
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
	/**
	 * Created with the object; serializing a Sender succeeds only if the Contact held here is
	 * itself serializable, and setContact may swap in another instance or null.
	 */
	Contact contact = new Contact();

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public void setTotalSiteId(String phone) { this.phone = phone; }
	public String getTotalSiteName() { return city; }
	public void setTotalSiteName(String city) { this.city = city; }
	/**
	 * Reads the field named province, which holds the site's own name; getProvince reads street
	 * instead.
	 */
	public String getName() { return province; }
	public void setName(String province) { this.province = province; }
	public String getProvince() { return street; }
	public void setProvince(String street) { this.street = street; }
	public String getCity() { return building; }
	public void setCity(String building) { this.building = building; }
	public String getCounty() { return room; }
	public void setCounty(String room) { this.room = room; }
	public String getTown() { return postcode; }
	public void setTown(String postcode) { this.postcode = postcode; }
	public void setPicStatus(String notes) { this.notes = notes; }
	public void setRemark(String remark) { this.remark = remark; }
	public Contact getContact() { return contact; }
	public void setContact(Contact contact) { this.contact = contact; }
}
