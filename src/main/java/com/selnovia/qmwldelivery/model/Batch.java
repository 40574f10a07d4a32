package com.selnovia.qmwldelivery.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Delivery-type summary: batchNo is ps_type, code have_type, name/date the regular-site status and
 * rejection reason, status/remark the regular-line status and rejection reason, items the
 * districts (qx) and waybills the sites.
 */
public class Batch implements Serializable {
	private static final long serialVersionUID = 1L;
	String batchNo = "";
	String code = "";
	String name = "";
	String status = "";
	String date = "";
	String remark = "";
	ArrayList<OrderItem> items = new ArrayList<>();
	ArrayList<Shipment> waybills = new ArrayList<>();

	public String getDeliveryType() { return batchNo; }
	public void setDeliveryType(String batchNo) { this.batchNo = batchNo; }
	public String getHaveType() { return code; }
	public void setHaveType(String code) { this.code = code; }
	public String getSiteStatus() { return name; }
	public void setSiteStatus(String name) { this.name = name; }
	public String getLineStatus() { return status; }
	public void setLineStatus(String status) { this.status = status; }
	public String getSiteRejectReason() { return date; }
	public void setSiteRejectReason(String date) { this.date = date; }
	public String getLineRejectReason() { return remark; }
	public void setLineRejectReason(String remark) { this.remark = remark; }
	public void setDistricts(ArrayList<OrderItem> items) { this.items = items; }
	public void setSites(ArrayList<Shipment> waybills) { this.waybills = waybills; }
}
