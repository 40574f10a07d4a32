/*
 * A serializable id/name pair for choosing a county.
 */
package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** A county entry of the authentication form. */
public class County implements Serializable {
	private static final long serialVersionUID = 1L;
	String id = "";
	String name = "";

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	/** Picker text. */
	@Override
	public String toString() { return name; }
}
