package com.selnovia.qmwldelivery.net.request;

import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.request.BaseRequest;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Description: 订单数据请求
 */
public class OrderDetailRequest extends BaseRequest {

    /**
     * orderId is sent as order_id and also becomes the parsed order's id. The response's own
     * order_id attribute is stored elsewhere.
     */
    public OrderDetailRequest(String orderId, String type) {
        this.orderId = orderId;
        this.type = type;
    }

    String orderId = "";
    String type = "";
    DeliveryDetail order;

    @Override
    protected void writeParams(XmlSerializer xmlBuild) {
        super.writeParams(xmlBuild);

        try {
            xmlBuild.attribute(null, "sid", AppConfig.getInstance().getSid());
            xmlBuild.attribute(null, "c_s", String.valueOf(AppConfig.getInstance().getCs()));
            // 运单标识id
            xmlBuild.attribute(null, "order_id", orderId);
            xmlBuild.attribute(null, "type", type);

        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    protected String getPath() {
        return "fh_get_orderDetail_1_0.do";
    }

    @Override
    public void onStartTag(XmlPullParser mParser) {
        String name = mParser.getName();
        // The order element must come first. The jijian and shoujian branches dereference order
        // and throw NullPointerException if they arrive before it.
        if (name.equals("order")) {
            order = new DeliveryDetail();
            order.setId(orderId);
            // OrderUpdateRequest writes most of these getters back under the same attribute names.
            // Change both classes together.
            order.setDestPhone(mParser.getAttributeValue(null, "fasite_id"));
            // Sender-side values (fasite_name and jijian) go into getCargo(). Recipient-side
            // values (musite_name and shoujian) go into getReturnCargo().
            order.getCargo().setSiteName(mParser.getAttributeValue(null, "fasite_name"));
            order.setDestAddress(mParser.getAttributeValue(null, "musite_id"));
            order.getReturnCargo().setSiteName(mParser.getAttributeValue(null, "musite_name"));
            order.setRecipientName(mParser.getAttributeValue(null, "order_id"));
            order.setDestName(mParser.getAttributeValue(null, "proId"));
            order.setWeightText(mParser.getAttributeValue(null, "chang"));
            order.setVolumeText(mParser.getAttributeValue(null, "kuan"));
            order.setPickupTime(mParser.getAttributeValue(null, "gao"));
            order.setDeliveryTime(mParser.getAttributeValue(null, "weight"));
            order.setSigner(mParser.getAttributeValue(null, "fee"));
            order.setSignature(mParser.getAttributeValue(null, "valuation"));
            order.setCancelReason(mParser.getAttributeValue(null, "bk"));
            order.setImageUrl(mParser.getAttributeValue(null, "img_bk"));
            order.setRemark(mParser.getAttributeValue(null, "class"));
            order.setRefundNo(mParser.getAttributeValue(null, "company"));
            order.setPaymentMethod(mParser.getAttributeValue(null, "companyId"));
            order.setFinishedAt(mParser.getAttributeValue(null, "order_code"));
            order.setTrackingCode(mParser.getAttributeValue(null, "baojia"));
            order.setInsured(mParser.getAttributeValue(null, "urgencyflag"));
            order.setGoodsDesc(mParser.getAttributeValue(null, "urgen"));
            order.setServiceLevel(mParser.getAttributeValue(null, "hedgecheckflag"));
        } else if (name.equals("jijian")) {
            //发货人信息
            order.getCargo().setName(mParser.getAttributeValue(null, "name"));
            order.getCargo().setTel(mParser.getAttributeValue(null, "tel"));
            order.getCargo().setProvince(mParser.getAttributeValue(null, "provence"));
            order.getCargo().setCity(mParser.getAttributeValue(null, "city"));
            order.getCargo().setCounty(mParser.getAttributeValue(null, "county"));
            order.getCargo().setAddress(mParser.getAttributeValue(null, "address"));
        } else if (name.equals("shoujian")) {
            //收件人信息
            order.getReturnCargo().setName(mParser.getAttributeValue(null, "name"));
            order.getReturnCargo().setTel(mParser.getAttributeValue(null, "tel"));
            order.getReturnCargo().setProvince(mParser.getAttributeValue(null, "provence"));
            order.getReturnCargo().setCity(mParser.getAttributeValue(null, "city"));
            order.getReturnCargo().setCounty(mParser.getAttributeValue(null, "county"));
            order.getReturnCargo().setAddress(mParser.getAttributeValue(null, "address"));
        }
    }


    /**
     * Returns null until an order element has been parsed.
     */
    public DeliveryDetail getOrder() {
        return order;
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Lets writeParams rethrow checked serializer exceptions without declaring or wrapping
        // them.
        throw (T) th;
    }
}
