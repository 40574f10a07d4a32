/*
 * Logs a user in by phone and password, then fills an Order with the user fields from the
 * response. The session id in the resp element is stored on the shared AppConfig, where later
 * requests read it for their sid attribute and Session header. This request therefore has to
 * complete before any session-bound call.
 */
package com.selnovia.qmwldelivery.request;

import java.io.IOException;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Order;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import util.SecurityUtil;

public class LoginRequest extends BaseRequest {
	boolean loggedIn;
	Order user = new Order();
	String smallImage = "";
	/**
	 * Type 1 sends the password encoded, and any other value sends it as given.
	 */
	int loginType;
	String plainPassword;

	/**
	 * Defaults to type 1, so the password is stored encoded.
	 */
	public LoginRequest(String phone, String pw) {
		user.setPhone(phone);
		loginType = 1;
		user.setPassword(SecurityUtil.Encoder.encode(pw));
	}

	public LoginRequest(String phone, String pw, int loginType) {
		user.setPhone(phone);
		this.loginType = loginType;
		// For other types the raw password is kept in plainPassword and never passes through the
		// encoder.
		if (loginType == 1)
			user.setPassword(SecurityUtil.Encoder.encode(pw));
		else
			plainPassword = pw;
	}

	@Override
	protected String getPath() {
		return "fh_login_1_0.do";
	}

	@Override
	protected void writeParams(XmlSerializer xml) {
		try {
			super.writeParams(xml);
			xml.attribute(null, "ch_id", AppConfig.getInstance().getChannelId());
			xml.attribute(null, "c_s",String.valueOf(AppConfig.getInstance().getCs()));
			xml.attribute(null, "ua", AppConfig.getInstance().getUa());
			xml.attribute(null, "imei", AppConfig.getInstance().getImei());
			xml.attribute(null, "user_tel", user.getPhone());
            xml.attribute(null, "user_pwd", loginType == 1 ? user.getPassword() : plainPassword);
			xml.attribute(null, "c_v", AppConfig.getInstance().getClientVersion());
			// Screen code comes from BaseRequest.getScreenType.
			xml.attribute(null, "s_v", String.valueOf(getScreenType()));
			xml.attribute(null, "type", loginType + "");
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	@Override
	public void onStartTag(XmlPullParser response) throws IOException,
			XmlPullParserException {
		if (response.getName().equals("resp"))
			AppConfig.getInstance().setSid(response
					.getAttributeValue(null, "sid"));
		if (response.getName().equals("user")) {
			user.setId(response.getAttributeValue(null, "id"));
			user.setMemberNo(response.getAttributeValue(null, "no"));
			user.setName(response.getAttributeValue(null, "nick"));
			user.setPhone(response.getAttributeValue(null, "tel"));
			user.setPassword(response.getAttributeValue(null, "pwd"));
			user.getDispersedSiteState().setStatus(response.getAttributeValue(null, "fen_status"));
		}
		if (response.getName().equals("icon")) {
			user.setIcon(response.nextText());
		}
		if (response.getName().equals("s_img")) {
			// Surrounding whitespace in the element text is trimmed off.
			smallImage = response.nextText().trim();
		}
	}

	public String getSmallImage() {
		return smallImage;
	}

	public Order getUser() {
		return user;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
