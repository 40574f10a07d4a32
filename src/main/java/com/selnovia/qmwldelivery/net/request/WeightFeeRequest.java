/*
 * Requests the fee for an order from its start and end site ids and weight alone. The fee
 * attribute of the response's resp element is kept and returned by getFee after parsing.
 */
package com.selnovia.qmwldelivery.net.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.request.BaseRequest;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 获取费用
 *
 */
public class WeightFeeRequest extends BaseRequest {
    DeliveryDetail order;
    /**
     * Stays "" until resp is parsed; it becomes null if resp has no fee attribute.
     */
    String fee="";

    public WeightFeeRequest(DeliveryDetail order) {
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
        } catch (Exception e) {
            // Checked serializer exceptions pass through without a throws clause.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onStartTag(XmlPullParser xml) {
        // Only the resp element matters; other response tags are ignored.
        if(xml.getName().equals("resp")){
            fee=xml.getAttributeValue(null,"fee");
        }
    }

    @Override
    protected String getPath() {
        return "tc_weight_fee_1_0.do";
    }

    /**
     * Raw fee string from the server, or "" before a response is parsed.
     */
    public String getFee() {
        return fee;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast makes T RuntimeException at the call site.
        throw (T) thrown;
    }
}
