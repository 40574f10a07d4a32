/*
 * Requests the goods for one fzdId, sending client settings, the session id and that id. It keeps
 * the status attribute of the resp element for getStatus.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class GoodsRequest extends BaseRequest {
	private String status;
	private String fzdId;

	@Override
	protected String getPath() {
		return "fh_fzd_goods_1_0.do";
	}

	public GoodsRequest(String fzdId) {
		this.fzdId = fzdId;
	}

	public String getStatus() {
		return status;
	}

	@Override
	protected void writeParams(XmlSerializer xml) {
		try {
			super.writeParams(xml);
			xml.attribute(null, "c_s",
					String.valueOf(AppConfig.getInstance().getCs()));
			xml.attribute(null, "sid", AppConfig.getInstance().getSid());
			xml.attribute(null, "fzd_id", fzdId);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public void onStartTag(XmlPullParser response) {
		if (response.getName().equals("resp"))
			status = response.getAttributeValue(null, "status");
	}

	/**
	 * The unchecked cast to an erased type lets a checked exception escape without being wrapped.
	 * The RuntimeException return type lets callers write throw rethrow(e), so the compiler sees
	 * the block end.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
