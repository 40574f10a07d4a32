/*
 * Asks the server for the express fee of an order. It sends the start and end site ids, the weight
 * and the destination, then keeps the fee attribute of the response's resp element for getFee.
 * Read getFee only after the response has been parsed.
 */
package com.selnovia.qmwldelivery.net.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.request.BaseRequest;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 快递获取费用
 *
 */
public class KdWeightFeeRequest extends BaseRequest {
    DeliveryDetail order;
    /**
     * Stays "" until a resp tag is parsed. If resp has no fee attribute, getAttributeValue returns
     * null and fee becomes null.
     */
    String fee="";

    public KdWeightFeeRequest(DeliveryDetail order) {
        super();
        this.order = order;
    }

    @Override
    protected void writeParams(XmlSerializer xml) {
        super.writeParams(xml);
        try {
            xml.attribute(null,"sid", AppConfig.getInstance().getSid());
            xml.attribute(null,"c_s", String.valueOf(AppConfig.getInstance().getCs()));
            xml.attribute(null,"fasite_id",order.getStartSiteId());
            xml.attribute(null,"musite_id",order.getEndSiteId());
            xml.attribute(null,"weight",order.getWeight());
            // Unlike WeightFeeRequest this also sends proId, the destination that the order is
            // saved with.
            xml.attribute(null, "proId", order.getDestName());
        } catch (Exception e) {
            // Checked serializer exceptions pass through undeclared.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        // Only the resp element is inspected; every other tag in the response is ignored.
        if(xml.getName().equals("resp")){
            fee=xml.getAttributeValue(null,"fee");
        }
    }

    @Override
    protected String getPath() {
        return "kd_weight_fee_1_0.do";
    }

    /**
     * Returns "" before parsing, otherwise the raw fee string as sent by the server, with no
     * numeric check.
     */
    public String getFee() {
        return fee;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
