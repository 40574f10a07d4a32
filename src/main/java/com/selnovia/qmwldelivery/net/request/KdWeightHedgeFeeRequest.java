/*
 * Requests both an express fee and a value-protection (hedge) amount for an order. It sends the
 * same site, weight and destination fields as KdWeightFeeRequest plus the declared value as guzhi.
 * The fee and hedge attributes of the resp element are stored for getFee and getHedge once the
 * response is parsed.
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
public class KdWeightHedgeFeeRequest extends BaseRequest {
    DeliveryDetail order;
    String fee="";
    /**
     * Both fee and hedge stay "" until a resp tag arrives, and become null if resp lacks the
     * attribute.
     */
    String hedge="";
    public KdWeightHedgeFeeRequest(DeliveryDetail order) {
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
            xml.attribute(null, "proId", order.getDestName());
            // The declared value is what distinguishes this request from KdWeightFeeRequest,
            // letting the server compute the hedge amount.
            xml.attribute(null, "guzhi",order.getDeclaredValue());
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        if(xml.getName().equals("resp")){
            fee=xml.getAttributeValue(null,"fee");
            // Both values come from the same resp element, so they are always updated together.
            hedge=xml.getAttributeValue(null,"hedge");
        }
    }

    @Override
    protected String getPath() {
        return "kd_weight_feebz_1_0.do";
    }

    public String getFee() {
        return fee;
    }

    /**
     * Returns the hedge amount as a raw string, or "" if no resp was parsed.
     */
    public String getHedge() {
        return hedge;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Unchecked cast; T becomes RuntimeException at the call site, so checked exceptions leave
        // undeclared.
        throw (T) thrown;
    }
}
