package com.selnovia.qmwldelivery.model;

import java.io.Serializable;

/**
 * An order: a list row, a detail or the create/edit form. priority is the order status,
 * cargoInfo/returnCargoInfo the start and end sites, cargo/returnCargo the sender and receiver.
 */
public class DeliveryDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	String id = "";
	/** The type attribute, "1" or "2". */
	String statusText = "";
	/** The start site's id (fasite_id). */
	String destPhone = "";
	/** The end site's id (musite_id). */
	String destAddress = "";
	String destName = "";
	/** The order number (order_num, order_id in replies). */
	String recipientName = "";
	/** The length (chang). */
	String weightText = "";
	/** The width (kuan). */
	String volumeText = "";
	/** The height (gao). */
	String pickupTime = "";
	/** The weight. */
	String deliveryTime = "";
	/** The freight (fee). */
	String signer = "";
	/** The declared value (valuation). */
	String signature = "";
	/** The remark (bk). */
	String cancelReason = "";
	String imageUrl = "";
	/** The goods class (class). */
	String remark = "";
	/** The express company's id (companyId, sent as company). */
	String paymentMethod = "";
	/** The order code (order_code). */
	String finishedAt = "";
	/** The hedge fee (baojia). */
	String trackingCode = "";
	/** Whether the hedge box is checked: "1" checked, "2" not (hedgecheckflag). */
	String serviceLevel = "";
	/** The express company's name (company in the detail). */
	String refundNo = "";
	/** Whether the order is urgent: "2" urgent, "1" not (urgencyflag). */
	String insured = "";
	/** The urgent fee's multiple (urgen). */
	String goodsDesc = "";
	/** The order date, yyyyMMddHHmmss. */
	String recipientPhone = "";
	/** The order name. */
	String recipientAddress = "";
	/** The price. */
	String recipientZip = "";
	/** The spec line (gg). */
	String recipientNote = "";
	/** The send type: "1" shows the urgent icon (send_type). */
	String originPhone = "";
	/** mdIsUser: "1" shows the delivery-done button, "0" hides it. */
	String originName = "";
	String ownerName = "";
	int priority;
	Party cargo = new Party();
	Party returnCargo = new Party();
	Cargo cargoInfo = new Cargo();
	Cargo returnCargoInfo = new Cargo();
	ContactInfo contactInfo = new ContactInfo();

	/**
	 * Sender or receiver of an express order: the ji_ and sh_ attributes name, tel, province,
	 * city, county and address.
	 */
	public static class Party implements Serializable {
		private static final long serialVersionUID = 1L;
		String name = "";
		String tel = "";
		String province = "";
		String city = "";
		String county = "";
		String address = "";
		String receiver = "";

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getTel() { return tel; }
		public void setTel(String tel) { this.tel = tel; }
		public String getProvince() { return province; }
		public void setProvince(String province) { this.province = province; }
		public String getCity() { return city; }
		public void setCity(String city) { this.city = city; }
		public String getCounty() { return county; }
		public void setCounty(String county) { this.county = county; }
		public String getAddress() { return address; }
		public void setAddress(String address) { this.address = address; }
		/** The site name shown in the form header. */
		public String getSiteName() { return receiver; }
		public void setSiteName(String siteName) { this.receiver = siteName; }
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getOrderId() { return id; }
	public String getType() { return statusText; }
	public void setType(String type) { this.statusText = type; }
	public String getStartSiteId() { return destPhone; }
	public void setStartSiteId(String startSiteId) { this.destPhone = startSiteId; }
	public String getEndSiteId() { return destAddress; }
	public void setEndSiteId(String endSiteId) { this.destAddress = endSiteId; }
	public String getDestName() { return destName; }
	public void setDestName(String destName) { this.destName = destName; }
	public String getOrderNo() { return recipientName; }
	public void setOrderNo(String orderNo) { this.recipientName = orderNo; }
	public String getLength() { return weightText; }
	public void setLength(String length) { this.weightText = length; }
	public String getWidth() { return volumeText; }
	public void setWidth(String width) { this.volumeText = width; }
	public String getHeight() { return pickupTime; }
	public void setHeight(String height) { this.pickupTime = height; }
	public String getWeight() { return deliveryTime; }
	public void setWeight(String weight) { this.deliveryTime = weight; }
	public String getFee() { return signer; }
	public void setFee(String fee) { this.signer = fee; }
	public String getDeclaredValue() { return signature; }
	public void setDeclaredValue(String declaredValue) { this.signature = declaredValue; }
	public String getRemark() { return cancelReason; }
	public void setRemark(String remark) { this.cancelReason = remark; }
	public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	public String getGoodsClass() { return remark; }
	public void setGoodsClass(String goodsClass) { this.remark = goodsClass; }
	public String getCompanyId() { return paymentMethod; }
	public void setCompanyId(String companyId) { this.paymentMethod = companyId; }
	public String getOrderCode() { return finishedAt; }
	public void setOrderCode(String orderCode) { this.finishedAt = orderCode; }
	public String getHedgeFee() { return trackingCode; }
	public void setHedgeFee(String hedgeFee) { this.trackingCode = hedgeFee; }
	public String getHedgeCheckFlag() { return serviceLevel; }
	public void setHedgeCheckFlag(String hedgeCheckFlag) { this.serviceLevel = hedgeCheckFlag; }
	public String getCompanyName() { return refundNo; }
	public void setCompanyName(String companyName) { this.refundNo = companyName; }
	public String getUrgencyFlag() { return insured; }
	public void setUrgencyFlag(String urgencyFlag) { this.insured = urgencyFlag; }
	public String getUrgentMultiple() { return goodsDesc; }
	public void setUrgentMultiple(String urgentMultiple) { this.goodsDesc = urgentMultiple; }
	public String getDate() { return recipientPhone; }
	public void setDate(String date) { this.recipientPhone = date; }
	public String getName() { return recipientAddress; }
	public void setName(String name) { this.recipientAddress = name; }
	public String getPrice() { return recipientZip; }
	public void setPrice(String price) { this.recipientZip = price; }
	public String getSpec() { return recipientNote; }
	public void setSpec(String spec) { this.recipientNote = spec; }
	public String getSendType() { return originPhone; }
	public void setSendType(String sendType) { this.originPhone = sendType; }
	public String getMdIsUser() { return originName; }
	public void setMdIsUser(String mdIsUser) { this.originName = mdIsUser; }
	public String getOwnerName() { return ownerName; }
	public void setOwnerName(String ownerName) { this.ownerName = ownerName; }
	/** The order status. */
	public int getStatus() { return priority; }
	public void setStatus(int status) { this.priority = status; }
	public Party getSender() { return cargo; }
	public Party getReceiver() { return returnCargo; }
	/** Start site: shown as such and navigated to as the first target. */
	public Cargo getStartSite() { return cargoInfo; }
	public Cargo getFirstTarget() { return cargoInfo; }
	/** End site: shown as such and navigated to as the second target. */
	public Cargo getEndSite() { return returnCargoInfo; }
	public Cargo getSecondTarget() { return returnCargoInfo; }
	public ContactInfo getContactInfo() { return contactInfo; }
}
