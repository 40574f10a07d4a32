package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * The logged-in user (cached under Order's class name); also a user row of surety/search lists.
 * comment holds the icon, description the phone, title the password, code the member number,
 * label the name, service/cargoType/payment the province/city/district names, remark the
 * district id, carrier the have_type, orderNo the online status, status the town name,
 * trackingNo the goods status, address the authentication record, receiver the dispersed-site
 * state.
 */
public class Order implements Serializable {
	private static final long serialVersionUID = 1L;
	String id = "";
	String comment = "";
	String description = "";
	String title = "";
	String code = "";
	String label = "";
	String service = "";
	String cargoType = "";
	String payment = "";
	String userId = "";
	String remark = "";
	String carrier = "";
	String city = "";
	String orderNo = "0";
	String status = "";
	String trackingNo = "";
	int priority;
	Address address = new Address();
	Receiver receiver = new Receiver();
	Sender site = new Sender();

	/** Dispersed-site state of the user: status is fen_status ("1".."4"), companyName the own site id. */
	public static class Receiver implements Serializable {
		private static final long serialVersionUID = 1L;
		String status = "";
		String companyName = "";
		public String getStatus() { return status; }
		public void setStatus(String status) { this.status = status; }
		public String getSiteId() { return companyName; }
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getIcon() { return comment; }
	public void setIcon(String comment) { this.comment = comment; }
	public String getPhone() { return description; }
	public void setPhone(String description) { this.description = description; }
	public String getPassword() { return title; }
	public void setPassword(String title) { this.title = title; }
	public String getMemberNo() { return code; }
	public void setMemberNo(String code) { this.code = code; }
	public String getName() { return label; }
	public void setName(String label) { this.label = label; }
	public String getProvinceName() { return service; }
	public void setProvinceName(String service) { this.service = service; }
	public String getCityName() { return cargoType; }
	public void setCityName(String cargoType) { this.cargoType = cargoType; }
	public String getDistrictName() { return payment; }
	public void setDistrictName(String payment) { this.payment = payment; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getDistrictId() { return remark; }
	public void setDistrictId(String remark) { this.remark = remark; }
	public void setHaveType(String carrier) { this.carrier = carrier; }
	public String getCity() { return city; }
	public String getOnlineStatus() { return orderNo; }
	public void setOnlineStatus(String orderNo) { this.orderNo = orderNo; }
	public void setTownName(String status) { this.status = status; }
	public void setGoodsStatus(String trackingNo) { this.trackingNo = trackingNo; }
	public void setPriority(int priority) { this.priority = priority; }
	public Address getAuth() { return address; }
	public void setAuth(Address address) { this.address = address; }
	public Receiver getDispersedSiteState() { return receiver; }
	public Sender getSite() { return site; }
}
