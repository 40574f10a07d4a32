package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** Dispersed-site application: name is its status, code the rejection reason, sender the site. */
public class Consignment implements Serializable {
	private static final long serialVersionUID = 1L;
	String name = "";
	String code = "";
	Sender sender = new Sender();

	public String getStatus() { return name; }
	public void setStatus(String name) { this.name = name; }
	public String getRejectReason() { return code; }
	public void setRejectReason(String code) { this.code = code; }
	public Sender getSite() { return sender; }
	public void setSite(Sender sender) { this.sender = sender; }
}
