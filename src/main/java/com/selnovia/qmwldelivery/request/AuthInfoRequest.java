/*
 * Loads the stored auth details into one Address. onStartTag maps the auth, area and country
 * attributes, and the text of address, img_1 to img_3 and des, onto the single info object that
 * getInfo returns.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class AuthInfoRequest extends BaseRequest {

    /**
     * Created eagerly; getTown and getCounty must return existing objects for the area and country
     * branches to work.
     */
    com.selnovia.qmwldelivery.model.Address info = new com.selnovia.qmwldelivery.model.Address();

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
    }

    @Override
    protected String getPath() {
        return "get_authinfo" + super.getPath();
    }

    @SneakyThrows
    @Override
    public void onStartTag(XmlPullParser xml) {
        if (xml.getName().equals("auth")) {
            info.setName(xml.getAttributeValue(null, "name"));
            info.setIdNumber(xml.getAttributeValue(null, "idcard"));
            // Integer.parseInt needs a numeric status, so "2" gives 2, while a missing attribute
            // gives null and throws NumberFormatException.
            info.setStatus(Integer.parseInt(xml.getAttributeValue(null, "status")));
        }
        if (xml.getName().equals("area")) {
            info.getTown().setId(xml.getAttributeValue(null, "id"));
            info.getTown().setLabel(xml.getAttributeValue(null, "name"));
        }
        if (xml.getName().equals("country")) {
            // The country element fills getCounty, while the area element fills getTown.
            info.getCounty().setId(xml.getAttributeValue(null, "id"));
            info.getCounty().setName(xml.getAttributeValue(null, "name"));
        }
        // Each text element is read with nextText, which leaves the parser on that element's end
        // tag.
        if (xml.getName().equals("address"))
            info.setStreet(xml.nextText());
        if (xml.getName().equals("img_1"))
            info.setFrontImage(xml.nextText());
        if (xml.getName().equals("img_2"))
            info.setBackImage(xml.nextText());
        if (xml.getName().equals("img_3"))
            info.setHandImage(xml.nextText());
        if (xml.getName().equals("des"))
            info.setRejectReason(xml.nextText());
    }

    public com.selnovia.qmwldelivery.model.Address getInfo() {
        return info;
    }
}
