/*
 * Uploads an icon read from a file path alongside a small XML body, then copies the image address
 * from the response's img element onto the supplied Order.
 */
package com.selnovia.qmwldelivery.request;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Order;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import util.FileUtils;

public class IconUploadRequest extends BaseRequest {

	Order user;
	String iconPath;

	public IconUploadRequest(Order user, String iconPath) {
		this.user = user;
		this.iconPath = iconPath;
	}

	@Override
	protected void writeParams(XmlSerializer serializer) {
		try {
			super.writeParams(serializer);
			serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
			serializer.attribute(null, "c_s", String.valueOf( AppConfig.getInstance().getCs()));
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public Header[] getHeaders() {
		// xmllen is the byte count of the freshly built XML body in the platform default charset.
		// imglen is 0 when no image bytes are read, and otherwise the file is read twice here.
		addHeader("xmllen", String.valueOf(getBody().getBytes().length));
		addHeader("imglen",String.valueOf( (getImageBytes() == null) ?  0
						: getImageBytes().length));
		return super.getHeaders();
	}

	@Override
	public byte[] getImageBytes() {
		return FileUtils.readBytes(iconPath);
	}

	@Override
	protected String getPath() {
		// Resolves to upload_icon_1_0.do.
		return "upload_icon" + super.getPath();
	}

	public Order getUser() {
		return user;
	}

	@Override
	public void onStartTag(XmlPullParser response)
			throws IOException, XmlPullParserException {
		String tag = response.getName();
		if (tag.equals("img")) {
			// nextText returns the element's text and leaves the parser on its end tag.
			user.setIcon(response.nextText());
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
