package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** A town / area entry; its code is its id. */
public class Town implements Serializable {
	private static final long serialVersionUID = 1L;
	String id = "";
	String label = "";

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getCode() { return id; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	/** Picker text. */
	@Override
	public String toString() { return label; }
}
