/*
 * Serializable BrowserParam carrying a single string through getValue and setValue.
 */
package com.selnovia.qmwldelivery.model.common;

public class ValueHolder extends org.cj.bean.BrowserParam {
	private static final long serialVersionUID = 1L;
	private String value;
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
