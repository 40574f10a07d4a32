package com.selnovia.qmwldelivery.model;

/** A feedback type: id and name (value). */
public class Tag {
	String id = "";
	String value = "";

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
}
