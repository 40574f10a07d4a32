package com.selnovia.qmwldelivery.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Delivery-type summary: batchNo is ps_type, code have_type, name/date the regular-site status and
 * rejection reason, status/remark the regular-line status and rejection reason.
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

	public String getBatchNo() { return batchNo; }
	public void setBatchNo(String batchNo) { this.batchNo = batchNo; }
	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getRemark() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public void setItems(ArrayList<OrderItem> items) { this.items = items; }
	public void setWaybills(ArrayList<Shipment> waybills) { this.waybills = waybills; }
}
