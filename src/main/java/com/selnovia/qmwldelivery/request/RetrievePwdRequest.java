/*
 * Resets a password by phone number and verification code. Unlike the session-bound requests, the
 * body carries no sid.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import org.xmlpull.v1.XmlSerializer;

import util.SecurityUtil;

public class RetrievePwdRequest extends BaseRequest {
	String phone;
	String newPassword;
	String verifyCode;

	public RetrievePwdRequest(String phone, String newPassword,
			String verifyCode) {
		super();
		this.phone = phone;
		this.newPassword = newPassword;
		this.verifyCode = verifyCode;
	}

	@Override
	protected void writeParams(XmlSerializer serializer) {
		try {
			super.writeParams(serializer);
			serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
			serializer.attribute(null, "tel", phone);
			// The new password is encoded each time the body is built, so the field holds it raw
			// until then.
			serializer.attribute(null, "new_pwd",
					SecurityUtil.Encoder.encode(newPassword));
			serializer.attribute(null, "vccode", verifyCode);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	protected String getPath() {
		// Resolves to retrieve_pwd_1_0.do.
		return "retrieve_pwd" + super.getPath();
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
