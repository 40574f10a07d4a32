/*
 * Sends only the session id and c_s beyond the base attributes, to the path made of "reassure" and
 * the base path suffix, and no reply is parsed here.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Order;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class ReassureRequest extends BaseRequest {
    Order order;
    public ReassureRequest(Order order){
        this.order = order;
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null,"sid", AppConfig.getInstance().getSid());
        serializer.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
    }

    @Override
    protected String getPath() {
        return "reassure"+super.getPath();
    }
}
