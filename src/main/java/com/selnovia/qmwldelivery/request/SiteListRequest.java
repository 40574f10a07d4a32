/*
 * Searches sites using the qxId, xzId, zdType, name and coordinate filters, and turns every site
 * element in the response into a Shipment appended to sites. All filter values are passed through
 * as strings. Coordinates also stay strings on the way back, so a missing attribute becomes a null
 * field instead of a parse error.
 */
package com.selnovia.qmwldelivery.request;

import java.util.ArrayList;
import java.util.List;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Shipment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class SiteListRequest extends BaseRequest {
	/**
	 * Filled during parsing and never cleared, so it holds every site element this request object
	 * has seen.
	 */
	List<Shipment> sites = new ArrayList<Shipment>();
	String qxId;
	String name;
	String latitude;
	String longitude;
	String xzId;
	String zdType;
	public SiteListRequest(String qxId, String name, String latitude, String longitude,String xzId,String zdType) {
		this.qxId = qxId;
		this.name = name;
		this.latitude = latitude;
		this.longitude = longitude;
		this.xzId = xzId;
		this.zdType = zdType;
	}

	@Override
	protected String getPath() {
		// A fixed 2_0 path that does not use the BaseRequest suffix.
		return "yh_qx_sites_2_0.do";
	}

	@Override
	protected void writeParams(XmlSerializer serializer) {
		try {
			super.writeParams(serializer);
			serializer.attribute(null, "c_s",
					String.valueOf(AppConfig.getInstance().getCs()));
			serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
			serializer.attribute(null, "qx_id", qxId);
			serializer.attribute(null, "xz_id", xzId);
			serializer.attribute(null, "zd_type", zdType);
			serializer.attribute(null, "name", name);
			serializer.attribute(null, "latitude", latitude);
			serializer.attribute(null, "longitude", longitude);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public void onStartTag(XmlPullParser response) {
		if (response.getName().equals("site")) {
			// Each site element yields a new Shipment, and any attribute missing from the element
			// is stored as null.
			Shipment site = new Shipment();
			site.setId(response.getAttributeValue(null, "id"));
			site.setType(response.getAttributeValue(null, "type"));
			site.setName(response.getAttributeValue(null, "name"));
			// The response attribute is spelled pingyin, and its value goes to setPinyin.
			site.setPinyin(response.getAttributeValue(null, "pingyin"));
			site.setNumber(response.getAttributeValue(null, "number"));
			site.setLatitude(response.getAttributeValue(null, "latitude"));
			site.setLongitude(response.getAttributeValue(null, "longitude"));
			sites.add(site);
		}
	}

	public List<Shipment> getSites() {
		return sites;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
