package com.selnovia.qmwldelivery.model;

/** Car data: name is the model, phone the plate, idCard the tonnage. */
public class Person {
	String name = "";
	String phone = "";
	String idCard = "";

	public String getModel() { return name; }
	public void setModel(String name) { this.name = name; }
	public String getPlate() { return phone; }
	public void setPlate(String phone) { this.phone = phone; }
	public String getTonnage() { return idCard; }
	public void setTonnage(String idCard) { this.idCard = idCard; }
}
