/*
 * Serializable bean of order form fields, namely pay type, name, phone, address, remark, code and
 * time, all kept as strings.
 */
package com.selnovia.qmwldelivery.model;

public class OrderDetail2 extends org.cj.bean.BrowserParam {
	/**
	 * A fixed serialVersionUID keeps serialized copies readable while the field layout stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts as an empty string, so a getter returns null only after a setter has
	 * stored null.
	 */
	String payType = "";
	String name = "";
	String phone = "";
	String address = "";
	String remark = "";
	String code = "";
	String time = "";
	
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
