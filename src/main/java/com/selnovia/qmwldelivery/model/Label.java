package com.selnovia.qmwldelivery.model;

/** An express company: id and name (text). */
public class Label {
	String id = "";
	String text = "";

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
}
