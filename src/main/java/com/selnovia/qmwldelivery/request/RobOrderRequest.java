package com.selnovia.qmwldelivery.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.DeliveryDetail;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlSerializer;

/**
 * Grabs the order given to the constructor.
 */
public class RobOrderRequest extends BaseRequest {

    /**
     * 订单
     */
    DeliveryDetail order;

    public RobOrderRequest(DeliveryDetail order) {
        this.order = order;
    }

    @Override
    @SneakyThrows
    protected void writeParams(XmlSerializer serializer) {
        super.writeParams(serializer);
        serializer.attribute(null,"sid",AppConfig.getInstance().getSid());
        serializer.attribute(null,"c_s",String.valueOf(AppConfig.getInstance().getCs()));
        serializer.attribute(null,"id",order.getId());
        // The order's type is sent as the type attribute.
        serializer.attribute(null,"type",order.getType());
    }

    @Override
    protected String getPath() {
        return "rob_3_0.do";
    }

    public DeliveryDetail getOrder() {
        // Every call stamps ownerName "1" and, grabbed, the status taken (2) on the shared order.
        order.setOwnerName("1");
        order.setStatus(2);
        return order;
    }
}
