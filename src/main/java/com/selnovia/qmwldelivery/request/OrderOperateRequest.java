/*
 * Sends the operation op for order_id, with a free-text description, to the path made of
 * "fz_ordr_op" and the base path suffix.
 */
package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

public class OrderOperateRequest extends BaseRequest {
    String orderId,op,description;

    public OrderOperateRequest(String orderId,String op,String description){
        this.orderId = orderId;
        this.op = op;
        this.description = description;
    }

    @Override
    protected String getPath() {
        return "fz_ordr_op"+super.getPath();
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null, "sid", AppConfig.getInstance().getSid());
        serializer.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null,"order_id",orderId);
        serializer.attribute(null, "op", op);
        // All attributes go on before this child tag opens, since an XmlSerializer attribute
        // attaches to the most recently started tag.
        serializer.startTag(null, "des");
        serializer.text(description);
        serializer.endTag(null, "des");
    }
}
