/*
 * Carries one site, together with the picked origin, between screens as a serializable set of
 * strings, two doubles and an int, with a nested Dimensions for contact details and photos. Every
 * field starts empty or zero. The accessor names, not the field names, give each value its
 * meaning. Several accessors share a field, so writing through one changes what another returns.
 */
package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * A site (row, AddSite form), also carrying the picked origin (status = name, sender = id) to
 * DeliveryOrder. weight/volume are its latitude/longitude, remark its name, cargoType its code,
 * cargoName its address, recipientCity/Address/Zip/Note its province/city/county/town,
 * receiver/payment its county/town ids, senderPhone its phone, senderName its status, signer its
 * area address, signTime its agent id, cargoCode its description, remarkNote its goods status,
 * label its total site's name; deliveryNote, pickupTime, deliveryTime and ticketCount hold the
 * goods, business, color and num attributes.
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
	/**
	 * Latitude and longitude start at 0.0, so a site whose position was never set reads as the
	 * point 0,0 rather than as missing.
	 */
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
	/**
	 * Each Waybill starts with its own Dimensions, and getContact hands out this object. Callers
	 * fill it in place through its setters, since the class offers no setter for it.
	 */
	Dimensions dimensions = new Dimensions();

	/** Contact and the four photos (front, back, hand-held, shop) as local paths or URLs. */
	public static class Dimensions implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * The four image fields are plain strings, so a local path and a URL are stored alike and
		 * the caller must tell them apart.
		 */
		String image1 = "";
		String image2 = "";
		String image3 = "";
		String image4 = "";
		String name = "";
		String idCard = "";
		String tel = "";

		public String getFrontImage() { return image1; }
		public void setFrontImage(String image1) { this.image1 = image1; }
		public String getBackImage() { return image2; }
		public void setBackImage(String image2) { this.image2 = image2; }
		public String getHandImage() { return image3; }
		public void setHandImage(String image3) { this.image3 = image3; }
		public String getShopImage() { return image4; }
		public void setShopImage(String image4) { this.image4 = image4; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		/** Sent as icard; the form fills it with the contact phone. */
		public String getIdCard() { return idCard; }
		public void setIdCard(String idCard) { this.idCard = idCard; }
		/**
		 * Reads the same field as getIdCard, so setIdCard and setContactPhone overwrite each
		 * other: after setContactPhone("a") and then setIdCard("b"), both getters return "b".
		 */
		public String getContactPhone() { return idCard; }
		public void setContactPhone(String idCard) { this.idCard = idCard; }
		/**
		 * tel is a separate field from the contact phone, which lives in idCard.
		 */
		public void setTel(String tel) { this.tel = tel; }
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	/**
	 * Reads the same field as getId, so setId changes both.
	 */
	public String getSiteId() { return id; }
	public String getType() { return trackingNo; }
	public void setType(String trackingNo) { this.trackingNo = trackingNo; }
	public String getProvince() { return recipientCity; }
	public void setProvince(String recipientCity) { this.recipientCity = recipientCity; }
	public String getCity() { return recipientAddress; }
	public void setCity(String recipientAddress) { this.recipientAddress = recipientAddress; }
	public String getCounty() { return recipientZip; }
	public void setCounty(String recipientZip) { this.recipientZip = recipientZip; }
	public String getTown() { return recipientNote; }
	public void setTown(String recipientNote) { this.recipientNote = recipientNote; }
	public String getAddress() { return cargoName; }
	public void setAddress(String cargoName) { this.cargoName = cargoName; }
	/**
	 * The code is kept in its own field, apart from id.
	 */
	public String getCode() { return cargoType; }
	public void setCode(String cargoType) { this.cargoType = cargoType; }
	public String getName() { return remark; }
	public void setName(String remark) { this.remark = remark; }
	public double getLatitude() { return weight; }
	public void setLatitude(double weight) { this.weight = weight; }
	public double getLongitude() { return volume; }
	public void setLongitude(double volume) { this.volume = volume; }
	public String getDescription() { return cargoCode; }
	public void setDescription(String cargoCode) { this.cargoCode = cargoCode; }
	public String getPhone() { return senderPhone; }
	public void setPhone(String senderPhone) { this.senderPhone = senderPhone; }
	/**
	 * setStatus and setOriginName write different fields. setStatus fills senderName, while
	 * setOriginName fills the field named status, which getOriginName reads, so setting the site's
	 * status never overwrites the origin's name.
	 */
	public void setStatus(String senderName) { this.senderName = senderName; }
	public void setGoods(String deliveryNote) { this.deliveryNote = deliveryNote; }
	public void setBusiness(String pickupTime) { this.pickupTime = pickupTime; }
	public void setColor(String deliveryTime) { this.deliveryTime = deliveryTime; }
	public String getAreaAddress() { return signer; }
	public void setAreaAddress(String signer) { this.signer = signer; }
	/**
	 * Written only as an int; ticketCount stays 0 when it is never set.
	 */
	public void setNumber(int ticketCount) { this.ticketCount = ticketCount; }
	public String getGoodsStatus() { return remarkNote; }
	public void setGoodsStatus(String remarkNote) { this.remarkNote = remarkNote; }
	public String getTotalSiteName() { return label; }
	public void setTotalSiteName(String label) { this.label = label; }
	/**
	 * The county and town ids are kept apart from the county and town names read by getCounty and
	 * getTown, so setting a name leaves its id unchanged.
	 */
	public String getCountyId() { return receiver; }
	public void setCountyId(String receiver) { this.receiver = receiver; }
	public String getTownId() { return payment; }
	public void setTownId(String payment) { this.payment = payment; }
	public String getAgentId() { return signTime; }
	public void setAgentId(String signTime) { this.signTime = signTime; }
	public String getOriginName() { return status; }
	public void setOriginName(String status) { this.status = status; }
	public String getOriginId() { return sender; }
	public void setOriginId(String sender) { this.sender = sender; }
	/**
	 * Returns the held Dimensions, not a copy, so changes made through it show in this Waybill.
	 */
	public Dimensions getContact() { return dimensions; }
}
