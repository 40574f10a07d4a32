package com.selnovia.qmwldelivery.model;

/** A member found by phone: code is the phone, empty when not found. */
public class CodeName {
	String id = "";
	String name = "";
	String code = "";

	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPhone() { return code; }
	public void setPhone(String code) { this.code = code; }
}
