package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** Dispersed-site application: name is its status, code the rejection reason, sender the site. */
public class Consignment implements Serializable {
	private static final long serialVersionUID = 1L;
	String name = "";
	String code = "";
	Sender sender = new Sender();

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public Sender getSender() { return sender; }
	public void setSender(Sender sender) { this.sender = sender; }
}
