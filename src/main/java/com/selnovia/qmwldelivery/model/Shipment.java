package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * A site on the site-application map: origin is its type ("1" total, "2" branch), destination its
 * name, note its pinyin, carrier its number, status/recipient its latitude/longitude; pieces (the
 * query mode, 1 nearby, 2 search) and urgent (true while not selected) are screen state.
 */
public class Shipment implements Serializable {
	private static final long serialVersionUID = 1L;
	String id = "";
	String origin = "";
	String destination = "";
	String note = "";
	String carrier = "";
	String status = "";
	String recipient = "";
	int pieces;
	boolean urgent = true;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getType() { return origin; }
	public void setType(String origin) { this.origin = origin; }
	public String getName() { return destination; }
	public void setName(String destination) { this.destination = destination; }
	public void setPinyin(String note) { this.note = note; }
	public void setNumber(String carrier) { this.carrier = carrier; }
	public String getLatitude() { return status; }
	public void setLatitude(String status) { this.status = status; }
	public String getLongitude() { return recipient; }
	public void setLongitude(String recipient) { this.recipient = recipient; }
	public int getQueryMode() { return pieces; }
	public void setQueryMode(int pieces) { this.pieces = pieces; }
	public boolean isUnselected() { return urgent; }
	public void setUnselected(boolean urgent) { this.urgent = urgent; }
}
