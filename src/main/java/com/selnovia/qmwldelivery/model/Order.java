package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/** The logged-in user (cached under Order's class name); also a user row of surety/search lists. */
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
		public String getCompanyName() { return companyName; }
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getComment() { return comment; }
	public void setComment(String comment) { this.comment = comment; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public String getService() { return service; }
	public void setService(String service) { this.service = service; }
	public String getCargoType() { return cargoType; }
	public void setCargoType(String cargoType) { this.cargoType = cargoType; }
	public String getPayment() { return payment; }
	public void setPayment(String payment) { this.payment = payment; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public void setCarrier(String carrier) { this.carrier = carrier; }
	public String getCity() { return city; }
	public String getOrderNo() { return orderNo; }
	public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
	public void setStatus(String status) { this.status = status; }
	public void setTrackingNo(String trackingNo) { this.trackingNo = trackingNo; }
	public void setPriority(int priority) { this.priority = priority; }
	public Address getAddress() { return address; }
	public void setAddress(Address address) { this.address = address; }
	public Receiver getReceiver() { return receiver; }
	public Sender getSite() { return site; }
}
