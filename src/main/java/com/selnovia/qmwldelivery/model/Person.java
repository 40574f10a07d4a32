package com.selnovia.qmwldelivery.model;

/** Car data: name is the model, phone the plate, idCard the tonnage. */
public class Person {
	String name = "";
	String phone = "";
	String idCard = "";

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getIdCard() { return idCard; }
	public void setIdCard(String idCard) { this.idCard = idCard; }
}
