package com.selnovia.qmwldelivery.model;

/** A goods class: id and name (text). */
public class Memo {
	String id = "";
	String text = "";

	public void setId(String id) { this.id = id; }
	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
}
