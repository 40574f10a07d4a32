/*
 * Base for the app's XML-over-HTTP requests. getBody wraps whatever a subclass writes in
 * writeParams inside a single req element, and getHeaders adds the current session id from
 * AppConfig as a Session header. Subclasses override getPath, writeParams and onStartTag.
 * onStartTag is the hook for reading response elements and is a no-op here. Several subclasses
 * append the default path suffix _1_0.do to their own prefix.
 */
package com.selnovia.qmwldelivery.request;

import android.util.Xml;

import com.loopj.android.http.RequestParams;
import com.selnovia.qmwldelivery.config.AppConfig;

import cz.msebera.android.httpclient.Header;

import http.core.request.AbstractRequest;

import java.io.IOException;
import java.io.StringWriter;

import org.cj.exception.DataParseException;
import org.cj.exception.ResponseException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class BaseRequest extends AbstractRequest {

	/**
	 * Overrides add attributes to the open req tag. Any attributes must be written before a child
	 * tag or text, because XmlSerializer accepts attributes only right after a start tag.
	 */
	protected void writeParams(XmlSerializer serializer) {
	}

	@Override
	public void onStartTag(XmlPullParser response) throws IOException, XmlPullParserException {

	}

	@Override
	protected String getPath() {
		return "_1_0.do";
	}

	@Override
	public AbstractRequest parse(
			String buffer) throws IOException, ResponseException,
			DataParseException, XmlPullParserException {
		return super.parse(buffer);
	}

	@Override
	public String getContentType() {
		return "application/xml";
	}
	
	@Override
	public RequestParams getParams() {
		return null;
	}

	@Override
	public String getBody() {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, "req");
			writeParams(serializer);
			serializer.endTag(null, "req");
			serializer.endDocument();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
		try {
			return writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public Header[] getHeaders() {
		addHeader("Session", AppConfig.getInstance().getSid());
		return super.getHeaders();
	}
	
	/**
	 * Maps the configured screen size to a code and defaults to 3 for sizes not listed. For
	 * example, 750 by 1334 gives 4, and 1080 by 1920 falls through to 3.
	 */
	public int getScreenType() {
		int screenType = 3;
		int width = AppConfig.getInstance().getScreenWidth();
		int height = AppConfig.getInstance().getScreenHeight();
		if (width == 640 && height == 960)
			screenType = 1;
		else if (width == 640 && height == 1136)
			screenType = 2;
		else if (width == 720 && height == 1280)
			screenType = 3;
		else if (width == 750 && height == 1334)
			screenType = 4;
		else if (width == 640 && height == 960)
			screenType = 5;
		return screenType;
	}

}
