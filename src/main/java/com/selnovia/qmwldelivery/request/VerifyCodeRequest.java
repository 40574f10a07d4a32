/*
 * Requests a verification code for a phone number, sending the device IMEI and client settings. It
 * reads the vccode attribute from the result element for getVerifyCode.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import http.core.ApiTags;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class VerifyCodeRequest extends BaseRequest {

	/**
	 * verifyCode starts empty, so getVerifyCode returns an empty string when no result element
	 * arrives.
	 */
	String phone, verifyCode = "";

	public VerifyCodeRequest(String phone) {
		super();
		this.phone = phone;
	}

	@Override
	protected void writeParams(XmlSerializer serializer) {
		try {
			super.writeParams(serializer);
			//验证
			serializer.attribute(null, "imei", AppConfig.getInstance().getImei());
			serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
			serializer.attribute(null, "tel", phone);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	protected String getPath() {
		// Resolves to public_user_getvc_1_0.do.
		return "public_user_getvc" + super.getPath();
	}

	@Override
	public void onStartTag(XmlPullParser response) {
		// If the matching element lacks vccode, getAttributeValue returns null, and that replaces
		// the empty default.
		if (response.getName().equals(ApiTags.RESULT_TAG))
			verifyCode = response.getAttributeValue(null, "vccode");
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
