/*
 * Reads the reply's status and at most one user. onStartTag stores the status attribute of resp
 * and builds an Order from a user element. Both fields stay null until parsing reaches those
 * elements.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class MySuretyRequest extends BaseRequest {
    String status;

    public String getStatus() {
        return status;
    }

    public com.selnovia.qmwldelivery.model.Order getUser() {
        return user;
    }

    com.selnovia.qmwldelivery.model.Order user;
    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null,"sid", AppConfig.getInstance().getSid());
        serializer.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));

    }

    @Override
    protected String getPath() {
        return "my_surety_2_1.do";
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        if(xml.getName().equals("resp")){
            status = xml.getAttributeValue(null,"status");
        }
        if(xml.getName().equals("user")){
            // A new Order is built for each user tag, so when several appear only the last one is
            // kept.
            user = new com.selnovia.qmwldelivery.model.Order();
            user.setId(xml.getAttributeValue(null,"id"));
            user.setName(xml.getAttributeValue(null,"name"));
            // The tel attribute becomes the phone.
            user.setPhone(xml.getAttributeValue(null,"tel"));
        }
    }
}
