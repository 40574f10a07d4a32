package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** A district (qx): code holds the name shown in pickers, spec the pinyin, quantity the 0/1 selection. */
public class OrderItem implements Serializable {
	private static final long serialVersionUID = 1L;
	String id = "";
	String code = "";
	String name = "";
	String spec = "";
	int quantity;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getLabel() { return code; }
	public void setLabel(String code) { this.code = code; }
	public void setName(String name) { this.name = name; }
	public void setPinyin(String spec) { this.spec = spec; }
	public int getChecked() { return quantity; }
	public void setChecked(int quantity) { this.quantity = quantity; }
}
