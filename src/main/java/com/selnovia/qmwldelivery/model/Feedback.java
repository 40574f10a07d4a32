package com.selnovia.qmwldelivery.model;

/** A feedback item to submit: category is the type id, content the text. */
public class Feedback {
	String category = "";
	String content = "";

	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
}
