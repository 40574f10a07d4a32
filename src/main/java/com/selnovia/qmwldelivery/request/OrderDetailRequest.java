/*
 * Asks for one order's detail by order_id, at a path made of "fz_get_orderDetail" and the base
 * path suffix, and fills objects from the reply as its start tags arrive. An order element sets
 * the status, numbers, date, name, price and spec on the single order instance. start and end
 * elements fill that order's start and end sites, and a psy element fills the separate psy
 * contact, which getPsy returns. All tags write into objects made once with the request, so a
 * reply with several order elements leaves only the last values.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.ContactInfo;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class OrderDetailRequest extends BaseRequest {
    List<DeliveryDetail> orders = new ArrayList<>();
    DeliveryDetail order = new DeliveryDetail();
    ContactInfo psy = new ContactInfo();
    String orderId;
    public OrderDetailRequest(String orderId){
        this.orderId = orderId;
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null,"order_id",orderId);
    }

    @Override
    protected String getPath() {
        return "fz_get_orderDetail"+super.getPath();
    }

    @Override
    @SneakyThrows
    public void onStartTag(XmlPullParser parser) {
        String name = parser.getName();
        if(name.equals("order")){
            // A missing or non-numeric status makes parseInt throw, and the exception leaves the
            // handler.
            order.setStatus(Integer.parseInt(parser.getAttributeValue(null,"status")));
            order.setOrderNo(parser.getAttributeValue(null,"order_id"));
            order.setId(parser.getAttributeValue(null,"id"));
            order.setDate(parser.getAttributeValue(null,"date"));
            order.setName(parser.getAttributeValue(null,"name"));
            order.setPrice(parser.getAttributeValue(null,"price"));
            order.setSpec(parser.getAttributeValue(null,"gg"));
        }
        if(name.equals("start")){
            order.getStartSite().setName(parser.getAttributeValue(null, "name"));
            order.getStartSite().setCourierName(parser.getAttributeValue(null,"ps_name"));
            order.getStartSite().setCourierTel(parser.getAttributeValue(null,"ps_tel"));
            order.getStartSite().setSender(parser.getAttributeValue(null, "sender"));
            order.getStartSite().setTel(parser.getAttributeValue(null,"tel"));
            order.getStartSite().setName(parser.getAttributeValue(null,"start_name"));
            // Latitude and longitude must be present and numeric, or parseDouble throws before the
            // address is read.
            order.getStartSite().setLatitude(Double.parseDouble(parser.getAttributeValue(null, "latitude")));
            order.getStartSite().setLongitude(Double.parseDouble(parser.getAttributeValue(null,"longitude")));
            // nextText moves the parser to this element's end tag and returns its text, so it must
            // come last, because attributes cannot be read once it has run.
            order.getStartSite().setAddress(parser.nextText());

        }
        if(name.equals("end")){
            order.getEndSite().setName(parser.getAttributeValue(null,"name"));
            order.getEndSite().setCourierName(parser.getAttributeValue(null,"ps_name"));
            order.getEndSite().setCourierTel(parser.getAttributeValue(null,"ps_tel"));
            order.getEndSite().setRecipient(parser.getAttributeValue(null,"recipient"));
            order.getEndSite().setTel(parser.getAttributeValue(null,"tel"));
            order.getEndSite().setName(parser.getAttributeValue(null,"end_name"));
            order.getEndSite().setLatitude(Double.parseDouble(parser.getAttributeValue(null,"latitude")));
            order.getEndSite().setLongitude(Double.parseDouble(parser.getAttributeValue(null,"longitude")));
            order.getEndSite().setAddress(parser.nextText());

        }
        if(name.equals("psy")){
            // The psyid attribute is stored as the contact's name, and the coordinates are kept as
            // the raw attribute strings.
            psy.setName(parser.getAttributeValue(null,"psyid"));
            psy.setLongitude(parser.getAttributeValue(null,"longitude"));
            psy.setLatitude(parser.getAttributeValue(null,"latitudes"));
        }
    }

    public ContactInfo getPsy() {
        return psy;
    }
}
