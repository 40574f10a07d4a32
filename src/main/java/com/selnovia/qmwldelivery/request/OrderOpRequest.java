/*
 * Sends an operation code for one order, with a description carried as text inside a des child
 * element of req.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import org.xmlpull.v1.XmlSerializer;

public class OrderOpRequest extends  BaseRequest {
	String orderId;
	String op;
	String description;
	@Override
	protected String getPath() {
		// Resolves to express_ordr_op_1_0.do.
		return "express_ordr_op" + super.getPath();
	}
	@Override
	protected void writeParams(XmlSerializer serializer) {
		try {
			super.writeParams(serializer);
			serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
			serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
			serializer.attribute(null, "order_id", orderId);
			serializer.attribute(null, "op", op);
			// The attributes above must come before this startTag, since XmlSerializer rejects
			// attributes once a child tag has begun.
			serializer.startTag(null, "des");
			serializer.text(description);
			serializer.endTag(null, "des");
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
