/*
 * Queries the status of one order, sending the session id, client settings and the order id as
 * attributes. It adds no response handling, so BaseRequest's no-op onStartTag applies.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import org.xmlpull.v1.XmlSerializer;

/**
 * 快递状态
 * 
 */
public class OrderStatusRequest extends 	BaseRequest {

	private String orderId;

	public OrderStatusRequest(String orderId) {
		this.orderId = orderId;
	}
	
	@Override
	protected void writeParams(XmlSerializer xml) {
		try {
			super.writeParams(xml);
			xml.attribute(null, "sid", AppConfig.getInstance().getSid());
			xml.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
			// The order id goes out under the attribute name id.
			xml.attribute(null, "id", orderId);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	@Override
	protected String getPath() {
		// This path is fixed and does not use the _1_0.do suffix from BaseRequest.
		return "express_check_orderstatus_1_0.do";
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
