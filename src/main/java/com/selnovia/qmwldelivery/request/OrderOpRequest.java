package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import org.xmlpull.v1.XmlSerializer;

public class OrderOpRequest extends  BaseRequest {
	String orderId;
	String op;
	String description;
	@Override
	protected String getPath() {
		return "express_ordr_op" + super.getPath();
	}
	@Override
	protected void writeParams(XmlSerializer request) {
		try {
			super.writeParams(request);
			request.attribute(null, "sid", AppConfig.getInstance().getSid());
			request.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
			request.attribute(null, "order_id", orderId);
			request.attribute(null, "op", op);
			request.startTag(null, "des");
			request.text(description);
			request.endTag(null, "des");
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
