/*
 * Fetches one page of delivery orders described by a PageQuery and builds a DeliveryDetail for
 * each order element. Parsing is stateful: an order start tag creates currentOrder, and the start
 * and end child tags fill its two sites. The order end tag then appends it to orders and clears
 * it. The resp element's sum attribute is kept as count, separately from how many orders were
 * parsed.
 */
package com.selnovia.qmwldelivery.request;

import java.util.ArrayList;
import java.util.List;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.PageQuery;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class OrderListRequest extends  BaseRequest {
	/**
	 * Results accumulate here, and nothing clears the list between parses.
	 */
	List<DeliveryDetail> orders=new ArrayList<DeliveryDetail>();
	PageQuery query;
	DeliveryDetail currentOrder;
	String text="";
	/**
	 * Taken from the server's sum attribute, so it can differ from orders.size().
	 */
	int count;
	public OrderListRequest(PageQuery query) {
		this.query = query;
	}
	@Override
	protected void writeParams(XmlSerializer xml) {
		try {
			super.writeParams(xml);
			xml.attribute(null, "sid", AppConfig.getInstance().getSid());
			xml.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
			// All paging values come from the query, and getType and getPageSize are turned into
			// strings because attributes take text.
			xml.attribute(null, "type", String.valueOf(query.getType()));
			xml.attribute(null, "key", query.getFilter());
			xml.attribute(null, "start_id", query.getStartId());
			xml.attribute(null, "sum", String.valueOf(query.getPageSize()));
			xml.attribute(null, "site_id", query.getSiteId());
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	@Override
	protected String getPath() {
		return "fz_get_orderlist" + super.getPath();
	}
	@Override
	public void onStartTag(XmlPullParser response) {
		try {
			String localName = response.getName();
			if (localName.equals("resp")) {
				// parseInt throws when sum is missing or not numeric, and the catch below rethrows
				// it unchanged.
				count=Integer.parseInt(response.getAttributeValue(null, "sum"));
			}
			if (localName.equals("order")) {
				currentOrder = new DeliveryDetail();
				// A missing or non-numeric status aborts the whole parse in the same way.
				currentOrder.setStatus(Integer.parseInt(response.getAttributeValue(null, "status")));
				currentOrder.setOrderNo(response.getAttributeValue(null, "order_id"));
				currentOrder.setId(response.getAttributeValue(null, "id"));
				currentOrder.setDate(response.getAttributeValue(null, "date"));
				currentOrder.setName(response.getAttributeValue(null, "name"));
				currentOrder.setPrice(response.getAttributeValue(null, "price"));
				currentOrder.setSpec(response.getAttributeValue(null, "gg"));
			}
			if (localName.equals("start")) {
				// Requires start to appear inside an order. Outside one, currentOrder is null and
				// this throws NullPointerException.
				currentOrder.getStartSite().setName(response.getAttributeValue(null, "name"));
				currentOrder.getStartSite().setCourierName(response.getAttributeValue(null, "ps_name"));
				currentOrder.getStartSite().setCourierTel(response.getAttributeValue(null, "ps_tel"));
				currentOrder.getStartSite().setSender(response.getAttributeValue(null, "sender"));
				currentOrder.getStartSite().setTel(response.getAttributeValue(null, "tel"));
				currentOrder.getStartSite().setName(response.getAttributeValue(null, "start_name"));
                // Coordinates must be present and numeric, or Double.parseDouble throws and
                // parsing stops.
                currentOrder.getStartSite().setLatitude(Double.parseDouble(response.getAttributeValue(null, "latitude")));
                currentOrder.getStartSite().setLongitude(Double.parseDouble(response.getAttributeValue(null, "longitude")));
                // nextText comes last because it moves the parser to the end tag, after which
                // attributes can no longer be read.
                currentOrder.getStartSite().setAddress(response.nextText());
			}
			if (localName.equals("end")) {
				currentOrder.getEndSite().setName(response.getAttributeValue(null, "name"));
				currentOrder.getEndSite().setCourierName(response.getAttributeValue(null, "ps_name"));
				currentOrder.getEndSite().setCourierTel(response.getAttributeValue(null, "ps_tel"));
				currentOrder.getEndSite().setRecipient(response.getAttributeValue(null, "recipient"));
				currentOrder.getEndSite().setTel(response.getAttributeValue(null, "tel"));
				currentOrder.getEndSite().setName(response.getAttributeValue(null, "end_name"));
                currentOrder.getEndSite().setLatitude(Double.parseDouble(response.getAttributeValue(null, "latitude")));
                currentOrder.getEndSite().setLongitude(Double.parseDouble(response.getAttributeValue(null, "longitude")));
				currentOrder.getEndSite().setAddress(response.nextText());
            }
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	@Override
	public void onEndTag(XmlPullParser response){
		String localName = response.getName();
		// Only here does a finished order join the list, so an order cut off before its end tag is
		// never added.
		if (localName.equals("order")) {
			orders.add(currentOrder);
			currentOrder=null;
		}
	}
	public int getCount() {
		return count;
	}
	public List<DeliveryDetail> getOrders() {
		return orders;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
