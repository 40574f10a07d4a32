/*
 * Registers a client id, sending the session id, c_s, the cid and a fixed type of "1". No reply
 * fields are read.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class MobileRegRequest extends BaseRequest {

    String clientId;

    public MobileRegRequest(String clientId) {
        this.clientId = clientId;
    }

    @SneakyThrows
    @Override
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null, "cid", clientId);
        // A constant, so every instance sends the same type.
        serializer.attribute(null, "type", "1");
    }

    @Override
    protected String getPath() {
        return "public_fh_mobile_reg_1_0.do";
    }
}
