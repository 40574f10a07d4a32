package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * A site (row, AddSite form), also carrying the picked origin (status = name, sender = id) to
 * DeliveryOrder. weight/volume are its latitude/longitude, remark its name, cargoType its code,
 * cargoName its address, recipientCity/Address/Zip/Note its province/city/county/town.
 */
public class Waybill implements Serializable {
	private static final long serialVersionUID = 1L;
	String id = "";
	String trackingNo = "";
	String recipientCity = "";
	String recipientAddress = "";
	String recipientZip = "";
	String recipientNote = "";
	String cargoName = "";
	String cargoType = "";
	String remark = "";
	double weight;
	double volume;
	String cargoCode = "";
	String senderPhone = "";
	String senderName = "";
	String deliveryNote = "";
	String pickupTime = "";
	String deliveryTime = "";
	String signer = "";
	int ticketCount;
	String remarkNote = "";
	String label = "";
	String receiver = "";
	String payment = "";
	String signTime = "";
	String status = "";
	String sender = "";
	Dimensions dimensions = new Dimensions();

	/** Contact and the four photos (front, back, hand-held, shop) as local paths or URLs. */
	public static class Dimensions implements Serializable {
		private static final long serialVersionUID = 1L;
		String image1 = "";
		String image2 = "";
		String image3 = "";
		String image4 = "";
		String name = "";
		String idCard = "";
		String tel = "";

		public String getImage1() { return image1; }
		public void setImage1(String image1) { this.image1 = image1; }
		public String getFrontUrl() { return image1; }
		public void setFrontUrl(String image1) { this.image1 = image1; }
		public void setFrontImage(String image1) { this.image1 = image1; }
		public String getImage2() { return image2; }
		public void setImage2(String image2) { this.image2 = image2; }
		public String getBackUrl() { return image2; }
		public void setBackUrl(String image2) { this.image2 = image2; }
		public void setBackImage(String image2) { this.image2 = image2; }
		public String getImage3() { return image3; }
		public void setImage3(String image3) { this.image3 = image3; }
		public String getHandUrl() { return image3; }
		public void setHandUrl(String image3) { this.image3 = image3; }
		public void setHandheldImage(String image3) { this.image3 = image3; }
		public String getImage4() { return image4; }
		public void setImage4(String image4) { this.image4 = image4; }
		public String getShopUrl() { return image4; }
		public void setShopUrl(String image4) { this.image4 = image4; }
		public void setShopImage(String image4) { this.image4 = image4; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getContactName() { return name; }
		public void setContactName(String name) { this.name = name; }
		/** Sent as icard; the form fills it with the contact phone. */
		public String getIdCard() { return idCard; }
		public void setIdCard(String idCard) { this.idCard = idCard; }
		public String getContactPhone() { return idCard; }
		public void setContactPhone(String idCard) { this.idCard = idCard; }
		public void setTel(String tel) { this.tel = tel; }
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getSiteId() { return id; }
	public String getFaId() { return id; }
	public String getTrackingNo() { return trackingNo; }
	public void setTrackingNo(String trackingNo) { this.trackingNo = trackingNo; }
	public String getRecipientCity() { return recipientCity; }
	public void setRecipientCity(String recipientCity) { this.recipientCity = recipientCity; }
	public String getRecipientAddress() { return recipientAddress; }
	public void setRecipientAddress(String recipientAddress) { this.recipientAddress = recipientAddress; }
	public String getRecipientZip() { return recipientZip; }
	public void setRecipientZip(String recipientZip) { this.recipientZip = recipientZip; }
	public String getRecipientNote() { return recipientNote; }
	public void setRecipientNote(String recipientNote) { this.recipientNote = recipientNote; }
	public String getCargoName() { return cargoName; }
	public void setCargoName(String cargoName) { this.cargoName = cargoName; }
	public String getCargoType() { return cargoType; }
	public void setCargoType(String cargoType) { this.cargoType = cargoType; }
	public void setSizeText(String cargoType) { this.cargoType = cargoType; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public void setName(String remark) { this.remark = remark; }
	public double getLatitude() { return weight; }
	public void setLatitude(double weight) { this.weight = weight; }
	public double getLongitude() { return volume; }
	public void setLongitude(double volume) { this.volume = volume; }
	public String getCargoCode() { return cargoCode; }
	public void setCargoCode(String cargoCode) { this.cargoCode = cargoCode; }
	public String getSenderPhone() { return senderPhone; }
	public void setSenderPhone(String senderPhone) { this.senderPhone = senderPhone; }
	public void setSenderName(String senderName) { this.senderName = senderName; }
	public void setDeliveryNote(String deliveryNote) { this.deliveryNote = deliveryNote; }
	public void setPickupTime(String pickupTime) { this.pickupTime = pickupTime; }
	public void setDeliveryTime(String deliveryTime) { this.deliveryTime = deliveryTime; }
	public String getSigner() { return signer; }
	public void setSigner(String signer) { this.signer = signer; }
	public void setTicketCount(int ticketCount) { this.ticketCount = ticketCount; }
	public String getRemarkNote() { return remarkNote; }
	public void setRemarkNote(String remarkNote) { this.remarkNote = remarkNote; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public String getReceiver() { return receiver; }
	public void setReceiver(String receiver) { this.receiver = receiver; }
	public String getPayment() { return payment; }
	public void setPayment(String payment) { this.payment = payment; }
	public String getSignTime() { return signTime; }
	public void setSignTime(String signTime) { this.signTime = signTime; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getSender() { return sender; }
	public void setSender(String sender) { this.sender = sender; }
	public Dimensions getDimensions() { return dimensions; }
}
