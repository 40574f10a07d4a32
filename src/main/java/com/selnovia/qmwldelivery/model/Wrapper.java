package com.selnovia.qmwldelivery.model;

import m.event.message.PushMessage;

/**
 * A push message (type, title, content; text is the yyyyMMddHHmmss time, id the notice id, count
 * the read flag, value the per-type payload), or a page for IBrower (url).
 */
public class Wrapper extends PushMessage {
	private static final long serialVersionUID = 1L;
	String id = "";
	String text = "";
	int count;
	Object value;
	String url = "";

	public void setType(int type) { this.type = type; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getTime() { return text; }
	public void setTime(String text) { this.text = text; }
	public int getReadFlag() { return count; }
	public Object getValue() { return value; }
	public void setValue(Object value) { this.value = value; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
