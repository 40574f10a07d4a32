package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * A site on the site-application map: origin is its type ("1" total, "2" branch), destination its
 * name, status/recipient its latitude/longitude; pieces and urgent are screen state.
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
	public String getOrigin() { return origin; }
	public void setOrigin(String origin) { this.origin = origin; }
	public String getDestination() { return destination; }
	public void setDestination(String destination) { this.destination = destination; }
	public void setNote(String note) { this.note = note; }
	public void setCarrier(String carrier) { this.carrier = carrier; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getRecipient() { return recipient; }
	public void setRecipient(String recipient) { this.recipient = recipient; }
	public int getPieces() { return pieces; }
	public void setPieces(int pieces) { this.pieces = pieces; }
	public boolean isUrgent() { return urgent; }
	public void setUrgent(boolean urgent) { this.urgent = urgent; }
}
